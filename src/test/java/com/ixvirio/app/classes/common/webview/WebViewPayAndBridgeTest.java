package com.ixvirio.app.classes.common.webview;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.jsbridge.JsBridgeCenter;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.settings.AboutActivity;
import com.ixvirio.app.classes.street.widget.StreetOrderPayDialog;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;
import com.ixvirio.app.xlove.chat.event.PayEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Standin;
import standin.server.Store;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.tip;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen opened through its router station: its bridge calls and its pay flow. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPayAndBridgeTest {

    /**
     * Receives what the bridge passes to the callback in the fragment test. A new list is made for
     * each test instance.
     */
    private final List<String> results = new ArrayList<>();
    private final JsBridgeCallback callback = new JsBridgeCallback() {
        @Override
        public void onResult(String data) {
            results.add(data);
        }
    };

    /**
     * The default page is on m.ixvirio.com; internalCallsFromAnOutsidePageAreRefused opens another
     * host to see internal calls refused.
     */
    private static WebViewActivity openPage() {
        return openPage("https://m.ixvirio.com/help");
    }

    private static WebViewActivity openPage(String url) {
        Intent intent = Router.Common.createWebViewStation().setUrl(url)
                .createIntent(RuntimeEnvironment.getApplication());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Advances the main looper clock by one second, so delayed work posted while the page
        // opens has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drains any activity started during opening, so later nextStarted() assertions see only
        // what the test itself triggered.
        nextStarted();
        return page;
    }

    /**
     * Holds the boolean onJsPrompt returned for the most recent call(). It is static and shared,
     * so a test reads it right after the call it cares about.
     */
    private static boolean handled;

    /** Calls the bridge as the page's script does, prompt("xiaoenaisdk://api?callback=cb&params=…"); the answer the page gets, decoded. */
    private static String call(WebViewActivity page, String api, String params) throws InterruptedException {
        WebView web = page.findViewById(R.id.extentionCommonWebView);
        // Loading about:blank first lets answer() tell a call that loaded nothing (null) from one
        // that loaded its javascript: callback; otherwise the last loaded URL would still be the
        // previous call's answer.
        web.loadUrl("about:blank");
        String message = "xiaoenaisdk://" + api + "?callback=cb" + (params == null ? "" : "&params=" + Uri.encode(params));
        // The prompt result's receiver does nothing: the answer is read from the WebView's loaded
        // URL, not from the prompt result.
        handled = shadowOf(web).getWebChromeClient().onJsPrompt(web, "", message, "", new JsPromptResult(r -> { }));
        // Idling lets answers posted to the main thread load before answer() reads them; answers
        // from background or server work need awaitAnswer instead.
        shadowOf(Looper.getMainLooper()).idle();
        return answer(web);
    }

    private static String answer(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        // A last URL of about:blank means no answer yet; otherwise two rounds of decoding turn the
        // loaded javascript:cb(...) URL into readable JSON for the assertions.
        return "about:blank".equals(url) ? null : Uri.decode(Uri.decode(url));
    }

    private static String awaitAnswer(WebViewActivity page) throws InterruptedException {
        WebView web = page.findViewById(R.id.extentionCommonWebView);
        // Waits through waitFor until something other than about:blank is loaded, then reads that
        // answer.
        waitFor(() -> answer(web) != null);
        return answer(web);
    }

    @Test
    public void pageShowsItsWebViewAndRegistersTheStoreScoreCall() throws Exception {
        WebViewActivity page = openPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.extentionCommonWebView).getVisibility());

        // no app store on this device: the page's callback gets the error (its data encoded twice)
        assertEquals("javascript:cb('0','{\"error\":{\"code\":0,\"message\":\"no app store\"},\"success\":false}')", call(page, "event/score", null));
    }

    @Test
    public void fragmentPageShowsItsWebViewAndServesTheBridge() {
        Bundle arguments = new Bundle();
        arguments.putString("webview_url", "https://m.ixvirio.com/help");
        WebViewActivity page = openPage();
        // openFragment ends in a started PublicFragmentActivity intent; Robolectric does not
        // launch started activities, so the test builds the host from that intent.
        PublicFragmentActivity.openFragment(page, WebViewFragment.class, arguments);
        Intent next = shadowOf(page).getNextStartedActivity();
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
        // Checked before building, so a station that routes to another activity fails here, not
        // inside setup().
        assertEquals(WebGameActivity.class.getName(), intent.getComponent().getClassName());
        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(game.findViewById(R.id.extentionCommonWebView));
    }

    /** On a phone the title bar's back button shows whole under the status bar and takes its tap. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void backButtonShowsWholeOnAPhone() throws Exception {
        WebViewActivity page = openPage();
        View back = page.findViewById(R.id.ui_topbar_item_left_back);
        // At xxhdpi (3 px per dp), more than 100 px is over about 33 dp of height, so the back
        // button is not cut off under the status bar.
        assertTrue(onScreen(back).height() > 100);
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageCallsAnswerOnThePage() throws Exception {
        WebViewActivity page = openPage();

        assertTrue(call(page, "event/config", null).contains("\"theme_color\""));
        assertEquals("javascript:cb('0','{\"success\":true}')", call(page, "event/sendMessage", "{\"type\":\"0\",\"content\":\"hi\"}"));
        assertEquals("javascript:cb('0','{\"success\":true}')", call(page, "utils/download", "{\"url\":\"http://127.0.0.1/a.png\"}"));
        assertTrue(call(page, "game/invite", null).contains("params is empty"));
        assertTrue(call(page, "event/showRewardVideoAd", null).contains("params is empty"));
        // game/buyCoin loads no answer into the page, yet handled shows the prompt was still
        // consumed.
        assertNull(call(page, "game/buyCoin", "{}"));
        assertTrue(handled);

        // the page's own button on the top bar, opening the link it names
        assertNull(call(page, "event/showTopRightBtn", "{\"btn_text\":\"Rules\",\"click_url\":\"wucai://ixvirio.setting.About\"}"));
        TextView button = page.findViewById(R.id.ui_topbar_item_rgiht);
        assertEquals("Rules", button.getText().toString());
        button.performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted());

        // a game sets the back button to leave the page, though the page has history to go back in
        assertEquals("{\"data\":{\"closeweb\":true},\"success\":true}", call(page, "utils/setBackBtnBackRoot", "{\"backRoot\":true}"));
        page.back();
        assertTrue(page.isFinishing());
    }

    @Test
    public void appAndNavigationCalls() throws Exception {
        WebViewActivity page = openPage();
        // A non-zero value is stored so the clear-cache call can be seen resetting it to 0.
        SPTools.getUserSP().put("home_opt_id", 5);

        assertTrue(call(page, "app/clearCache", null).contains("clear cache success"));
        assertEquals(0, SPTools.getUserSP().getInt("home_opt_id"));
        // No confirm dialog is shown yet, so the one found after app/close must come from that
        // call.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ConfirmDialog));
        assertTrue(call(page, "app/close", "{\"restart\":1}").contains("close app success"));
        // The exit dialog is kept and confirmed only at the end, after this page has finished, to
        // show the exit also reaches screens opened later.
        ConfirmDialog exit = (ConfirmDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog && d.isShowing()).findFirst().get();

        assertNull(call(page, "funcRouter", "{\"routerUrl\":\"wucai://ixvirio.setting.About\"}"));
        assertEquals(AboutActivity.class.getName(), nextStarted());
        assertEquals("{\"data\":{\"type\":1},\"success\":true}", call(page, "jumpTaobao", "{\"pid\":\"p\",\"url\":\"https://s.taobao.com\"}"));

        assertTrue(call(page, "utils/share", "{\"title\":\"t\",\"content\":\"c\",\"image_url\":\"\",\"share_url\":\"https://m.ixvirio.com/s\",\"show\":\"copyURL\",\"share_id\":\"7\"}")
                .contains("{\"share_id\":\"7\",\"type\":3,\"platform\":\"copyURL\"}"));
        // With show set to copyURL the share URL goes to the clipboard; startsWith allows whatever
        // the app appends to it.
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("https://m.ixvirio.com/s"));

        // the recharge dialog's result reaches the page that opened it (billing answers unpaid)
        assertNull(call(page, "party/buyGold", "{}"));
        // Posts the failed payment on the main thread's event bus, as the recharge dialog's
        // result; the page's answer then comes asynchronously, so awaitAnswer is used.
        EventBus.postMain(PayEvent.class).payFail();
        assertEquals("javascript:cb('0','{\"data\":{\"type\":2},\"success\":true}')", awaitAnswer(page));

        // The answer is not read; only the page finishing matters here.
        call(page, "event/closeCurrentPage", null);
        assertTrue(page.isFinishing());

        // confirming app/close's dialog exits the app: every screen finishes
        WebViewActivity other = openPage();
        // The dialog from app/close is still held, so confirming it now must finish this newer
        // page as well.
        exit.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void serverCallsAnswerWithTheServersReply() throws Exception {
        // Standin.start() returns the Store that the app's server calls reach; register adds
        // accounts to it, and couple and lastCode change and inspect it below.
        Store server = Standin.start();
        try {
            WebViewActivity page = openPage();
            // the page's login through the app: refused with no one logged in, else the logged-in user
            call(page, "api/v1/login", "{\"code\":\"c\"}");
            // Server answers arrive after the call returns, so each one is awaited.
            String refused = awaitAnswer(page);
            assertTrue(refused, refused.contains("\"code\":10000") && refused.contains("登录已失效"));
            Account ann = register(server, "13800000077", "Ann");
            Account bob = register(server, "13800000078", "Bob");
            // Logging in Bob and then Ann shows the answer follows whoever is logged in at the
            // time of the call.
            AccountManager.login(bob);
            call(page, "api/v1/login", "{\"code\":\"c\"}");
            assertTrue(awaitAnswer(page).contains("\"nickname\":\"Bob\""));
            AccountManager.login(ann);
            call(page, "api/v1/login", "{\"code\":\"c\"}");
            String answer = awaitAnswer(page);
            assertTrue(answer, answer.contains("\"success\":true") && answer.contains("\"nickname\":\"Ann\""));

            // a game invitation needs a couple
            assertNull(call(page, "game/invite", "{\"type\":\"1\"}"));
            // Without a couple the refusal comes as a toast, not as a callback answer, so the test
            // waits for its exact text.
            waitFor(() -> "你还没有情侣，邀请另一半后才能一起玩游戏".equals(ShadowToast.getTextOfLatestToast()));
            // Coupling Ann and Bob in the Store lets the same invite answer the page's callback.
            server.couple(ann.getUid(), bob.getUid());
            call(page, "game/invite", "{\"type\":\"1\"}");
            assertEquals("javascript:cb('0','{\"success\":true}')", awaitAnswer(page)); // the page's callback runs

            // a reward video: the server's strategy places no ad, so the page hears that none was shown
            call(page, "event/showRewardVideoAd", "{\"type\":1}");
            assertTrue(awaitAnswer(page).contains("invalid"));

            // closing the account: a verify code goes to the account's phone, then the verify screen opens
            call(page, "cancellation", null);
            assertEquals("javascript:cb('0','{\"success\":true}')", awaitAnswer(page));
            assertEquals(AccountActivity.class.getName(), nextStarted());
            // The code is recorded for Ann's number, the account logged in at that moment.
            assertNotNull(server.lastCode("13800000077"));
        } finally {
            // Logging out and stopping the server happen even when an assertion fails, so later
            // tests start with no account and no server.
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    @Test
    public void adCallsRunThroughTheAdManager() throws Exception {
        WebViewActivity page = openPage();
        // The same ad JSON names the one ad instance through every call below.
        String ad = "{\"adid\":\"9\",\"platform\":\"106\"}";

        // The calls follow the ad's life, created first and freed last; preload and show answer
        // with error codes, while create, query and free succeed.
        assertTrue(call(page, "ads/createAdsInstance", ad).contains("\"success\":true"));
        assertTrue(call(page, "ads/preLoadAds", ad).contains("\"code\":5004"));
        assertTrue(call(page, "ads/queryAdsStatus", ad).contains("\"load_status\":1"));
        assertTrue(call(page, "ads/showAds", ad).contains("\"code\":1008"));
        assertTrue(call(page, "ads/freedAds", ad).contains("\"success\":true"));
    }

    @Test
    public void internalCallsFromAnOutsidePageAreRefused() throws Exception {
        // A page outside m.ixvirio.com, used to see which calls are limited to internal pages.
        WebViewActivity page = openPage("https://example.com/");

        // funcRouter is refused from this host: the answer says so, onJsPrompt reports the prompt
        // unhandled, and nothing starts, while event/config still answers.
        assertTrue(call(page, "funcRouter", "{\"routerUrl\":\"wucai://ixvirio.setting.About\"}").contains("url is not internal"));
        assertFalse(handled);
        assertNull(nextStarted());
        assertTrue(call(page, "event/config", null).contains("\"theme_color\""));
    }

    /** The page hands the app a picture to save: the tip says it is saved, and the screen's loading goes away. */
    @Test
    public void savingThePagesPictureEndsTheLoading() throws Exception {
        WebViewActivity page = openPage();
        WebView web = page.findViewById(R.id.extentionCommonWebView);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG, Base64-encoded with NO_WRAP so no line breaks end up inside the JSON string
        // value.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String params = "{\"image_data\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\",\"file_name\":\"card.png\"}";

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xiaoenaisdk://saveImageData?params=" + Uri.encode(params)));
        waitFor(() -> "图片已保存".equals(tip()));
        // The loading dialog is recognised as a showing TipDialog whose content's first child has
        // a ProgressBar as its own first child; the wait ends once none is left.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof TipDialog && d.isShowing()
                && ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0) instanceof ProgressBar));
    }

    @Test
    public void payingAnOrderFromThePageIsRefusedUnpaid() throws Exception {
        Store store = Standin.start();
        try {
            AccountManager.login(register(store, "13900000091", "Ann"));
            WebViewActivity page = openPage();
            WebView web = page.findViewById(R.id.extentionCommonWebView);

            // the page asks to pay two orders without naming a channel: the app offers the channels, the user picks WeChat
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                    "xiaoenaisdk://pay?params=" + Uri.encode("{\"price\":600,\"order_ids\":[7,8]}")));
            StreetOrderPayDialog channels = (StreetOrderPayDialog) ShadowDialog.getLatestDialog();
            // Picking WeChat sends the pay request to the server; the channel dialog is checked
            // closed afterwards.
            channels.findViewById(R.id.pay_weixin_layout).performClick();

            // the server is asked to pay and refuses: unpaid, in its own words
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && "未支付：此环境不提供支付".equals(tip()));
            assertFalse(channels.isShowing());
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }
}
