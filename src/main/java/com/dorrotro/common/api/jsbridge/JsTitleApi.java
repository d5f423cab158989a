/*
 * Handles "utils/changeTitle" by reading the required "title" from params and sending it back as
 * the success data. No view is touched in this code. A missing title makes getString throw, which
 * is answered as an error.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 改变导航栏标题
 * </pre>
 */
public class JsTitleApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "utils/changeTitle";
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
            JSONObject object = new JSONObject(params);
            // getString throws when "title" is absent, so the page gets an error instead of an
            // empty title.
            String title = object.getString("title");
            callback.onResult(createCallbackData(createSuccessJson(title)));
        } catch (Exception e) {
            // Both malformed params JSON and a missing title are reported here with the exception
            // message.
            LogUtil.e(e.getMessage());
            callback.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        return true;
    }
}
