/*
 * @Event contract with two calls: start the real-name check, and close its dialog.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface RealNameCheckEvent extends IEvent {
    /**
     * 实名认证
     */
    void realName();

    /**
     * 关闭
     */
    void dismiss();

}
