/*
 * Fans one onPacketCountUpdate call out to every listener held in the inherited registers map.
 * Each delivery is posted through Util.post with the inherited isPostMainThread flag.
 */
package com.ixvirio.app.data.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;
import com.ixvirio.app.data.net.forum.PacketCountEntity;

public class PacketCountUpdateProxy extends EventProxy<PacketCountUpdate> implements PacketCountUpdate {
    @Override
    public void onPacketCountUpdate(final int categoryId, final PacketCountEntity packetCountEntity, final boolean is_packet) {
        if (registers == null) {
            return;
        }
        for (final Register<PacketCountUpdate> register : registers.values()) {
            Util.post(register.getEvent(), isPostMainThread, new Runnable() {
                @Override
                public void run() {
                    // Checked inside the posted task, not before posting, so a listener that
                    // unregisters before the task runs is skipped.
                    if (register.isRegister()) {
                        register.getEvent().onPacketCountUpdate(categoryId, packetCountEntity, is_packet);
                    }
                }
            });
        }
    }
}
