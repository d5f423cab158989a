package com.ixvirio.app.annotation.json;

/**
 * 作用：解析json字符串时需要的参数
 *     key :target的相对应的字段
 *     value：jsonObj的key
 */
public @interface JsonElement {

    /**
     * Field name on the target object; it drives setter, getter and transformer lookup.
     */
    String key();
    String value();

}
