/*
 * Base for API classes: it shares the HTTP and TCP executors and the Gson instance from AppTools,
 * and each subclass maps a path to its full URL.
 */
package com.dorrotro.common.framwork;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.executor.net.HttpExecutor;
import com.dorrotro.common.executor.net.TcpExecutor;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public abstract class BaseApi {
    protected final HttpExecutor httpExecutor = AppTools.getNetExecutors().getHttpExecutor();
    protected final TcpExecutor tcpExecutor = AppTools.getNetExecutors().getTcpExecutor();
    protected final Gson gson = AppTools.getGson();

    protected abstract String createUrl(String path);

    /**
     * Parses a JSON object string into a TreeMap, so keys come back sorted; the anonymous
     * TypeToken subclass keeps the generic type available at runtime.
     */
    protected Map<String, ?> fromJson(String param){
        LogUtil.d("fromJson params:{}",param);
        Type type = new TypeToken<TreeMap<String, Object>>(){}.getType();
        return gson.fromJson(param,type);
    }
}
