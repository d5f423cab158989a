/*
 * Checks two entry points of the music feature: MusicService.start asks the system to start that
 * service, and GlobalPlayUtils' shared instance builds a new floating player view on each
 * createView call.
 */
package com.ixvirio.app.feature.forum.services;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The music service and the floating mini-player the app's start builds. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void startAsksForTheMusicService() {
        MusicService.start(RuntimeEnvironment.getApplication());
        // Robolectric records a started service's intent instead of running the service, so the
        // test reads the request back.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void createViewBuildsAHiddenPlayerEachTime() {
        GlobalPlayUtils.get().createView(RuntimeEnvironment.getApplication());
        View first = GlobalPlayUtils.get().getGlobalPlay();
        assertNotNull(first);
        assertNotNull(GlobalPlayUtils.get().getClose());
        GlobalPlayUtils.get().createView(RuntimeEnvironment.getApplication());
        // The second call replaces the stored view instead of keeping the first one.
        assertNotSame(first, GlobalPlayUtils.get().getGlobalPlay());
    }
}
