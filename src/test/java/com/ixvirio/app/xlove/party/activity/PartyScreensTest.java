package com.ixvirio.app.xlove.party.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.fragment.HomePartyFragment;
import com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity;
import com.ixvirio.app.xlove.party.music.fragment.PartyMusicSongFragment;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The party screens open through their router stations and show the fragments they host. */
@RunWith(RobolectricTestRunner.class)
public class PartyScreensTest {

    @After
    public void tearDown() {
        PartyFloatingUtils.removeFloatingView();
    }

    private static <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static <F extends Fragment> F hosted(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void partyHomeShowsTheRoomTabs() {
        HomePartyActivity activity = open(HomePartyActivity.class,
                Router.Party.createHomePartyActivityStation().createIntent(RuntimeEnvironment.getApplication()));

        HomePartyFragment fragment = hosted(activity, HomePartyFragment.class);
        assertNotNull(fragment);
        assertTrue(fragment.isAdded());
        assertNotNull(activity.findViewById(R.id.vp_party));
        assertNotNull(activity.findViewById(R.id.stl_party_home_tab));
    }

    @Test
    public void songScreenShowsTheSongPages() {
        PartyMusicSongActivity activity = open(PartyMusicSongActivity.class,
                Router.Party.createPartyMusicSongActivityStation().createIntent(RuntimeEnvironment.getApplication()));

        assertNotNull(hosted(activity, PartyMusicSongFragment.class));
        assertNotNull(activity.findViewById(R.id.vp_songs));
    }
}
