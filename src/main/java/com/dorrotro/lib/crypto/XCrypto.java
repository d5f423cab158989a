/*
 * Static facade over XCryptoJNI: each method passes its arguments to the matching native method
 * and returns that string. The decrypt overloads map to decrypt__SWIG_0 when given a uuid and to
 * decrypt__SWIG_1 for text only.
 */
package com.dorrotro.lib.crypto;

public class XCrypto {
    public static String encrypt2local(String text) {
        return XCryptoJNI.encrypt2local(text);
    }

    public static String encrypt2server(String text) {
        return XCryptoJNI.encrypt2server(text);
    }

    public static String decrypt(String text, String uuid) {
        return XCryptoJNI.decrypt__SWIG_0(text, uuid);
    }

    public static String decrypt(String text) {
        return XCryptoJNI.decrypt__SWIG_1(text);
    }

    public static String customEncrypt(String text, String suffix) {
        return XCryptoJNI.customEncrypt(text, suffix);
    }

    public static String customDecrypt(String text, String suffix) {
        return XCryptoJNI.customDecrypt(text, suffix);
    }
}
