/*
 * A string-keyed bag of parameters passed to use cases. Setters store boxed values under a key.
 * Typed getters turn the stored value into text with String.valueOf and then parse that text, so a
 * value stored as one type can be read as another. Overloads with a default return it only when
 * the key is missing or maps to null.
 */
package com.ixvirio.app.domain.interactor;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters wrapper used by {@link UseCase} implementations.
 */
public final class UseCaseParams {

    /**
     * Keys are free text; the Constant class holds the names the use cases read.
     */
    private Map<String, Object> mMap;

    public UseCaseParams() {
        mMap = new HashMap<>();
    }

    public int getInt(String key) {
        // A missing key becomes the text "null", so Integer.valueOf throws NumberFormatException;
        // a stored long 5 reads as 5, but a stored double 1.5 gives "1.5" and also throws.
        return Integer.valueOf(String.valueOf(mMap.get(key)));
    }

    public int getInt(String key, int defVal) {
        Object val = mMap.get(key);

        // The default covers only a missing or null value; a stored string "abc" still throws
        // instead of returning defVal.
        return val != null ? Integer.valueOf(String.valueOf(val)) : defVal;
    }

    public void setInt(String key, int val) {
        mMap.put(key, val);
    }

    public long getLong(String key) {
        // A stored int 7 becomes "7" and parses to 7L; a missing key throws as in getInt.
        return Long.valueOf(String.valueOf(mMap.get(key)));
    }

    public long getLong(String key, long defVal) {
        Object val = mMap.get(key);

        return val != null ? Long.valueOf(String.valueOf(val)) : defVal;
    }

    public void setLong(String key, long val) {
        mMap.put(key, val);
    }

    public double getDouble(String key) {
        // A stored int 3 gives "3", which parses to 3.0; a missing key throws
        // NumberFormatException.
        return Double.valueOf(String.valueOf(mMap.get(key)));
    }

    public double getDouble(String key, double defVal) {
        Object val = mMap.get(key);

        return val != null ? Double.valueOf(String.valueOf(val)) : defVal;
    }

    public void setDouble(String key, double val) {
        mMap.put(key, val);
    }

    public float getFloat(String key) {
        return Float.valueOf(String.valueOf(mMap.get(key)));
    }

    public float getFloat(String key, float defVal) {
        Object val = mMap.get(key);

        return val != null ? Float.valueOf(String.valueOf(val)) : defVal;
    }

    public void setFloat(String key, float val) {
        mMap.put(key, val);
    }

    public String getString(String key) {
        Object val = mMap.get(key);
        if (val == null) {
            return null;
        }
        // Any stored type is turned into text, for example a stored int 42 becomes "42".
        return String.valueOf(val);
    }

    public String getString(String key, String defVal) {
        Object val = mMap.get(key);

        return val != null ? String.valueOf(val) : defVal;
    }

    public void setString(String key, String val) {
        mMap.put(key, val);
    }

    public boolean getBoolean(String key) {
        // Boolean.valueOf never throws: a missing key gives "null" and reads as false, and only
        // text equal to "true", ignoring case, reads as true.
        return Boolean.valueOf(String.valueOf(mMap.get(key)));
    }

    public boolean getBoolean(String key, boolean defVal) {
        Object val = mMap.get(key);

        return val != null ? Boolean.valueOf(String.valueOf(val)) : defVal;
    }

    public void setBoolean(String key, boolean val) {
        mMap.put(key, val);
    }

    public Object getObject(String key) {
        // Returns the stored object as is, with no conversion, or null if the key is missing.
        return mMap.get(key);
    }

    public Object getObject(String key, Object defVal) {
        Object val = mMap.get(key);

        // A key stored with a null value also returns defVal, because only the looked-up value is
        // checked, not whether the key exists.
        return val == null ? defVal : val;
    }

    public void setObject(String key, Object val) {
        mMap.put(key, val);
    }
}
