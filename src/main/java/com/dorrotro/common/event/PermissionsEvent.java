package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * Result of a permission request, given with the asking activity and the requested permissions.
 */
@Event
public interface PermissionsEvent extends IEvent {

    void onPermissionAllow(Activity activity, String... requestPermissions);

    void onPermissionDenied(Activity activity, String... requestPermissions);

    void onPermissionDeniedAndNeverAsk(Activity activity, String... requestPermissions);

}
