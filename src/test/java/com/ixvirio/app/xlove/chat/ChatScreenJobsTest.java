package com.ixvirio.app.xlove.chat;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.dialog.DialogAudioTypeChoose;
import com.ixvirio.app.xlove.chat.ui.activity.CommonWordsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.CustomCommonWordActivity;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.party.PartyTestSupport.textContrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the chat screen between two registered users (Ann in the app, Bob on a plain connection): common words kept
 * for their user and sent from the list; a call started from the chat screen's call button; a voice message recorded,
 * encoded to MP3 and sent; a GIF found for the typed words and sent; a picture chosen in the album, sent and seen by
 * the other user; the chat settings' intimate list switch and invitation to authenticate.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenJobsTest extends TwoUsers {
    /**
     * Set before each test by annChats; every test starts from this open chat.
     */
    private XLoveChatActivity chat;

    /**
     * JUnit runs the superclass's registerTwoUsers first, so both accounts exist when the chat is
     * opened.
     */
    @Before
    public void annChats() throws Exception {
        chat = annChatsWithBob();
    }

    @Test
    public void commonWordsAreKeptForTheirUserAndAChosenOneIsSent() throws Exception {
        chat.findViewById(R.id.img_point).performClick();
        // The intent is kept so the list's result can later be handed back to the chat for this
        // same request.
        Intent list = shadowOf(chat).getNextStartedActivityForResult().intent;
        ActivityController<CommonWordsActivity> words = Robolectric.buildActivity(CommonWordsActivity.class, list).setup();
        for (String word : new String[]{"晚安", "在吗"}) {
            // The top bar's right button opens the add screen, and one word is saved through it
            // per loop.
            words.get().findViewById(R.id.topbar_right_btn_id).performClick();
            CustomCommonWordActivity add = Robolectric.buildActivity(CustomCommonWordActivity.class,
                    shadowOf(words.get()).getNextStartedActivity()).setup().get();
            ((EditText) add.findViewById(R.id.et_content)).setText(word);
            add.findViewById(R.id.topbar_right_btn_id).performClick();
            // The next word is added only after this screen has finished saving and closing.
            waitFor(add::isFinishing);
        }
        words.pause().resume();
        RecyclerView rows = words.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Bob asks for his own words and gets an empty list, so the two words belong to Ann alone.
        assertTrue(peerAsks(bob, "/lmixer/v1/conf/get_common_words", "").contains("\"words\":[]"));

        // a long press deletes the first word, on the server too
        layOut(rows);
        rows.getChildAt(0).performLongClick();
        // The delete option is looked up by its text anywhere in the list's window.
        find(words.get().getWindow().getDecorView(), "删除").performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        words.pause().resume();
        // The count is still 1 after the list resumes, so the deletion outlived the screen's own
        // copy of the list.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // the word left is chosen and sent to Bob
        layOut(rows);
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(words.get()).getResultCode());
        // The chosen row sets RESULT_OK on the list, and its result intent is handed to the chat
        // as the system would deliver it.
        shadowOf(chat).receiveResult(list, Activity.RESULT_OK, shadowOf(words.get()).getResultIntent());
        // The push body is JSON whose content field holds the sent word.
        assertEquals("在吗", new JSONObject(nextAtPeer("在吗").bodyText()).getString("content"));
    }

    /** A held common word offers its deletion; lifting the finger does not choose it and leave the list. */
    @Test
    public void aHeldCommonWordOffersDeletionAndIsNotChosen() throws Exception {
        // The word is added on the server directly, so the list opens with one row and no add
        // screen is needed.
        peerAsks(ann, "/lmixer/v1/conf/custom_common_word", "wid=0&word=hi");
        chat.findViewById(R.id.img_point).performClick();
        CommonWordsActivity words = Robolectric.buildActivity(CommonWordsActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = words.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        View row = rows.getChildAt(0);
        // A press at (10, 10) falls inside the laid-out row; idling 200 ms past the long-press
        // timeout lets the long press fire before the finger lifts.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 200);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNotNull(find(words.getWindow().getDecorView(), "删除"));
        // The list is not finishing, so lifting after a long press did not count as a tap that
        // chooses the word.
        assertFalse(words.isFinishing());
    }

    @Test
    public void callButtonOffersTheCallTypesAndRingsTheOtherUserOnStreamsOfTheirOwn() throws Exception {
        // RECORD_AUDIO is granted before the call button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.callBtn).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogAudioTypeChoose && d.isShowing()));
        Dialog choose = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogAudioTypeChoose).findFirst().get();
        assertEquals("语音通话", ((TextView) choose.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("视频通话", ((TextView) choose.findViewById(R.id.tv_2)).getText().toString());

        // ll_1 is the option labelled 语音通话 by tv_1.
        choose.findViewById(R.id.ll_1).performClick();
        Intent call = started(WCVoiceChatActivity.class, false);
        // isSender marks Ann's side as the caller.
        assertTrue(call.getBooleanExtra("isSender", false));
        Robolectric.buildActivity(WCVoiceChatActivity.class, call).setup();
        // The ring's details are a JSON string inside the push body's content, so it is parsed
        // twice.
        JSONObject ring = new JSONObject(new JSONObject(nextAtPeer("/logic/chat/audio_call").bodyText()).getString("content"));
        assertEquals(ann.getUid(), ring.getLong("user_id"));
        // each side publishes its own stream and plays the other's
        waitFor(() -> ring.optString("pull_stream").equals(ConsOfAudio.publish_stream_id));
        assertEquals(ring.getString("push_stream"), ConsOfAudio.playing_stream_id);
        // The two stream ids differ, so neither side plays back its own stream.
        assertTrue(!ConsOfAudio.publish_stream_id.equals(ConsOfAudio.playing_stream_id));
        // the call rings until Bob answers
        assertTrue(peerAsks(ann, "/lchat/v1/audio/cir_call", "target_uid=" + bob.getUid()).contains("\"status\":\"0\""));
        peerAsks(bob, "/lchat/v1/audio/do_act", "target_uid=" + ann.getUid() + "&action=0");
        assertTrue(peerAsks(ann, "/lchat/v1/audio/cir_call", "target_uid=" + bob.getUid()).contains("\"status\":\"1\""));
    }

    @Test
    public void aRecordedVoiceMessageIsAnMp3ThatReachesTheOtherUser() throws Exception {
        recordsAVoiceMessage(chat);

        // Type 3 marks the voice push; about three seconds held gives a length of at least 2.
        JSONObject voice = new JSONObject(new JSONObject(nextAtPeer("\"type\":3").bodyText()).getString("content"));
        assertTrue(voice.getInt("length") >= 2);
        byte[] mp3;
        // The audio is downloaded from the url carried in the message.
        try (InputStream in = new URL(voice.getString("url")).openStream()) {
            mp3 = in.readAllBytes();
        }
        // MPEG audio frames: an 11-bit sync word, layer III
        assertTrue(mp3.length > 4000);
        // The first byte must be 0xFF. Masking the second byte with 0xE6 keeps its three last sync
        // bits (0xE0) and its two layer bits (0x06); layer III is coded 01, which gives 0xE2.
        assertEquals(0xFF, mp3[0] & 0xFF);
        assertEquals(0xE2, mp3[1] & 0xE6);
    }

    @Test
    public void aGifFoundForTheTypedWordsIsSentToTheOtherUser() throws Exception {
        // the operators' catalogue, with the app's own placeholder faces: two pictures for 抱抱, one for 晚安
        store.expression("hug1.png", face(R.drawable.face001), "image/png", 64, 64, "抱抱", "拥抱");
        // Its 72 px width differs from the other two pictures' 64, so the width in the sent
        // message shows which picture was sent.
        store.expression("hug2.png", face(R.drawable.face002), "image/png", 72, 72, "抱抱");
        store.expression("night.png", face(R.drawable.face003), "image/png", 64, 64, "晚安");
        EditText input = chat.findViewById(R.id.et_chat_input);
        RecyclerView gifs = chat.findViewById(R.id.rv_web_stickers);
        View row = chat.findViewById(R.id.fl_stickers_container);

        // a word that matches nothing finds nothing
        input.setText("吃饭");
        // The sticker row shows even when nothing matches, and the check is then that it holds no
        // items.
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        assertEquals(0, gifs.getAdapter().getItemCount());

        input.setText("抱抱");
        waitFor(() -> gifs.getAdapter().getItemCount() == 2);
        layOut(gifs);
        // The second row is tapped, and the push is matched by the name hug2.png.
        gifs.getChildAt(1).findViewById(R.id.iv_sticker).performClick();
        JSONObject sent = new JSONObject(new JSONObject(nextAtPeer("hug2.png").bodyText()).getString("content"));
        assertEquals(72, sent.getInt("width"));
        // After sending, the input is emptied and the sticker row is hidden.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void theChatSettingsHideTheOtherUserFromTheIntimateListAndInviteHimToAuthenticate() throws Exception {
        // The click is repeated inside waitFor until the chat records a screen started for a
        // result.
        waitFor(() -> {
            chat.findViewById(R.id.iv_more).performClick();
            return shadowOf(chat).peekNextStartedActivityForResult() != null;
        });
        ChatSettingsActivity settings = Robolectric.buildActivity(ChatSettingsActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        // shown by default, as the chat's group info tells
        Switch intimate = settings.findViewById(R.id.switch_love);
        waitFor(intimate::isChecked);
        intimate.performClick();
        // The server's group info turns false after the first tap and back to true after the
        // second.
        waitFor(() -> bobsGroupInfo().contains("\"show_intimate_list\":false"));
        intimate.performClick();
        waitFor(() -> bobsGroupInfo().contains("\"show_intimate_list\":true"));

        settings.findViewById(R.id.re_confirm).performClick();
        // The toast text, with its leading space, must match exactly.
        waitFor(() -> " 邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(settings.isFinishing());
    }

    /** A picture chosen in the album reaches Bob; on a phone each chat shows it in a box beside its sender's avatar. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheAlbumReachesTheOtherUserBesideItsSendersAvatar() throws Exception {
        File sea = new File(app.getCacheDir(), "sea.png");
        // The drawable's bytes, written as a file in the cache, stand as the picture picked in the
        // album.
        Files.write(sea.toPath(), face(R.drawable.face001));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.plusBtn).performClick();
        // The first press of the plus button shows a dialog; its tv_ok is confirmed before the
        // second press starts the album for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        chat.findViewById(R.id.plusBtn).performClick();
        // The album's result carries the picked file's path under
        // FileExplorerHelper.KEY_SELECTED_IMG.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(FileExplorerHelper.KEY_SELECTED_IMG, sea.getPath()));
        // Type 2 marks the picture push.
        nextAtPeer("\"type\":2");
        pictureBesideAvatar(chat, true);

        // Bob logs in to the app and opens the chat: Ann's picture at the left, a tap on it opens the preview
        leaveApp();
        AccountManager.logout();
        // Bob's plain connection is closed because he now logs in through the app itself.
        peer.close();
        AccountManager.login(bob);
        show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        XLoveChatActivity bobsChat = show(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(group()).setUserId(ann.getUid()).setUserName("Ann"));
        Rect picture = pictureBesideAvatar(bobsChat, false);
        // the title bar's intimacy after the one message reads on the bar
        TextView intimacy = bobsChat.findViewById(R.id.tv_love_du);
        waitFor(intimacy::isShown);
        // One message leaves the intimacy at 0.1°C.
        assertEquals("亲密度:0.1°C", intimacy.getText().toString());
        assertTrue(textContrast(intimacy) >= 4.5);
        View screen = bobsChat.getWindow().getDecorView();
        // A press and a release at the picture's centre, sent through the window's root view, make
        // a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picture.centerX(), picture.centerY(), 0));
        }
        started(ImagePreviewActivity.class, false);
    }

    /** The picture row of the sender's side on the chat: its picture at most half the width, beside the avatar. */
    private static Rect pictureBesideAvatar(XLoveChatActivity screen, boolean mine) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A one-element array lets the lambda keep the row it finds.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each pass keeps the last child holding iv_photo, and keeps the previous find
                // when no child has one.
                row[0] = list.getChildAt(i).findViewById(R.id.iv_photo) != null ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        Rect picture = onScreen(row[0].findViewById(R.id.iv_photo));
        Rect avatar = onScreen(row[0].findViewById(R.id.iv_msg_avatar));
        int middle = screen.getWindow().getDecorView().getWidth() / 2;
        // The picture is narrower than half the screen and overlaps the avatar vertically.
        assertTrue(picture.width() < middle && picture.top < avatar.bottom && avatar.top < picture.bottom);
        // Sent pictures lie right of the middle with the avatar further right; received ones lie
        // left of the middle with the avatar further left.
        assertTrue(mine ? picture.left > middle && avatar.left >= picture.right : picture.right < middle && avatar.right <= picture.left);
        return picture;
    }

    /**
     * The IOException is rethrown unchecked so this can run inside a waitFor lambda.
     */
    private String bobsGroupInfo() {
        try {
            return peerAsks(ann, "/lchat/v1/group/info", "user_id=" + bob.getUid());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private byte[] face(int drawable) throws IOException {
        // The drawable's raw bytes, read unchanged, serve as picture file content.
        try (InputStream in = app.getResources().openRawResource(drawable)) {
            return in.readAllBytes();
        }
    }

    private static void layOut(RecyclerView list) {
        // An exact 480 by 2000 measure and layout make the RecyclerView create its rows with no
        // window pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }
}
