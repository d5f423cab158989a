/*
 * Gate for internal APIs. JsBridgeCenter looks it up by the caller context's class simple name and
 * runs the API only when this returns true.
 */
package com.dorrotro.lib.jsbridge;

import android.content.Context;
import android.util.SparseArray;

/**
 * @descprition 对内部的JsBridgeApi进行检查的处理
 */
public interface JsBridgeApiHookInterface {

    boolean internalCheck(Context context, JsBridgeApi api, String uri, JsBridgeCallback callback, SparseArray<Object> params);
}
