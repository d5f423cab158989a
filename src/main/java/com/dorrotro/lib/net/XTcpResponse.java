/*
 * Wraps a native response handler for one TCP request, created either with native defaults or with
 * a given timeout and retry limit. It is connected like the client callback, so native code can
 * call an overridden onMessage with the reply packet. Timeout and retry limit are read back from
 * the native object, and the static getters expose the native defaults.
 */
package com.dorrotro.lib.net;

public class XTcpResponse {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected XTcpResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XTcpResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XClientApiJNI.delete_XTcpResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    XClientApiJNI.XTcpResponse_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    XClientApiJNI.XTcpResponse_change_ownership(this, swigCPtr, true);
  }

  public XTcpResponse() {
    this(XClientApiJNI.new_XTcpResponse__SWIG_0(), true);
    XClientApiJNI.XTcpResponse_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

  /**
   * No checking happens on the Java side; both values go to the native constructor as given.
   */
  public XTcpResponse(int _timeout_ts, int _retry_limit) {
    this(XClientApiJNI.new_XTcpResponse__SWIG_1(_timeout_ts, _retry_limit), true);
    XClientApiJNI.XTcpResponse_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

  public void onMessage(XPacket _packet) {
    // As in the client callback, a subclass reaching this through super takes the explicit
    // variant, so the base handling does not re-enter the Java override.
    if (getClass() == XTcpResponse.class) XClientApiJNI.XTcpResponse_onMessage(swigCPtr, this, XPacket.getCPtr(_packet), _packet); else XClientApiJNI.XTcpResponse_onMessageSwigExplicitXTcpResponse(swigCPtr, this, XPacket.getCPtr(_packet), _packet);
  }

  public int getTimeoutTs() {
    return XClientApiJNI.XTcpResponse_getTimeoutTs(swigCPtr, this);
  }

  public int getRetryLimit() {
    return XClientApiJNI.XTcpResponse_getRetryLimit(swigCPtr, this);
  }

  public static int getDefaultTimeoutTs() {
    return XClientApiJNI.XTcpResponse_defaultTimeoutTs_get();
  }

  public static int getDefaultRetryLimit() {
    return XClientApiJNI.XTcpResponse_defaultRetryLimit_get();
  }

}
