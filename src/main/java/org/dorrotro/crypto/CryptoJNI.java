/*
 * Declares three static native string-to-string methods whose bodies come from native code.
 */
package org.dorrotro.crypto;

public class CryptoJNI {

    public static native String encryptToServer(String text);

    public static native String encryptToLocal(String text);

    public static native String decryptFromJson(String text);
}
