/*
 * Both public methods use pairs, which splits the query into decoded key/value pairs, and copy the
 * pairs into a Bundle or a JSONObject. A key repeated in the query keeps its last value in either.
 */
package com.ixvirio.app.utils;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the query parameters of a URL ("scheme://host/path?a=1&b=2") or of a bare query string
 * ("a=1&b=2"), each value URL-decoded.
 */
public class UrlUtil {

    private UrlUtil() {
    }

    public static Bundle decodeUri(String url) {
        Bundle bundle = new Bundle();
        for (String[] pair : pairs(url)) {
            bundle.putString(pair[0], pair[1]);
        }
        return bundle;
    }

    public static JSONObject decodeUriToJsonObject(String url) {
        JSONObject jsonObject = new JSONObject();
        for (String[] pair : pairs(url)) {
            try {
                jsonObject.put(pair[0], pair[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    private static java.util.List<String[]> pairs(String url) {
        java.util.List<String[]> list = new java.util.ArrayList<>();
        // A null url gives no pairs.
        if (url == null) {
            return list;
        }
        String query = url;
        int question = url.indexOf('?');
        // With a '?', everything after the first '?' is the query. Without one, a string
        // containing "://" is a URL with no query and yields nothing. Any other string is taken as
        // the query itself.
        if (question >= 0) {
            query = url.substring(question + 1);
        } else if (url.contains("://")) {
            return list;
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String part : query.split("&")) {
            // Skips the empty parts left by "a=1&&b=2" or a trailing '&'.
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            // Splits at the first '=', so "a=b=c" gives key a with value "b=c", and "flag" with no
            // '=' gives value "".
            String key = eq >= 0 ? part.substring(0, eq) : part;
            String value = eq >= 0 ? part.substring(eq + 1) : "";
            list.add(new String[]{Uri.decode(key), Uri.decode(value)});
        }
        return list;
    }
}
