package com.ixvirio.app.xlove.supei.cons;

/**
 * @Desc 快速匹配常量
 */
public class ConsOfQuickMatch {
    //是男孩还是女孩
    public static boolean isMale= true;
    //自己是否真的成功匹配到对面
    public static boolean isMatchSuccess = false;
}
