/*
 * Typed lookups of URI parameters by key. Each opt method returns defaultValue when the key is
 * absent or unusable, and hasParam checks presence only.
 */
package com.dorrotro.lib.router.uriparam;

public interface UriParamsParser {

    int optInt(String key, int defaultValue);

    String optString(String key, String defaultValue);

    char optChar(String key, char defaultValue);

    long optLong(String key, long defaultValue);

    float optFloat(String key, float defaultValue);

    double optDouble(String key, double defaultValue);

    short optShort(String key, short defaultValue);

    boolean optBoolean(String key, boolean defaultValue);

    byte optByte(String key, byte defaultValue);

    boolean hasParam(String key);
}
