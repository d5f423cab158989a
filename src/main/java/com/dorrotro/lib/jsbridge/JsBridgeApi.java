/*
 * Base type for bridge handlers. Each one has a name and acts on a URI, returning whether it
 * handled that URI. An internal handler runs only after a hook approves it.
 */
package com.dorrotro.lib.jsbridge;

import android.content.Context;
import android.util.SparseArray;

public abstract class JsBridgeApi {

    /**
     * API的名称
     */
    public abstract String apiName();

    public abstract boolean action(Context context, String uri, JsBridgeCallback callback, SparseArray<Object> params);

    /**
     * 是否是内部API
     *
     * @return 默认返回false
     */
    public boolean isInternal() {
        return false;
    }
}
