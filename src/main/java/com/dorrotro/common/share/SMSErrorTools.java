/*
 * Turns a failed request's exception into text for the user: a description or detail field from
 * JSON in the exception message wins, otherwise an app string resource is chosen.
 */
package com.dorrotro.common.share;

import com.mob.tools.utils.ResHelper;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import org.json.JSONObject;

public final class SMSErrorTools {

    /**
     * 解析Http请求异常，返回友好文案(如果有)
     */
    public static String getErrorString(Throwable error){
        // Stays 0 when the message is not JSON, which selects the generic network-error string
        // below.
        int errorStatus = 0;
        try {
            JSONObject jsonObject = new JSONObject(error.getMessage());
            String description = jsonObject.optString("description");
            String detail = jsonObject.optString("detail");
            errorStatus = jsonObject.optInt("status");
            if (!StringUtils.isEmpty(description)) {
                return description;
            } else if (!StringUtils.isEmpty(detail)) {
                return detail;
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
        // A status of 400 or above picks the resource named after it, e.g. 404 looks up
        // smssdk_error_desc_404; a missing resource gives an empty string.
        int resId = errorStatus >= 400 ? ResHelper.getStringRes(Utils.getApp(), "smssdk_error_desc_" + errorStatus) : ResHelper.getStringRes(Utils.getApp(),"smssdk_network_error");
        return resId > 0 ? Utils.getApp().getResources().getString(resId) : "";
    }
}
