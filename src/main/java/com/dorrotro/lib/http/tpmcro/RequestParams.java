/*
 * Holds request parameters where one key may map to several string values. Values keep insertion
 * order per key and duplicates stay. Keys come out in HashMap order, so the signature code sorts
 * them.
 */
package com.dorrotro.lib.http.tpmcro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支持url后追加相同的key值
 */
public class RequestParams {
    private Map<String, List<String>> params = new HashMap<>();

    public void add(String k, String v) {
        List<String> mapValue = params.get(k);
        if (mapValue == null) {
            mapValue = new ArrayList<>();
            params.put(k, mapValue);
        }
        mapValue.add(v);
    }

    Map<String, List<String>> getParams() {
        return params;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }
}
