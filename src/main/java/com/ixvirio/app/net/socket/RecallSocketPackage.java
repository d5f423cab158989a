/*
 * Passes the package's request string and callback to SocketManager.recallMessage, the same way
 * for send and sendOnQueue.
 */
package com.ixvirio.app.net.socket;

import com.ixvirio.app.net.SocketResponse;

public class RecallSocketPackage extends SocketPackage {

    public RecallSocketPackage() {
        super();
    }

    public RecallSocketPackage(SocketResponse response) {
        super(response);
    }

    @Override
    public void send() {
        super.send();
        SocketManager.getInstance().recallMessage(messageCallback, getRequstString());
    }

    @Override
    public void sendOnQueue() {
        super.send();
        SocketManager.getInstance().recallMessage(messageCallback, getRequstString());
    }
}
