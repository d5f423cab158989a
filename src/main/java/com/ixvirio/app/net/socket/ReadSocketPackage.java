/*
 * Sends the package's request string through SocketManager.readMessage together with its callback;
 * send and sendOnQueue do the same.
 */
package com.ixvirio.app.net.socket;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.net.SocketResponse;

public class ReadSocketPackage extends SocketPackage {

    public ReadSocketPackage() {
        super();
    }

    public ReadSocketPackage(SocketResponse response) {
        super(response);
    }

    @Override
    public void send() {
        super.send();
        sendReadMessage();
    }

    @Override
    public void sendOnQueue() {
        super.send();
        sendReadMessage();
    }

    private void sendReadMessage() {
        // An empty request is not sent; the callback, if any, gets failure with empty data at
        // once.
        if (StringUtils.isEmpty(getRequstString())) {
            if(null != messageCallback) {
                messageCallback.onMessageCallback(false, "");
            }
        } else {
            SocketManager.getInstance().readMessage(messageCallback, getRequstString());
        }
    }
}
