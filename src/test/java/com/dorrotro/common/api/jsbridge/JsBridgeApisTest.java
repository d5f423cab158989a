/*
 * Calls each Js*Api's action directly with a bridge URL, a host screen from openHost and a
 * callback that records every answer. The test then parses the newest answer to check success,
 * data or the error message. When the URL names a callback, the answer is instead a javascript:
 * string. Tests that need an account register one against the server Standin.start launches. In
 * finally they log out, stop the server and call settle, so requests still out end before the next
 * test. Some APIs answer from background work, and those tests wait until results fills.
 */
package com.dorrotro.common.api.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page bridge calls of the common module, as a web page on one of the app's screens makes them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JsBridgeApisTest {
    /**
     * Synchronized because answers may be added from other threads while waitFor reads the list on
     * the test thread.
     */
    private final List<String> results = Collections.synchronizedList(new ArrayList<>());
    private final JsBridgeCallback callback = new JsBridgeCallback() {
        @Override
        public void onResult(String data) {
            results.add(data);
        }
    };

    /**
     * Builds the URL the APIs parse: scheme, then the API path, then the params JSON URI-encoded
     * as the params query value. Null params leaves the query out, so call("utils/changeTitle",
     * null) is just the scheme plus the path.
     */
    private static String call(String api, String params) {
        return "ixvirio://" + api + (params == null ? "" : "?params=" + Uri.encode(params));
    }

    /**
     * Throws if nothing has arrived yet (get(-1)), so tests for asynchronous APIs wait on results
     * first.
     */
    private JSONObject lastResult() throws Exception {
        return new JSONObject(results.get(results.size() - 1));
    }

    @Test
    public void cacheKeepsWhatThePagePutsUntilRemoved() throws Exception {
        LogoutActivity page = openHost();
        JsCacheApi api = new JsCacheApi();

        // action returns true when the API handles the call. A put answers too, but the stored
        // value is only checked through the following get.
        assertTrue(api.action(page, call("utils/cache", "{\"method\":\"put\",\"key\":\"k\",\"value\":\"v1\"}"), callback, null));
        api.action(page, call("utils/cache", "{\"method\":\"get\",\"key\":\"k\"}"), callback, null);
        assertEquals("v1", lastResult().getString("data"));

        api.action(page, call("utils/cache", "{\"method\":\"remove\",\"key\":\"k\"}"), callback, null);
        api.action(page, call("utils/cache", "{\"method\":\"get\",\"key\":\"k\"}"), callback, null);
        // After remove, get still answers, but with no data key at all rather than a null value.
        assertFalse(lastResult().has("data"));

        // A put without a key answers success false, with a message naming the method and the null
        // key.
        api.action(page, call("utils/cache", "{\"method\":\"put\"}"), callback, null);
        assertFalse(lastResult().getBoolean("success"));
        assertEquals("method is put, key is null", lastResult().getJSONObject("error").getString("message"));
    }

    @Test
    public void cacheOfOneAccountIsNotShownToTheNextAccount() throws Exception {
        Store store = Standin.start();
        try {
            // Registration runs the real AccountApi flow against the local server, so the login
            // below is a real account.
            AccountManager.login(register(store, "13900000042", "Ann"));
            idle();
            LogoutActivity page = openHost();
            assertTrue(new JsCacheApi().action(page, call("utils/cache", "{\"method\":\"put\",\"key\":\"note\",\"value\":\"Ann's\"}"), callback, null));

            AccountManager.logout();
            AccountManager.login(register(store, "13900000043", "Bob"));
            idle();
            // A fresh host is opened after switching accounts. Bob's get then answers success with
            // no data, so Ann's entry is not visible to him.
            page = openHost();
            assertTrue(new JsCacheApi().action(page, call("utils/cache", "{\"method\":\"get\",\"key\":\"note\"}"), callback, null));
            assertTrue(lastResult().getBoolean("success"));
            assertFalse(lastResult().has("data"));
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    @Test
    public void callsFromAPageOutsideTheAppsScreensAreLeftUnhandled() {
        // A plain Activity is not one of the app's screens, so both APIs return false and no
        // answer reaches the callback.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(new JsCacheApi().action(other, call("utils/cache", "{}"), callback, null));
        assertFalse(new JsTitleApi().action(other, call("utils/changeTitle", "{\"title\":\"x\"}"), callback, null));
        assertTrue(results.isEmpty());
    }

    @Test
    public void accountAnswersNotLoginWhenLoggedOut() throws Exception {
        AccountManager.logout();
        LogoutActivity page = openHost();

        // With no params the call is still handled and answers success false with "not login".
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

        // Without a params query, the title API answers an error rather than returning false.
        api.action(page, call("utils/changeTitle", null), callback, null);
        assertEquals("params = null", lastResult().getJSONObject("error").getString("message"));
    }

    @Test
    public void callbackNameWrapsTheAnswerAsJavascript() {
        LogoutActivity page = openHost();

        // The extra callback and flag query values turn the answer into a javascript: call of the
        // named function. The flag is its first quoted argument and the answer follows.
        new JsTitleApi().action(page, call("utils/changeTitle", "{\"title\":\"T\"}") + "&callback=app.onTitle&flag=2", callback, null);

        assertTrue(results.get(0).startsWith("javascript:app.onTitle('2','"));
    }

    @Test
    public void signatureAnswersTheSignedParamsEncoded() throws Exception {
        LogoutActivity page = openHost();

        assertTrue(new JsSignatureApi().action(page, call("utils/signature", "{\"a\":1}"), callback, null));

        assertTrue(lastResult().getBoolean("success"));
        // Only a non-empty data.result is checked, not its value.
        assertFalse(lastResult().getJSONObject("data").getString("result").isEmpty());
    }

    @Test
    public void routerCallOpensTheRoutedScreen() throws Exception {
        LogoutActivity page = openHost();

        // A router URL, not a bridge call: the API answers success and starts the screen of the
        // routed station, read back after idle.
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
            // The class runs native graphics, so compress writes a real 40x30 PNG whose bounds and
            // length the API can read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        new JsPhotoInfoApi().action(page, call("utils/getImageInfo", "{\"uri\":\"" + photo.getAbsolutePath() + "\"}"), callback, null);
        // The answer comes from background work, so the test waits for it before reading.
        waitFor(() -> !results.isEmpty());

        JSONObject data = lastResult().getJSONObject("data");
        assertEquals(40, data.getInt("width"));
        assertEquals(30, data.getInt("height"));
        assertEquals(photo.length(), data.getLong("size"));
    }

    @Test
    public void adParamsNeedALogin() throws Exception {
        LogoutActivity page = openHost();
        // Logged out after opening the host, so the first call answers "not login".
        AccountManager.logout();
        new JsGetAdsParamsApi().action(page, call("utils/ads/params", null), callback, null);
        assertEquals("not login", lastResult().getJSONObject("error").getString("message"));

        com.dorrotro.common.account.Account account = new com.dorrotro.common.account.Account();
        account.setAccessToken("token");
        // An account with only a token set is enough here. The data field is itself a JSON string,
        // parsed again to find screen_width.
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

        // With a literal IP as host name, the first listed address is that same IP.
        new JsGetDnsApi().action(page, call("utils/getDns", "{\"host_name\":\"127.0.0.1\"}"), callback, null);
        waitFor(() -> !results.isEmpty());

        assertEquals("127.0.0.1", lastResult().getJSONObject("data").getJSONArray("ips").getString(0));
    }

    @Test
    public void locationWithoutPermissionAsksForIt() throws Exception {
        LogoutActivity page = openHost();

        // No location permission is granted in this test, so the API handles the call and answers
        // "no permission".
        assertTrue(new JsLocationApi().action(page, call("api/v1/location", null), callback, null));

        assertEquals("no permission", lastResult().getJSONObject("error").getString("message"));
    }

    /**
     * The same 40x30 PNG as in the image-info test, under the given name in the host's cache
     * folder.
     */
    private static File photo(Activity page, String name) throws Exception {
        File photo = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The app's album picker was opened for a result; the user picks these files in it. */
    private static void pickInAlbum(LogoutActivity page, String... paths) {
        // Takes the launch the API made for a result and checks it is the album pick screen. It
        // then feeds back RESULT_OK with the chosen paths and an original-image array of the same
        // length, all zero.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Router.LocalAlbum.ACTIVITY_PICKPHOTO, picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(FileExplorerHelper.KEY_SELECTED_IMG, paths).putExtra(FileExplorerHelper.KEY_ORIGINAL_IMAGES, new int[paths.length]));
        idle();
    }

    private static LogoutActivity openHostWithStorage() {
        LogoutActivity page = openHost();
        // Read and write storage are granted on the application up front, before any photo API
        // runs.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return page;
    }

    @Test
    public void openPhotoHandsTheAlbumsPicksToThePageAsFileUris() throws Exception {
        LogoutActivity page = openHostWithStorage();

        assertTrue(new JsOpenPhotoApi().action(page, call("utils/openPhoto", "{\"type\":1,\"num\":2}"), callback, null));
        pickInAlbum(page, "/sdcard/a.jpg", "file:///sdcard/b.jpg");

        JSONArray data = lastResult().getJSONArray("data");
        assertEquals("file:///sdcard/a.jpg", data.getString(0));
        assertEquals("file:///sdcard/b.jpg", data.getString(1));
    }

    @Test
    public void photoBase64AnswersTheFileEncodedOrThatItIsMissing() throws Exception {
        LogoutActivity page = openHost();
        File photo = photo(page, "b64.png");
        JsPhotoBase64Api api = new JsPhotoBase64Api();

        api.action(page, call("utils/getImageBase64", "{\"uri\":\"file://" + photo.getAbsolutePath() + "\"}"), callback, null);
        waitFor(() -> !results.isEmpty());
        // NO_WRAP on the expected value means the answer must carry no line breaks.
        assertEquals(android.util.Base64.encodeToString(Files.readAllBytes(photo.toPath()), android.util.Base64.NO_WRAP), lastResult().getString("data"));

        // A path that does not exist answers "uri no exists". Waiting for two results keeps the
        // first answer from being read instead.
        api.action(page, call("utils/getImageBase64", "{\"uri\":\"/no/such.png\"}"), callback, null);
        waitFor(() -> results.size() == 2);
        assertEquals("uri no exists", lastResult().getJSONObject("error").getString("message"));
    }

    @Test
    public void photoResOffersCameraOrAlbumAndAnswersThePickedPhotosEncoded() throws Exception {
        LogoutActivity page = openHostWithStorage();
        File photo = photo(page, "res.png");

        // getRes shows a choice sheet as a dialog. Its album entry is found by its label string
        // and clicked, which opens the same pick screen pickInAlbum checks.
        assertTrue(new JsPhotoResApi().action(page, call("utils/getRes", "{\"type\":\"image\",\"max\":1}"), callback, null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> album = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(album, page.getString(com.ixvirio.app.R.string.common_image_pick_photo), View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        pickInAlbum(page, photo.getAbsolutePath());

        assertFalse(sheet.isShowing());
        // The sheet is closed after the pick. The answer is a data URL labelled JPEG even though
        // the picked file is a PNG.
        assertTrue(lastResult().getJSONObject("data").getJSONArray("result").getString(0).startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void uploadPhotoSendsThePickedPhotoAndAnswersItsUrl() throws Exception {
        Store store = Standin.start();
        try {
            AccountManager.login(register(store, "13900000041", "Ann"));
            LogoutActivity page = openHostWithStorage();

            // The upload needs a real login against the local server. The first entry of data is
            // the uploaded photo's URL.
            assertTrue(new JsUploadPhotoApi().action(page, call("utils/uploadPhoto", "{\"type\":1,\"num\":1}"), callback, null));
            pickInAlbum(page, photo(page, "up.png").getAbsolutePath());
            waitFor(() -> !results.isEmpty());

            // The raw first answer is the assertion message, so a failure shows what came back.
            assertTrue(results.get(0), lastResult().getJSONArray("data").getString(0).contains("/files/"));
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }
}
