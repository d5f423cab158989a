/*
 * Sends JSON requests for subclasses and routes the replies to an optional HttpResponse listener
 * and to the subclass hooks. post and get sign the parameters with constructParams, map the URL
 * with urlConstructor, and hand an HttpRequest to a NetTask on the network IO executor. NetTask
 * calls onStart on the main thread, then runs the request in the background, where a 200 reply
 * also goes to netExecuteInBackground. Back on the main thread it calls onSuccess and
 * netFinishedInForeground, or handleServerError for any other status. Context and httpResponse are
 * shared by all these steps; httpResponse may be null.
 */
package com.ixvirio.app.net.lib.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NetworkTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.data.xtcp.ErrorCodes;
import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.EncrUtil;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpHelper implements BaseHttpHelperImp {

    protected Context context;
    /**
     * Null when built from a bare Context; every call into it is guarded by a null check.
     */
    protected HttpResponse httpResponse = null;

    public BaseHttpHelper(Context context) {
        this.context = context;
    }

    public BaseHttpHelper(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
        // httpResponse has to be non-null here, since the context is read from it.
        this.context = this.httpResponse.getContext();
    }

    protected void post(String url, JSONObject params) throws Exception {
        // A null params becomes an empty object, which constructParams then fills with the common
        // signed fields; a non-null object is changed in place.
        if (params == null) {
            params = new JSONObject();
        }
        HttpRequest httpRequest = new HttpRequest(this.context, 5);
        JSONObject data = this.constructParams(params);
        String constructedUrl = this.urlConstructor(url);
        httpRequest.post(constructedUrl, data);
        // The task starts before the logging below, so these log lines may appear after the
        // request has already begun.
        new NetTask().executeOnExecutor(AppTools.getAppExecutors().networkIO(), httpRequest);
        LogUtil.d("URL:{} data length = {}", constructedUrl, data.toString().length());
        LogUtil.json(data.toString());
    }

    protected void get(String url, JSONObject params) throws Exception {
        if (params == null) {
            params = new JSONObject();
        }
        HttpRequest httpRequest = new HttpRequest(this.context);
        String constructedUrl = this.urlConstructor(url);
        JSONObject data = this.constructParams(params);
        httpRequest.get(constructedUrl, data);
        new NetTask().executeOnExecutor(AppTools.getAppExecutors().networkIO(), httpRequest);
        LogUtil.json(data.toString());
    }

    protected void handleServerError(JSONObject retJson) throws JSONException {
        // A reply without a code keeps 0 and falls to the default branch, which reports
        // onError(0).
        int code = 0;
        if (retJson.has("code")) {
            code = retJson.getInt("code");
        }
        switch (code) {
            case -1: {
                if (retJson.has("msg") && !retJson.isNull("msg")) {
                    // The dialog is shown only for a non-null msg and a context that is an
                    // Activity still running; onError(-1) is reported either way.
                    if (this.context instanceof Activity && !((Activity) this.context).isFinishing()) {
                        String clickUrl = null;
                        if (retJson.has("click_url") && !retJson.isNull("click_url")) {
                            clickUrl = retJson.getString("click_url");
                        }
                        this.showSpecialError(this.context, retJson.getString("msg"), clickUrl);
                    }
                }
                if (this.httpResponse != null) {
                    this.httpResponse.onError(code);
                }
                break;
            }
            case 10000:
            case 10001:
            // Codes 10000 to 10002 count as an authentication failure: an ExceptionEvent carrying
            // AUTH_FAIL is posted to the main thread, and then the listener gets the raw code.
            case 10002: {
                //auth fail
                LogUtil.e(true, "auth fail BaseHttpHelper code:{}", code);
                BizErrorData data = new BizErrorData();
                data.setCode(ErrorCodes.AUTH_FAIL);
                BizException exception = new BizException(data);
                EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, exception);
                if (this.httpResponse != null) {
                    this.httpResponse.onError(code);
                }
                break;
            }
            case 100: {
                HttpErrMsg errMsg = new HttpErrMsg();
                // The status is set to 400 here whatever the actual HTTP status was; uid and msg
                // are copied only when present, and the listener receives this object instead of a
                // bare code.
                errMsg.httpStatusCode = 400;
                errMsg.errCode = 100;
                if (retJson.has("uid")) {
                    errMsg.contentInt = retJson.getInt("uid");
                }
                if (retJson.has("msg")) {
                    errMsg.contentString = retJson.getString("msg");
                }
                if (this.httpResponse != null) {
                    this.httpResponse.onError(errMsg);
                }
            }
            break;
            default: {
                if (this.httpResponse != null) {
                    this.httpResponse.onError(code);
                }
            }

        }

    }

    /**
     * With a url, the dialog gets a cancel button, and confirming passes the url to
     * IxvirioUtils.goToWeb; without one, it shows a single confirm button. In both cases every
     * button dismisses the dialog.
     */
    private void showSpecialError(final Context context, String msg, final String url) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(msg);
        if (url != null) {
            confirmDialog.hasCancelButton();
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    IxvirioUtils.goToWeb(context, url);
                }
            });
        } else {
            confirmDialog.setConfirmText(R.string.confirm);
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public JSONObject constructParams(JSONObject params) throws JSONException {
        if (params == null) {
            params = new JSONObject();
        }
        //时间戳
        params.put("ts", TimeTools.getAdjustCurrentSeconds());
        //设置登录时候的token
        if (AccountManager.isLogin()) {
            params.put("access_token", AccountManager.getAccount().getAccessToken());
        }
        //语言
        params.put("lang", IxvirioUtils.getLocalLanguage() + "_" + IxvirioUtils.getLocalCountry());
        //操作系统
        params.put("xea_os", "android");
        //APP版本
        params.put("xea_app_ver", AppUtils.getAppVersionName());
        //软件渠道
        params.put("xea_channel", AppTools.getFlavor());
        //网络状态
        params.put("xea_net", NetworkTools.getNetworkType());
        //generate signature
        params.put("sig", EncrUtil.paramsSignature(params, AccountManager.getAccount().getSigSecret()));
        return params;
    }

    /**
     * Inner class, so it reads httpResponse and calls the hooks of the enclosing helper. Each
     * HttpRequest is run by a new NetTask, and only params[0] is used.
     */
    public class NetTask extends AsyncTask<HttpRequest, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            if (BaseHttpHelper.this.httpResponse != null) {
                // An exception thrown by onStart is printed and ignored, so the request still
                // runs.
                try {
                    BaseHttpHelper.this.httpResponse.onStart();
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
                // start() returns httpStatusCode and httpRetJson. For status 200,
                // netExecuteInBackground runs here, off the UI thread, before onSuccess.
                // An exception here clears result, so onPostExecute reports onError(0) instead of
                // onSuccess.
                result = params[0].start();
                if (result != null && result.getInt("httpStatusCode") == HttpURLConnection.HTTP_OK) {
                    BaseHttpHelper.this.netExecuteInBackground(result.getJSONObject("httpRetJson"));
                }
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
            LogUtil.d("result = {}", result);
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (result != null) {
                try {
                    // A result lacking either key throws JSONException, which is reported as
                    // onError(0); other exceptions from the callbacks or handleServerError are
                    // only printed.
                    int statusCode = result.getInt("httpStatusCode");
                    JSONObject ret = result.getJSONObject("httpRetJson");
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        if (BaseHttpHelper.this.httpResponse != null) {
                            BaseHttpHelper.this.httpResponse.onSuccess(ret);
                        }
                        // netFinishedInForeground runs after onSuccess, and only for status 200.
                        BaseHttpHelper.this.netFinishedInForeground(ret);
                    } else {
                        BaseHttpHelper.this.handleServerError(ret);
                    }
                } catch (JSONException e) {
                    if (BaseHttpHelper.this.httpResponse != null) {
                        BaseHttpHelper.this.httpResponse.onError(0);
                    }
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null result covers both a failed start() and an exception in
                // netExecuteInBackground; each is reported as onError(0).
                if (BaseHttpHelper.this.httpResponse != null) {
                    try {
                        BaseHttpHelper.this.httpResponse.onError(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            super.onPostExecute(result);
        }

    }
}
