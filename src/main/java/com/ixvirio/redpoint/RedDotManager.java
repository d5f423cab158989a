package com.ixvirio.redpoint;

import android.util.SparseArray;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对小红点的统一管理类
 */

public class RedDotManager {

    /**
     * Source-only retention: lint checks the IntDef, but any int is accepted at runtime.
     */
    @IntDef({TYPE_COUPLE_NEW_TRACK, TYPE_COUPLE_NEW_REPLY, TYPE_EVENT, TYPE_FOLLOW, TYPE_FORUM_REPLY, TYPE_BIND_PHONE,
            TYPE_SINGLE_NEW_MESSAGE, TYPE_SINGLE_NEW_NOTICE, TYPE_SINGLE_GAME_NOTICE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedDotType {
    }

    public static final int TYPE_COUPLE_NEW_TRACK = 1;//足迹更新提示
    public static final int TYPE_COUPLE_NEW_REPLY = 2;//情侣圈回复
    public static final int TYPE_EVENT = 3;//新闻资讯更新提示
    public static final int TYPE_FOLLOW = 4;//关注更新提示
    public static final int TYPE_FORUM_REPLY = 5;//论坛回复
    public static final int TYPE_BIND_PHONE = 6;//绑定手机号

    public static final int TYPE_SINGLE_NEW_MESSAGE = 7;//单身聊天会话消息提醒
    public static final int TYPE_SINGLE_NEW_NOTICE = 8;//单身登录弹窗提醒
    public static final int TYPE_SINGLE_GAME_NOTICE = 9;//单身游戏消息

    /**
     * One RedDot per type, shared by all callers; entries are never removed here.
     */
    private static SparseArray<RedDot> redDotMap = new SparseArray<>();

    /**
     * 获取指定类型的红点实例，不存在时创建
     */
    public static RedDot getRedDotInstance(@RedDotType int type){
        // Created on first request. The type is set before storing, so every stored dot reports
        // its own key.
        RedDot redDot = redDotMap.get(type);
        if(redDot == null){
            redDot = new RedDot();
            redDot.setType(type);
            redDotMap.append(type, redDot);
        }
        return redDot;
    }

    /**
     * 可以通过此方法，直接获取实例并进行赋值或者读取数据
     */
    public static RedDot register(RedDotDataObserver redDotDataChangedListener, @RedDotType int type){
        RedDot redDot = getRedDotInstance(type);
        redDot.addListener(redDotDataChangedListener);
        return redDot;
    }

    public static void unRegister(RedDotDataObserver redDotDataChangedListener, @RedDotType int type){
        // Creates the dot if it does not exist yet, so unregistering an unused type still leaves
        // an empty dot in the map.
        getRedDotInstance(type).removeListener(redDotDataChangedListener);
    }


    /**
     * 对于一组类型的红点进行数据读取，其中包括红点数量和数据监听
     */
    public static RedDotGroup registerGroup(RedDotGroupDataChangeListener listener, @RedDotType int[] types){
        // The group listener gets no first call; read the current totals from the returned group.
        RedDotGroup redDotGroup = new RedDotGroup();
        redDotGroup.register(types);
        redDotGroup.setListener(listener);
        return redDotGroup;
    }

    /**
     * The listener is cleared too, so a later member change cannot reach the old callback.
     */
    public static void unRegisterGroup(RedDotGroup redDotGroup){
        redDotGroup.unregister();
        redDotGroup.setListener(null);
    }
}
