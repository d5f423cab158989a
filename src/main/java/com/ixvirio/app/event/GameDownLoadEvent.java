/*
 * Annotated event-bus listener interface with one callback that receives an Activity.
 */
package com.ixvirio.app.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface GameDownLoadEvent extends IEvent {
    void onGameDownLoad(Activity activity);
}
