/*
 * Activity whose onCreate only calls the superclass; it sets no layout and adds no behaviour of
 * its own.
 */
package com.dorrotro.feature.account.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseCompatActivity;

/**
 * 退出登录界面的Activity
 */
public class LogoutActivity extends BaseCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
