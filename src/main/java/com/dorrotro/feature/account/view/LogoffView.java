/*
 * Loading view with a single callback, logoffSuccess, taking no arguments.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.common.framwork.ILoadingView;

public interface LogoffView extends ILoadingView {

    void logoffSuccess();
}
