package com.ixvirio.app.utils.extras;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The target URI of a message, in the form the receiving app reads it (XTcpPush): the push's path
 * ("/chat/new") with the router link the push opens in its "jump" value. The link is the router path
 * under the scheme of its first name (wucai.router.chat: wucai://wucai.router.chat), with the params
 * and path variables as one JSON object in the "params" query value (as the app's router reads it).
 * XTcpPush decodes the query twice (URI.getQuery, then each value), so the link is encoded twice.
 */
public class PushUriUtils {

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
        String link = routerPath.substring(0, routerPath.indexOf('.')) + "://" + routerPath
                + "?params=" + Uri.encode(new JSONObject(all).toString());
        return pushPath + "?jump=" + Uri.encode(Uri.encode(link));
    }
}
