/*
 * Answers "utils/signature" by passing the params JSON through the HTTP executor's processJson.
 * The returned JSON is serialised, URL-encoded, then Base64-encoded, and sent back as {"result":
 * ...} inside a success envelope. Any parse or processing error is answered as an error.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Base64Utils;
import com.dorrotro.lib.utils.EncodeUtils;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 对传入的json字符串进行加签
 * </pre>
 */
public class JsSignatureApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "utils/signature";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String url, JsBridgeCallback callback, SparseArray<Object> data) {
        super.action(context, url, callback, data);
        if (!(context instanceof BaseCompatActivity)) return false;
        if (((BaseCompatActivity) context).isFinishing()) return false;
        if (StringUtils.isEmpty(params)) {
            String error = "params = null";
            callback.onResult(createCallbackData(createErrorJson(error)));
            return true;
        }
        try {
            LogUtil.d("params:  {}", params);
            JSONObject paramJson = new JSONObject(params);
            //处理参数
            JSONObject jsonObject = AppTools.getNetExecutors().getHttpExecutor().processJson(paramJson);
            LogUtil.d("sign : {}", jsonObject);
            LogUtil.json(jsonObject);
            //对json字符串进行urlEncode编码
            String jsonStr = jsonObject.toString();
            // URL-encoding comes before Base64, so the page must Base64-decode first and
            // URL-decode second to get the JSON text back.
            String urlEncoded = EncodeUtils.urlEncode(jsonStr);
            LogUtil.d("urlEncode result = {}", urlEncoded);
            JSONObject resultJson = new JSONObject();
            //base64编码
            String base64Result = Base64Utils.encodeString(urlEncoded);
            // The single key "result" carries the encoded string.
            resultJson.put("result", base64Result);
            LogUtil.d("base64 result = {}", resultJson.toString());
            callback.onResult(createCallbackData(createSuccessJson(resultJson)));
        } catch (Exception e) {
            // Invalid JSON in params or a failure in processJson ends here and is reported with
            // the exception message.
            LogUtil.e(e.getMessage());
            callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        return true;
    }
}
