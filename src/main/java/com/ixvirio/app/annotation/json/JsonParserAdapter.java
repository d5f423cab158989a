/*
 * Converts between JSONObject and beans by reflection, steered by the @JsonParser annotation,
 * which the class passed in must carry. Each JsonElement pairs a bean key with a JSON key. Reading
 * calls a public key+"JsonTransformer" method when present, else the setter. Writing calls
 * key+"TransformerToJson", else the getter, else the is-method. Only public methods are seen, and
 * they are matched by name.
 */
package com.ixvirio.app.annotation.json;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonParserAdapter<T> {

    /**
     * A null jsonObject leaves the target untouched.
     */
    public void fromJson(Class clazz, JSONObject jsonObject,T target) throws Exception{
        if(jsonObject == null){
            return;
        }

        //获取类注解
        JsonParser jsonParserAnnotation = (JsonParser) clazz.getAnnotation(JsonParser.class);
        //获取类的所有方法
        Map<String,Method> methodsByName = new HashMap<>();
        // getMethods includes inherited public methods. The map is keyed by name, so overloaded
        // setters collapse to whichever comes last.
        Method[] methods = clazz.getMethods();
        String methodName;
        for (Method method:methods){
            //获取方法名称
            methodName = method.getName();
            if(methodName.startsWith("set")){//set方法
                methodsByName.put(methodName,method);
            }else {
              if(methodName.endsWith(JsonTransformer.JSONTRANSFORMER)){
                  methodsByName.put(methodName,method);
              }
            }
        }

        //获取参数注解
        JsonElement[] jsonElements =  jsonParserAnnotation.jsonElements();
        String targetKey;
        String jsonKey;
        Object jsonValue;
        Method setMethod = null;
        Method transformerMethod;
        for (JsonElement jsonElement:jsonElements){
            //target的key
            targetKey = jsonElement.key();
            //json字符串的key
            jsonKey = jsonElement.value();
            //获取json字符串中jsonKey的值
            jsonValue = jsonObject.opt(jsonKey);
            //获取转换方法
            transformerMethod = methodsByName.get(targetKey+JsonTransformer.JSONTRANSFORMER);

            // A transformer wins over the setter and receives the raw JSON value.
            if(transformerMethod != null){
                // Skips missing keys and JSONObject.NULL (both caught by isNull), and the string
                // "null", which fails both halves of the or. Other values pass even if their text
                // is "null". Example: {"name":"null"} leaves name unset.
                if(jsonValue != null && !jsonObject.isNull(jsonKey) && (!jsonValue.equals("null") || !jsonValue.toString().equals("null"))){
                    transformerMethod.invoke(target,jsonValue);
                }
            }else {
                //获取set方法
                setMethod = methodsByName.get(getSetterMethodName(targetKey));
                //为json字符串赋值
                if(jsonValue != null && !jsonObject.isNull(jsonKey) && (!jsonValue.equals("null") || !jsonValue.toString().equals("null"))){
                    //要做类型转换
                    Class paramClazz = setMethod.getParameterTypes()[0];
                    if(long.class.getName() == paramClazz.getName() && jsonValue instanceof Integer){
                        setMethod.invoke(target, Long.parseLong(jsonValue.toString()));
                    }else {
                        setMethod.invoke(target, jsonValue);
                    }

                }
            }

        }
    }

    /**
     * 按类注解把对象的字段写入jsonObject
     * @param jsonObject 为null时新建一个
     */
    public JSONObject toJson(T item,Class clazz,JSONObject jsonObject) throws Exception{
        // A null jsonObject is replaced with a new one, and a null item returns it without reading
        // the annotation.
        if(jsonObject == null){
           jsonObject = new JSONObject();
        }

        if(item == null){
            return jsonObject;
        }

        //获取类注解
        JsonParser jsonParserAnnotation = (JsonParser) clazz.getAnnotation(JsonParser.class);
        //获取类的所有方法
        Map<String,Method> methods = new HashMap<>();
        Method[] mehtods = clazz.getMethods();
        String methodName;
        for (Method method:mehtods){
            //获取方法名称
            methodName = method.getName();
            if(methodName.startsWith("get") || methodName.startsWith("is")){//get/is方法
                methods.put(methodName,method);
            }else {
                if(methodName.endsWith(JsonTransformer.TRANSFORMERTOJSON)){
                    methods.put(methodName,method);
                }
            }
        }

        //获取参数注解
        JsonElement[] jsonElements =  jsonParserAnnotation.jsonElements();
        String targetKey; //JAVABEAN字段
        String jsonKey; //jsonObject key
        Object targetValue;
        Method getMethod;
        Method transformerMethod ;
        for (JsonElement jsonElement:jsonElements){
            //target的key
            targetKey = jsonElement.key();
            //json字符串的key
            jsonKey = jsonElement.value();
            //先获取转换器
            transformerMethod = methods.get(targetKey+ JsonTransformer.TRANSFORMERTOJSON);
            // Lookup order is transformer, then getX, then isX: key "vip" tries
            // "vipTransformerToJson", "getVip" and "isVip". One of these must exist.
            if(transformerMethod != null){
                //获取obj中targetKey的值
                targetValue = transformerMethod.invoke(item);
            }else {
                //获取get方法
                getMethod = methods.get(getGetterMethodName(targetKey));
                if(getMethod == null){
                    getMethod = methods.get(getBooleanMethodName(targetKey));
                }
                //获取obj中targetKey的值
                targetValue = getMethod.invoke(item);
            }
            //为json字符串赋值
            jsonObject.put(jsonKey,targetValue);
        }

        return jsonObject;
    }

    public JSONObject toJson(T item,Class clazz) throws Exception{

        JSONObject result = new JSONObject();
        // Fills a fresh object, so the result holds only the annotated keys.
        toJson(item, clazz, result);

        return result;
    }



    /**
     * Upper-cases only the first character, e.g. "userName" gives "setUserName", and an empty key
     * throws StringIndexOutOfBoundsException. The two helpers below follow the same rule with
     * "get" and "is".
     */
    private String getSetterMethodName(String key){
        String prefix = key.substring(0,1);
        prefix = prefix.toUpperCase();
        String suffix = key.substring(1,key.length());
        return "set"+prefix+""+suffix;
    };

    private String getGetterMethodName(String key){
        String prefix = key.substring(0,1);
        prefix = prefix.toUpperCase();
        String suffix = key.substring(1,key.length());
        return "get"+prefix+""+suffix;
    }

    private String getBooleanMethodName(String key){
        String prefix = key.substring(0,1);
        prefix = prefix.toUpperCase();
        String suffix = key.substring(1,key.length());
        return "is"+prefix+""+suffix;
    }
}
