/*
 * Answers the page's "event/config" bridge call with the app's title bar color as an RGBA string
 * under the key theme_color. It replies only when the context is an activity that is not
 * finishing; otherwise it returns false and sends no reply.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.ixvirio.app.R;
import com.ixvirio.app.feature.skinlib.SkinManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5主动获取APP主题颜色
 *
 */
public class JsAppThemeApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "event/config";
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            JSONObject callbackParams = new JSONObject();
            // The default skin reads new_bg_title_bar and any other skin reads bg_title_bar, both
            // through the skin manager's resources, so the color follows the active skin.
            String mBgColor = SkinManager.getInstance().isDefaultSkin() ? SkinManager.getInstance().intColorToRGBA(SkinManager.getInstance().getSkinCompatResources().getColor(R.color.new_bg_title_bar)) : SkinManager.getInstance().intColorToRGBA(SkinManager.getInstance().getSkinCompatResources().getColor(R.color.bg_title_bar));
            try {
                callbackParams.put("theme_color", mBgColor);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsBridgeCallback.onResult(createCallbackData(createSuccessJson(callbackParams)));
            return true;
        }
        return false;
    }
}
