package com.ixvirio.app.classes.common.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.jsbridge.JsBridgeCenter;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.street.pay.state.PayTask;
import com.ixvirio.app.classes.street.pay.state.PayTaskPay;
import com.ixvirio.app.classes.street.widget.StreetOrderPayDialog;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen opened through its router station: its bridge calls and its pay flow. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPayAndBridgeTest {

    private final List<String> results = new ArrayList<>();
    private final JsBridgeCallback callback = new JsBridgeCallback() {
        @Override
        public void onResult(String data) {
            results.add(data);
        }
    };

    private static WebViewActivity openPage() {
        Intent intent = Router.Common.createWebViewStation().setUrl("https://m.ixvirio.com/help")
                .createIntent(RuntimeEnvironment.getApplication());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void pageShowsItsWebViewAndRegistersTheStoreScoreCall() throws Exception {
        WebViewActivity page = openPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.extentionCommonWebView).getVisibility());

        assertTrue(JsBridgeCenter.getInstance().action(page, "ixvirio://event/score?callback=cb", callback, null));

        // no app store on this device: the page's callback gets the error, data encoded twice
        String call = results.get(0);
        assertTrue(call.startsWith("javascript:cb('0','"));
        String data = URLDecoder.decode(URLDecoder.decode(call.substring(call.indexOf("','") + 3, call.length() - 2), "UTF-8"), "UTF-8");
        JSONObject answer = new JSONObject(data);
        assertFalse(answer.getBoolean("success"));
        assertEquals("no app store", answer.getJSONObject("error").getString("message"));
    }

    @Test
    public void fragmentPageShowsItsWebViewAndServesTheBridge() {
        Bundle arguments = new Bundle();
        arguments.putString("webview_url", "https://m.ixvirio.com/help");
        PublicFragmentActivity.openFragment(RuntimeEnvironment.getApplication(), WebViewFragment.class, arguments);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PublicFragmentActivity host = Robolectric.buildActivity(PublicFragmentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(host.findViewById(R.id.webView));
        assertTrue(JsBridgeCenter.getInstance().action(host, "ixvirio://event/score?callback=cb", callback, null));
        assertEquals(1, results.size());
    }

    @Test
    public void gamePageOpensThroughItsStation() {
        Intent intent = Router.Game.createWebGameStation().setUrl("https://m.ixvirio.com/game")
                .createIntent(RuntimeEnvironment.getApplication());
        assertEquals(WebGameActivity.class.getName(), intent.getComponent().getClassName());
        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(game.findViewById(R.id.extentionCommonWebView));
    }

    @Test
    public void closeCallFinishesThePage() {
        WebViewActivity page = openPage();

        assertTrue(JsBridgeCenter.getInstance().action(page, "ixvirio://event/closeCurrentPage", callback, null));

        assertTrue(page.isFinishing());
        assertEquals(1, results.size());
    }

    @Test
    public void payingAnOrderAnswersUnpaid() {
        WebViewActivity page = openPage();
        final List<String> steps = new ArrayList<>();
        PayTask task = new PayTask(page, new PayTask.PayTaskOnStateFinishListener() {
            @Override public void onStart() { steps.add("start"); }
            @Override public void onPayTaskSubmit(boolean success, JSONObject json) { steps.add("submit"); }
            @Override public void onPayTaskBuyQuery(boolean success, JSONObject json) { steps.add("buyQuery"); }
            @Override public void onPayTaskPay(boolean success, JSONObject json) { steps.add("pay " + success); }
            @Override public void onPayTaskPayQuery(boolean success, JSONObject json) { steps.add("payQuery"); }
            @Override public void onPayTaskPayFinish(boolean status, JSONObject json) { steps.add("finish"); }
            @Override public void onPayTaskQueryPaid(boolean success, JSONObject json) { steps.add("paid"); }
        });
        task.setState(new PayTaskPay(page, new long[]{7L}, StreetOrderPayDialog.BUTTON_WEIXIN, 600));

        task.request();

        assertEquals("[start, pay false]", steps.toString());
    }

    @Test
    public void payDialogHandsOnTheChosenChannel() {
        WebViewActivity page = openPage();
        final List<String> chosen = new ArrayList<>();
        StreetOrderPayDialog dialog = new StreetOrderPayDialog(page);
        dialog.setPayOnClickListener(chosen::add);
        dialog.show();

        dialog.findViewById(R.id.pay_zhifubao_layout).performClick();

        assertEquals("[alipay]", chosen.toString());
    }
}
