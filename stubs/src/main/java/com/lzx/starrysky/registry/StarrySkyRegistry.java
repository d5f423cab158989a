// Stand-in for com.lzx.starrysky.registry.StarrySkyRegistry of the StarrySky music player (not
// served by any registry): keeps the notification settings and the interceptors, in order.
package com.lzx.starrysky.registry;

import com.lzx.starrysky.delayaction.Valid;
import com.lzx.starrysky.notification.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

public class StarrySkyRegistry {
    private NotificationConfig notificationConfig;
    private final List<Valid> valids = new ArrayList<>();

    public void registryNotificationConfig(NotificationConfig config) {
        this.notificationConfig = config;
    }

    public void appendValidRegistry(Valid valid) {
        valids.add(valid);
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public List<Valid> getValids() {
        return valids;
    }
}
