/*
 * Holds string keys for home modules: short keys for the top-level modules, and dotted ids in
 * which each entry nests under its tab's id.
 */
package com.ixvirio.app.classes.home;

public class HomeModuleId {
    /**
     * Short keys such as "discovery" stand alone. The dotted ids below extend their parent's id,
     * so FORUM is DISCOVERY followed by ".forum".
     */
    public static final String MODULE_HOME = "home";
    public static final String MODULE_DISCOVERY = "discovery";
    public static final String MODULE_MINE = "mine";
    public static final String MODULE_FACE = "face";
    public static final String MODULE_GAME = "game";


    /**
     * 发现tab
     */
    public static final String DISCOVERY = "ixvirio.discovery";

    /**
     * 论坛
     */
    public static final String FORUM = "ixvirio.discovery.forum";

    /**
     * 生活
     */
    public static final String LIFE = "ixvirio.discovery.life";

    /**
     * 宠物
     */
    public static final String LOVEPET = "ixvirio.discovery.lovepet";

    /**
     * 游戏
     */
    public static final String GAME = "ixvirio.discovery.game";

    /**
     * 许愿树
     */
    public static final String WISHTREE = "ixvirio.discovery.wishtree";

    /**
     * 我的
     */
    public static final String MINE = "ixvirio.mine";

    /**
     * 情侣脸
     */
    public static final String FACE = "ixvirio.mine.face";

    /**
     * 设置
     */
    public static final String SETTING = "ixvirio.mine.setting";
}
