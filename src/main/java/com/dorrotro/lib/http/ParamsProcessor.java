/*
 * Hook that lets callers add query parameters before a request is sent.
 */
package com.dorrotro.lib.http;

import com.dorrotro.lib.http.tpmcro.RequestParams;

public interface ParamsProcessor {

    void processParams(String url, String method, RequestParams params, String content);
}
