/*
 * Pluggable encryption and JSON conversion that the executor uses for parameters, bodies and
 * responses.
 */
package com.dorrotro.lib.http;

import java.lang.reflect.Type;

/**
 * Http请求中使用的敏感字段加解密和Json转换
 */
public interface HttpHandler {

    String encrypt2server(String json);

    String decrypt(String json);

    String toJson(Object object);

    <T> T fromJson(String json, Type type);

}
