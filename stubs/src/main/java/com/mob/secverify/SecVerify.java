// Stand-in for SecVerify (com.mob.secverify), the operators' one-click login service. This device
// has no operator service: one-click login is not supported, a prefetch or login attempt fails
// (reported on the main thread, as the SDK reports), and no authorization page opens.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;

public class SecVerify {
    /** The error code of a step that needs the operator service this device lacks. */
    public static final int CODE_UNSUPPORTED = -1;
    private static final String UNSUPPORTED = "one-click login is not available on this device";

    private static int timeOut;
    private static boolean debugMode;
    private static boolean autoFinish = true;
    private static String adapterClassName;
    private static OAuthPageEventCallback pageEventCallback;

    public static boolean isVerifySupport() {
        return false;
    }

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setAdapterClass(Class<?> adapterClass) {
        adapterClassName = adapterClass == null ? null : adapterClass.getName();
    }

    public static void setAdapterFullName(String className) {
        adapterClassName = className;
    }

    public static void autoFinishOAuthPage(boolean auto) {
        autoFinish = auto;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEventCallback = callback;
        if (callback != null) {
            callback.initCallback(new OAuthPageEventCallback.OAuthPageEventResultCallback());
        }
    }

    public static void preVerify(final PreVerifyCallback callback) {
        fail(callback);
    }

    public static void verify(PageCallback pageCallback, final GetTokenCallback callback) {
        fail(callback);
    }

    /** No authorization page is ever open here. */
    public static void finishOAuthPage() {
    }

    private static void fail(final com.mob.OperationCallback<?> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new VerifyException(CODE_UNSUPPORTED, UNSUPPORTED)));
    }
}
