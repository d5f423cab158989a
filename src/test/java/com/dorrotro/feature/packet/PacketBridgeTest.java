/*
 * Tests for the three red-packet bridge APIs, each calling action directly with a host page, an
 * href and a callback. The href is the ixvirio scheme, the API path and a params query holding
 * URL-encoded JSON. Every answer goes through the callback into the shared results list. The tests
 * check which dialog shows, whether the answer waits for a dialog button or comes at once, and the
 * error text when params are bad or missing.
 */
package com.dorrotro.feature.packet;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.dorrotro.feature.packet.jsbridge.JsOpenBankApi;
import com.dorrotro.feature.packet.jsbridge.JsOpenSuccessApi;
import com.dorrotro.feature.packet.jsbridge.JsReceivePacketApi;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static com.dorrotro.feature.account.AccountTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red-packet bridge calls and the dialogs they show. */
@RunWith(RobolectricTestRunner.class)
public class PacketBridgeTest {

    /**
     * JUnit creates a new instance for each test, so results starts empty every time.
     */
    private final List<String> results = new ArrayList<>();
    private final JsBridgeCallback callback = new JsBridgeCallback() {
        @Override
        public void onResult(String data) {
            results.add(data);
        }
    };

    private static String href(String api, String params) {
        return "ixvirio://" + api + "?params=" + Uri.encode(params);
    }

    /**
     * Each call opens a new LogoutActivity through its router station to host the dialogs.
     */
    private static LogoutActivity page() {
        return open(LogoutActivity.class, Router.Account.createLogoutStation());
    }

    @Test
    public void openSuccessShowsAmountAndAnswersOnAction() throws Exception {
        assertTrue(new JsOpenSuccessApi().action(page(),
                href("event/openSuccess", "{\"title\":\"绑定成功\",\"amount\":\"1.50\",\"explain\":\"已到账\"}"), callback, null));
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.50", ((TextView) dialog.findViewById(com.dorrotro.feature.account.R.id.tv_amount)).getText().toString());
        // No answer comes before the tap, so openSuccess answers only when the dialog's action
        // button is pressed.
        assertTrue(results.isEmpty());
        dialog.findViewById(com.dorrotro.feature.account.R.id.btn_action).performClick();
        assertTrue(new JSONObject(results.get(0)).getBoolean("success"));
    }

    @Test
    public void receivePacketWithoutIdAnswersErrorWhenOpened() throws Exception {
        // params has no packet id, yet the dialog still shows. The error is answered only after
        // the open button is tapped.
        assertTrue(new JsReceivePacketApi().action(page(),
                href("event/receivePacket", "{\"title\":\"红包\",\"type\":\"forum\"}"), callback, null));
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.dorrotro.feature.account.R.id.iv_open).performClick();
        // Two seconds of main-looper time let work delayed after the open tap run before results
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, results.size());
        assertTrue(results.get(0).contains("packetId is illegal"));
    }

    @Test
    public void openBankWithoutLinkAnswersErrorAndShowsNothing() throws Exception {
        // The latest dialog before the call is kept. After the call, equality with it shows that
        // no new dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(new JsOpenBankApi().action(page(),
                href("event/bank/open", "{\"title\":\"开通\",\"amount\":\"10\"}"), callback, null));
        idle();

        // The missing link is answered at once with success false.
        assertFalse(new JSONObject(results.get(0)).getBoolean("success"));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bridgeCallsWithoutParamsAnswerError() {
        LogoutActivity page = page();
        // None of these hrefs has a params query. Each call answers once with text containing
        // "params = null", which gives three results.
        new JsOpenSuccessApi().action(page, "ixvirio://event/openSuccess", callback, null);
        new JsReceivePacketApi().action(page, "ixvirio://event/receivePacket", callback, null);
        new JsOpenBankApi().action(page, "ixvirio://event/bank/open", callback, null);

        assertEquals(3, results.size());
        for (String result : results) {
            assertTrue(result.contains("params = null"));
        }
    }
}
