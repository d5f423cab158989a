/*
 * Sets up the sharing SDK once, using the application context and a key and secret read from the
 * manifest's application meta-data. It also stores an optional hook listener that package code
 * reads through the getter.
 */
package com.dorrotro.common.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mob.MobSDK;
import com.dorrotro.lib.log.LogUtil;

public final class ShareManager {
    private static Context sContext;
    private static ShareHookListener shareHookListener;

    public static void init(Context context){
        init(context, null);
    }

    public static void init(Context context, ShareHookListener listener){
        // Double-checked locking: a non-null sContext marks setup as done, so later calls are
        // ignored, including their listener.
        if(sContext == null) {
            synchronized (ShareManager.class) {
                if(sContext == null) {
                    sContext = context.getApplicationContext();
                    shareHookListener = listener;

                    // If meta-data is absent or setup throws, sContext is reset to null so a later
                    // init call can retry; the listener stays set.
                    try {
                        // key 与 secret 从 application 的 meta-data 中读取
                        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                        Bundle metaData = appInfo.metaData;
                        // A missing key defaults to an empty string, which is still passed to
                        // MobSDK.init.
                        String key = metaData.getString("SHARESDK_KEY_VALUE", "");
                        String secret = metaData.getString("SHARESDK_SECRET_VALUE", "");

                        LogUtil.d("key = {}", key);

                        MobSDK.init(sContext, key, secret);
                    }catch (Exception e){
                        LogUtil.d("error:{}", e.getMessage());
                        sContext = null;
                    }
                }
            }
        }
    }

    static ShareHookListener getShareHookListener(){
        return shareHookListener;
    }
}
