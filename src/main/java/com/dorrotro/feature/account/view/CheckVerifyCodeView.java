/*
 * Code-check view callbacks: clear the entry, report success with phone and body, or a
 * BizException.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.lib.http.BizException;

public interface CheckVerifyCodeView extends ILoadingView {

    void clearCode();

    void checkSuccess(String phone, String body);

    void checkError(BizException exception);
}
