/*
 * Clears app caches when the page calls "app/clearCache". Home feed preferences and the cached
 * dynamic list are reset, then memory and disk clearing are requested over the event bus and a
 * success reply is sent. Outside a live activity it replies with an error and returns false.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.CacheEvent;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.ixvirio.app.utils.HomeNewsCacheUtils;

/**
 * H5清除APP缓存
 *
 */
public class JsClearAppCacheApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "app/clearCache";
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            //清除首页缓存
            SPTools.getUserSP().put("home_opt_id", 0);
            SPTools.getUserSP().put("home_dynamic_list_key", "");
            HomeNewsCacheUtils.getInstance().clearDynamicListCache();

            // Memory clearing is posted for main-thread delivery and disk clearing for
            // asynchronous delivery; the success reply does not wait for either.
            EventBus.postMain(CacheEvent.class).onClearMemory(context);
            EventBus.postAsync(CacheEvent.class).onClearDisk(context);
            jsBridgeCallback.onResult(createCallbackData(createSuccessJson("clear cache success")));
            return true;
        }
        jsBridgeCallback.onResult(createCallbackData(createErrorJson("clear cache error")));
        return false;
    }
}
