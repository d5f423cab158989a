/*
 * Implements HttpHandler by passing encryption and decryption to XCrypto and JSON work to the
 * app's shared Gson, logging inputs and results.
 */
package com.dorrotro.common.executor.net;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.crypto.XCrypto;
import com.dorrotro.lib.http.HttpHandler;
import com.dorrotro.lib.log.LogUtil;

import java.lang.reflect.Type;
import java.util.Map;

class HttpHandleImpl implements HttpHandler {


    @Override
    public String encrypt2server(String dataContent) {
        LogUtil.d("encrypt2server   data:{}", dataContent);
        String result = XCrypto.encrypt2server(dataContent);
        LogUtil.d("encrypt2server result:{}", result);
        return result;
    }

    @Override
    public String decrypt(String cipherText) {
        LogUtil.d("decrypt   data:{}", cipherText);
        String result = XCrypto.decrypt(cipherText);
        LogUtil.d("decrypt result:{}", result);
        return result;
    }

    @Override
    public String toJson(Object obj) {
        return AppTools.getGson().toJson(obj);
    }

    @Override
    public <T> T fromJson(String json, Type classOfT) {
        LogUtil.d("fromJson json:{} type:{}", json, classOfT);
        if (classOfT.equals(String.class)) {
            return (T) json;
        }
        if (classOfT.equals(Map.class)) {
            classOfT = new TypeToken<Map<String, Object>>() {
            }.getType();
        }
        return AppTools.getGson().fromJson(json, classOfT);
    }

}
