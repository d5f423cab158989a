/*
 * Integer constants for the four cache strategies, from network-only to network-then-cache.
 */
package com.ixvirio.app.net.http.base;

public @interface CacheType {

    //只请求网络
    int ONLY_NETWORK = 0;
    //只存取缓存
    int ONLY_CACHED = 1;
    //先加载缓存，失败则加载网络
    int CACHED_ELSE_NETWORK = 2;
    //先加载网络，请求失败则加载缓存
    int NETWORK_ELSE_CACHED = 3;

}
