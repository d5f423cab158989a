/*
 * Reads typed parameters from a Uri's query string. Each opt method fetches the decoded value with
 * getQueryParameter and passes it to the matching Utils converter, so a missing, empty or
 * unparsable parameter yields the caller's default. The Uri is held for the parser's lifetime and
 * nothing is cached, so every call looks the value up again.
 */
package com.dorrotro.lib.router.uriparam;

import android.net.Uri;
import android.os.Build;

import com.dorrotro.lib.router.Utils;

public class UriHttpParamParser implements UriParamsParser {

    private final Uri uri;

    public UriHttpParamParser(Uri uri){
        this.uri = uri;
    }

    @Override
    public int optInt(String key, int defaultValue) {
        return Utils.toInt(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public String optString(String key, String defaultValue) {
        return Utils.toString(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public char optChar(String key, char defaultValue) {
        return Utils.toChar(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public long optLong(String key, long defaultValue) {
        return Utils.toLong(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public float optFloat(String key, float defaultValue) {
        return Utils.toFloat(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public double optDouble(String key, double defaultValue) {
        return Utils.toDouble(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public short optShort(String key, short defaultValue) {
        return Utils.toShort(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public boolean optBoolean(String key, boolean defaultValue) {
        return Utils.toBoolean(this.uri.getQueryParameter(key), defaultValue);
    }

    @Override
    public byte optByte(String key, byte defaultValue) {
        return Utils.toByte(this.uri.getQueryParameter(key), defaultValue);
    }

    /**
     * On API 11 and later the set of query names is checked, so "?a" with no value counts as
     * present. Older versions test whether getQueryParameter returns non-null, which also holds
     * for an empty value.
     */
    @Override
    public boolean hasParam(String key) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            return this.uri.getQueryParameterNames().contains(key);
        }
        return this.uri.getQueryParameter(key) != null;
    }
}
