/*
 * Default processor: it ignores the URL and returns the given parameters unchanged.
 */
package com.ixvirio.app.net.http.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultConstructParamsProcessor implements ConstructParamsProcessor {
    @Override
    public Map<String, String> process(String url, Map<String, String> params) {
        // A null map becomes an empty LinkedHashMap, so this never returns null and later entries
        // keep insertion order.
        return params != null ? params : new LinkedHashMap<String, String>();
    }
}
