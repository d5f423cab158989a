/*
 * Passes the package's request string and callback to SocketManager.sendMessage, the same way for
 * send and sendOnQueue.
 */
package com.ixvirio.app.net.socket;

import com.ixvirio.app.net.SocketResponse;

public class SendSocketPackage extends SocketPackage {

    public SendSocketPackage() {
        super();
    }

    public SendSocketPackage(SocketResponse response) {
        super(response);
    }

    @Override
    public void send() {
        super.send();
        SocketManager.getInstance().sendMessage(messageCallback, getRequstString());
    }

    @Override
    public void sendOnQueue() {
        super.send();
        SocketManager.getInstance().sendMessage(messageCallback, getRequstString());
    }
}
