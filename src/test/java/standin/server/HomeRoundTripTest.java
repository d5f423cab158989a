package standin.server;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.view.activity.FriendPlayingActivity;
import com.ixvirio.app.xlove.view.activity.IncomeActivity;
import com.ixvirio.app.xlove.view.adapter.XloveMainAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The home's jobs that rest on what other users did: income from gifts received, friends playing in a party room. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoundTripTest extends TwoUsers {

    @Test
    public void incomeCountsTheGiftsReceived() throws Exception {
        AccountManager.login(ann);
        PartyGiftMusicRoutes.coins.put(store.byUid(ann.getUid()), 30L);  // what a paid recharge would leave, set by the test alone
        await(new GiftApi().obtainGiftSend(0, 4, (int) bob.getUid(), 0, 2, "s1", 2, 1));  // two lollipops of 10 coins
        AccountManager.login(bob);
        IncomeActivity income = XLoveTestSupport.open(IncomeActivity.class, Router.Wucai.createIncomeActivityStation());
        TextView points = income.findViewById(R.id.tv_over);
        waitFor(() -> "20积分".equals(points.getText().toString()));
        assertEquals("0.20元", ((TextView) income.findViewById(R.id.tv_take)).getText().toString());
    }

    @Test
    public void friendInAPartyRoomShowsAsPlaying() throws Exception {
        connectPeer(bob);
        String chat = Math.min(ann.getUid(), bob.getUid()) + "_" + Math.max(ann.getUid(), bob.getUid());
        peerSends(chat, "hi Ann");
        waitFor(() -> !store.group(chat).messages.isEmpty());
        AccountManager.login(bob);
        await(new PartyMixerApi().createRoom(0, null, "Bob's room", "chat", 1, "Hello"));
        AccountManager.login(ann);
        FriendPlayingActivity playing = XLoveTestSupport.open(FriendPlayingActivity.class, Router.Xlove.createFriendPlayingActivityStation());
        RecyclerView list = playing.findViewById(R.id.rv_main);
        waitFor(() -> {
            idleFor(100);  // the list refreshes once its pull-down animation has run
            return ((XloveMainAdapter) list.getAdapter()).getData().size() == 1;
        });
        HiFriendEntity.FriendInfo bobPlaying = ((XloveMainAdapter) list.getAdapter()).getData().get(0);
        assertEquals("Bob", bobPlaying.getNickname());
        assertEquals("Bob's room", bobPlaying.getShowInfo());
    }
}
