/*
 * Calls two page bridge actions directly, using a LogoutActivity opened through its router station
 * as the page. Each answer string is added to results by the shared callback, so results.get(0) is
 * the first answer of the test. Sending an SMS without a phone answers a failure that names the
 * missing phone. Binding a phone answers success and starts AccountActivity with a station for the
 * phone action and verify type 610. idle lets answers posted to the main looper arrive before they
 * are read.
 */
package com.dorrotro.feature.account.jsbridge;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static com.dorrotro.feature.account.AccountTestSupport.open;
import static com.dorrotro.feature.account.AccountTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page bridge calls of the account module, for an account without a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final JsBridgeCallback callback = new JsBridgeCallback() {
        @Override
        public void onResult(String data) {
            results.add(data);
        }
    };

    @Test
    public void sendSmsWithoutPhoneAnswersError() throws Exception {
        LogoutActivity page = open(LogoutActivity.class, Router.Account.createLogoutStation());

        // The test requires action to return true for this address; the last argument is passed as
        // null.
        assertTrue(new JsSendSmsApi().action(page, "ixvirio://utils/sendSms", callback, null));
        // The answer is delivered through the looper, so results is empty until idle runs.
        idle();

        JSONObject result = new JSONObject(results.get(0));
        assertFalse(result.getBoolean("success"));
        assertTrue(results.get(0).contains("phone is null"));
    }

    @Test
    public void bindPhoneOpensBindPageAndAnswersSuccess() throws Exception {
        LogoutActivity page = open(LogoutActivity.class, Router.Account.createLogoutStation());

        assertTrue(new JsBindPhoneApi().action(page, "ixvirio://event/bindPhone", callback, null));
        idle();

        assertTrue(new JSONObject(results.get(0)).getBoolean("success"));
        // started drains every intent started so far and keeps the first one for AccountActivity;
        // its station is read back from that intent.
        AccountStation station = Router.Account.getAccountStation(started(AccountActivity.class));
        assertEquals("phone", station.getAction());
        assertEquals(610, station.getVerifyType());
    }
}
