package com.ixvirio.app.xlove.supei.activity;

import android.content.Intent;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.supei.service.QuickMatchService;
import com.ixvirio.app.xlove.supei.service.VideoQuickMatchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick match: the waiting screens open through their stations and start the match service that does the matching; once
 * the service finds a video partner, the waiting screen opens the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchScreensTest {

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
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QuickMatchService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void videoMatchWaitsStartsTheMatchServiceAndOpensTheSuccessScreen() {
        WCVideoQuickMatchLoadingActivity activity = XLoveTestSupport.open(WCVideoQuickMatchLoadingActivity.class,
                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation());

        assertNotNull(activity.findViewById(R.id.cstl_match));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoQuickMatchService.class.getName(), service.getComponent().getClassName());

        // the match service tells the waiting screen that a partner was found
        activity.sendBroadcast(new Intent("com.xlove.app.SHOW_VEDIO_CONNECT_LAYOUT").setPackage(activity.getPackageName()));
        XLoveTestSupport.idle();
        Intent success = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WCVideoQuickMatchSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(WCVideoQuickMatchSuccessActivity.class, success).setup().get()
                .findViewById(R.id.textureview_other));
    }
}
