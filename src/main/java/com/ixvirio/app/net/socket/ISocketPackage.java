/*
 * Callback through which a socket package reports a success flag and the response data as a
 * string.
 */
package com.ixvirio.app.net.socket;

public interface ISocketPackage {
    void onMessageCallback(boolean success, String data);
}
