/*
 * Builds a new UriHttpParamParser, backed by the query string, for each Uri.
 */
package com.dorrotro.lib.router.uriparam;

import android.net.Uri;

public class HttpParamParserFactory implements UriParamsParserFactory {
    @Override
    public UriParamsParser createUriParamsParser(Uri uri) throws Exception {
        return new UriHttpParamParser(uri);
    }
}
