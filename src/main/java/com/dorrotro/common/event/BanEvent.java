/*
 * Declares the ban callbacks: one carries a BanEntity and one takes no arguments for a normal-user
 * ban.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface BanEvent extends IEvent { // 事件接口
    void ban(BanEntity banEntity);

    void normalUserBan();
}
