/*
 * Builds signed JSON requests, runs them through an AsyncTask on the app's network executor, and
 * routes the outcome to an optional HttpResponse listener and to the subclass hooks. post and get
 * pass the params through constructParams, which adds the common fields and a signature, then hand
 * the HttpRequest to NetTask. NetTask calls onStart first and runs the request and
 * netExecuteInBackground off the UI thread. Back on the UI thread, it calls onSuccess and
 * netFinishedInForeground when the status is 200 and "success" is true; otherwise it calls
 * handleServerError or onError(0). customCallback decides whether server errors show dialogs or go
 * back to the listener through onSuccess.
 */
package com.ixvirio.app.net.lib.http;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.data.xtcp.ErrorCodes;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.EncrUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewBaseHttpHelper implements BaseHttpHelperImp {

    protected Context context;
    /**
     * Optional listener; when it is null, outcomes reach only the subclass hooks and the built-in
     * dialogs.
     */
    protected HttpResponse httpResponse = null;
    /**
     * When true, server errors skip the built-in dialogs and the error JSON goes to
     * httpResponse.onSuccess instead of onError; it is set through customCallback(boolean).
     */
    protected Boolean customCallback = false;

    public NewBaseHttpHelper(Context context) {
        this.context = context;
    }

    /**
     * Takes the context from the listener, so httpResponse must not be null here.
     */
    public NewBaseHttpHelper(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
        this.context = httpResponse.getContext();
    }

    /**
     * executeOnExecutor needs API 11, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void post(String url, JSONObject params) throws Exception {
        // A null params becomes an empty object; otherwise the caller's own object gets the common
        // fields and sig added, since constructParamsJson changes and returns the same object.
        if (params == null) {
            params = new JSONObject();
        }
        HttpRequest request = new HttpRequest(context);
        final JSONObject requestParams = constructParams(params);
        String requestUrl = urlConstructor(url);
        request.post(requestUrl, requestParams);
        // Runs on the shared network IO executor rather than AsyncTask's default serial executor.
        new NetTask().executeOnExecutor(AppTools.getAppExecutors().networkIO(), request);
        // Only the body length and a copy without the token and sig reach the log.
        LogUtil.d("request URL:{} data length = {}", requestUrl, requestParams.toString().length());
        LogUtil.d("request DATA:{}", withoutSecrets(requestParams));
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void get(final String apiName, JSONObject params) throws Exception {
        if (params == null) {
            params = new JSONObject();
        }
        HttpRequest request = new HttpRequest(context);
        final String requestUrl = urlConstructor(apiName);
        final JSONObject requestParams = constructParams(params);
        request.get(urlConstructor(apiName), requestParams);
        new NetTask().executeOnExecutor(AppTools.getAppExecutors().networkIO(), request);
        LogUtil.d("URL:{}", requestUrl);
        LogUtil.d("DATA:{}", withoutSecrets(requestParams));
    }

    // Copy of the params for logging, with the token and signature left out
    private static String withoutSecrets(JSONObject params) {
        try {
            // Parsing the serialized text gives a separate object, so removing keys leaves the
            // request params untouched.
            JSONObject copy = new JSONObject(params.toString());
            copy.remove("access_token");
            copy.remove("sig");
            return copy.toString();
        } catch (JSONException e) {
            // On a parse failure the log gets an empty string rather than the raw params.
            return "";
        }
    }

    @Override
    public JSONObject constructParams(JSONObject params) throws JSONException {
        return constructParamsJson(params);
    }

    /**
     * An inner class so it can reach the helper's httpResponse and hooks; HttpRequest.start
     * returns JSON holding httpStatusCode and httpRetJson.
     */
    public class NetTask extends AsyncTask<HttpRequest, Void, JSONObject> {
        @Override
        protected void onPreExecute() {
            if (httpResponse != null) {
                // A throwing onStart is only printed, so the request still runs.
                try {
                    httpResponse.onStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(HttpRequest... params) {
            JSONObject result = null;
            try {
                result = params[0].start();
                // netExecuteInBackground runs only for HTTP 200, on the worker thread, before the
                // UI sees the result; it gets httpRetJson whatever its success flag is.
                if (result != null && result.getInt("httpStatusCode") == HttpURLConnection.HTTP_OK) {
                    (NewBaseHttpHelper.this).netExecuteInBackground(result.getJSONObject("httpRetJson"));
                }
            } catch (Exception e) {
                // The exception is swallowed. If netExecuteInBackground threw, a null result
                // reaches onPostExecute, which reports it as an error.
                result = null;
                e.printStackTrace();
                LogUtil.e(true, "error = {}", e.getMessage());
            }
            LogUtil.d("result = {}", result);
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                try {
                    final int httpStatusCode = result.getInt("httpStatusCode");
                    final JSONObject jsonObject = result.getJSONObject("httpRetJson");
                    // Success needs HTTP 200, a body and success true, and onSuccess runs before
                    // netFinishedInForeground; for example, 200 with success false goes to
                    // handleServerError.
                    if (httpStatusCode == HttpURLConnection.HTTP_OK && jsonObject != null && jsonObject.optBoolean("success")) {
                        if (httpResponse != null) {
                            httpResponse.onSuccess(jsonObject);
                        }
                        (NewBaseHttpHelper.this).netFinishedInForeground(jsonObject);
                    } else {
                        handleServerError(jsonObject);
                    }
                } catch (Exception e) {
                    // Any exception from parsing, onSuccess, the hook or handleServerError reaches
                    // the listener as onError(0).
                    if (httpResponse != null) {
                        httpResponse.onError(0);
                    }
                    e.printStackTrace();
                    LogUtil.e(true, "error = {}", e.getMessage());
                }
            } else {
                // Null means the request failed or a background step threw, and the listener sees
                // code 0.
                if (httpResponse != null) {
                    try {
                        httpResponse.onError(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                LogUtil.e(true, "result = null");
            }
            super.onPostExecute(result);
        }
    }

    /**
     * The server may wrap the real error as a JSON string under "error"; if that parses, its type,
     * title, message and code replace the outer ones. For example, {"error":"{\"code\":10001}"}
     * yields code 10001 and is handled as an auth failure.
     */
    protected void handleServerError(JSONObject json) {
        LogUtil.e(true, "handleServerError {}", json.toString());

        String errorText = json.optString("error", "");
        if (errorText.length() > 0) {
            JSONObject errorJson = null;
            try {
                errorJson = new JSONObject(errorText);
            } catch (JSONException e) {
                // Unparseable error text leaves the outer JSON in use.
                e.printStackTrace();
            }
            if (errorJson != null) {
                json = errorJson;
            }
        }

        final int type = json.optInt("type");
        final String title = json.optString("title");
        final String message = json.optString("message");

        // A missing code gives 0, which is what onError receives then.
        int httpStatusCode = json.optInt("code", 0);

        LogUtil.d("{} {} {} {}", type, title, message, customCallback);
        // codes 10000-10002 mean the authentication failed
        if (httpStatusCode >= 10000 && httpStatusCode <= 10002) {
            LogUtil.e(true, "auth fail NewBaseHttpHelper code:{}", httpStatusCode);
            BizErrorData data = new BizErrorData();
            data.setCode(ErrorCodes.AUTH_FAIL);
            BizException bizException = new BizException(data);

            // Auth failures go as an AUTH_FAIL BizException to ExceptionEvent subscribers on the
            // main thread, and no dialog is shown here.
            EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, bizException);
        } else {
            if (customCallback == false) {
                // type picks the dialog: 1 is an error, 2 is ok, 3 is a confirm with a title; any
                // other value shows nothing.
                if (type == 1) {
                    TipDialogTools.showError(context, message);
                } else if (type == 2) {
                    TipDialogTools.showOk(context, message);
                } else if (type == 3) {
                    TipDialogTools.showConfirm(context, title, message);
                }
            }
        }
        // Both branches turn off the listener's own dialog. The default path reports the code
        // through onError; the custom path passes the error JSON to onSuccess and falls back to
        // onError if that throws a JSONException.
        if (customCallback == false) {
            if (httpResponse != null) {
                httpResponse.setShowDialog(false);
                httpResponse.onError(httpStatusCode);
            }
        } else {
            if (httpResponse != null) {
                httpResponse.setShowDialog(false);
                try {
                    httpResponse.onSuccess(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    httpResponse.onError(httpStatusCode);
                }
            }
        }

    }

    /**
     * Appends the same common fields as constructParamsJson, without sig, as a query string; for
     * example "/page" becomes "/page?ts=…" and "/page?a=1" becomes "/page?a=1&ts=…".
     */
    public static String constructUrl4WebView(String url) {
        JSONObject params = new JSONObject();
        try {
            params.put("ts", TimeTools.getAdjustCurrentSeconds());
            if (AccountManager.isLogin()) {
                params.put("access_token", AccountManager.getAccount().getAccessToken());
            }
            params.put("lang", IxvirioUtils.getLocalLanguage()
                    + "_" + IxvirioUtils.getLocalCountry());
            params.put("xea_os", "android");
            params.put("xea_app_ver", AppUtils.getAppVersionName());
            params.put("xea_channel", AppTools.getFlavor());
            params.put("xea_net", NetworkTools.getNetworkType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String destUrl = url;
        if (destUrl.contains("?")) {
            destUrl += "&";
        } else {
            if (!destUrl.endsWith("?")) {
                destUrl += "?";
            }
        }
        // If encoding fails, the url comes back with only the separator appended.
        try {
            destUrl += HttpRequest.buildEntity(params);
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(e.getMessage());
        }
        // Logs the url as passed in, so the added token stays out of the log.
        LogUtil.i(true, "webview url = {}", url);
        return destUrl;
    }

    /**
     * Changes and returns the given object; sig is put last and is computed from the object as it
     * stands then, caller params and token included, with the account's sig secret.
     */
    public static JSONObject constructParamsJson(JSONObject params) throws JSONException {
        if (params == null) {
            params = new JSONObject();
        }
        params.put("ts", TimeTools.getAdjustCurrentSeconds());
        if (AccountManager.isLogin()) {
            params.put("access_token", AccountManager.getAccount().getAccessToken());
        }
        params.put("lang", IxvirioUtils.getLocalLanguage()
                + "_" + IxvirioUtils.getLocalCountry());
        params.put("xea_os", "android");
        params.put("xea_app_ver", AppUtils.getAppVersionName());
        params.put("xea_channel", AppTools.getFlavor());
        params.put("xea_net", NetworkTools.getNetworkType());
        params.put("sig",
                EncrUtil.paramsSignature(
                        params,
                        AccountManager.getAccount().getSigSecret()));
        return params;
    }

    /**
     * Takes effect for responses handled after it is set, since handleServerError reads the field
     * only when the response arrives.
     */
    public void customCallback(boolean customCallback) {
        this.customCallback = customCallback;
    }
}
