/*
 * Loading view with separate error overloads for any Throwable and a BizException.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.lib.http.BizException;

public interface ErrorView extends ILoadingView {

    void error(Throwable throwable);

    void error(BizException exception);
}
