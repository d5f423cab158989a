/*
 * Requests a timestamp adjustment through HttpHelper. On success, it saves the adjustment and the
 * local time of the sync in app preferences, then pushes the adjustment to XTcpManager and
 * SocketManager. Errors are only logged.
 */
package com.ixvirio.app.utils;

import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.net.HttpHelper;
import com.ixvirio.app.net.HttpResponse;
import com.ixvirio.app.net.socket.SocketManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncTimestampUtils {

    /**
     * 同步时间戳
     */
    public static void syncTimestamp(){
        new HttpHelper(new HttpResponse(Utils.getApp()) {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // The adjustment is stored as a long but passed on as an int, and the sync time is
                // saved in seconds. A missing "adjust" key throws JSONException here, before
                // anything is stored.
                SPTools.getAppSP().put("app_adjust_ts",object.getLong("adjust"));
                SPTools.getAppSP().put("app_last_adjust_time",System.currentTimeMillis()/1000);
                XTcpManager.setAdjustTs(object.getInt("adjust"));
                SocketManager.getInstance().setAdjustTime(object.getInt("adjust"));
            }
            @Override
            public void onError(int ret_code) {
                LogUtil.e("error:{}",ret_code);
            }
        }).syncTimestamp();
    }
}
