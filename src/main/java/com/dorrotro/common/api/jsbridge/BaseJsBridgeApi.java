/*
 * Base class for JS-bridge handlers. action parses the request URL into the shared fields uri,
 * flag, callback and params, and each subclass calls super.action first and then reads those
 * fields. A handler builds a reply body with one of the create*Json builders and passes it through
 * createCallbackData. That method wraps the body as a javascript: call to the named callback when
 * the name is a plain identifier path, and otherwise returns the body unchanged. The fields are
 * instance state overwritten on every action call, so any reply built later reflects the flag and
 * callback of the latest call on this instance.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.google.gson.JsonSyntaxException;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.jsbridge.JsBridgeApi;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsBridgeApi extends JsBridgeApi {

    /**
     * Pay result codes that createPayResult writes as data.type: 1 is success, 2 is fail and 3 is
     * cancel.
     */
    public static final int PAY_RESULT_TYPE_SUCCESS = 1;
    public static final int PAY_RESULT_TYPE_FAIL = 2;
    public static final int PAY_RESULT_TYPE_CANCEL = 3;
    /**
     * 请求地址
     */
    protected String uri;
    /**
     * 用于接口操作分类
     */
    protected String flag;
    /**
     * 用于执行对应接口操作
     */
    protected String params;
    /**
     * 回调js方法名
     */
    protected String callback;

    /**
     * The subclasses shown here ignore this method's false return value and return their own
     * result.
     */
    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        Uri uri = Uri.parse(href);
        // The local Uri shadows the field; the field keeps the raw href string unchanged.
        this.uri = href;
        this.flag = uri.getQueryParameter("flag");
        if (this.flag == null) this.flag = "0";  // 默认是0
        this.callback = uri.getQueryParameter("callback");
        this.params = uri.getQueryParameter("params");
        LogUtil.d("flag:{} callback:{} params:{}", flag, callback, params);
        return false;
    }

    /**
     * 创建回调有data的json数据
     */
    public String createCallbackData(String data) {
        LogUtil.d("data:{}", data);
        // 如果没有callback, 只返回data
        if (isFunctionName(callback)) {
            return "javascript:" + callback + "('" + quoteJs(flag) + "','" + UrlTools.encode(UrlTools.encode(data)) + "')";
        }
        return data;
    }

    /**
     * Accepts only non-empty names made entirely of letters, digits, '_', '$' and '.'. For
     * example, app.onResult passes, but a name containing '(' or a quote fails and the caller
     * falls back to the bare data. isLetterOrDigit also accepts non-ASCII letters.
     */
    private static boolean isFunctionName(String name) {
        if (StringUtils.isEmpty(name)) return false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.')) return false;
        }
        return true;
    }

    private static String quoteJs(String s) {
        if (s == null) return "null";
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Unlike createCallbackData, this takes the callback name as an argument rather than the
     * field, passes no flag, and escapes data with quoteJs instead of URL encoding.
     */
    public String createCallbackxAdsData(String callback, String data) {
        LogUtil.d("data:{}", data);
        // 如果有callback, 返回js调
        if (isFunctionName(callback)) {
            data = "javascript:" + callback + "('" + quoteJs(data) + "')";
        }
        LogUtil.d("length:{} result:{}", data.length(), data);
        return data;
    }

    /**
     * 创建成功的json数据, 即：{'success':true}
     */
    public String createSuccessJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("success", true);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
        return json.toString();
    }

    /**
     * 创建一个成功的 json 数据结构->{"data":"data","success":true}
     */
    public String createSuccessJson(String data) {
        JSONObject json = new JSONObject();
        try {
            // A null or empty data omits the data key, which leaves {"success":true}. The data is
            // stored as a JSON string value, so a serialized object reaches the page as a quoted
            // string that needs a second parse.
            if (!StringUtils.isEmpty(data)) {
                json.put("data", data);
            }

            json.put("success", true);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
        return json.toString();
    }

    /**
     * 创建一个成功的 json 数据结构-> {"data":{...},"success":true}
     */
    public String createSuccessJson(JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            // Here the object nests as real JSON, not as a string; a null object omits the data
            // key.
            if (data != null) {
                json.put("data", data);
            }

            json.put("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 创建一个成功的 json 数据结构-> {"data":[...],"success":true}
     */
    public String createSuccessJson(JSONArray data) {
        JSONObject json = new JSONObject();
        try {
            if (data != null) {
                json.put("data", data);
            }

            json.put("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 创建一个成功的 json 数据结构-> {"data":{"result":[...]},"success":true}
     */
    public String createSuccessJsonResult(JSONArray data) {
        JSONObject json = new JSONObject();
        JSONObject resultJson = new JSONObject();
        try {
            // A null array yields {"success":true} with no data key.
            if (data != null) {
                // put returns resultJson itself, so data nests as {"result":[...]}.
                json.put("data", resultJson.put("result", data));
            }

            json.put("success", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("传图片给js={}", json.toString());
        return json.toString();
    }

    /**
     * 创建一个错误的 json 数据结构->  {"error":{"code":0,"message":"..."},"success":false}
     */
    public String createErrorJson(String message) {
        // Delegates with code 0, so every message-only error carries code 0.
        return createErrorJson(0, message);
    }

    /**
     * 创建一个错误的 json 数据结构->  {"error":{...}}
     */
    public String createErrorJson(JSONObject appError) {
        // Adds no success key, unlike the (int, String) overload. With a null appError, org.json's
        // put removes the key, which leaves {}.
        JSONObject json = new JSONObject();
        try {
            json.put("error", appError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 创建一个错误的 json 数据结构->  {"error":{"code":0,"message":"..."},"success":false}
     */
    public String createErrorJson(int code, String message) {
        JSONObject json = new JSONObject();
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("message", message);
            json.put("error", error);
            json.put("success", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 创建一个支付成功后的数据结构 -> { "data" : { "type" : 1 }, "success" : true }
     */
    public String createPaySuccessJson() {
        return createPayResult(PAY_RESULT_TYPE_SUCCESS);
    }

    /**
     * 创建一个支付失败后的数据结构 -> { "data" : { "type" : 2 }, "success" : true }
     */
    public String createPayFailJson() {
        return createPayResult(PAY_RESULT_TYPE_FAIL);
    }

    /**
     * 创建一个支付取消后的数据结构 -> { "data" : { "type" : 3 }, "success" : true }
     */
    public String createPayCancelJson() {
        return createPayResult(PAY_RESULT_TYPE_CANCEL);
    }

    /**
     * 创建返回支付结果的json数据
     */
    private String createPayResult(int type) {
        // The result goes through createSuccessJson, so fail and cancel also report success true,
        // with the outcome only in data.type. For example, cancel gives
        // {"data":{"type":3},"success":true}.
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createSuccessJson(object);
    }

    /**
     * 创建关闭 webview 页面事件的数据结构
     */
    public String createCloseWeb() {
        // Produces {"data":{"closeweb":true},"success":true}.
        JSONObject json = new JSONObject();
        try {
            json.put("closeweb", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return createSuccessJson(json);
    }

    /**
     * 使用自定义错误模版解析json字符串, 有可能不符合自定义错误模版
     */
    public ErrorMessage parse(String result) {
        ErrorMessage e;
        try {
            // Well-formed JSON that does not match the ErrorMessage shape still parses, and its
            // unmatched fields stay at their defaults. Only malformed text reaches the catch,
            // which keeps the raw text as the content.
            e = AppTools.getGson().fromJson(result, ErrorMessage.class);
        } catch (JsonSyntaxException s) {
            s.printStackTrace();
            e = new ErrorMessage();
            e.setContent(result);
        }
        return e;
    }

}
