/*
 * Account-closing check view: receives a LogoffResultEntity result, or a title and description to
 * show as a tip.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;

public interface LogoffCheckView extends ILoadingView {

    void showLogoffCheckResult(LogoffResultEntity resultEntity);

    void showTips(String title, String describe);
}
