/*
 * Exercises the shared SkinManager instance. Restoring the default skin notifies the attached
 * observers and clears the stored package path. Loading a package path that does not exist reports
 * start, then failure, and falls back to the default skin. Each test sets the current package
 * itself because the instance is shared.
 */
package com.ixvirio.app.feature.skinlib;

import android.os.Looper;

import com.ixvirio.app.feature.skinlib.listener.SkinLoaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The skin loader: restoring the default skin and loading a skin package that is not there. */
@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

    @Test
    public void restoringTheDefaultSkinTellsEveryObserverOnce() {
        SkinManager manager = SkinManager.getInstance();
        List<String> updates = new ArrayList<>();
        manager.attach(() -> updates.add("a"));
        manager.setCurrentSkinPkg("/sdcard/skin.apk");

        // One observer is attached, and the restore notifies it exactly once.
        manager.restoreDefaultTheme();

        assertEquals(1, updates.size());
        assertEquals("", manager.getCurrentSkinPkg());
        assertTrue(manager.isDefaultSkin());
    }

    @Test
    public void aMissingSkinPackageFailsAndIsForgotten() throws InterruptedException {
        SkinManager manager = SkinManager.getInstance();
        List<String> events = new ArrayList<>();
        manager.setCurrentSkinPkg("/no/such/skin.apk");
        manager.load("/no/such/skin.apk", new SkinLoaderListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailed(String errMsg) {
                events.add("failed");
            }
        });
        // The load's outcome arrives asynchronously. The loop waits up to 100 × 20 ms = 2 s,
        // idling the main looper each time so posted callbacks run, and stops as soon as two
        // events have arrived.
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("start", events.get(0));
        assertEquals("failed", events.get(1));
        // The failure also clears the package path set above.
        assertEquals("", manager.getCurrentSkinPkg());
        assertTrue(manager.isDefaultSkin());
    }
}
