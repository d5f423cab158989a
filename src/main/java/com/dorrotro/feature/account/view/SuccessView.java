/*
 * Loading view whose one callback, success, takes no arguments.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.common.framwork.ILoadingView;

public interface SuccessView extends ILoadingView {
    void success();
}
