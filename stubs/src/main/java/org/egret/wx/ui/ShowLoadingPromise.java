// Stand-in for the Egret mini-game runtime (org.egret.wx.ui): the game's request to show its loading
// overlay, with a title and whether touches are masked.
package org.egret.wx.ui;

public class ShowLoadingPromise {
    public String title = "";
    public boolean mask;
    public boolean done;

    public void success() {
        done = true;
    }
}
