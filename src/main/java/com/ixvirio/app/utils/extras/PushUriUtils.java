package com.ixvirio.app.utils.extras;

import android.net.Uri;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.wucai.WCChatActivityStation;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The target URI of a message, in the form the receiving app reads it (XTcpPush): the push's path
 * ("/chat/new") with the router link the push opens in its "jump" value. The link is the router path
 * under the scheme of its first name (wucai.router.chat: wucai://wucai.router.chat), with the params
 * and path variables as one JSON object in the "params" query value (as the app's router reads it).
 * XTcpPush decodes the query twice (URI.getQuery, then each value), so the link is encoded twice.
 * The link opens the chat with the message's sender: his id, nickname and avatar go in it also under
 * the names the chat's station (WCChatActivityStation) reads.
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
        all.put(WCChatActivityStation.PARAM_LONG_USER_ID, String.valueOf(AccountManager.getAccount().getUid()));
        all.put(WCChatActivityStation.PARAM_STRING_USER_NAME, all.get("nickname"));
        all.put(WCChatActivityStation.PARAM_STRING_USER_AVATAR, all.get("avatar"));
        String link = routerPath.substring(0, routerPath.indexOf('.')) + "://" + routerPath
                + "?params=" + Uri.encode(new JSONObject(all).toString());
        return pushPath + "?jump=" + Uri.encode(Uri.encode(link));
    }
}
