// Stand-in for the Egret mini-game runtime (org.egret.wx.ui): the game's request, answered by the host.
package org.egret.wx.ui;

public class SetMenuStylePromise {
    public boolean done;

    public void success() {
        done = true;
    }
}
