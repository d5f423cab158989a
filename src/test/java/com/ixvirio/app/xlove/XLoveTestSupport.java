package com.ixvirio.app.xlove;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.router.Station;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Opens the xlove screens the way the app does: through their router stations. */
public final class XLoveTestSupport {
    private XLoveTestSupport() {
    }

    public static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The home screen and its pages are for logged-in users only. */
    public static void login() {
        Account account = new Account();
        account.setAccessToken("token-xlove");
        account.setSigSecret("secret");
        account.setUid(2048);
        account.setNickname("Ann");
        AccountManager.login(account);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
