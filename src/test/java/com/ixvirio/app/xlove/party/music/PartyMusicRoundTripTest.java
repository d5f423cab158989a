/*
 * Checks the party room's song features against a fresh server for each test. inRoom registers and
 * logs in Ann, creates her room, saves it to the room cache and keeps its rid. The tests open a
 * song page or the room's song dialog, tap rows, then check what the server holds by asking
 * PartyMusicApi again and joining the answer's song ids with ids. tick moves the main looper on 50
 * ms and returns true, so a waitFor condition that starts with it advances time on every poll; row
 * also ticks before it looks up a view holder. The @After method stops the server and settles.
 */
package com.ixvirio.app.xlove.party.music;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.google.gson.JsonElement;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity;
import com.ixvirio.app.xlove.party.music.activity.PartyMusicSongSearchActivity;
import com.ixvirio.app.xlove.party.music.dialog.PartyMusicDialog;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Songs of a party room through the server: the song pages request and collect, search finds or not, the room's list is reordered. */
@RunWith(RobolectricTestRunner.class)
public class PartyMusicRoundTripTest {
    /**
     * Set by inRoom; pointed, the search page and the song dialog all use it.
     */
    private int rid;

    @After
    public void stopServer() throws InterruptedException {
        Standin.stop();
        settle();
    }

    /** Ann in her own room, as the room keeps it for its song pages. */
    private void inRoom() throws Exception {
        // Ann is logged in before the room is created, so she owns it and may reorder its songs.
        AccountManager.login(register(Standin.start(), "13900000071", "Ann"));
        RoomInfoEntity room = await(new PartyMixerApi().createRoom(0, null, "Sun room", "chat", 1, "Hello"));
        // The hot songs page is opened with no rid in its route, so it can only find the room
        // through this cache.
        PartyCommon.saveCommonRoomCache(room);
        rid = room.getRoomInfo().getRid();
    }

    /** Lets the main thread's clock run a frame on: popups show and rows are laid out after a delay. */
    private static boolean tick() {
        // Returning true lets tick lead an && chain, so time moves on each time waitFor checks the
        // rest.
        CommonTestSupport.idleFor(50);
        return true;
    }

    private static View row(RecyclerView list, int position, int id) {
        tick();
        // findViewHolderForAdapterPosition gives null for a row not laid out yet, which would end
        // the test with a NullPointerException; ticking first gives layout its frame.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The room's requested songs as the server keeps them. */
    private String pointed() {
        // Reads the server directly, so the checks do not depend on what the dialog shows.
        return ids(new PartyMusicApi().getPointedSongList(rid));
    }

    /** The song ids of a list the server answers. */
    private static String ids(Observable<?> list) {
        // The answer goes through Gson to a JSON tree, and each entry's song_id in its "list"
        // array is joined with spaces; s1, s3, s2 give "s1 s3 s2", and an empty list gives "".
        StringBuilder ids = new StringBuilder();
        try {
            for (JsonElement s : AppTools.getGson().toJsonTree(await(list)).getAsJsonObject().getAsJsonArray("list")) {
                ids.append(s.getAsJsonObject().get("song_id").getAsString()).append(' ');
            }
        } catch (Exception e) {
            // A failed or unreadable answer fails the test as an AssertionError, and callers need
            // not declare exceptions.
            throw new AssertionError(e);
        }
        return ids.toString().trim();
    }

    @Test
    public void hotSongsAreRequestedForTheRoomAndCollected() throws Exception {
        inRoom();
        PartyMusicSongActivity activity = XLoveTestSupport.open(PartyMusicSongActivity.class,
                Router.Party.createPartyMusicSongActivityStation());
        RecyclerView hot = activity.findViewById(R.id.rv_songsHot);
        // Five rows must be laid out in the hot list before the first one is tapped.
        waitFor(() -> tick() && hot.getAdapter().getItemCount() == 5);

        // Requesting the first hot song must leave exactly one song, s1, on the server's list for
        // the room.
        row(hot, 0, R.id.tv_requestSong).performClick();
        waitFor(() -> tick() && "点歌成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("s1", pointed());

        // Collecting the same row puts s1 alone on page 1 of the collected list.
        row(hot, 0, R.id.fl_songCollect).performClick();
        waitFor(() -> tick() && ids(new PartyMusicApi().getSongsList(PartyMusicApi.SONG_LIST_TAG_COLLECT, 1)).equals("s1"));
    }

    @Test
    public void searchSuggestsAndFindsSongsOrShowsNoneFound() throws Exception {
        inRoom();
        PartyMusicSongSearchActivity activity = XLoveTestSupport.open(PartyMusicSongSearchActivity.class,
                Router.Party.createPartyMusicSongSearchActivityStation().setRid(rid));
        EditText box = activity.findViewById(R.id.et_searchContent);
        // Typing alone, with no search action, must give two suggestions.
        box.setText("周杰伦");
        RecyclerView tips = activity.findViewById(R.id.rv_searchContactWord);
        waitFor(() -> tick() && tips.getAdapter().getItemCount() == 2);

        // The IME search action runs the search itself, which finds two songs.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = activity.findViewById(R.id.rv_searchResult);
        waitFor(() -> tick() && found.getAdapter().getItemCount() == 2);

        // A query that the server matches with nothing shows the empty view instead.
        box.setText("没有这首歌");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> tick() && activity.findViewById(R.id.tv_searchEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void roomOwnerTopsDeletesSwitchesSongsAndSetsTheVolume() throws Exception {
        inRoom();
        // Queued through the API in this order, so the dialog opens on s1 s2 s3.
        for (String id : new String[]{"s1", "s2", "s3"}) {
            await(new PartyMusicApi().pointSong(rid, id));
        }
        Activity host = CommonTestSupport.openHost();
        // The dialog is shown on a plain host activity, with the room's rid passed in directly.
        new XPopup.Builder(host).asCustom(new PartyMusicDialog(host, rid, true, 0)).show();
        RecyclerView songs = host.findViewById(R.id.rv_songs);
        waitFor(() -> tick() && "已点3首".equals(((TextView) host.findViewById(R.id.tv_songCnt)).getText().toString()));

        // Topping the song at position 2 (s3) moves it to position 1, behind s1: its name shows in
        // row 1 and the server holds s1 s3 s2.
        row(songs, 2, R.id.fl_requestSongTop).performClick();
        waitFor(() -> tick() && "告白气球".equals(((TextView) row(songs, 1, R.id.tv_songName)).getText().toString()));
        assertEquals("s1 s3 s2", pointed());

        // Deleting asks for confirmation first; after tv_ensure, s1 is gone and the server holds
        // s3 s2.
        row(songs, 0, R.id.fl_requestSongDelete).performClick();
        waitFor(() -> tick() && host.findViewById(R.id.tv_ensure) != null);
        host.findViewById(R.id.tv_ensure).performClick();
        waitFor(() -> tick() && pointed().equals("s3 s2"));
        // A tap on the info area at position 2 swaps the server's order from s3 s2 to s2 s3.
        row(songs, 2, R.id.rl_musicSongInfo).performClick();
        waitFor(() -> tick() && pointed().equals("s2 s3"));

        // The volume control opens in a popup window, found through Robolectric's latest popup
        // rather than the host's views.
        host.findViewById(R.id.iv_playSound).performClick();
        SeekBar volume = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.seekBarMusicVolume);
        // The bar starts at 140, and a move to 60 is stored right away under sp_music_volume.
        assertEquals(140, volume.getProgress());
        volume.setProgress(60);
        assertEquals(60, SPTools.getAppSP().getInt("sp_music_volume", 0));
    }
}
