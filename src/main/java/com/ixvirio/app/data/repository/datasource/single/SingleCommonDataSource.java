package com.ixvirio.app.data.repository.datasource.single;

import com.ixvirio.app.data.entity.single.GameGrayControlEntity;

import rx.Observable;

/**
 * 单身部分 通用方法接口定义
 */
public interface SingleCommonDataSource {

    /**
     * 单身有新消息
     */
    Observable<Boolean> hasNewNotification();

    /**
     * 获取游戏列表灰度控制
     */
    Observable<GameGrayControlEntity> getGameGrayControlData();
}
