/*
 * Wraps one private SharedPreferences file per name, cached in a static map so each name yields
 * the same instance. Every put or remove opens its own editor and saves at once, by apply by
 * default or commit on request. Getters without a default fall back to "", -1 or false, so a
 * stored -1 cannot be told apart from a missing key.
 */
package com.dorrotro.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具：每个名字一个实例，名字为空时用 "spUtils"
 */
public final class SPUtils {

    /**
     * Keyed by the normalized name; access goes only through the synchronized getInstance.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        // "" is blank, so this selects the shared "spUtils" file.
        return getInstance("");
    }

    public static synchronized SPUtils getInstance(String name) {
        // null, "" and "  " all map to "spUtils" and share one instance.
        if (StringUtils.isTrimEmpty(name)) {
            name = "spUtils";
        }
        SPUtils instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new SPUtils(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /** isCommit 为 true 时同步写入 */
    public void put(String key, String value, boolean isCommit) {
        // A new editor per call means each value is saved separately; several puts are not grouped
        // into one write.
        save(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        put(key, value, false);
    }

    /** isCommit 为 true 时同步写入 */
    public void put(String key, int value, boolean isCommit) {
        save(sp.edit().putInt(key, value), isCommit);
    }

    public void put(String key, long value) {
        put(key, value, false);
    }

    /** isCommit 为 true 时同步写入 */
    public void put(String key, long value, boolean isCommit) {
        save(sp.edit().putLong(key, value), isCommit);
    }

    public void put(String key, float value) {
        put(key, value, false);
    }

    /** isCommit 为 true 时同步写入 */
    public void put(String key, float value, boolean isCommit) {
        save(sp.edit().putFloat(key, value), isCommit);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    /** isCommit 为 true 时同步写入 */
    public void put(String key, boolean value, boolean isCommit) {
        save(sp.edit().putBoolean(key, value), isCommit);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // SharedPreferences throws ClassCastException when the key holds another type, e.g.
        // getString on a key written with put(key, 5).
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        // -1 is also what a missing key returns, so check contains-style logic elsewhere if -1 is
        // a real value.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        remove(key, false);
    }

    /** isCommit 为 true 时同步写入 */
    public void remove(String key, boolean isCommit) {
        save(sp.edit().remove(key), isCommit);
    }

    private static void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            // commit blocks until written to disk and returns success, which is discarded here;
            // apply updates memory at once and writes in the background.
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
