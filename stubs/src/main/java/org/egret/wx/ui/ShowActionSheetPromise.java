// Stand-in for the Egret mini-game runtime (org.egret.wx.ui): the game's request to pick one of items.
package org.egret.wx.ui;

public class ShowActionSheetPromise {
    public String[] itemList = new String[0];
    /** The index picked, or -1 when the sheet failed. */
    public int picked = -2;

    public void success(int index) {
        picked = index;
    }

    public void fail() {
        picked = -1;
    }
}
