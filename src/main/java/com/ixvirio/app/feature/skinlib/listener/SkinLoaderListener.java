package com.ixvirio.app.feature.skinlib.listener;

/**
 * Progress of loading a skin package.
 */
public interface SkinLoaderListener {
    void onStart();

    void onSuccess();

    void onFailed(String errMsg);
}
