package com.ixvirio.redpoint.wc;

/**
 *
 * 此类为数据改变时的观察者模式的数据回调
 */
public interface WCRedDotDataObserver {
    /**
     * Gets the WCRedDot that changed; its fields already hold the new values.
     */
    void onRedDotChanced(WCRedDot redDot);
}
