package com.ixvirio.app.net.http.base;

/**
 * The HTTPHelper call.
 */
public interface HttpCall {

    /**
     * Cancels the async request
     */
    void cancel();
}
