package com.dorrotro.common.api.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page bridge calls of the common part, as a web page on one of the app's screens makes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JsBridgeApisTest {
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());
    private final JsBridgeCallback callback = new JsBridgeCallback() {
        @Override
        public void onResult(String data) {
            results.add(data);
        }
    };

    private static String call(String api, String params) {
        return "ixvirio://" + api + (params == null ? "" : "?params=" + Uri.encode(params));
    }

    private JSONObject lastResult() throws Exception {
        return new JSONObject(results.get(results.size() - 1));
    }

    @Test
    public void cacheKeepsWhatThePagePutsUntilRemoved() throws Exception {
        LogoutActivity page = openHost();
        JsCacheApi api = new JsCacheApi();

        assertTrue(api.action(page, call("utils/cache", "{\"method\":\"put\",\"key\":\"k\",\"value\":\"v1\"}"), callback, null));
        api.action(page, call("utils/cache", "{\"method\":\"get\",\"key\":\"k\"}"), callback, null);
        assertEquals("v1", lastResult().getString("data"));

        api.action(page, call("utils/cache", "{\"method\":\"remove\",\"key\":\"k\"}"), callback, null);
        api.action(page, call("utils/cache", "{\"method\":\"get\",\"key\":\"k\"}"), callback, null);
        assertFalse(lastResult().has("data"));

        api.action(page, call("utils/cache", "{\"method\":\"put\"}"), callback, null);
        assertFalse(lastResult().getBoolean("success"));
        assertEquals("method is put, key is null", lastResult().getJSONObject("error").getString("message"));
    }

    @Test
    public void callsFromAPageOutsideTheAppsScreensAreLeftUnhandled() {
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(new JsCacheApi().action(other, call("utils/cache", "{}"), callback, null));
        assertFalse(new JsTitleApi().action(other, call("utils/changeTitle", "{\"title\":\"x\"}"), callback, null));
        assertTrue(results.isEmpty());
    }

    @Test
    public void accountAnswersNotLoginWhenLoggedOut() throws Exception {
        AccountManager.logout();
        LogoutActivity page = openHost();

        assertTrue(new JsGetAccountApi().action(page, call("event/getAccount", null), callback, null));
        assertFalse(lastResult().getBoolean("success"));
        assertEquals("not login", lastResult().getJSONObject("error").getString("message"));
    }

    @Test
    public void titleIsHandedBackAndMissingParamsAreAnError() throws Exception {
        LogoutActivity page = openHost();
        JsTitleApi api = new JsTitleApi();

        api.action(page, call("utils/changeTitle", "{\"title\":\"Hello\"}"), callback, null);
        assertEquals("Hello", lastResult().getString("data"));

        api.action(page, call("utils/changeTitle", null), callback, null);
        assertEquals("params = null", lastResult().getJSONObject("error").getString("message"));
    }

    @Test
    public void callbackNameWrapsTheAnswerAsJavascript() {
        LogoutActivity page = openHost();

        new JsTitleApi().action(page, call("utils/changeTitle", "{\"title\":\"T\"}") + "&callback=app.onTitle&flag=2", callback, null);

        assertTrue(results.get(0).startsWith("javascript:app.onTitle('2','"));
    }

    @Test
    public void signatureAnswersTheSignedParamsEncoded() throws Exception {
        LogoutActivity page = openHost();

        assertTrue(new JsSignatureApi().action(page, call("utils/signature", "{\"a\":1}"), callback, null));

        assertTrue(lastResult().getBoolean("success"));
        assertFalse(lastResult().getJSONObject("data").getString("result").isEmpty());
    }

    @Test
    public void routerCallOpensTheRoutedScreen() throws Exception {
        LogoutActivity page = openHost();

        assertTrue(new JsRouterApi().action(page, "wucai://wucai.router.setting", callback, null));
        idle();

        assertTrue(lastResult().getBoolean("success"));
        assertEquals(Router.Settings.ACTIVITY_SETTINGS, nextStarted());
    }

    @Test
    public void photoInfoAnswersTheImagesSize() throws Exception {
        LogoutActivity page = openHost();
        File photo = new File(page.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        new JsPhotoInfoApi().action(page, call("utils/getImageInfo", "{\"uri\":\"" + photo.getAbsolutePath() + "\"}"), callback, null);
        waitFor(() -> !results.isEmpty());

        JSONObject data = lastResult().getJSONObject("data");
        assertEquals(40, data.getInt("width"));
        assertEquals(30, data.getInt("height"));
        assertEquals(photo.length(), data.getLong("size"));
    }

    @Test
    public void adParamsNeedALogin() throws Exception {
        LogoutActivity page = openHost();
        AccountManager.logout();
        new JsGetAdsParamsApi().action(page, call("utils/ads/params", null), callback, null);
        assertEquals("not login", lastResult().getJSONObject("error").getString("message"));

        com.dorrotro.common.account.Account account = new com.dorrotro.common.account.Account();
        account.setAccessToken("token");
        AccountManager.login(account);
        try {
            new JsGetAdsParamsApi().action(page, call("utils/ads/params", null), callback, null);
            assertTrue(new JSONObject(lastResult().getString("data")).has("screen_width"));
        } finally {
            AccountManager.logout();
        }
    }

    @Test
    public void dnsAnswersTheAddressesOfAHost() throws Exception {
        LogoutActivity page = openHost();

        new JsGetDnsApi().action(page, call("utils/getDns", "{\"host_name\":\"127.0.0.1\"}"), callback, null);
        waitFor(() -> !results.isEmpty());

        assertEquals("127.0.0.1", lastResult().getJSONObject("data").getJSONArray("ips").getString(0));
    }

    @Test
    public void locationWithoutPermissionAsksForIt() throws Exception {
        LogoutActivity page = openHost();

        assertTrue(new JsLocationApi().action(page, call("api/v1/location", null), callback, null));

        assertEquals("no permission", lastResult().getJSONObject("error").getString("message"));
    }
}
