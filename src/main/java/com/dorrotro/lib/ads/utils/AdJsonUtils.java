/*
 * Builds and reads the JSON strings the ad layer exchanges. Every result shares one envelope: a
 * boolean under "success" and a payload under "data". Errors add a "code"/"message" object under
 * "error". relustArrayStatus fills the payload with a "list" of per-slot status objects read from
 * the GDT and CSJ singleton maps. The readers return null or -1 instead of throwing when the input
 * is empty, is not JSON, or lacks the key. Most builders catch exceptions, print the stack trace
 * and return null.
 */
package com.dorrotro.lib.ads.utils;

import android.text.TextUtils;

import com.dorrotro.lib.ads.orchard.oentity.CSJAdsStatus;
import com.dorrotro.lib.ads.orchard.oentity.GDTAdsStatus;
import com.dorrotro.lib.ads.orchard.osdk.OAdsCSJUtils;
import com.dorrotro.lib.ads.orchard.osdk.OAdsGDTUtils;
import com.dorrotro.lib.log.LogUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonUtils {

    /**
     * Reads the arguments as alternating key, value pairs from index 0, turning keys into text
     * with String.valueOf. For example ("a", 1, "b", true) gives an object with a=1 and b=true.
     * Fewer than two arguments gives null. A JSONException stops the filling, but the pairs added
     * so far are still returned.
     */
    public static String strFromJsonStr(Object... strs) {
        if (strs != null && strs.length > 1) { //直接传入的为键值对
            JSONObject obj = new JSONObject();
            try {
                for (int i = 0; i < strs.length; i += 2) {
                    obj.put(String.valueOf(strs[i]), strs[i + 1]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj.toString();
        }
        return null;
    }

    /**
     * Returns null for an empty input, unparseable JSON or an absent key. getString turns number
     * and boolean values into their text.
     */
    public static String strFromJsonToStr(String jsonStr, String key) {
        if (TextUtils.isEmpty(jsonStr)) { //判空
            return null;
        }
        String value = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has(key)) {
                value = jsonObject.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Gives the current time in whole seconds: the milliseconds are divided by 1000 with
     * truncation, so 5999 ms gives 5, and the result is parsed back into an int.
     */
    public static int resultLoadTime() {
        return Integer.parseInt(String.valueOf(new Date(System.currentTimeMillis()).getTime() / 1000));
    }

    /**
     * Success envelope whose data holds only platform and adid.
     */
    public static String successResultJson(String platform, String adid) {
        try {
            JSONObject json = new JSONObject();
            json.put(AdsConstants.AD_PLATFORM, platform);
            json.put(AdsConstants.AD_ADID, adid);
            JSONObject resultJson = new JSONObject();
            resultJson.put(AdsConstants.JSON_SUCCESS_KEY, AdsConstants.JSON_VALUE_TRUE);
            resultJson.put(AdsConstants.JSON_RESULT_KEY, json);
            return resultJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Entries from the GDT map come first, then those from the CSJ map. Within each map the order
     * follows HashMap iteration, not insertion. Null or empty maps add nothing, so the result can
     * carry an empty list.
     */
    public static String relustArrayStatus() {
        HashMap<String, GDTAdsStatus> gdtAdsStatusHashMap = OAdsGDTUtils.getInstance().returnGDTMap();
        HashMap<String, CSJAdsStatus> csjAdsStatusHashMap = OAdsCSJUtils.getInstance().returnCSJMap();

        try {
            JSONArray array = new JSONArray();
            //GDT开始
            if (gdtAdsStatusHashMap != null && gdtAdsStatusHashMap.size() > 0) {
                for (Iterator iterator = gdtAdsStatusHashMap.keySet().iterator(); iterator.hasNext(); ) {
                    JSONObject json = new JSONObject();
                    String key = iterator.next().toString();
                    json.put(AdsConstants.AD_PLATFORM, gdtAdsStatusHashMap.get(key).getPlatform());
                    json.put(AdsConstants.AD_ADID, gdtAdsStatusHashMap.get(key).getAdid());
                    json.put(AdsConstants.AD_LOAD_TIME, gdtAdsStatusHashMap.get(key).getLoadTime());
                    json.put(AdsConstants.AD_LOAD_STATUS, gdtAdsStatusHashMap.get(key).getLoadStatus());
                    json.put(AdsConstants.AD_INIT_STATUS, gdtAdsStatusHashMap.get(key).getInitStatus());
                    // Using array.length() as the index appends the entry at the end.
                    array.put(array.length(), json);
                }
            }
            //GDT结束

            //CSJ开始
            if (csjAdsStatusHashMap != null && csjAdsStatusHashMap.size() > 0) {
                for (Iterator iterator = csjAdsStatusHashMap.keySet().iterator(); iterator.hasNext(); ) {
                    JSONObject json = new JSONObject();
                    String key = iterator.next().toString();
                    json.put(AdsConstants.AD_PLATFORM, csjAdsStatusHashMap.get(key).getPlatform());
                    json.put(AdsConstants.AD_ADID, csjAdsStatusHashMap.get(key).getAdid());
                    json.put(AdsConstants.AD_LOAD_TIME, csjAdsStatusHashMap.get(key).getLoadTime());
                    json.put(AdsConstants.AD_LOAD_STATUS, csjAdsStatusHashMap.get(key).getLoadStatus());
                    json.put(AdsConstants.AD_INIT_STATUS, csjAdsStatusHashMap.get(key).getInitStatus());
                    array.put(array.length(), json);
                }
            }
            //CSJ结束

            JSONObject list = new JSONObject();
            list.put(AdsConstants.JSON_LIST_KEY, array);
            JSONObject json = new JSONObject();
            json.put(AdsConstants.JSON_SUCCESS_KEY, AdsConstants.JSON_VALUE_TRUE);
            json.put(AdsConstants.JSON_RESULT_KEY, list);
            return json.toString();
        } catch (Exception e) {
            LogUtil.e("Json Exception : {}", e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The failure form keeps platform and adid under data, as the success form does, and adds the
     * error object. Code 1002 with msg m, for example, yields error {code:1002, message:m} beside
     * success false.
     */
    public static String errorResultJson(String platform, String adid, int code, String msg) {
        try {
            JSONObject json = new JSONObject();
            json.put(AdsConstants.AD_PLATFORM, platform);
            json.put(AdsConstants.AD_ADID, adid);
            JSONObject errorJson = new JSONObject();
            errorJson.put(AdsConstants.JSON_SUCCESS_KEY, AdsConstants.JSON_VALUE_FALSE);
            errorJson.put(AdsConstants.JSON_RESULT_KEY, json);
            JSONObject errorValueJson = new JSONObject();
            errorValueJson.put(AdsConstants.JSON_CODE_KEY, code);
            errorValueJson.put(AdsConstants.JSON_MESSAGE_KEY, msg);
            errorJson.put(AdsConstants.JSON_ERROR_KEY, errorValueJson);
            return errorJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other builders, the success flag comes from the caller. The data adds load time,
     * load status and init status to platform and adid.
     */
    public static String resultJsonStr(String platform, String adid, boolean success, int load_time, int load_status, int init_status) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(AdsConstants.AD_PLATFORM, platform);
            obj.put(AdsConstants.AD_ADID, adid);
            obj.put(AdsConstants.AD_LOAD_TIME, load_time);
            obj.put(AdsConstants.AD_LOAD_STATUS, load_status);
            obj.put(AdsConstants.AD_INIT_STATUS, init_status);
            JSONObject resultjson = new JSONObject();
            resultjson.put(AdsConstants.JSON_SUCCESS_KEY, success);
            resultjson.put(AdsConstants.JSON_RESULT_KEY, obj);
            return resultjson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns null for a null object or a missing key; a present value comes back as text.
     */
    public static String jsonFromStr(JSONObject obj, String key) {
        String result = null;
        try {
            if (obj != null && obj.has(key)) {
                result = obj.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns -1 when obj is null, the key is missing, or the value cannot be read as an int, so a
     * stored -1 looks the same as a failure.
     */
    public static int jsonFromInt(JSONObject obj, String key) {
        try {
            if (obj != null) {
                return obj.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return -1;
    }
}
