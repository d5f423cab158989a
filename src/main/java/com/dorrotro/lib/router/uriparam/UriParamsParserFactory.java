/*
 * Creates a parameter parser for a Uri; creation may throw any Exception.
 */
package com.dorrotro.lib.router.uriparam;

import android.net.Uri;

public interface UriParamsParserFactory {
    UriParamsParser createUriParamsParser(Uri uri) throws Exception;
}
