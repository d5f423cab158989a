/*
 * Static helpers for the router. The to* methods turn raw parameter strings into primitives, and
 * each falls back to a caller-supplied default instead of throwing; UriHttpParamParser feeds query
 * values through them, and UriJsonParamParser uses some of them on string values. The Bundle
 * getters return a caller default when a key yields null. The rest append encoded query parameters
 * to a URL, search an array, and build a route path from a Uri's host and path. No method keeps
 * state, so calls may come in any order.
 */
package com.dorrotro.lib.router;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Utils {

    /**
     * Null or empty input returns defaultValue without parsing. Any parse failure, such as "abc"
     * or "3000000000" (beyond int range), is caught, its stack trace is printed, and defaultValue
     * is returned, so callers never see an exception.
     */
    public static int toInt(String value, int defaultValue){
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try{
            return Integer.valueOf(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Only null or empty counts as missing, so a blank string such as " " is returned unchanged.
     */
    public static String toString(String value, String defaultValue){
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        return value;
    }

    /**
     * Values outside -128..127, such as "200", fail Byte.valueOf and fall back to defaultValue.
     */
    public static byte toByte(String value, byte defaultValue){
         if (TextUtils.isEmpty(value)){
             return defaultValue;
         }
         try{
             return Byte.valueOf(value);
         }catch (Exception e){
            e.printStackTrace();
         }
         return defaultValue;
    }

    public static double toDouble(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Only the first character is kept, so "xyz" yields 'x'.
     */
    public static char toChar(String value, char defaultValue) {
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try {
            return value.charAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long toLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;

        }
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Values outside -32768..32767, such as "40000", fail Short.valueOf and fall back to
     * defaultValue.
     */
    public static short toShort(String value, short defaultValue){
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try{
            return Short.valueOf(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float toFloat(String value, float defaultValue){
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try{
            return Float.valueOf(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Boolean.valueOf does not throw. "true" in any letter case gives true, and any other
     * non-empty text, such as "1" or "yes", gives false rather than defaultValue.
     */
    public static boolean toBoolean(String value, boolean defaultValue){
        if (TextUtils.isEmpty(value)){
            return defaultValue;
        }
        try{
            return Boolean.valueOf(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * Each Bundle getter below returns the stored value when it is non-null and defaultValue
     * otherwise. The bundle itself must be non-null.
     */
    public static short[] getShortArrayFromBundle(Bundle bundle, String key, short[] defaultValue){
        short[] value = bundle.getShortArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static int[] getIntArrayFromBundle(Bundle bundle, String key, int[] defaultValue){
        int[] value = bundle.getIntArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static byte[] getByteArrayFromBundle(Bundle bundle, String key, byte[] defaultValue){
        byte[] value = bundle.getByteArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static float[] getFloatArrayFromBundle(Bundle bundle, String key, float[] defaultValue){
        float[] value = bundle.getFloatArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static boolean[] getBooleanArrayFromBundle(Bundle bundle, String key, boolean[] defaultValue){
        boolean[] value = bundle.getBooleanArray(key);
        if(value != null){
            return value;
        }
        return defaultValue;
    }

    public static String[] getStringArrayFromBundle(Bundle bundle, String key, String[] defaultValue){
        String[] value = bundle.getStringArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static char[] getCharArrayFromBundle(Bundle bundle, String key, char[] defaultValue){
        char[] value = bundle.getCharArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static Bundle getBundleFromBundle(Bundle bundle, String key, Bundle defaultValue){
        Bundle value = bundle.getBundle(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static Parcelable getParcelableFromBundle(Bundle bundle, String key, Parcelable defaultValue){
        Parcelable value = bundle.getParcelable(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    public static CharSequence[] getCharSequenceArrayFromBundle(Bundle bundle, String key, CharSequence[] defaultValue){
        CharSequence[] value = bundle.getCharSequenceArray(key);
        if (value != null){
            return value;
        }
        return defaultValue;
    }

    /**
     * Reads a single CharSequence with getCharSequence, not an array, and returns defaultValue
     * when nothing is stored under key.
     */
    public static CharSequence getParcelableArrayFromBundle(Bundle bundle, String key, CharSequence defaultValue){
        CharSequence value = bundle.getCharSequence(key);
        if(value != null){
            return value;
        }
        return defaultValue;
    }

    public static Parcelable[] getParcelableArrayFromBundle(Bundle bundle, String key, Parcelable[] defaultValue){
        Parcelable[] value = bundle.getParcelableArray(key);
        if(value != null){
            return value;
        }
        return defaultValue;
    }

    public static String buildUrl(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (sb.indexOf("?") < 0) {
            sb.append('?');
        }
        for (Map.Entry<String, ?> entry: params.entrySet()) {
            sb.append('&');
            // Keys are appended as given. Only values pass through URLEncoder, so a space becomes
            // "+" and a null value becomes the text "null".
            sb.append(entry.getKey());
            sb.append('=');
            try {
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run. If it did, the key and '=' would stay with no value after them.
                e.printStackTrace();
            }
        }
        // URL 拼接完成后，可能存在 "?&xx=xx"
        url = sb.toString().replace("?&", "?");
        return url;
    }

    public static <T> boolean contains(T[] data, T value) {
        return indexOf(data, value) != -1;
    }

    /**
     * A linear scan that returns the first matching index or -1. data and each of its elements
     * must be non-null because equals is called on the element; a null value never matches.
     */
    public static <T> int indexOf(T[] data, T value) {
        for (int i = 0; i < data.length; i++) {
            if (data[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static String getRouterPath(Uri uri){
        return uri.getHost() + uri.getPath();
    }

    /**
     * Same result as the overload above, but a null uri returns defaultPath instead.
     */
    public static String getRouterPath(Uri uri, String defaultPath){
        if (uri == null){
            return defaultPath;
        }
        return uri.getHost() + uri.getPath();
    }

}
