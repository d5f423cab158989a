package com.ixvirio.redpoint;

/**
 *
 * 此类为数据改变时的观察者模式的数据回调
 */

public interface RedDotDataObserver {
    /**
     * Gets the dot that changed, after its new value is already stored.
     */
    void onRedDotChanced(RedDot redDot);
}
