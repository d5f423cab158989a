/*
 * Callback for socket notifications given as strings and for network state changes given as int
 * codes.
 */
package com.ixvirio.app.net.socket;

public interface ISocketCallBack {

    void onNotification(String value);

    void onNetworkStatus(int networkState);
}
