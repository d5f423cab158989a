// Stand-in for SecVerify's LoginAdapter (com.mob.secverify.ui.component): the base of an app's
// customisation of the operator's authorization page. SecVerify opens that page only where
// one-click login is supported, which it never is here, so no page and none of its views exist.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginAdapter {

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onClick(View v) {
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    public Activity getActivity() {
        return null;
    }

    public ViewGroup getBodyView() {
        return null;
    }

    public ViewGroup getContainerView() {
        return null;
    }

    public RelativeLayout getTitlelayout() {
        return null;
    }

    public Button getLoginBtn() {
        return null;
    }

    public TextView getSecurityPhoneText() {
        return null;
    }

    public CheckBox getAgreementCheckbox() {
        return null;
    }

    public String getOperatorName() {
        return null;
    }
}
