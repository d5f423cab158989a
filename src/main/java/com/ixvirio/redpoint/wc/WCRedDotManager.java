package com.ixvirio.redpoint.wc;

import android.util.SparseArray;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WCRedDotManager {

    @IntDef({TYPE_UNREAD_MSG, TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedDotType {
    }

    /**
     * Types are separate bit flags so they can be combined into a group mask. A new type needs the
     * next power of two and an entry in allTypeList.
     */
    public static final int TYPE_UNREAD_MSG = 1; //未读会话列表
    public static final int TYPE_OTHER = 1 << 1;


    private static SparseArray<WCRedDot> redDotSparseArray = new SparseArray<>();//存放单独的红点
    private static SparseArray<WCRedDotGroup> redDotGroupSparseArray = new SparseArray<>();//存放组合类型红点

    /**
     * Group registration walks only this list, so a type left out here never joins a group.
     */
    public static List<Integer> allTypeList = Collections.unmodifiableList(Arrays.asList(
            TYPE_UNREAD_MSG,
            TYPE_OTHER));


    /**
     * 获得红点实例
     *
     * @param redDotType 非组合红点类型，即非复合类型
     */
    public static WCRedDot getRedDot(@RedDotType int redDotType) {
        // Only masks with at most one bit set are accepted: 3 throws, while 0 passes and gets a
        // dot stored under key 0.
        if (countOnes(redDotType) > 1) {
            throw new UnsupportedOperationException("组合的redDotType类型请使用 getRedDotGroup 方法");
        }
        WCRedDot redDot = redDotSparseArray.get(redDotType);
        if (redDot == null) {
            redDot = new WCRedDot(redDotType);
            // Setting the value right away means a new observer is called at once with the current
            // state.
            redDot.setValue(redDot);
            redDotSparseArray.append(redDotType, redDot);
        }
        return redDot;
    }

    /**
     * 获得组合红点实例,redDotType 不要求必须为组合类型
     */
    public static WCRedDotGroup getRedDotGroup(@RedDotType int redDotType) {
        // Groups are cached per mask, so equal masks share one group and its observers.
        WCRedDotGroup redDotGroup = redDotGroupSparseArray.get(redDotType);
        if (redDotGroup == null) {
            redDotGroup = new WCRedDotGroup(redDotType);
            redDotGroup.setValue(redDotGroup);
            redDotGroupSparseArray.append(redDotType, redDotGroup);
        }
        return redDotGroup;
    }


    //统计二进制中1的个数
    private static int countOnes(int n) {
        // The unsigned shift ends the loop for negative input too; e.g. 6 (binary 110) gives 2.
        int count = 0;
        while (n != 0) {
            count += n & 1;
            n >>>= 1;
        }
        return count;
    }

}
