/*
 * Decodes the response body as text and maps it with Gson onto the class given at construction,
 * leaving the callbacks for subclasses to override.
 */
package com.ixvirio.app.net.http.base.response;

import android.content.Context;

import com.google.gson.Gson;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.request.Request;

import org.json.JSONException;

/**
 * 请求数据解析-Gson
 */
public class GsonResponse<T> extends BaseResponse<T> {
    private final Gson mGson;
    private final Class<T> mClass;

    public GsonResponse(Context context, Class<T> clazz, Gson gson) {
        super(context);
        // A null class is rejected up front, since fromJson needs a target type.
        if (clazz == null) {
            throw new IllegalArgumentException("Class can't be null");
        }
        mClass = clazz;
        mGson = gson;
    }

    @Override
    public T parseNetworkResponse(byte[] data) throws JSONException {
        String parsed;
        // Decodes with the platform default charset and logs the whole body before mapping it.
        parsed = new String(data);
        LogUtil.json(parsed);
        return mGson.fromJson(parsed, mClass);
    }

    @Override
    public void onSuccess(T result) {

    }

    @Override
    public void onError(HttpErrorInfo errorInfo) {

    }

    @Override
    public void onResponse(Request request, T result) {

    }
}
