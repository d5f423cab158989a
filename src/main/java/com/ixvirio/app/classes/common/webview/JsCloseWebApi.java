/*
 * Handles the internal "utils/setBackBtnBackRoot" call, whose params are JSON such as {"backRoot":
 * true}. Only a true value produces a reply, built by createCloseWeb() without the
 * createCallbackData wrapper that the other handlers here use.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5Api，关闭当前WEB页面,用于更新了之后：用户点击返回键后后退到游戏跳转页面，再次返回即可关闭
 *
 */
public class JsCloseWebApi extends BaseJsBridgeApi {
    @Override
    public String apiName() {
        return "utils/setBackBtnBackRoot";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            if (!StringUtils.isEmpty(this.params)) {
                try {
                    JSONObject jsonObject = new JSONObject(this.params);
                    // A missing or non-boolean backRoot makes getBoolean throw; the exception is
                    // printed and no reply is sent.
                    boolean backRoot = jsonObject.getBoolean("backRoot");
                    LogUtil.d("游戏页面关掉状态={}", backRoot);
                    if (backRoot){
                        jsBridgeCallback.onResult(createCloseWeb());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returns true for a live activity even when params are empty or backRoot is false; in
            // those cases nothing is replied.
            return true;
        }
        return false;
    }
}
