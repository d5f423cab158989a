/*
 * Holds the method-name suffixes JsonParserAdapter looks for: key+JSONTRANSFORMER when reading
 * JSON and key+TRANSFORMERTOJSON when writing it.
 */
package com.ixvirio.app.annotation.json;

import org.json.JSONObject;

public class JsonTransformer {

    public final static String JSONTRANSFORMER = "JsonTransformer";
    public final static String TRANSFORMERTOJSON = "TransformerToJson";

    /**
     *  json 转 object
     */
    public void userJsonTransformer(Object jsonObject){
        JSONObject tempJsonObject = (JSONObject) jsonObject;

    }
}
