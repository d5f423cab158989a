package standin.server;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.api.WCWooApi;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.adapter.XloveMainAdapter;
import com.ixvirio.app.xlove.visit.SocialVisitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.tip;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** The home's users and quick-match entrance, likes, follows, chases and visitors between two registered users. */
@RunWith(RobolectricTestRunner.class)
public class MatchRoundTripTest extends TwoUsers {

    /**
     * Logs in as ann before the home screen opens on its main tab, so the screen's requests go out
     * as her.
     */
    private XLoveMainActivity home() {
        AccountManager.login(ann);
        return XLoveTestSupport.open(XLoveMainActivity.class, Router.Wucai.createHomeStation().setTab("main"));
    }

    @Test
    public void homeListsTheOtherUser() throws Exception {
        XLoveMainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // The condition looks only at the first row of the adapter's data: it is true when that
        // row is bob with the nickname Bob, and false for any other first row or an empty list.
        waitFor(() -> {
            idleFor(100);
            for (HiFriendEntity.FriendInfo f : ((XloveMainAdapter) list.getAdapter()).getData()) {
                return f.getUid() == bob.getUid() && "Bob".equals(f.getNickname());
            }
            return false;
        });
    }

    @Test
    public void likeShowsInBothUsersLists() throws Exception {
        AccountManager.login(ann);
        // A heart from ann to bob is first in ann's list read with argument 0, and ann is first in
        // bob's list read with argument 1.
        WCHeartbeatApi hearts = new WCHeartbeatApi();
        await(hearts.get_V1_Heart_Do(bob.getUid()));
        assertEquals(bob.getUid(), await(hearts.get_V1_Heart_List(0, 0)).list.get(0).base_info.user_id);
        AccountManager.login(bob);
        assertEquals(ann.getUid(), await(hearts.get_V1_Heart_List(1, 0)).list.get(0).base_info.user_id);
    }

    @Test
    public void followShowsToTheFollowedUntilTheyRemoveIt() throws Exception {
        AccountManager.login(ann);
        WCAdoreApi adore = new WCAdoreApi();
        await(adore.get_V1_Adore_Do(bob.getUid(), 1));
        AccountManager.login(bob);
        assertEquals(ann.getUid(), await(adore.get_V1_Adore_List(1, 0)).list.get(0).user_id);
        // Bob removes ann's follow from his own list, after which the same list call returns no
        // entries.
        await(adore.get_V1_Adore_Remove(ann.getUid()));
        assertEquals(0, await(adore.get_V1_Adore_List(1, 0)).list.size());
    }

    @Test
    public void chaseCostsCoins() throws Exception {
        AccountManager.login(ann);
        WCWooApi woo = new WCWooApi();
        // Before any balance is put, both the chase and becomeLover are refused; refusal hands
        // back the request's BizException, whose error bean holds the code.
        assertEquals(MatchRoutes.ERR_GOLD, refusal(woo.get_V1_Chase_Do(bob.getUid(), 1)).getErrorBean().getCode());
        assertEquals(MatchRoutes.ERR_GOLD, refusal(new WCHeartbeatApi().becomeLover(bob.getUid(), 1)).getErrorBean().getCode());
        PartyGiftMusicRoutes.coins.put(store.byUid(ann.getUid()), 10L);  // what a paid recharge would leave, set by the test alone
        // With 10 coins the same chase goes through, and bob's chase list then has ann first.
        await(woo.get_V1_Chase_Do(bob.getUid(), 1));
        AccountManager.login(bob);
        assertEquals(ann.getUid(), await(woo.get_V1_Chase_List(1, 0)).list.get(0).user_id);
    }

    @Test
    public void profileVisitShowsToTheHostWhoOpensVisitorsWithCoins() throws Exception {
        AccountManager.login(ann);
        // Fetching bob's profile info as ann is the visit that bob later counts.
        await(new WCMyHomePageApi().get_v1_profile_getinfobyuid(bob.getUid()));
        AccountManager.login(bob);
        SocialVisitActivity activity = XLoveTestSupport.open(SocialVisitActivity.class, Router.Wucai.createSocialVisitActivityStation());
        TextView total = activity.findViewById(R.id.tv_visit_total);
        // One visitor is expected: ann's single profile fetch.
        waitFor(() -> total.getText().toString().equals("你共有1个访客"));

        activity.findViewById(R.id.tv_open_visit).performClick();
        RecyclerView offers = activity.findViewById(R.id.rlv_visit_products);
        waitFor(() -> offers.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) offers.getAdapter();
        // The first offer's row is created and bound directly through the adapter, so its tv_open
        // button can be clicked.
        RecyclerView.ViewHolder row = rows.createViewHolder(offers, 0);
        rows.bindViewHolder(row, 0);
        View offer = row.itemView;
        offer.findViewById(R.id.tv_open).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);  // the app's refusal: its tip shows the server's words
        // Bob has no coins yet, so the first tap is refused with this text.
        assertEquals("金币不足", tip());

        // After 30 coins are put for bob, the same offer view is clicked again and the visitor
        // list then shows the one visitor.
        PartyGiftMusicRoutes.coins.put(store.byUid(bob.getUid()), 30L);
        offer.findViewById(R.id.tv_open).performClick();
        RecyclerView visitors = activity.findViewById(R.id.rlv_visitor);
        waitFor(() -> visitors.getAdapter().getItemCount() == 1);
    }
}
