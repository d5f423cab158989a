/*
 * Logs each message result and forwards it to the socket package given at construction.
 */
package org.dorrotro.socket;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.socket.ISocketPackage;

public class MessageCallback {

    private ISocketPackage mSocketPackage;

    public MessageCallback(ISocketPackage pack) {
        this.mSocketPackage = pack;
    }

    public void onMessageCallback(boolean res, String sn) {
        LogUtil.d("onMessageCallback {} {}", res, sn);
        // With a null package the call only logs.
        if (null != this.mSocketPackage) {
            try {
                this.mSocketPackage.onMessageCallback(res, sn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
