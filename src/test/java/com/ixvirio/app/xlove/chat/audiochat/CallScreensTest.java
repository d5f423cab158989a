package com.ixvirio.app.xlove.chat.audiochat;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One-to-one calls: the caller's voice and video screens ring the other user over the IM signalling and start the
 * call service (the callee's side: IncomingCallTest); on a phone they show whom they call, the call's state and hang-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class CallScreensTest extends TwoUsers {

    @Test
    public void voiceCallRingsTheOtherUserAndStartsTheCallService() throws Exception {
        AccountManager.login(ann);
        connectPeer(bob);
        WCVoiceChatActivity call = open(WCVoiceChatActivity.class, Router.Wucai.createWCVoiceChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        assertTrue(started(WCVoiceChatService.class, true).getBooleanExtra("isSender", false));
        assertEquals(ann.getUid(), new JSONObject(nextAtPeer("/logic/chat/audio_call").bodyText()).getLong("sender_id"));
        // while it rings: Bob's name over the call's state and one of its tips (which the flipper turns); hang-up
        callsShown(call, "Bob", R.id.tv_desc, R.id.iv_sender_off);
        ViewFlipper tips = call.findViewById(R.id.vf);
        assertTrue(tips.getChildCount() > 1 && ((TextView) tips.getCurrentView()).length() > 0);
        assertTrue(onScreen(tips.getCurrentView()).bottom < onScreen(call.findViewById(R.id.iv_sender_off)).top);
    }

    @Test
    public void voiceCallWhoseRequestFindsNoServerClosesItsScreen() throws Exception {
        AccountManager.login(ann);
        Standin.stop();
        WCVoiceChatActivity call = open(WCVoiceChatActivity.class, Router.Wucai.createWCVoiceChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        waitFor(call::isFinishing);
    }

    @Test
    public void videoCallRingsTheOtherUserAndStartsTheCallService() throws Exception {
        AccountManager.login(bob);
        bornYearsAgo(25);
        AccountManager.login(ann);
        bornYearsAgo(30);
        WCVideoChatActivity call = open(WCVideoChatActivity.class, Router.Wucai.createWCVideoChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        started(WCVideoChatService.class, true);
        callsShown(call, "Bob", R.id.tv_connect_status, R.id.iv_connect_hangup);
        assertEquals("等待对方接听…", ((TextView) call.findViewById(R.id.tv_connect_status)).getText().toString());
        // under his name, Bob's own age from the birthday he keeps
        TextView age = call.findViewById(R.id.tv_age);
        assertEquals("25", age.getText().toString());
        assertTrue(onScreen(call.findViewById(R.id.tv_nickname)).bottom <= onScreen(age).top);
    }

    /** The logged-in user's birthday, as the profile editor sends it: this day the given years ago. */
    private static void bornYearsAgo(int years) throws Exception {
        UserBaseEntity born = new UserBaseEntity();
        born.setBirthday(XLoveTestSupport.bornYearsAgo(years));
        await(new AccountApi().update(born));
    }

    /** The call screen names the other user over its state, above its hang-up button with its word. */
    private static void callsShown(Activity call, String name, int state, int hangUp) throws Exception {
        TextView nickname = call.findViewById(R.id.tv_nickname);
        TextView words = call.findViewById(state);
        waitFor(() -> name.contentEquals(nickname.getText()) && words.length() > 0);
        Rect button = onScreen(call.findViewById(hangUp));
        assertTrue(onScreen(nickname).bottom <= onScreen(words).top && onScreen(words).bottom < button.top);
        assertTrue(onScreen(find(call.getWindow().getDecorView(), "挂断")).top >= button.bottom);
    }
}
