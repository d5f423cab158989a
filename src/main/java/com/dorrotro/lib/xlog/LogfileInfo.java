/*
 * Wraps a native log-file settings object behind a long address. The public constructor allocates
 * the object through XLogJNI, and each getter and setter passes that address to the matching
 * native accessor. delete() frees the object once, and only when this wrapper owns it.
 * XLog.enableLogfile reads the address through getCPtr.
 */
package com.dorrotro.lib.xlog;

public class LogfileInfo {
  /**
   * Address of the native object; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete() clears it before freeing, so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  
  protected LogfileInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(LogfileInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and repeatable: the address is zeroed on the first call, so later calls and
   * finalize() do nothing. After that, every accessor passes address 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XLogJNI.delete_LogfileInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Allocates a new native object and marks this wrapper as its owner.
   */
  public LogfileInfo() {
    this(XLogJNI.new_LogfileInfo(), true);
  }
  
  public void setRollSize(long rollSize) {
    XLogJNI.LogfileInfo_setRollSize(swigCPtr, this, rollSize);
  }
  
  public void setFlushInterval(int flushInterval) {
    XLogJNI.LogfileInfo_setFlushInterval(swigCPtr, this, flushInterval);
  }
  
  public void setCheckEveryN(int checkEveryN) {
    XLogJNI.LogfileInfo_setCheckEveryN(swigCPtr, this, checkEveryN);
  }
  
  public void setlimitFileCount(int count) {
    XLogJNI.LogfileInfo_setlimitFileCount(swigCPtr, this, count);
  }
  
  public void setOutputFilePath(String path) {
    XLogJNI.LogfileInfo_setOutputFilePath(swigCPtr, this, path);
  }
  
  public void enableCrypto() {
    XLogJNI.LogfileInfo_enableCrypto(swigCPtr, this);
  }
  
  public long getRollSize() {
    return XLogJNI.LogfileInfo_getRollSize(swigCPtr, this);
  }
  
  public int getFlushInterval() {
    return XLogJNI.LogfileInfo_getFlushInterval(swigCPtr, this);
  }
  
  public int getCheckEveryN() {
    return XLogJNI.LogfileInfo_getCheckEveryN(swigCPtr, this);
  }
  
  public int getlimitFileCount() {
    return XLogJNI.LogfileInfo_getlimitFileCount(swigCPtr, this);
  }
  
  public String getOutputFilePath() {
    return XLogJNI.LogfileInfo_getOutputFilePath(swigCPtr, this);
  }
  
  public boolean isEnableCrypto() {
    return XLogJNI.LogfileInfo_isEnableCrypto(swigCPtr, this);
  }
  
}
