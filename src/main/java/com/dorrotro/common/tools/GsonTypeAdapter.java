/*
 * A recursive reader turns each JSON value into plain Java values: arrays into ArrayList, objects
 * into LinkedTreeMap, strings, booleans and null as they are, and numbers by their literal text.
 * FACTORY hands this adapter to Gson only for the raw type Object, so fields, list elements and
 * map values typed Object read through it while other types keep their own adapters. Writing asks
 * Gson for the adapter of the value's runtime class.
 */
package com.dorrotro.common.tools;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson's adapter for values typed Object, except that whole numbers stay whole: 3 reads as the
 * Integer 3 (or a Long when it is too large), not the Double 3.0; other numbers read as Double.
 * {@link AppTools#getGsonType()} puts it in place of Gson's own.
 */
public final class GsonTypeAdapter extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson that this factory does not handle the type, so Gson goes
            // on to the next factory.
            return type.getRawType() == Object.class ? (TypeAdapter<T>) new GsonTypeAdapter(gson) : null;
        }
    };

    private final Gson gson;

    private GsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedTreeMap keeps the keys in the order read; a repeated name keeps its last
                // value.
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // nextString on a NUMBER token returns the literal text, so digits that a double
                // would round away are still there.
                String number = in.nextString();
                // For example, 3 gives Integer 3 and 3000000000 gives a Long; 1.0 and 1e3 give
                // Double, and 99999999999999999999 fails parseLong and also ends as a Double.
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    try {
                        long value = Long.parseLong(number);
                        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                            return (int) value;
                        }
                        return value;
                    } catch (NumberFormatException ignored) {
                        // too large for a long: read as a double below
                    }
                }
                return Double.parseDouble(number);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Only END_ARRAY, END_OBJECT, NAME or END_DOCUMENT reach this point, which means
                // the reader was not at the start of a value.
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(value.getClass());
        // A plain new Object() maps back to this adapter, and calling it again would recurse
        // without end, so such a value is written as {}.
        if (adapter instanceof GsonTypeAdapter) {
            out.beginObject();
            out.endObject();
            return;
        }
        adapter.write(out, value);
    }
}
