/*
 * Loading view: show a failure dialog, or open a verification page with phone, types and Bundle.
 */
package com.dorrotro.feature.account.view;

import android.os.Bundle;

import com.dorrotro.common.framwork.ILoadingView;

public interface VerifyCodeView extends ILoadingView {

    void showFaildDialog();

    void verifyCodePage(String phone, int type, int verifyType, Bundle args);
}
