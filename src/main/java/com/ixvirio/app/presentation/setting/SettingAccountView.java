/*
 * Contract the account-binding presenter drives: it receives the bind list and bind or unbind
 * results, switches loading states, and asks for unbind confirmation by platform name.
 */
package com.ixvirio.app.presentation.setting;

import com.dorrotro.common.framwork.IView;
import com.ixvirio.app.presentation.setting.repository.entity.ThirdBindInfoEntity;

public interface SettingAccountView extends IView {

    void updateThirdBindInfo(ThirdBindInfoEntity thirdBindInfo);

    void bindSuccess(final int type, String userName);

    void unbindSuccess();

    boolean isWeChatBind();

    boolean isWeiboBind();

    boolean isQqBind();

    void showBindLoading();

    void showUnbindLoading();

    void hideLoading();

    void showUnbindConfirmDialog(final String platformName);
}
