package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.constant.JsBridgeConstant;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;

/**
 * H5Api：跳转到应用商店为本应用评分。Replies success when a store opened, fail when none is
 * installed.
 */
public class JsAppStoreScoreApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return JsBridgeConstant.PATH_APPSTORE;
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        // The market scheme with this package's name lets any installed store that handles it open
        // the app's page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The context may not be an activity, so starting from it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first means no ActivityNotFoundException when no store can
        // handle the link.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            jsBridgeCallback.onResult(createCallbackData(createErrorJson("no app store")));
            // True is returned in both cases, so the call counts as handled even when it fails.
            return true;
        }
        context.startActivity(intent);
        jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
        return true;
    }
}
