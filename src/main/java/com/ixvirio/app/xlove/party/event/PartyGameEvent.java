package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

import java.nio.ByteBuffer;

/**
 * 游戏事件
 */
@Event
public interface PartyGameEvent extends IEvent {

    /**
     * 加入游戏
     */
    void joinGame();


    /**
     * 处理管道接收到的数据
     *
     * @param buffer
     * @param bufferType
     */
    void pushAudio(ByteBuffer buffer, int bufferType);


    /**
     * 队长中止游戏
     */
    void captainStopGame();
}
