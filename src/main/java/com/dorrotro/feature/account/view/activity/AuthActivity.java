/*
 * Reads the auth station from the launching intent, discards the returned value, and finishes at
 * once in onCreate without setting any layout.
 */
package com.dorrotro.feature.account.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;

public class AuthActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.Account.getAuthStation(getIntent());
        finish();
    }
}
