/*
 * Collects numeric error codes that code can match against, grouped by meaning: auth failure,
 * rooms, real-name review, accounts not bound to a sign-in provider, balance, passwords, gifts and
 * invite limits. Only the values matter in a match, so each must equal the code it is checked
 * against exactly.
 */
package com.dorrotro.common.constant;

public class ErrorCodeConstant {

    /**
     * 鉴权失败
     */
    public static final int AUTH_FAIL = 1409;

    /**
     * 房间号过期
     */
    public static final int ERROR_CODE_ROOM_NUM_EXPIRED = 663901;

    /**
     * 房间号占用
     */
    public static final int ERROR_CODE_ROOM_NUM_EXIT = 663901;

    /**
     * 实名认证审核失败
     */
    public static final int ERROR_CODE_REAL_NAME_REPORT_FAIL = 663601;


    /**
     * 微信未绑定
     */
    public static final int ERROR_CODE_WX_UNREGIST = 760201;

    /**
     * 新浪未绑定
     */
    public static final int ERROR_CODE_SINA_UNREGIST = 760202;

    /**
     * QQ未绑定
     */
    public static final int ERROR_CODE_QQ_UNREGIST = 760216;

    /**
     * 小米未绑定
     */
    public static final int ERROR_CODE_XIAOMI_UNREGIST = 760205;
    /**
     * Each of these names is an underscore plus the value, since a Java identifier cannot begin
     * with a digit. The name says nothing about what the code means, so find where each one is
     * matched before changing it.
     */
    public static final int _760203 = 760203;
    public static final int _760211 = 760211;
    public static final int _760212 = 760212;
    public static final int _760213 = 760213;
    public static final int _760230 = 760230;
    public static final int _760233 = 760233;
    public static final int _760302 = 760302;
    public static final int _760305 = 760305;
    public static final int _760308 = 760308;
    public static final int _760403 = 760403;


    /**
     * 余额不足
     */
    public static final int ERROR_CODE_GOLD_NOT_ENOUGH = 663803;

    /**
     * 密码不可用
     */
    public static final int ERROR_CODE_CANT_USE_PASSWORD = 663934;

    /**
     * 用户已经被踢至黑名单,无法进入
     */
    public static final int _760901 = 760901;

    /**
     * 您的房间权限已被封，5次口令房邀请权限已为您开放。
     */
    public static final int ERROR_CODE_ROOM_BLACK = 663907;

    /**
     * 你在已经被踢了房间的黑名单中,5次口令房邀请权限已为您开放
     */
    public static final int ERROR_CODE_ATTENTION_ROOM_BLACK = 663909;

    /**
     * 礼物已失效
     */
    public static final int ERROR_CODE_GIFT_EXPIRED = 663937;

    /**
     * 心动小助手邀请次数达到最大值
     */
    public static final int ERROR_CODE_FLIRTING_ASSISTANT_LIMIT = 662401;
}
