package com.ixvirio.app.feature.skinlib.listener;

/**
 * Told when the skin has changed.
 */
public interface SkinObserver {
    void onSkinUpdate();
}
