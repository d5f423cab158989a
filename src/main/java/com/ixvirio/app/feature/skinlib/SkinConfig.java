/*
 * Holds skin settings built by its Builder: a store for the current skin path, the skin package
 * directory, custom attribute mappings and the application context. SkinManager reads the
 * package-private fields directly when it applies a config.
 */
package com.ixvirio.app.feature.skinlib;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvirio.app.feature.skinlib.attr.SkinAttr;

import java.io.File;
import java.util.Map;

public class SkinConfig {
    public static final String NAMESPACE = "http://schemas.android.com/android/skin";
    public static final String ATTR_SKIN_ENABLE = "enable";
    ISkinPathStore mSkinPathStore;
    String mSkinPkgDir;
    Map<String, SkinAttr> mCustomSkinAttr;
    Context mAppContext;

    private SkinConfig(Builder builder) {
        this.mSkinPathStore = builder.mSkinPathStore;
        this.mSkinPkgDir = builder.mSkinPkgDir;
        this.mCustomSkinAttr = builder.mCustomSkinAttr;
        this.mAppContext = builder.mAppContext;
    }


    public static final class Builder {
        private final Context mAppContext;
        private ISkinPathStore mSkinPathStore;
        private String mSkinPkgDir;
        private Map<String, SkinAttr> mCustomSkinAttr;

        public Builder(@NonNull Context context) {
            // The application context is kept instead of the one passed in, so a config does not
            // hold on to an activity.
            this.mAppContext = context.getApplicationContext();
            // The default package directory is a skin folder under the app's internal files
            // directory; setSKinPkgDir replaces it.
            this.mSkinPkgDir = context.getFilesDir().getAbsolutePath() + File.separator + "skin";
        }

        public @NonNull Builder setSkinPathStore(@NonNull ISkinPathStore mSkinPathStore) {
            this.mSkinPathStore = mSkinPathStore;
            return this;
        }

        public @NonNull Builder setSKinPkgDir(@NonNull String mSkinPkgDir) {
            this.mSkinPkgDir = mSkinPkgDir;
            return this;
        }

        public @NonNull Builder setCustomSkinAttr(@NonNull Map<String, SkinAttr> mCustomSkinAttr) {
            this.mCustomSkinAttr = mCustomSkinAttr;
            return this;
        }

        public String getSkinPkgDir() {
            return mSkinPkgDir;
        }

        public @NonNull
        SkinConfig build() {

            // A store or attribute map that was never set stays null; SkinManager substitutes
            // DefaultSkinPathStore for a null store.
            return new SkinConfig(this);
        }
    }
}
