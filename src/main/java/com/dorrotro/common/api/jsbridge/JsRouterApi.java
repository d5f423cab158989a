/*
 * Handles the "router" bridge call. A url containing "flutter" is treated as a parameter callback:
 * its query is parsed, and the raw "params" value is handed back without opening any screen. Every
 * other url has one scheme substring rewritten and is opened through Router. The callback then
 * receives a success or error envelope.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 路由接口
 * </pre>
 */
public class JsRouterApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "router";
    }

    @Override
    public boolean action(Context context, String url, JsBridgeCallback callback, SparseArray<Object> data) {
        super.action(context, url, callback, data);
        if (!(context instanceof BaseCompatActivity)) return false;
        if (((BaseCompatActivity) context).isFinishing()) return false;
        LogUtil.d("uri 地址={}", url);
        // The rewrite applies to every occurrence and is used only for routing; the flutter branch
        // parses the unmodified url.
        String routeUrl = url.replace("xiaoenaisdk", "ixvirio");

        // The match is a plain substring test anywhere in the url. If no "params" key is found,
        // getString throws and control falls through to normal routing.
        if (url.contains("flutter")) { //flutter参数回调
            JSONObject object = decodeUriToJsonObject(url);
            String params;
            try {
                params = object.getString("params");
                // The value is passed as is, not wrapped by createCallbackData like the other
                // answers.
                callback.onResult(params);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            Router.createStationWithUri(routeUrl).start(context);
            callback.onResult(createCallbackData(createSuccessJson()));
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }

        return true;
    }

    /**
     * Uri转换成JSONObjec
     */
    private JSONObject decodeUriToJsonObject(String uri) {
        JSONObject params = new JSONObject();
        try {
            // Splits the text after the first '?' on '&' and '='. For example,
            // "a?x=1&params=%7B%7D" gives {"x":"1","params":"{}"}. Pairs without a value are
            // dropped, and a value containing '=' keeps only its first piece.
            String[] kvs = uri.substring(uri.indexOf("?") + 1, uri.length()).split("&");
            for (String kv : kvs) {
                String[] kvp = kv.split("=");
                if (kvp.length > 1) {
                    params.put(URLDecoder.decode(kvp[0], "UTF-8"), URLDecoder.decode(kvp[1], "UTF-8"));
                }
            }
            // When a second '?' exists, the nested link was cut off by the split above. In that
            // case everything after the first "url=" is decoded whole and overwrites the earlier
            // entry. Because indexOf finds the first "url=", it matches inside "click_url=" when
            // that key is present.
            if (uri.contains("url=http") && uri.indexOf("?") != uri.lastIndexOf("?")) {
                if (uri.contains("click_url")) {
                    String urlValue = uri.substring(uri.indexOf("url=") + 4);
                    params.put("click_url", URLDecoder.decode(urlValue, "UTF-8"));
                } else {
                    String urlValue = uri.substring(uri.indexOf("url=") + 4);
                    params.put("url", URLDecoder.decode(urlValue, "UTF-8"));
                }
            }

        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        LogUtil.d("=======params======= {}", params);
        return params;
    }

}
