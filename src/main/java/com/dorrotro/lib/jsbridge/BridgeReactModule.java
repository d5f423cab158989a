/*
 * Lets React Native JavaScript call the bridge through a promise, under the module name
 * "ReactJSBridge". A call passes a URI, fails at once when there is no live activity, moves to the
 * main thread if needed, and hands the URI to JsBridgeCenter. The promise is resolved with the
 * string the API returns, and rejected when that string is empty.
 */
package com.dorrotro.lib.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorrotro.lib.log.LogUtil;

/**
 * @description React模块
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public abstract class BridgeReactModule extends ReactContextBaseJavaModule {

    public BridgeReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Dispatches with getCurrentActivity() and not with the activity argument, which is only
     * logged. The boolean from action is not used, so the promise settles only if the chosen API
     * calls back. A null or empty result rejects with E_EMPTY_RESULT. Passing null params gives
     * the API no extra parameters.
     */
    private void actionReact(final Activity activity, String uri, final Promise promise) {
        LogUtil.d("actionReact activity = {} {}", activity,uri);

        JsBridgeCenter.getInstance().action(getCurrentActivity()
                , uri
                , new JsBridgeCallback() {
                    @Override
                    public void onResult(String data) {
                        LogUtil.d("JsBridgeCallback data = {} uri = {}", data,uri);
                        if (TextUtils.isEmpty(data)) {
                            promise.reject("E_EMPTY_RESULT", "Bridge action returned an empty result");
                            return;
                        }
                        promise.resolve(data);
                    }
                }
                , null);
    }

    @ReactMethod
    public void sendPromiseProtocol(final String uri, final Promise promise) {
        LogUtil.d("uri = {}",uri);
        final Activity activity = getCurrentActivity();
        LogUtil.d("activity = {}",activity);
        // Rejecting here means the JS caller always gets an answer when no activity is available,
        // and no API runs against a finishing activity.
        if (null == activity || activity.isFinishing()) {
            promise.reject("E_NO_ACTIVITY", "No current activity or activity is finishing");
            return;
        }
        // Compares the main looper's thread with the current thread. On the UI thread the call
        // runs straight away; otherwise it is posted with runOnUiThread, so bridge APIs always
        // start on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            LogUtil.d("actionReact activity = {}",activity);
            actionReact(activity, uri, promise);
        } else {
            activity.runOnUiThread(() -> {
                LogUtil.d("actionReact activity = {}",activity);
                actionReact(activity, uri, promise);
            });
        }
    }

    @Override
    public String getName() {
        return "ReactJSBridge";
    }
}
