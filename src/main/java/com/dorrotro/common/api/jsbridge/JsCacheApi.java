/*
 * Lets page script put, get and remove string values by key in the preference store returned by
 * SPTools.getJsSP(). The method field of a JSON params object selects the operation. action runs
 * super.action to fill params and callback. A context that is not a live BaseCompatActivity
 * returns false without any reply. Every other case replies through result with a success or error
 * JSON and returns true.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

/**
 * js缓存操作接口
 * JS 调用方式: utils/cache?params={"method":"xxx",...}
 * 参数说明:
 *
 * method:操作方法-> put,get,remove
 *
 * method=put,参数=
 * {
 * "key":"缓存key",
 * "value":"缓存value,字符串"
 *
 * }
 *
 * method=get,参数=
 * {
 * "key":"缓存key"
 * }
 * method=remove,移除缓存,参数=
 * {
 * "key":"缓存key"
 * }
 */
public class JsCacheApi extends BaseJsBridgeApi {

    private static final String METHOD_PUT = "put";
    private static final String METHOD_GET = "get";
    private static final String METHOD_REMOVE = "remove"; //移除缓存

    @Override
    public String apiName() {
        return "utils/cache";
    }

    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        super.action(context, href, result, args);
        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity eventActivity = (BaseCompatActivity) context;
            if (eventActivity.isFinishing()) return false;
        } else {
            return false;
        }

        if (StringUtils.isEmpty(params)) {
            result.onResult(createCallbackData(createErrorJson("params = null")));
            return true;
        }
        try {
            // Params that are not a JSON object throw JSONException here. The catch below reports
            // that exception's message as the error.
            JSONObject paramsJson = new JSONObject(params);
            String method = paramsJson.optString("method");
            if (StringUtils.isEmpty(method)) {
                result.onResult(createCallbackData(createErrorJson("method is null or empty")));
                return true;
            }
            switch (method) {
                case METHOD_PUT:
                    String key = paramsJson.optString("key");
                    // optString returns "" when value is missing and converts non-string values to
                    // their text. A put without value therefore stores an empty string.
                    String value = paramsJson.optString("value");
                    if (!StringUtils.isEmpty(key)) {
                        SPTools.getJsSP().put(key, value);
                        result.onResult(createCallbackData(createSuccessJson()));
                    } else {
                        result.onResult(createCallbackData(createErrorJson("method is put, key is null")));
                    }
                    break;
                case METHOD_GET:
                    key = paramsJson.optString("key");
                    if (!StringUtils.isEmpty(key)) {
                        // If the stored value is null or empty, createSuccessJson leaves out data,
                        // so the reply is just {"success":true}.
                        String data = SPTools.getJsSP().getString(key);
                        result.onResult(createCallbackData(createSuccessJson(data)));
                    } else {
                        result.onResult(createCallbackData(createErrorJson("method is get, key is null")));
                    }
                    break;
                case METHOD_REMOVE:
                    // The same missing-key check as put and get applies, reported with its own
                    // message.
                    key = paramsJson.optString("key");
                    if (!StringUtils.isEmpty(key)) {
                        SPTools.getJsSP().remove(key);
                        result.onResult(createCallbackData(createSuccessJson()));
                    } else {
                        result.onResult(createCallbackData(createErrorJson("method is remove, key is null")));
                    }
                    break;
                default:
                    result.onResult(createCallbackData(createErrorJson("method must be put or get or remove")));
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            result.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        return true;
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}
