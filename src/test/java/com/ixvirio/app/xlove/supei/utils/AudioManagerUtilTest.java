package com.ixvirio.app.xlove.supei.utils;

import android.os.Looper;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audio engine side of a one-to-one call, as the call services drive it: logging in to the room and
 * publishing succeed at once; the call counts as connected only when the other side's stream plays, and hanging
 * up leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioManagerUtilTest {

    @Test
    public void callPublishesAndWaitsForTheOtherSideThenHangsUp() {
        Account account = new Account();
        account.setAccessToken("token-call");
        account.setUid(2048);
        AccountManager.login(account);
        AudioManagerUtil util = AudioManagerUtil.getInstance(true, RuntimeEnvironment.getApplication());

        util.startLoginRoom("2048", "room-2048-1024");
        util.setEventHandler("2048");
        util.startPublisher("stream-2048");
        util.startPlaying(true, "stream-1024", null);
        idle();

        assertTrue(AudioManagerUtil.isLoginRoom);
        assertTrue(AudioManagerUtil.isPushSuccess);
        assertFalse(util.getPullStatus());
        assertFalse(util.getConnected());

        util.audioStop("stream-1024");
        idle();
        assertFalse(AudioManagerUtil.isLoginRoom);
        assertFalse(AudioManagerUtil.isPushSuccess);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
