package standin.server;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.activity.HomePartyActivity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static com.dorrotro.common.CommonTestSupport.await;

/** A room made through the app's create-room call shows on the party home under a tab of its label, and can be entered. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoundTripTest {
    @After
    public void stopServer() {
        Standin.stop();
    }

    @Test
    public void createdRoomIsListedUnderItsLabelsTabAndEntered() throws Exception {
        Store store = Standin.start();
        Store.User owner = store.newUser("13900000051");
        store.login(owner);
        Account account = new Account();
        account.setUid((int) owner.uid);
        account.setAccessToken(owner.accessToken);
        account.setSigSecret(owner.sigSecret);
        AccountManager.login(account);
        // as PartyCreateRoomActivity's confirm button sends it (through CreateRoomPresenter)
        int rid = await(new PartyMixerApi().createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();

        HomePartyActivity home = XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        ViewPager pager = home.findViewById(R.id.vp_party);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals("chat", pager.getAdapter().getPageTitle(0).toString());
        waitFor(() -> home.findViewById(R.id.rlv_party_list) != null
                && ((RecyclerView) home.findViewById(R.id.rlv_party_list)).getAdapter().getItemCount() == 1);

        RoomInfoEntity entered = await(new PartyMixerApi().enterRoom(rid, ""));
        assertEquals("Sun room", entered.getRoomInfo().getRoomName());
        assertEquals(0, entered.getUserInfo().getIdentity());
    }
}
