/*
 * Hook that maps a request URL and its parameters to the parameter map to use.
 */
package com.ixvirio.app.net.http.base;

import java.util.Map;

public interface ConstructParamsProcessor {

    Map<String, String> process(String url, Map<String, String> params);
}
