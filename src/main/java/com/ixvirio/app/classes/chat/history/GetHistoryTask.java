/*
 * Fetches chat history around a timestamp in a given direction through MsgHttpHelper.getHistory,
 * started from doInBackground, and reports the result to a GetHistoryTaskCallBack. On success, the
 * response JSON goes to the callback as a string. On error, the loading dialog is closed and
 * either a short tip or the callback's failure path runs, depending on isPreOrNext. Both outcomes
 * act only while the activity is non-null and not finishing.
 */
package com.ixvirio.app.classes.chat.history;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.dorrotro.common.tools.TipDialogTools;
import com.ixvirio.app.R;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.message.MsgHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHistoryTask extends AsyncTask {
    private Activity activity;
    private long mTimestamp;
    private String mDirection;
    private Dialog loadingDialog;
    private GetHistoryTaskCallBack mCallback;
    public static final String DATAACTION = "com.ixvirio.history.edit.dataAction";
    private boolean isPreOrNext = false;

    public GetHistoryTask(Activity activity, long timestamp, String Direction, Dialog loadingDialog, GetHistoryTaskCallBack callback, boolean isPreOrNext) {
        this.activity = activity;
        this.mTimestamp = timestamp;
        this.mDirection = Direction;
        this.loadingDialog = loadingDialog;
        this.mCallback = callback;
        this.isPreOrNext = isPreOrNext;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        new MsgHttpHelper(new HttpResponse(activity) {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                super.onSuccess(data);
                // When the activity is finishing, neither the callback nor the dialog is touched.
                if (activity != null && !activity.isFinishing()) {
                    mCallback.onSuccess(data.toString());
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onError(int errno) {
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    // Previous/next paging errors show a 1500 ms tip without calling onFail, so
                    // onFail and the default error handling run only for other loads.
                    if (isPreOrNext) {
                        TipDialogTools.showError(activity, R.string.error_code_pre_next, 1500L);
                    } else {
                        mCallback.onFail();
                        super.onError(errno);
                    }
                }
            }
        }).getHistory(mTimestamp, mDirection);
        // Returns null because results are delivered through the HttpResponse callbacks, not
        // through the task's own result.
        return null;
    }

}
