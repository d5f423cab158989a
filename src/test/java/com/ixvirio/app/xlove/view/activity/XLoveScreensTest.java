package com.ixvirio.app.xlove.view.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.google.gson.JsonObject;
import com.ixvirio.app.R;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.xlove.dynamic.activity.PublishTextDynamicActivity;
import com.ixvirio.app.xlove.view.adapter.BillListAdapter;
import com.ixvirio.app.xlove.view.fragment.MyHeartbeatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.login;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The xlove screens, each opened through its router station. */
@RunWith(RobolectricTestRunner.class)
public class XLoveScreensTest {

    @Before
    public void logIn() {
        login();
    }

    @After
    public void logOut() {
        AccountManager.logout();
    }

    @Test
    public void homeStationOpensHomeWithATabInItsContainer() {
        XLoveMainActivity activity = open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        ViewGroup container = activity.findViewById(R.id.fy_home_container);
        assertNotNull(container);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fy_home_container);
        assertNotNull(shown);
        assertTrue(shown.isAdded());
    }

    /** Each tap counts; the tap that reaches the day's limit (10, in the settings the app loads) reports the task. */
    @Test
    public void beatScreenCountsEachTapAndReportsTheTaskAtTheDaysLimit() throws Exception {
        Store store = Standin.start();
        try {
            Account ann = register(store, "13900000041", "Ann");
            AccountManager.login(ann);
            ConfigCenter.getConfig(RuntimeEnvironment.getApplication());  // what a login loads (once an hour a process)
            waitFor(() -> SPTools.getAppSP().getInt("beat_count", 0) == 10);
            ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
            BeatTaActivity activity = open(BeatTaActivity.class, Router.Xlove.createBeatTaActivityStation());
            for (int tap = 0; tap < 10; tap++) {
                activity.findViewById(R.id.img_bian).performClick();
            }
            assertEquals("10", ((TextView) activity.findViewById(R.id.mtv_giftNum)).getText().toString());
            assertTrue(activity.findViewById(R.id.img_bianta).isShown());
            waitFor(() -> !store.reports("/ltask/v1/index/upload_do").isEmpty());
            List<JsonObject> reported = store.reports("/ltask/v1/index/upload_do");
            assertEquals(1, reported.size());
            assertEquals(10, reported.get(0).get("tid").getAsInt());
            assertEquals(10, reported.get(0).get("progress").getAsInt());
            assertEquals(ann.getUid(), reported.get(0).get("uid").getAsLong());
        } finally {
            Standin.stop();
        }
    }

    @Test
    public void billListShowsTheTimeRowThenSixEntries() {
        BillListActivity activity = open(BillListActivity.class, Router.Wucai.createBillListActivityStation());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BillListAdapter adapter = (BillListAdapter) list.getAdapter();
        assertEquals(7, adapter.getData().size());
        assertEquals(BillListAdapter.TIME_TYPE, adapter.getData().get(0).getItemType());
        assertEquals(BillListAdapter.CONTENT_TYPE, adapter.getData().get(6).getItemType());
    }

    @Test
    public void heartbeatScreenHasBothDirectionsAndOpensOnTheSecondUnlessAsked() {
        MyHeartbeatActivity activity = open(MyHeartbeatActivity.class, Router.Wucai.createMyHeartbeatStation());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        boolean heartbeatTab = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            heartbeatTab |= f instanceof MyHeartbeatFragment;
        }
        assertTrue(heartbeatTab);
    }

    @Test
    public void textPostCanBePublishedOnlyWithSomethingWritten() {
        PublishTextDynamicActivity activity = open(PublishTextDynamicActivity.class, Router.Xlove.createPublishTextDynamicActivityStation());
        EditText content = activity.findViewById(R.id.et_content);
        TextView publish = activity.findViewById(R.id.tv_publish);

        content.setText("   ");
        assertFalse(publish.isClickable());
        content.setText("first post");
        assertTrue(publish.isClickable());

        publish.performClick();
        assertTrue(activity.isFinishing());
    }
}
