/*
 * Event contract for voice tips, carrying recharge and network messages as Strings.
 */
package com.ixvirio.app.xlove.supei.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface VoiceTipsEvent extends IEvent {

    public void voiceRechargeTips(String msg);

    public void voiceNetTips(String msg);
}
