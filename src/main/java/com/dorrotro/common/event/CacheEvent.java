/*
 * Declares two cache-clearing callbacks, one for memory and one for disk, each taking a Context.
 */
package com.dorrotro.common.event;

import android.content.Context;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface CacheEvent extends IEvent {
    void onClearMemory(Context context);

    void onClearDisk(Context context);
}
