/*
 * Adds common request parameters to a map and, when the account has an access token, signs it.
 * processParams fills in language, OS, app version, channel, network type and an adjusted
 * timestamp. paramsSignature then sorts the keys, URL-encodes each pair into k=v& form, appends
 * the account secret and returns the lowercase hex MD5 of the result.
 */
package com.dorrotro.common.tools;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 生产签名
 */
public class SignatureTools {

    /**
     * 对参数进行签名处理
     *
     * @param method 请求方法
     * @param params 参数
     */
    public static void processParams(String method, Map<String, String> params) {
        // A null map is replaced by a local one, so the added values and signature reach no
        // caller; callers must pass their own map to receive them.
        if (null == params) {
            params = new HashMap<>();
        }
        // For GET only, a missing or empty city is dropped so it doesn't enter the signature as
        // "city=".
        if (StringUtils.isEmpty(params.get("city")) && "GET".equals(method)) {
            params.remove("city");
        }
        params.put("lang", AppTools.getAppInfo().getLang());                  //语言
        params.put("xea_os", AppTools.getAppInfo().getOS());                  //手机系统
        params.put("xea_app_ver", AppUtils.getAppVersionName());    //APP版本号
        params.put("xea_channel", AppTools.getAppInfo().getChannel());        //渠道名
        params.put("xea_net", NetworkTools.getNetworkType());    //设备网络状态
        params.put("ts", String.valueOf(TimeTools.getAdjustCurrentSeconds()));

        // Without an access token, no sig is added. access_token is put before signing, so it is
        // part of the signed string.
        if (!StringUtils.isEmpty(AccountManager.getAccount().getAccessToken())) {
            params.put("access_token", AccountManager.getAccount().getAccessToken());
            params.put("sig", paramsSignature(params, AccountManager.getAccount().getSigSecret()));
        } else if (!StringUtils.isEmpty(AccountManager.getAccount().getAccessToken())){
            params.put("access_token", AccountManager.getAccount().getAccessToken());
            params.put("sig", paramsSignature(params, AccountManager.getAccount().getSigSecret()));
        }
    }


    /**
     * 签名
     *
     * @param map    参数，默认使用UTf-8
     * @param secret 秘钥
     * @return 签名的 MD5 值
     */
    private static String paramsSignature(Map<String, String> map, String secret) {
        String[] keys = new String[map.size()];
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        int keysIndexAdd = 0;
        while (iterator.hasNext()) {
            keys[keysIndexAdd] = iterator.next().getKey();
            keysIndexAdd++;
        }
        // Sorting keys in natural String order makes the signature independent of the map's
        // iteration order.
        Arrays.sort(keys);
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            params.append(UrlTools.encode(keys[i])).append("=").append(UrlTools.encode(map.get(keys[i]))).append("&");
        }
        // With a secret, the trailing & stays before it, giving a=1&b=2&<secret>. Without one, the
        // trailing & is cut, giving a=1&b=2.
        if (!StringUtils.isEmpty(secret)) {
            params.append(secret);
        } else {
            params = new StringBuilder(params.substring(0, params.length() - 1));
        }
        return MD5(params.toString());
    }


    /**
     * Each digest byte becomes two lowercase hex digits, giving a 32-character string. On any
     * exception the empty string is returned instead.
     */
    private static String MD5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();

            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


}
