/*
 * Builds the parameter parser for a router uri from a JSON object. JSON text in the params query
 * parameter is parsed directly; otherwise UrlUtil converts the whole uri into a JSON object.
 */
package com.dorrotro.common.util;

import android.net.Uri;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.router.uriparam.UriJsonParamParser;
import com.dorrotro.lib.router.uriparam.UriParamsParser;
import com.dorrotro.lib.router.uriparam.UriParamsParserFactory;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.utils.UrlUtil;

import org.json.JSONObject;

public class IxvirioUriParamsParserFactory implements UriParamsParserFactory {

    @Override
    public UriParamsParser createUriParamsParser(Uri uri) throws Exception {
        String paramsJson = uri.getQueryParameter("params");
        JSONObject params;
        if (!StringUtils.isEmpty(paramsJson)) {
            // Invalid JSON in params throws a JSONException, which passes to the caller as the
            // throws clause allows.
            params = new JSONObject(paramsJson);
        } else {
            params = UrlUtil.decodeUriToJsonObject(uri.toString());
        }
        LogUtil.d("uri= {} paramsJson= {}, params= {}", uri, paramsJson, params);
        return new UriJsonParamParser(uri, params);
    }
}
