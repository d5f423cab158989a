/*
 * Native method declarations behind XCrypto, with bodies supplied by native code. The decrypt
 * overloads are split into decrypt__SWIG_0 and decrypt__SWIG_1.
 */
package com.dorrotro.lib.crypto;

public class XCryptoJNI {
    public final static native String encrypt2local(String arg0);

    public final static native String encrypt2server(String arg0);

    public final static native String decrypt__SWIG_0(String arg0, String arg1);

    public final static native String decrypt__SWIG_1(String arg0);

    public final static native String customEncrypt(String arg0, String suffix);

    public final static native String customDecrypt(String arg0, String suffix);
}
