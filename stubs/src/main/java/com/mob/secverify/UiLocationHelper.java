// Stand-in for SecVerify's UiLocationHelper (com.mob.secverify): view positions of the
// authorization page, by view name.
package com.mob.secverify;

import java.util.HashMap;
import java.util.List;

public class UiLocationHelper {
    private static final UiLocationHelper INSTANCE = new UiLocationHelper();
    private final HashMap<String, List<Integer>> viewLocations = new HashMap<>();

    public static UiLocationHelper getInstance() {
        return INSTANCE;
    }

    public HashMap<String, List<Integer>> getViewLocations() {
        return viewLocations;
    }
}
