/*
 * Turns the charge JSON sent by the server into a WeChat PayReq, or returns null when the text is
 * not valid JSON. When a credential object is present, the payment fields are read from
 * credential.wx if it exists, otherwise from the first object-valued entry found while iterating
 * the credential, otherwise from credential itself.
 */
package com.dorrotro.lib.pay.wxpay;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 从服务端下发的 charge（JSON）取出微信支付请求；charge 可以直接是支付参数，
 * 也可以把它们放在 credential 下（credential.wx 或 credential 中的第一个对象）
 */
public final class OrderInfoUtils {

    private OrderInfoUtils() {
    }

    /** 解析失败返回 null */
    public static PayReq getPayReq(String charge) {
        // Example: {"credential":{"wx":{"appid":"a1"}}} yields appId "a1", and the same fields at
        // the top level with no credential give the same result.
        try {
            JSONObject json = new JSONObject(charge);
            JSONObject credential = json.optJSONObject("credential");
            if (credential != null) {
                JSONObject wx = credential.optJSONObject("wx");
                if (wx == null) {
                    Iterator<String> keys = credential.keys();
                    while (wx == null && keys.hasNext()) {
                        wx = credential.optJSONObject(keys.next());
                    }
                }
                // If credential holds no nested object at all, its own fields are used as the
                // payment parameters.
                json = wx != null ? wx : credential;
            }
            PayReq req = new PayReq();
            // Each field tries the lowercase key first, then the camel-case one; a field missing
            // under both names stays null in the request.
            req.appId = opt(json, "appid", "appId");
            req.partnerId = opt(json, "partnerid", "partnerId");
            req.prepayId = opt(json, "prepayid", "prepayId");
            req.nonceStr = opt(json, "noncestr", "nonceStr");
            req.timeStamp = opt(json, "timestamp", "timeStamp");
            req.packageValue = opt(json, "package", "packageValue");
            req.sign = opt(json, "sign", "sign");
            return req;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * optString with a null fallback returns null only when the key is absent, and it gives
     * non-string values, such as a numeric timestamp, as their text.
     */
    private static String opt(JSONObject json, String name, String altName) {
        String value = json.optString(name, null);
        return value != null ? value : json.optString(altName, null);
    }
}
