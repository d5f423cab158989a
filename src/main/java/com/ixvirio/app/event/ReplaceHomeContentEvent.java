/*
 * Event-bus listener interface for swapping the home content. Its int flags 1 to 5 are restricted
 * at compile time by the source-retained HomeContentFlag IntDef.
 */
package com.ixvirio.app.event;

import androidx.annotation.IntDef;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Event
public interface ReplaceHomeContentEvent extends IEvent {

    /**
     * A lint-only check; at run time any int can still arrive.
     */
    @IntDef({CONTENT_SWIPING, CONTENT_PROFILE, CONTENT_BIND_PHONE, CONTENT_HELP, CONTENT_SETTING})
    @Retention(RetentionPolicy.SOURCE)
    @interface HomeContentFlag {

    }

    int CONTENT_PROFILE = 1;
    int CONTENT_SWIPING = 2;
    int CONTENT_BIND_PHONE = 3;
    int CONTENT_HELP = 4;
    int CONTENT_SETTING = 5;

    void replaceHomeContent(@HomeContentFlag int contentFlag);
}
