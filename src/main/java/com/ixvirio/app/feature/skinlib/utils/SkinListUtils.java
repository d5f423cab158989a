package com.ixvirio.app.feature.skinlib.utils;

import java.util.List;

/**
 * Null and a zero-size list both count as empty.
 */
public class SkinListUtils {
    /**
     * 判断是否为空
     *
     * @param list list{@link List<V>}
     * @param <V>  泛型
     * @return true:null或空 false:非空
     */
    public static <V> boolean isEmpty(List<V> list) {
        return list == null || list.size() == 0;
    }

}
