/*
 * Runtime class annotation listing the field-to-JSON-key pairs that JsonParserAdapter maps.
 */
package com.ixvirio.app.annotation.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonParser {
    JsonElement[] jsonElements();
}
