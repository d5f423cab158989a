/*
 * Navigates inside the app on the internal "funcRouter" call: the JSON params are parsed with Gson
 * and their routerUrl is passed to RouterCommon.jump. No reply is sent to the page; the return
 * value only tells whether the context was a live activity.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.xlove.utils.RouterCommon;

/**
 * H5Api，内部接口：按路由地址跳转
 *
 */
public class JsFuncRouterApi extends BaseJsBridgeApi {
    @Override
    public String apiName() {
        return "funcRouter";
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
                JsFuncRouter jsFuncRouter = AppTools.getGson().fromJson(this.params, JsFuncRouter.class);
                LogUtil.d("api routerUrl:{}", jsFuncRouter.routerUrl);
                RouterCommon.jump(jsFuncRouter.routerUrl);
            }
            return true;
        }
        return false;
    }

    /**
     * Gson fills routerUrl from the JSON key of the same name, so renaming the field changes the
     * key the page must send.
     */
    static class JsFuncRouter{
        /**
         * 路由地址
         */
        public String routerUrl;
    }
}
