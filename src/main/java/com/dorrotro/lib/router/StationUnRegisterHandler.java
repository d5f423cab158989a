/*
 * Builds a station from a URI and its parsed parameters.
 */
package com.dorrotro.lib.router;

import android.net.Uri;

import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 描述：未注册站点处理器
 */
public interface StationUnRegisterHandler<STATION extends Station> {

    STATION handle(Uri uri, UriParamsParser paramsParser);
}
