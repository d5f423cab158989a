/*
 * Base for models that convert to and from JSONObject by delegating to a per-instance
 * JsonParserAdapter, which reads the @JsonParser annotation of the class passed in. The item
 * argument, not this, is the object read or filled.
 */
package com.ixvirio.app.annotation.json;

import org.json.JSONObject;

public abstract class BaseJsonModel {

    private JsonParserAdapter jsonParserAdapter = new JsonParserAdapter<>();

    protected BaseJsonModel() {
    }

    public void fromJson(Class clazz,JSONObject jsonObject,BaseJsonModel item) throws Exception{
        jsonParserAdapter.fromJson(clazz,jsonObject, item);
    }

    public JSONObject toJson(BaseJsonModel item,Class clazz) throws Exception{
        return jsonParserAdapter.toJson(item, clazz);
    }

    /**
     * @param jsonObject 这个变量默认传null即可
     */
    public JSONObject toJson(BaseJsonModel item,Class clazz,JSONObject jsonObject) throws Exception{

        jsonObject = jsonParserAdapter.toJson(item, clazz, jsonObject);
        return  jsonObject;
    }

}
