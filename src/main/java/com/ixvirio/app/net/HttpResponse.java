/*
 * Base callback for HTTP requests: start does nothing, success and progress are logged, and
 * onError(int) may show a 1.5 second error dialog. Subclasses override these to react to results.
 */
package com.ixvirio.app.net;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.lib.http.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse {
    private boolean showDialog=true;
    private Context context;

    public HttpResponse(Context context) {
        this.context = context;
    }

    public void onStart() {

    }

    public void onSuccess(JSONObject param) throws JSONException {
        LogUtil.json(param);
    }

    public void onProgress(int percent) {
        LogUtil.d("onProgress percent = {}", percent);
    }

    public void onError(int errCode) {
        try {
            // The dialog appears only for a code that is not special, on an Activity that is not
            // finishing, with showDialog on; AudioUploader's onError(0) passes the code check and
            // shows ErrorCode.getErrorMsg(0).
            if (!isSpecialCode(errCode) && context instanceof Activity && !((Activity) context).isFinishing() && isShowDialog()) {
                TipDialogTools.showError(context, ErrorCode.getErrorMsg(errCode), 1500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("http error errCode = {}", errCode);
    }

    /**
     * Only logs; unlike onError(int), it never shows a dialog.
     */
    public void onError(HttpErrMsg errMsg) {
        LogUtil.i("http error errMsg ", true);
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    // Codes for which no error dialog is shown
    private boolean isSpecialCode(int code) {
        // Skips the dialog for exactly -1, 10001 and 10002; 10000 and 10003 still show it.
        return code == -1
                || (code > 10000 && code <= 10002);
    }
}
