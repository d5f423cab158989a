/*
 * VerifyCodeView plus two third-party binding callbacks that carry a Bundle.
 */
package com.dorrotro.feature.account.view;

import android.os.Bundle;

public interface PhoneView extends VerifyCodeView {

    void showBindThird(String msg, Bundle args);

    void phoneBindThird(String verifyCode, int loginType, Bundle bundle);

}
