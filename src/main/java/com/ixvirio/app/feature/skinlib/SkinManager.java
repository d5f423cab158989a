/*
 * Lazily created singleton that loads skin packages, applies their resources and tells observers
 * to refresh. The constructor configures it with a path store kept in the user preferences and a
 * SkinCompatResources instance that holds the active skin. load reads the stored path and, when it
 * is set, runs an AsyncTask that reads the package name from the archive, builds a Resources over
 * it through a reflectively created AssetManager, and passes both to SkinCompatResources. On
 * success, observers are notified; on failure, the stored path is cleared. restoreDefaultTheme
 * clears the path, reverts the resources and notifies observers.
 */
package com.ixvirio.app.feature.skinlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.feature.skinlib.listener.SkinLoaderListener;
import com.ixvirio.app.feature.skinlib.listener.SkinObserver;
import com.ixvirio.app.feature.skinlib.loader.ISkinLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * 皮肤加载单例，负责给call提供SkinCompatResources
 */

public class SkinManager implements ISkinLoader {
    /**
     * attach skips observers already present, so each is called once per update.
     */
    private List<SkinObserver> mSkinObservers = new LinkedList<>();
    private ISkinPathStore mSkinPathStore;
    //皮肤包本地存放路径
    private String mSkinPkgDir;
    private static SkinManager sInstance;
    private Context mAppContext;
    private SkinCompatResources sSkinCompatResources;
    /**
     * The latest load task, kept so that a new load can cancel it.
     */
    private AsyncTask<String, Void, Boolean> mLoadSkinTask;

    private SkinManager() {
        LogUtil.d("SkinManager");
        updateConfig(new SkinConfig.Builder(Utils.getApp())
                .setSkinPathStore(new ISkinPathStore() {
                    @Override
                    public String getSkinPath() {
                        return SPTools.getUserSP().getString("skin_pkg_path", "");
                    }

                    @Override
                    public void setSkinPath(String skin) {
                        SPTools.getUserSP().put("skin_pkg_path", skin, true);
                    }
                })
                .build());
    }

    private void updateConfig(SkinConfig config) {
        LogUtil.d("SkinManager");
        mAppContext = config.mAppContext;
        sSkinCompatResources = SkinCompatResources.init(mAppContext);
        // Falls back to DefaultSkinPathStore when the config carries no store.
        mSkinPathStore = config.mSkinPathStore == null ? new DefaultSkinPathStore(mAppContext) : config.mSkinPathStore;
        mSkinPkgDir = config.mSkinPkgDir;
    }

    public static SkinManager getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two threads that both passed the first check from each creating one.
        if (sInstance == null) {
            synchronized (SkinManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinManager();
                }
            }
        }
        return sInstance;
    }

    public SkinCompatResources getSkinCompatResources() {
        return sSkinCompatResources;
    }

    /**
     * 恢复默认的皮肤
     */
    public void restoreDefaultTheme() {
        // An empty path marks the default skin, which load() treats as nothing to load.
        mSkinPathStore.setSkinPath("");
        sSkinCompatResources.restoreDefaultSkin();
        notifySkinUpdate();
    }

    public String getSkinDownloadDir() {
        return mSkinPkgDir;
    }

    @Override
    public void attach(SkinObserver observer) {
        if (!mSkinObservers.contains(observer)) {
            mSkinObservers.add(observer);
        }
    }

    @Override
    public void detach(SkinObserver observer) {
        mSkinObservers.remove(observer);
    }

    @Override
    public void notifySkinUpdate() {
        if (mSkinObservers == null) {
            return;
        }
        // From load, this runs on the main thread, because onPostExecute runs there.
        for (SkinObserver observer : mSkinObservers) {
            observer.onSkinUpdate();
        }
    }

    public boolean isDefaultSkin() {
        return sSkinCompatResources.isDefaultSkin();
    }

    public String getCurrentSkinPkg() {
        return mSkinPathStore.getSkinPath();
    }

    public void setCurrentSkinPkg(String skinPath) {
        mSkinPathStore.setSkinPath(skinPath);
    }

    public void load() {
        LogUtil.d("load");
        String skinPkgPath = mSkinPathStore.getSkinPath();
        // With no stored path the default skin stays active; nothing is loaded and observers are
        // not notified.
        if (StringUtils.isEmpty(skinPkgPath)) {
            return;
        }
        load(skinPkgPath, null);
    }

    @Override
    public AsyncTask load(String skinPackagePath, final SkinLoaderListener callback) {
        LogUtil.d("load");
        // After cancel(true), the old task gets onCancelled instead of onPostExecute, so it
        // neither notifies observers nor clears the path.
        if (mLoadSkinTask != null) {
            mLoadSkinTask.cancel(true);
        }
        mLoadSkinTask = new AsyncTask<String, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                // Runs on the calling thread before the background work, so onStart fires before
                // any loading.
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            protected Boolean doInBackground(String... params) {
                try {
                    final String skinPkgPath = params[0];
                    LogUtil.i("skinPackagePath:{}", skinPkgPath);
                    // 判断是否存在
                    File file = new File(skinPkgPath);
                    // A missing file fails the load, and onPostExecute then clears the stored
                    // path.
                    if (!file.exists()) {
                        return false;
                    }
                    // 得到皮肤包的外包名
                    String pkgName = initSkinPackageName(skinPkgPath);
                    LogUtil.i("skinPackagePath name:{}", pkgName);
                    // 初始化资源文件
                    Resources resource = initSkinResources(skinPkgPath);
                    // Both a Resources object and a package name are required; without either, the
                    // skin is not applied.
                    if (resource == null || StringUtils.isEmpty(pkgName)) {
                        return false;
                    }
                    sSkinCompatResources.setSkinResource(resource, pkgName);

                    //记录当前的皮肤
                    mSkinPathStore.setSkinPath(skinPkgPath);
                    return true;
                } catch (Exception e) {
                    // Any exception fails the load. This includes the one thrown when the archive
                    // cannot be parsed.
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean state) {
                // On success the callback fires before the observers are notified.
                if (state) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    notifySkinUpdate();
                } else {
                    if (callback != null) {
                        callback.onFailed("没有获取到资源");
                    }
                    // 重置皮肤
                    mSkinPathStore.setSkinPath("");
                }
            }
        };
        // The path reaches doInBackground as params[0]; the returned task lets callers cancel it.
        return mLoadSkinTask.execute(skinPackagePath);
    }

    // skinPackagePath是皮肤包的实际存储路径
    private String initSkinPackageName(String skinPackagePath) {
        // getPackageArchiveInfo returns null for an archive it cannot parse, so reading
        // packageName then throws, and load's try block turns that into a failed load.
        PackageManager packageManager = mAppContext.getPackageManager();
        PackageInfo packageInfo =
                packageManager.getPackageArchiveInfo(skinPackagePath, PackageManager.GET_ACTIVITIES);
        return packageInfo.packageName;
    }

    // skinPackagePath是皮肤包的实际存储路径
    @Nullable
    private Resources initSkinResources(String skinPackagePath) {
        // AssetManager's constructor and addAssetPath are not public API, so both are reached
        // through reflection. The skin Resources reuses the app's display metrics and
        // configuration so that density and locale match the app.
        try {
            // 使用反射获取实例
            AssetManager assetManager = AssetManager.class.newInstance();
            // 调用方法
            Method mAddAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            // 执行方法
            mAddAssetPath.invoke(assetManager, skinPackagePath);
            // 资源加载
            Resources superRes = mAppContext.getResources();
            Resources skinResource =
                    new Resources(assetManager, superRes.getDisplayMetrics(),
                            superRes.getConfiguration());
            return skinResource;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any reflection failure; load treats null as a failed load.
        return null;
    }


    /**
     * Drops the alpha byte and formats red, green and blue as comma-separated decimals, e.g.
     * 0xFF336699 gives "51,102,153".
     */
    public String intColorToRGBA(int color) {
        return ((color & 0xFF0000) >> 16)
                + "," + ((color & 0xFF00) >> 8)
                + "," + (color & 0xFF);
    }

    /**
     * Fallback store that keeps the path in the app's default shared preferences under
     * skin_pkg_path; apply() writes asynchronously.
     */
    private static class DefaultSkinPathStore implements ISkinPathStore {
        String KEY_SKIN_PKG_PATH = "skin_pkg_path";
        private final SharedPreferences mSharedPref;

        DefaultSkinPathStore(Context context) {
            this.mSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        }

        @Override
        public String getSkinPath() {
            return mSharedPref.getString(KEY_SKIN_PKG_PATH, "");
        }

        @Override
        public void setSkinPath(String skin) {
            mSharedPref.edit().putString(KEY_SKIN_PKG_PATH, skin).apply();
        }
    }

}
