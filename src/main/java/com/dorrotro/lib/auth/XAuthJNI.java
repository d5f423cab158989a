/*
 * Declares the native verify method; its body is supplied by native code.
 */
package com.dorrotro.lib.auth;

public class XAuthJNI {
    public final static native String verify(Object jarg0);
}
