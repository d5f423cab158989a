/*
 * Sends the request string through SocketManager.sendCallMessage and passes the callback only when
 * a response came through the constructor or setResponse; otherwise it passes null.
 */
package com.ixvirio.app.net.socket;

import com.ixvirio.app.net.SocketResponse;

public class SendCallSocketPackage extends SocketPackage {
    /**
     * Set by the response-taking constructor and by setResponse; the no-argument constructor
     * leaves it false.
     */
    private boolean hasResponse = false;
    public SendCallSocketPackage() {
        super();
        hasResponse = false;
    }

    public SendCallSocketPackage(SocketResponse response) {
        super(response);
        hasResponse = true;
    }

    @Override
    public void setResponse(SocketResponse response) {
        hasResponse = true;
        super.setResponse(response);
    }

    @Override
    public void send() {
        super.send();

        // Without a response, null goes to SocketManager, so no callback is registered for this
        // message.
        if (hasResponse) {
            SocketManager.getInstance().sendCallMessage(messageCallback, getRequstString());
        } else {
            SocketManager.getInstance().sendCallMessage(null, getRequstString());
        }
    }

    @Override
    public void sendOnQueue() {
        super.send();
        if (hasResponse) {
            SocketManager.getInstance().sendCallMessage(messageCallback, getRequstString());
        } else {
            SocketManager.getInstance().sendCallMessage(null, getRequstString());
        }
    }
}
