package com.ixvirio.app.utils.extras;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The router URI a push opens: "ixvirio://" + the router path, with the params and path
 * variables as one JSON object in the "params" query value (as the app's router reads it) and
 * the push's own path in "push_path".
 */
public class PushUriUtils {

    private static final String SCHEME = "ixvirio://";

    private PushUriUtils() {
    }

    public static String getPushUri(String pushPath, Map<String, String> params, String routerPath, Map<String, String> pathVar) {
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (pathVar != null) {
            all.putAll(pathVar);
        }
        return SCHEME + routerPath + "?params=" + Uri.encode(new JSONObject(all).toString())
                + "&push_path=" + Uri.encode(pushPath);
    }
}
