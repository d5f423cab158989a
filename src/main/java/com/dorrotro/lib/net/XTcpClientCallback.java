/*
 * Lets Java code receive native TCP client events. The constructor creates the native callback
 * object and connects it to this instance, so native code can invoke onLoginMessage,
 * onPushMessage, onConnectionState and onNetworkDelay, which a subclass overrides. Ownership uses
 * the same flag-and-address scheme as the other wrappers and can be moved with
 * swigReleaseOwnership or swigTakeOwnership.
 */
package com.dorrotro.lib.net;

public class XTcpClientCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected XTcpClientCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XTcpClientCallback obj) {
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
        XClientApiJNI.delete_XTcpClientCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so delete only zeroes the address and leaves the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    XClientApiJNI.XTcpClientCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    XClientApiJNI.XTcpClientCallback_change_ownership(this, swigCPtr, true);
  }

  public XTcpClientCallback() {
    this(XClientApiJNI.new_XTcpClientCallback(), true);
    // Must run after this(...) has set swigCPtr, since it passes the fresh address and owner flag.
    XClientApiJNI.XTcpClientCallback_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

  public void onLoginMessage(XPacket _packet) {
    // The exact-class test picks the native entry. A plain instance uses the ordinary call, while
    // a subclass calling super.onLoginMessage takes the explicit variant, which runs the base
    // behaviour without dispatching back into the Java override; the other three handlers repeat
    // this pattern.
    if (getClass() == XTcpClientCallback.class) XClientApiJNI.XTcpClientCallback_onLoginMessage(swigCPtr, this, XPacket.getCPtr(_packet), _packet); else XClientApiJNI.XTcpClientCallback_onLoginMessageSwigExplicitXTcpClientCallback(swigCPtr, this, XPacket.getCPtr(_packet), _packet);
  }

  public void onPushMessage(XPacket _packet) {
    if (getClass() == XTcpClientCallback.class) XClientApiJNI.XTcpClientCallback_onPushMessage(swigCPtr, this, XPacket.getCPtr(_packet), _packet); else XClientApiJNI.XTcpClientCallback_onPushMessageSwigExplicitXTcpClientCallback(swigCPtr, this, XPacket.getCPtr(_packet), _packet);
  }

  public void onConnectionState(int _state) {
    if (getClass() == XTcpClientCallback.class) XClientApiJNI.XTcpClientCallback_onConnectionState(swigCPtr, this, _state); else XClientApiJNI.XTcpClientCallback_onConnectionStateSwigExplicitXTcpClientCallback(swigCPtr, this, _state);
  }

  public void onNetworkDelay(long _delay) {
    if (getClass() == XTcpClientCallback.class) XClientApiJNI.XTcpClientCallback_onNetworkDelay(swigCPtr, this, _delay); else XClientApiJNI.XTcpClientCallback_onNetworkDelaySwigExplicitXTcpClientCallback(swigCPtr, this, _delay);
  }

}
