/*
 * Fans one onCollectionFaceUpdate call out to every registered listener, wrapping each delivery in
 * a task posted through Util.post with the proxy's isPostMainThread flag.
 */
package com.ixvirio.app.data.database.face.event;

import com.dorrotro.lib.eventbus.EventProxy;
import com.dorrotro.lib.eventbus.Register;
import com.dorrotro.lib.eventbus.Util;

public class CollectionFaceUpdateEventProxy extends EventProxy<CollectionFaceUpdateEvent> implements CollectionFaceUpdateEvent {
    
    @Override
    public void onCollectionFaceUpdate() {
        // With no registry map, nothing is posted.
        if (registers == null) {
            return;
        }
        for (final Register<CollectionFaceUpdateEvent> register : registers.values()) {
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    // Registration is checked again when the task runs, so a listener unregistered
                    // after posting is skipped.
                    if (register.isRegister()) {
                        register.getEvent().onCollectionFaceUpdate();
                    }
                }
            };
            
            Util.post(register.getEvent(), isPostMainThread, task);
        }
    }
    
}
