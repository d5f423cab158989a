/*
 * Wraps a uri that matches no registered route into an unregistered-protocol station. The station
 * gets group other, the uri scheme as its action, the router path as its path and an empty key,
 * and then reads its parameters through the given parser.
 */
package com.dorrotro.app.router;

import android.net.Uri;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.StationUnRegisterHandler;
import com.dorrotro.lib.router.Utils;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 未注册的协议处理
 */
public class ThirdStationHandler implements StationUnRegisterHandler<BaseStation> {

    @Override
    public BaseStation handle(Uri uri, UriParamsParser uriParamsParser) {
        UnRegisterProtocolStation station = new UnRegisterProtocolStation();
        String group = "other";
        String action = uri.getScheme();
        String path = Utils.getRouterPath(uri);
        String key = "";
        station.set(group, action, path, key);
        //解析UriParamsParser
        station.setDataFromUri(uri, uriParamsParser);
        return station;
    }
}
