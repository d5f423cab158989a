/*
 * View that can also show and hide a loading indicator.
 */
package com.dorrotro.common.framwork;

public interface ILoadingView extends IView {
    //显示loading界面
    void showLoading();

    //隐藏loading界面
    void hideLoading();
}
