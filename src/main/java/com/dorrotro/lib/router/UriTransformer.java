/*
 * Rewrites a URI string into another URI string.
 */
package com.dorrotro.lib.router;

public interface UriTransformer {

    /**
     * 重新转化uri
     */
    String transform(String uri);
}
