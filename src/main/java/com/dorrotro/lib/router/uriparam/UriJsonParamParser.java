/*
 * Serves the same typed lookups from a JSONObject instead of a query string. The int, long,
 * double, boolean and string lookups rely on JSONObject's own opt methods, which coerce compatible
 * values and return the default otherwise. The char, float, short and byte lookups read the value
 * as a string and parse it through Utils, so a missing key or unparsable text gives the default.
 */
package com.dorrotro.lib.router.uriparam;

import android.net.Uri;

import com.dorrotro.lib.router.Utils;

import org.json.JSONObject;

public class UriJsonParamParser implements UriParamsParser {

    private final JSONObject params;

    public UriJsonParamParser(Uri uri, JSONObject params){
        this.params = params;
    }

    @Override
    public int optInt(String key, int defaultValue) {
        return  this.params.optInt(key, defaultValue);
    }

    @Override
    public String optString(String key, String defaultValue) {
        return this.params.optString(key, defaultValue);
    }

    @Override
    public char optChar(String key, char defaultValue) {
        // optString with a null fallback gives null for a missing key, and Utils answers null with
        // defaultValue.
        return Utils.toChar(this.params.optString(key, null), defaultValue);
    }

    @Override
    public long optLong(String key, long defaultValue) {
        return this.params.optLong(key, defaultValue);
    }

    @Override
    public float optFloat(String key, float defaultValue) {
        return Utils.toFloat(this.params.optString(key, null), defaultValue);
    }

    @Override
    public double optDouble(String key, double defaultValue) {
        return this.params.optDouble(key, defaultValue);
    }

    @Override
    public short optShort(String key, short defaultValue) {
        // A number is read back as its string form, so 70000 becomes "70000", which is outside
        // short range and falls back to defaultValue.
        return Utils.toShort(this.params.optString(key, null), defaultValue);
    }

    @Override
    public boolean optBoolean(String key, boolean defaultValue) {
        return this.params.optBoolean(key, defaultValue);
    }

    @Override
    public byte optByte(String key, byte defaultValue) {
        return Utils.toByte(this.params.optString(key, null), defaultValue);
    }

    @Override
    public boolean hasParam(String key) {
        return this.params.has(key);
    }
}
