/*
 * Listener contract that passes an Activity together with either its root View or an Intent;
 * ActivityEventProxy forwards both calls to registered listeners.
 */
package com.dorrotro.common.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface ActivityEvent extends IEvent {
    void onActivityViewCreated(Activity activity, View rootView);

    void onNewIntent(Activity activity, Intent intent);
}
