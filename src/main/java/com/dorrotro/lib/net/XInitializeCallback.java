/*
 * Callback for client initialization, backed by a native object that native code can call back
 * into. The constructor creates that object and binds it to this wrapper, and native code reaches
 * onComplete through XClientApiJNI's director method; subclasses override onComplete to react. It
 * is passed to XClientApi.XInitialize, and swigReleaseOwnership and swigTakeOwnership move
 * ownership between Java and native code.
 */
package com.dorrotro.lib.net;

public class XInitializeCallback {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected XInitializeCallback(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(XInitializeCallback obj) {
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
                XClientApiJNI.delete_XInitializeCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Clearing ownership first makes delete only zero the address without freeing the native
        // object.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        XClientApiJNI.XInitializeCallback_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        XClientApiJNI.XInitializeCallback_change_ownership(this, swigCPtr, true);
    }

    public XInitializeCallback() {
        this(XClientApiJNI.new_XInitializeCallback(), true);
        XClientApiJNI.XInitializeCallback_director_connect(this, swigCPtr, swigCMemOwn, false);
    }

    public void onComplete() {
        if (getClass() == XInitializeCallback.class)
            XClientApiJNI.XInitializeCallback_onComplete(swigCPtr, this);
        else
            XClientApiJNI.XInitializeCallback_onCompleteSwigExplicitXInitializeCallback(swigCPtr, this);
    }
}
