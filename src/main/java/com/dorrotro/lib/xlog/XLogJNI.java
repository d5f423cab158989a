/*
 * Declares the native functions behind XLog and LogfileInfo. JNI binds each static method to a
 * function in a native library, and calling one before that library is loaded throws
 * UnsatisfiedLinkError. An object argument travels as a long address together with its Java
 * wrapper.
 */
package com.dorrotro.lib.xlog;

public class XLogJNI {
  public final static native void setLogLevel(int jarg1);
  public final static native void enablePrint();
  /**
   * jarg1 is the LogfileInfo address from getCPtr, and jarg1_ is the same wrapper object.
   */
  public final static native void enableLogfile(long jarg1, LogfileInfo jarg1_);
  public final static native int getLogLevel();
  public final static native void logWrite(String jarg1, int jarg2, int jarg3, String jarg4, String jarg5);
  public final static native void logV(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logD(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logI(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logW(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logE(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logF(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logSysE(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native void logSysF(String jarg1, int jarg2, String jarg3, String jarg4);
  /**
   * Returns the address of a newly allocated native LogfileInfo; the Java constructor stores it
   * and marks itself as owner.
   */
  public final static native long new_LogfileInfo();
  /**
   * Frees the object at the given address; LogfileInfo.delete() calls it at most once for each
   * owned object.
   */
  public final static native void delete_LogfileInfo(long jarg1);
  /**
   * Each LogfileInfo_ accessor below takes the target address and wrapper first, then the value.
   * Its Java types match the wrapper's getters and setters: long for the roll size, int for the
   * counts and the interval.
   */
  public final static native void LogfileInfo_setRollSize(long jarg1, LogfileInfo jarg1_, long jarg2);
  public final static native void LogfileInfo_setFlushInterval(long jarg1, LogfileInfo jarg1_, int jarg2);
  public final static native void LogfileInfo_setCheckEveryN(long jarg1, LogfileInfo jarg1_, int jarg2);
  public final static native void LogfileInfo_setlimitFileCount(long jarg1, LogfileInfo jarg1_, int jarg2);
  public final static native void LogfileInfo_setOutputFilePath(long jarg1, LogfileInfo jarg1_, String jarg2);
  public final static native void LogfileInfo_enableCrypto(long jarg1, LogfileInfo jarg1_);
  public final static native long LogfileInfo_getRollSize(long jarg1, LogfileInfo jarg1_);
  public final static native int LogfileInfo_getFlushInterval(long jarg1, LogfileInfo jarg1_);
  public final static native int LogfileInfo_getCheckEveryN(long jarg1, LogfileInfo jarg1_);
  public final static native int LogfileInfo_getlimitFileCount(long jarg1, LogfileInfo jarg1_);
  public final static native String LogfileInfo_getOutputFilePath(long jarg1, LogfileInfo jarg1_);
  public final static native boolean LogfileInfo_isEnableCrypto(long jarg1, LogfileInfo jarg1_);
}
