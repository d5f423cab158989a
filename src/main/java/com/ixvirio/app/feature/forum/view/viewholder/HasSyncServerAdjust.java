/*
 * Lets an implementer receive a long adjusted value through a single setter.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

public interface HasSyncServerAdjust {
    void setServerAdjust(long adjusted);
}
