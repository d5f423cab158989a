/*
 * Static entry points for the native logger. Every method forwards its arguments unchanged to the
 * XLogJNI call of the same name, and no state is kept on the Java side.
 */
package com.dorrotro.lib.xlog;

public class XLog {
  public static void setLogLevel(int i) {
    XLogJNI.setLogLevel(i);
  }
  
  public static void enablePrint() {
    XLogJNI.enablePrint();
  }
  
  /**
   * Passes the settings object as its native address together with the wrapper itself; a null info
   * becomes address 0 through getCPtr.
   */
  public static void enableLogfile(LogfileInfo info) {
    XLogJNI.enableLogfile(LogfileInfo.getCPtr(info), info);
  }
  
  public static int getLogLevel() {
    return XLogJNI.getLogLevel();
  }
  
  /**
   * Takes the level as an int. The fixed-level methods below carry their level in their name
   * instead and take the same file, line, function name and message.
   */
  public static void logWrite(String file, int level, int line, String funcName, String log) {
    XLogJNI.logWrite(file, level, line, funcName, log);
  }
  
  public static void logV(String filename, int line, String funcName, String log) {
    XLogJNI.logV(filename, line, funcName, log);
  }
  
  public static void logD(String filename, int line, String funcName, String log) {
    XLogJNI.logD(filename, line, funcName, log);
  }
  
  public static void logI(String filename, int line, String funcName, String log) {
    XLogJNI.logI(filename, line, funcName, log);
  }
  
  public static void logW(String filename, int line, String funcName, String log) {
    XLogJNI.logW(filename, line, funcName, log);
  }
  
  public static void logE(String filename, int line, String funcName, String log) {
    XLogJNI.logE(filename, line, funcName, log);
  }
  
  public static void logF(String filename, int line, String funcName, String log) {
    XLogJNI.logF(filename, line, funcName, log);
  }
  
  public static void logSysE(String filename, int line, String funcName, String log) {
    XLogJNI.logSysE(filename, line, funcName, log);
  }
  
  public static void logSysF(String filename, int line, String funcName, String log) {
    XLogJNI.logSysF(filename, line, funcName, log);
  }
  
}
