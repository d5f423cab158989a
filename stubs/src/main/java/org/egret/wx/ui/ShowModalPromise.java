// Stand-in for the Egret mini-game runtime (org.egret.wx.ui): the game's request for a modal dialog.
package org.egret.wx.ui;

public class ShowModalPromise {
    public String title = "";
    public String content = "";
    public boolean showCancel;
    public String confirmText = "";
    public String cancelText = "";
    public Boolean confirmed;

    public void success(boolean confirm, boolean cancel) {
        confirmed = confirm && !cancel;
    }
}
