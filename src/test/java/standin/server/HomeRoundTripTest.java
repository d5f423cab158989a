package standin.server;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.view.activity.FriendPlayingActivity;
import com.ixvirio.app.xlove.view.activity.IncomeActivity;
import com.ixvirio.app.xlove.view.activity.MyAuthPageActivity;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.adapter.XloveMainAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

    /**
     * The love tab's top grid leads to the friends in a party room (on a phone): Bob in his room shows as 派对中 and the
     * pill takes Ann there; Bob's 退出房间 cancelled keeps him there and listed, confirmed takes him off the list.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void friendInAPartyRoomShowsAsPlayingUntilHeLeaves() throws Exception {
        AccountManager.login(ann);
        await(new WCAdoreApi().get_V1_Adore_Do(bob.getUid(), 1));  // the two follow each other: friends
        AccountManager.login(bob);
        await(new WCAdoreApi().get_V1_Adore_Do(ann.getUid(), 1));
        int rid = await(new PartyMixerApi().createRoom(0, null, "Bob's room", "chat", 1, "Hello")).getRoomInfo().getRid();
        PartyRoomActivity room = PartyTestSupport.enterRoom(rid);
        AccountManager.login(ann);
        XLoveMainActivity home = XLoveTestSupport.open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        home.findViewById(R.id.cl_ixvirio).performClick();
        waitFor(() -> home.findViewById(R.id.gv_top) != null && find(home.findViewById(R.id.gv_top), "好友在玩") != null);
        GridView top = home.findViewById(R.id.gv_top);
        assertTrue(onScreen(find(top, "好友在玩")).height() > 20 && onScreen(top.getChildAt(0).findViewById(R.id.iv_pic)).height() > 40);
        top.getChildAt(0).performClick();
        RecyclerView list = Robolectric.buildActivity(FriendPlayingActivity.class, started(FriendPlayingActivity.class, false))
                .setup().get().findViewById(R.id.rv_main);
        waitFor(() -> playing(list) == 1);
        HiFriendEntity.FriendInfo bobPlaying = ((XloveMainAdapter) list.getAdapter()).getData().get(0);
        assertEquals("Bob", bobPlaying.getNickname());
        assertEquals("Bob's room", bobPlaying.getShowInfo());
        XLoveTestSupport.row(list, "派对中").findViewById(R.id.ll_status).performClick();
        assertEquals(rid, Router.Party.getPartyRoomActivityStation(started(PartyRoomActivity.class, false)).getRid());

        bobTapsLeave(room, R.id.tv_cancel);
        AccountManager.login(ann);
        RecyclerView again = XLoveTestSupport.open(FriendPlayingActivity.class, Router.Xlove.createFriendPlayingActivityStation())
                .findViewById(R.id.rv_main);
        waitFor(() -> playing(again) == 1);
        bobTapsLeave(room, R.id.tv_ensure);
        waitFor(PartyTestSupport.server(() -> await(new PartyMixerApi().getRoomOnlineUser(rid)).getList().isEmpty()));
        AccountManager.login(ann);
        ((SmartRefreshLayout) again.getRootView().findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        waitFor(() -> playing(again) == 0);
        PartyTestSupport.stopRoomService();
        PartyFloatingUtils.removeFloatingView();
    }

    /** The friends-playing list's rows, once its pull-down animation has run. */
    private static int playing(RecyclerView list) {
        idleFor(100);
        return ((XloveMainAdapter) list.getAdapter()).getData().size();
    }

    /** Bob, in his room, taps 退出房间 in its menu, then the button of the confirmation. */
    private void bobTapsLeave(PartyRoomActivity room, int button) {
        AccountManager.login(bob);
        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        GridView actions = room.findViewById(R.id.gridView);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (find(actions.getChildAt(i), "退出房间") != null) {
                actions.performItemClick(actions.getChildAt(i), i, i);
            }
        }
        idleFor(1000);
        room.findViewById(button).performClick();
        idleFor(500);
    }

    /** The authentication centre lists the four authentications from what is kept; real names are checked, then need Alipay. */
    @Test
    public void authCentreShowsEachAuthenticationsState() throws Exception {
        AccountManager.login(ann);
        await(new WCAuthApi().get_v1_auth_uploadvoice("http://127.0.0.1/files/voice.mp3", 8));
        MyAuthPageActivity centre = XLoveTestSupport.open(MyAuthPageActivity.class, Router.Wucai.createMyAuthPageStation());
        RecyclerView rows = centre.findViewById(R.id.rl_my_auth);
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_completed).getVisibility());
        assertEquals("去认证", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_go)).getText().toString());
        assertEquals("申请认证", ((TextView) rows.getChildAt(3).findViewById(R.id.tv_go)).getText().toString());

        View screen = centre.getWindow().getDecorView();
        certify(rows, "110105194912310021");  // a wrong check digit
        waitFor(() -> find(screen, "身份证号码与姓名不符，请检查后重新提交") != null);
        find(screen, "我知道了").performClick();
        certify(rows, "11010519491231002X");
        waitFor(() -> find(screen, "认证成功") != null);
        find(screen, "好的").performClick();
        RecyclerView again = XLoveTestSupport.open(MyAuthPageActivity.class, Router.Wucai.createMyAuthPageStation()).findViewById(R.id.rl_my_auth);
        waitFor(() -> again.getChildCount() == 4 && again.getChildAt(2).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE);
    }

    /** The real-name row of the authentication centre: name and number in its dialog, confirmed. */
    private static void certify(RecyclerView rows, String idNumber) throws InterruptedException {
        View screen = rows.getRootView();
        rows.getChildAt(2).performClick();
        waitFor(() -> screen.findViewById(R.id.et_idNum) != null && screen.findViewById(R.id.et_idNum).isShown());
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_idNum)).setText(idNumber);
        find(screen, "提交").performClick();
        waitFor(() -> find(screen, "确认提交") != null);
        find(screen, "确认提交").performClick();
    }

    /** The home counts the time spent on it by the rules the server sets; after five minutes it invites to another's party room. */
    @Test
    public void homeTimerInvitesToAPartyRoomByTheBellRules() throws Exception {
        AccountManager.login(bob);
        await(new PartyMixerApi().createRoom(0, null, "Bob's room", "chat", 1, "Hello"));
        AccountManager.login(ann);
        XLoveMainActivity home = XLoveTestSupport.open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        View screen = home.getWindow().getDecorView();
        for (int i = 0; i < 12 && find(screen, "Bob's room") == null; i++) {
            idleFor(30_000);  // one count of the rules (30 s)
            Thread.sleep(200);
        }
        assertNotNull(find(screen, "Bob's room"));
    }
}
