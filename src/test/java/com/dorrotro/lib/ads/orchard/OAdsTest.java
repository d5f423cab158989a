/*
 * Tests for rewarded ads through the manager from OAdsManagerFactory. Slots are JSON objects with
 * platform and adid. Created slots are preloaded with a listener that collects errors, and on this
 * device each load must end in onLoadError. Error codes are checked for an unknown platform and a
 * slot without adid. Finally, showOAds called from a worker thread must set the interaction
 * listener before showing, using a fake ad placed in the CSJ map.
 */
package com.dorrotro.lib.ads.orchard;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorrotro.lib.ads.orchard.oentity.CSJAdsStatus;
import com.dorrotro.lib.ads.orchard.oentity.OAdError;
import com.dorrotro.lib.ads.orchard.osdk.OAdsCSJUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rewarded ads load through OAdsManagerFactory; on this device without an ad service every load reports "no ad". */
@RunWith(RobolectricTestRunner.class)
public class OAdsTest {

    /**
     * Any loaded ad or cached video fails the test through AssertionError. After the main looper
     * is idled, the errors collected so far are returned, possibly none.
     */
    private static List<OAdError> preload(AdOrchardManager manager, String slot) {
        List<OAdError> errors = new ArrayList<>();
        manager.preLoadOAds(slot, new OAdsLoadListener() {
            @Override
            public void onADLoad(String result) {
                throw new AssertionError("no ad can load here: " + result);
            }

            @Override
            public void onLoadError(OAdError error) {
                errors.add(error);
            }

            @Override
            public void onVideoCached() {
                throw new AssertionError("no video can be cached here");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return errors;
    }

    @Test
    public void createdSlotsLoadAndReportNoAd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdOrchardManager manager = OAdsManagerFactory.createXAdsManagerApiImpl();
        manager.initOAds(activity.getApplication(), "gdt-app", "csj-app");

        // Both platform codes run the same path: create, which must succeed, then preload, which
        // must report exactly one error.
        for (String platform : new String[]{"102", "106"}) {
            String slot = "{\"platform\":\"" + platform + "\",\"adid\":\"slot1\"}";
            // createOAds returns a JSON string. The whole object serves as the assertion message,
            // so a failure shows its error.
            JSONObject created = new JSONObject(manager.createOAds(activity, slot));
            assertTrue(created.toString(), created.getBoolean("success"));

            List<OAdError> errors = preload(manager, slot);
            // The platform code is the failure message, so a failure names which slot broke.
            assertEquals(platform, 1, errors.size());
            // The error's message is itself JSON, and its error.code must equal the code the error
            // object reports.
            JSONObject error = new JSONObject(errors.get(0).getMessage());
            assertEquals(errors.get(0).getCode(), error.getJSONObject("error").getInt("code"));
        }
    }

    @Test
    public void unknownPlatformOrMissingSlotIsRejected() throws Exception {
        AdOrchardManager manager = OAdsManagerFactory.createXAdsManagerApiImpl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An unknown platform is rejected at create with code 1001.
        assertEquals(1001, new JSONObject(manager.createOAds(activity, "{\"platform\":\"999\",\"adid\":\"a\"}"))
                .getJSONObject("error").getInt("code"));
        // This slot has no adid and was never created, and its preload reports code 1013.
        List<OAdError> errors = preload(manager, "{\"platform\":\"102\"}");
        assertEquals(1013, errors.get(0).getCode());
    }

    @Test
    public void anAdShownFromAWorkerThreadHasItsListenerSetFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shown = new ArrayList<>();
        CSJAdsStatus loaded = new CSJAdsStatus();
        // The fake ad records at show time whether a listener had been set, so the list tells the
        // order of the two calls.
        loaded.setTtRewardVideoAd(new TTRewardVideoAd() {
            private RewardAdInteractionListener listener;

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void showRewardVideoAd(Activity in) {
                shown.add(listener == null ? "without listener" : "with listener");
            }
        });
        // The map key is the platform followed by the adid, so showOAds finds this ad as already
        // loaded.
        OAdsCSJUtils.getInstance().returnCSJMap().put("102slot2", loaded);
        Thread worker = new Thread(() -> OAdsManagerFactory.createXAdsManagerApiImpl()
                .showOAds(activity, "{\"platform\":\"102\",\"adid\":\"slot2\"}", null));
        worker.start();
        // Joining the worker and then idling the main looper lets any show the worker posted to
        // the main thread run before the check.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        // The list must hold exactly one entry: the ad was shown once, and its listener was
        // already set.
        assertEquals(Collections.singletonList("with listener"), shown);
    }
}
