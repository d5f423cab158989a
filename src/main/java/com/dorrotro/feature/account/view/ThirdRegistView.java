/*
 * Loading view whose one callback, register, receives its arguments as a Bundle.
 */
package com.dorrotro.feature.account.view;

import android.os.Bundle;

import com.dorrotro.common.framwork.ILoadingView;

public interface ThirdRegistView extends ILoadingView {

    void register(Bundle args);
}
