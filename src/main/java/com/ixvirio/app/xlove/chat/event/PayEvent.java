/*
 * Three payment outcome callbacks, success, cancel and failure, relayed to listeners by
 * PayEventProxy.
 */
package com.ixvirio.app.xlove.chat.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface PayEvent extends IEvent {


    /*
     * 支付成功*/
    void paySuccess();

    /*
     * 支付取消*/
    void payCancel();

    /*
     * 支付失败*/
    void payFail();
}
