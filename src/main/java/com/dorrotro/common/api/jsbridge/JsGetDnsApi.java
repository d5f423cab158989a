/*
 * Resolves a host name for page script without blocking the caller. action checks for a live
 * BaseCompatActivity, reads host_name from params, submits the lookup to the networkIO executor
 * and returns true at once. The task later replies with the addresses under data.ips, or with a
 * "not found ips" error. Empty params, a missing host_name or unparseable params are answered
 * straight away with an error.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取DNS解析后的ip地址
 * 用于js直接访问ip地址
 *
 * JS调用方式: utils/getDns
 * 参数:
 * {
 * "host_name":"域名"
 * }
 * 回调js数据格式:
 * 成功:{
 * "success":true,
 * "data":{"ips":["ip1","ip2"]}
 * }
 * 失败:{
 * "error":{"code":0,"message":"..."},
 * "success":false
 * }
 */
public class JsGetDnsApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "utils/getDns";
    }

    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        super.action(context, href, result, args);
        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity eventActivity = (BaseCompatActivity) context;
            if (eventActivity.isFinishing()) return false;
        } else {
            return false;
        }

        if (StringUtils.isEmpty(params)) {
            result.onResult(createCallbackData(createErrorJson("params = null")));
            return true;
        }
        try {
            JSONObject paramsJson = new JSONObject(params);
            // optString gives "" when host_name is missing, which leads to the invalid-parameter
            // branch.
            final String host_name = paramsJson.optString("host_name");
            if (!StringUtils.isEmpty(host_name)) {

                // The task replies from the executor thread. It reads the flag and callback fields
                // when it runs, so an action call on this instance in between would change them.
                AppTools.getAppExecutors().networkIO().execute(() -> {
                    LogUtil.d("start");
                    List<String> ips = AppTools.getNetExecutors().getHttpExecutor().dnsQuery(host_name);
                    LogUtil.d("get host:{} ips:{}", host_name, ips);
                    if (ips != null && ips.size() > 0) {
                        JSONArray array = new JSONArray();
                        for (String ip : ips) {
                            array.put(ip);
                        }
                        try {
                            JSONObject dataObj = new JSONObject();
                            dataObj.put("ips", array);
                            result.onResult(createCallbackData(createSuccessJson(dataObj)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSONException while building the data is still answered, as an
                            // error carrying its message.
                            result.onResult(createCallbackData(createErrorJson(e.getMessage())));
                        }
                    } else {
                        result.onResult(createCallbackData(createErrorJson("not found ips")));
                    }
                });
            } else {
                //js调用传入参数不合法
                result.onResult(createCallbackData(createErrorJson("host is null or empty")));
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            result.onResult(createCallbackData(createErrorJson(e.getMessage())));
        }
        return true;
    }
}
