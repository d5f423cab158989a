/*
 * Turns a Serializable object into a string by Java serialization followed by Base64Utils.encode.
 * It turns a string back into an object by Base64Utils.decode followed by deserialization.
 */
package com.ixvirio.app.utils;

import com.ixvirio.app.utils.extras.Base64Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtil {

    /**
     * 字符串写成Bean
     * @param str
     * @return
     */
    public static Object fromString(String str) {
        // Any failure while decoding or reading, including an unknown class, is printed and gives
        // null. So a null result cannot be told apart from a bad string.
        Object o = null;
        try {
            byte[] objBytes = Base64Utils.decode(str);
            ByteArrayInputStream bytesIn = new ByteArrayInputStream(objBytes);
            ObjectInputStream objIn = new ObjectInputStream(bytesIn);
            o = objIn.readObject();
            objIn.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * bean写成字符串
     * @param o
     * @return
     */
    public static String toString(Serializable o) {
        try {
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(bytesOut);
            objOut.writeObject(o);
            objOut.close();
            byte[] objBytes = bytesOut.toByteArray();
            return new String(Base64Utils.encode(objBytes));
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike fromString, a serialization failure, such as a non-serializable field, is
            // rethrown wrapped in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
