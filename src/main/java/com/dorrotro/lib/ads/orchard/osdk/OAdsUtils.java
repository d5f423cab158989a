/*
 * Declares the package-private operations each ad platform helper implements: init, create,
 * preload, query, show and free, all addressed by a platform and ad id pair. Create, query and
 * free return result strings; preload and show report through listeners.
 */
package com.dorrotro.lib.ads.orchard.osdk;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.lib.ads.orchard.OAdsLoadListener;
import com.dorrotro.lib.ads.orchard.OAdsShowListener;

public abstract class OAdsUtils {


    abstract void initOAds(Context context, String platformId);

    abstract String createOAds(Activity activity, String platform, String adid);

    abstract void preLoadOAds(String platform, String adid, OAdsLoadListener loadListener);

    abstract String queryAdsStatus(String platform, String adid);

    abstract void showOAds(Activity activity, String platform, String adid, OAdsShowListener showAdsListener);

    abstract String freedAds(String platform, String adid);
}
