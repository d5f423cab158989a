// Stand-in for com.lzx.starrysky.StarrySkyConfig of the StarrySky music player (not served by any
// registry): the app subclasses it to set options, register the notification and interceptors.
package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.notification.StarrySkyNotificationManager;
import com.lzx.starrysky.registry.StarrySkyRegistry;

public class StarrySkyConfig {
    public void applyOptions(Context context, StarrySkyBuilder builder) {
    }

    public void applyStarrySkyRegistry(Context context, StarrySkyRegistry registry) {
    }

    /** null: the player's own plain notification. */
    public StarrySkyNotificationManager.NotificationFactory getNotificationFactory() {
        return null;
    }
}
