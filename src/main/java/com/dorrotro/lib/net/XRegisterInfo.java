/*
 * Wraps a native registration record behind a Java object that holds only its address, swigCPtr.
 * Every getter and setter forwards that address plus this to a static XClientApiJNI method, so the
 * token, key, uid, offset, URL, auth type and cache path live on the native side alone. The public
 * constructor allocates the native object and marks it owned, and delete, called directly or from
 * finalize, frees it once.
 */
package com.dorrotro.lib.net;

public class XRegisterInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected XRegisterInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, so compareObject can hand a null argument to the native side as address 0
   * instead of throwing.
   */
  protected static long getCPtr(XRegisterInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the owner flag is cleared before the native free and the address
   * zeroed after, so a second call, including the one from finalize, does nothing. A non-owning
   * wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XClientApiJNI.delete_XRegisterInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public XRegisterInfo() {
    this(XClientApiJNI.new_XRegisterInfo(), true);
  }

  public void setToken(String _token) {
    XClientApiJNI.XRegisterInfo_setToken(swigCPtr, this, _token);
  }

  public void setSecretKey(String _secret_key) {
    XClientApiJNI.XRegisterInfo_setSecretKey(swigCPtr, this, _secret_key);
  }

  public void setUid(long _uid) {
    XClientApiJNI.XRegisterInfo_setUid(swigCPtr, this, _uid);
  }

  public void setOffsetTs(long _offset_ts) {
    XClientApiJNI.XRegisterInfo_setOffsetTs(swigCPtr, this, _offset_ts);
  }

  public void setServerUrl(String _server_url) {
    XClientApiJNI.XRegisterInfo_setServerUrl(swigCPtr, this, _server_url);
  }

  public void setAuthType(String _auth_type) {
    XClientApiJNI.XRegisterInfo_setAuthType(swigCPtr, this, _auth_type);
  }

  public void setUserCachePath(String _user_cache_path) {
    XClientApiJNI.XRegisterInfo_setUserCachePath(swigCPtr, this, _user_cache_path);
  }

  public String getToken() {
    return XClientApiJNI.XRegisterInfo_getToken(swigCPtr, this);
  }

  public String getSecretKey() {
    return XClientApiJNI.XRegisterInfo_getSecretKey(swigCPtr, this);
  }

  public long getUid() {
    return XClientApiJNI.XRegisterInfo_getUid(swigCPtr, this);
  }

  public long getOffsetTs() {
    return XClientApiJNI.XRegisterInfo_getOffsetTs(swigCPtr, this);
  }

  public String getServerUrl() {
    return XClientApiJNI.XRegisterInfo_getServerUrl(swigCPtr, this);
  }

  public String getAuthType() {
    return XClientApiJNI.XRegisterInfo_getAuthType(swigCPtr, this);
  }

  public String getUserCachePath() {
    return XClientApiJNI.XRegisterInfo_getUserCachePath(swigCPtr, this);
  }

  public boolean compareObject(XRegisterInfo obj) {
    return XClientApiJNI.XRegisterInfo_compareObject(swigCPtr, this, XRegisterInfo.getCPtr(obj), obj);
  }

  public void clear() {
    XClientApiJNI.XRegisterInfo_clear(swigCPtr, this);
  }

  public boolean isValid() {
    return XClientApiJNI.XRegisterInfo_isValid(swigCPtr, this);
  }

}
