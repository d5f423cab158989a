/*
 * Robolectric tests open the voice and video quick-match waiting screens through their router
 * stations, then check what each screen shows and which service it starts first. The video test
 * also measures the layout in a phone-sized window. It then sends the broadcast a matching service
 * would send and builds the activity the screen started for result. The ConsOfAudio statics
 * (stored tips, match status) are set before a screen is opened, so they are in place when it
 * starts.
 */
package com.ixvirio.app.xlove.supei.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.supei.service.QuickMatchService;
import com.ixvirio.app.xlove.supei.service.VideoQuickMatchService;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick match: the waiting screens open through their stations and start the match service that does the matching; once
 * the service finds a video partner, the waiting screen opens the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchScreensTest {

    /**
     * Runs before each test. A logged-in account (uid 2048) exists before any screen opens, and
     * the media player shadow answers every data source with a 1000 ms clip that is ready at once,
     * so the raw music the screens play can be prepared.
     */
    @Before
    public void login() {
        Account account = new Account();
        account.setAccessToken("token-match");
        account.setUid(2048);
        AccountManager.login(account);
        // the waiting screens play their music from res/raw
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void voiceMatchWaitsAndStartsTheMatchService() {
        WCVoiceQuickMatchActivity activity = XLoveTestSupport.open(WCVoiceQuickMatchActivity.class,
                Router.Wucai.createWCVoiceQuickMatchActivityStation());

        assertNotNull(activity.findViewById(R.id.cstl_match));
        // getNextStartedService takes the oldest started-service intent not yet taken, so this
        // holds only if the match service is the first service the screen starts.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QuickMatchService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void matchScreensOpenWhenTheStoredTipsAreEmpty() {
        // The field is static, so the empty value set here holds for both screens opened below,
        // whatever an earlier test stored.
        ConsOfAudio.quick_match_voice_tips = "";
        assertNotNull(XLoveTestSupport.open(WCVoiceQuickMatchActivity.class,
                Router.Wucai.createWCVoiceQuickMatchActivityStation()).findViewById(R.id.cstl_match));
        assertNotNull(XLoveTestSupport.open(WCVideoQuickMatchLoadingActivity.class,
                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation()).findViewById(R.id.iv_circle1));
    }

    /**
     * 360 by 740 dp at xxhdpi, three pixels per dp, so the 360 dp width is 1080 px and the
     * position checks below run in a phone-sized window.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void videoMatchWaitsStartsTheMatchServiceAndOpensTheSuccessScreen() {
        // what the home screen keeps of the server's answer to /lpair/v1/video/loading before it opens the screen
        ConsOfAudio.quick_match_voice_tips = "{\"tips\":\"请文明聊天\",\"bottom\":[\"当前有2人在等待视频速配\"]}";
        // The tips text is matched under the rings below, and the single bottom entry is the line
        // the flipper shows.
        WCVideoQuickMatchLoadingActivity activity = XLoveTestSupport.open(WCVideoQuickMatchLoadingActivity.class,
                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation());

        // on a phone: exit and music, each over its word; the rings, the tips under them; waiting in the background over
        // the flipping tip
        View screen = activity.getWindow().getDecorView();
        // A word's top at or below its icon's bottom means the word sits under the icon.
        assertTrue(onScreen(find(screen, "退出")).top >= onScreen(activity.findViewById(R.id.iv_exit)).bottom);
        assertTrue(onScreen(find(screen, "音乐")).top >= onScreen(activity.findViewById(R.id.iv_music_switch)).bottom);
        View rings = activity.findViewById(R.id.iv_circle1);
        assertTrue(rings.getWidth() == rings.getHeight() && rings.getWidth() < screen.getWidth());
        Rect tips = onScreen(find(screen, "请文明聊天"));
        assertTrue(tips.top >= onScreen(activity.findViewById(R.id.iv_circle4)).bottom);
        Rect waiting = onScreen(find(screen, "后台等待"));
        TextView bottom = (TextView) ((ViewFlipper) activity.findViewById(R.id.vf_match)).getCurrentView();
        assertEquals("当前有2人在等待视频速配", bottom.getText().toString());
        // Top to bottom: tips, then the waiting button, then the flipper's line. The waiting text
        // may touch the flipper line but not the tips.
        assertTrue(tips.bottom < waiting.top && waiting.bottom <= onScreen(bottom).top);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoQuickMatchService.class.getName(), service.getComponent().getClassName());

        // the match service tells the waiting screen that a partner was found
        activity.sendBroadcast(new Intent("com.xlove.app.SHOW_VEDIO_CONNECT_LAYOUT").setPackage(activity.getPackageName()));
        // Runs the main looper so the screen's receiver handles the broadcast before the started
        // activity is read.
        XLoveTestSupport.idle();
        // Only activities started with startActivityForResult are returned here; with a plain
        // start this is null and reading .intent throws.
        Intent success = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WCVideoQuickMatchSuccessActivity.class.getName(), success.getComponent().getClassName());
        // setup runs create, start and resume, so the success screen must inflate its partner
        // video view from this intent alone.
        assertNotNull(Robolectric.buildActivity(WCVideoQuickMatchSuccessActivity.class, success).setup().get()
                .findViewById(R.id.textureview_other));
    }

    @Test
    public void videoMatchWhoseJoinFindsNoServerShowsTheNetworkErrorDialog() throws Exception {
        // not queued yet, and no server answers here: the join fails with a connection error
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.NONE;
        XLoveTestSupport.open(WCVideoQuickMatchLoadingActivity.class,
                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().setMAction(2));

        // The latest dialog is read again on each check, so the wait ends only when a dialog
        // exists and its window holds the network-error text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络异常") != null);
    }
}
