/*
 * Process-wide holder of the active skin. It is created once by init and read elsewhere through
 * getInstance, which returns null before init has run. setSkinResource switches to a skin package
 * and restoreDefaultSkin switches back to the app's own resources. Each getter maps the app
 * resource id to the skin's id through getSkinId, and falls back to ContextCompat on the app
 * context when that yields 0.
 */
package com.ixvirio.app.feature.skinlib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The resources a skin is drawn from: the app's own (default skin) or a loaded skin package's.
 * A value is looked up in the skin package under the app resource's type and name; one the
 * package lacks comes from the app.
 */
public class SkinCompatResources {
    /**
     * volatile lets the double-checked init publish a fully built instance to other threads.
     */
    private static volatile SkinCompatResources sInstance;

    private final Context mAppContext;
    private Resources mSkinResources;
    private String mSkinPkgName;

    private SkinCompatResources(Context context) {
        // Keeping the application context lets the singleton outlive any activity passed in; when
        // that is null, the given context is kept instead.
        mAppContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static SkinCompatResources init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatResources.class) {
                if (sInstance == null) {
                    // Later init calls return this first instance and ignore the context they are
                    // given.
                    sInstance = new SkinCompatResources(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatResources getInstance() {
        return sInstance;
    }

    public void setSkinResource(Resources resources, String pkgName) {
        mSkinResources = resources;
        mSkinPkgName = pkgName;
    }

    public void restoreDefaultSkin() {
        mSkinResources = null;
        mSkinPkgName = null;
    }

    public boolean isDefaultSkin() {
        return mSkinResources == null;
    }

    /**
     * Finds the skin resource with the same entry name and type as the app resource, inside the
     * skin package. For example, the app color text_main becomes getIdentifier("text_main",
     * "color", pkg). It returns 0 for the default skin, for a name the package lacks, or when the
     * app id itself is unknown.
     */
    private int getSkinId(int resId) {
        if (isDefaultSkin()) {
            return 0;
        }
        try {
            Resources appRes = mAppContext.getResources();
            return mSkinResources.getIdentifier(appRes.getResourceEntryName(resId), appRes.getResourceTypeName(resId), mSkinPkgName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public int getColor(int resId) {
        int skinId = getSkinId(resId);
        if (skinId != 0) {
            // Passing a null theme resolves the value without any theme attributes.
            return mSkinResources.getColor(skinId, null);
        }
        return ContextCompat.getColor(mAppContext, resId);
    }

    public ColorStateList getColorStateList(int resId) {
        int skinId = getSkinId(resId);
        if (skinId != 0) {
            return mSkinResources.getColorStateList(skinId, null);
        }
        return ContextCompat.getColorStateList(mAppContext, resId);
    }

    public Drawable getDrawable(int resId) {
        int skinId = getSkinId(resId);
        if (skinId != 0) {
            return mSkinResources.getDrawable(skinId, null);
        }
        return ContextCompat.getDrawable(mAppContext, resId);
    }
}
