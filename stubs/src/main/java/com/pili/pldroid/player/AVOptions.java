// Stand-in for the PLDroidPlayer video player (com.pili.pldroid.player), not served by a reachable
// registry: the player's options, kept by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }

    public int getInteger(String key, int def) {
        Object v = options.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public String getString(String key) {
        Object v = options.get(key);
        return v instanceof String ? (String) v : null;
    }
}
