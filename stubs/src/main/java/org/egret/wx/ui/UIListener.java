// Stand-in for the Egret mini-game runtime (org.egret.wx.ui): the host's answers to a game's UI requests.
package org.egret.wx.ui;

public interface UIListener {
    void onHideLoading(HideLoadingPromise promise);

    void onHideToast(HideToastPromise promise);

    void onSetMenuStyle(SetMenuStylePromise promise);

    void onShowActionSheet(ShowActionSheetPromise promise);

    void onShowLoading(ShowLoadingPromise promise);

    void onShowModal(ShowModalPromise promise);

    void onShowToast(ShowToastPromise promise);
}
