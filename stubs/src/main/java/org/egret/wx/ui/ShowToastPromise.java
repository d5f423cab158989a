// Stand-in for the Egret mini-game runtime (org.egret.wx.ui): the game's request to show a toast.
package org.egret.wx.ui;

public class ShowToastPromise {
    public String title = "";
    public boolean done;

    public void success() {
        done = true;
    }
}
