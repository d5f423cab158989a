/*
 * Declares the JNI boundary to the native network client: native methods for client control,
 * integer constants and per-object accessors, plus static Java methods through which native code
 * reaches Java callback objects. Accessors take an object's raw native address followed by the
 * Java wrapper holding it. Enum codes are fetched at run time through the *_get methods rather
 * than fixed in Java. The static initializer runs swig_module_init when the class first
 * initializes, so the first use of this class triggers it, including the enum lookups in the
 * wrapper classes.
 */
package com.dorrotro.lib.net;

public class XClientApiJNI {
    public final static native void XToForeground();

    public final static native void XToBackground();

    public final static native void XWakeup();

    /**
     * Each object comes as an address paired with its wrapper. Passing the wrapper keeps it
     * reachable for the length of the call, so its finalizer cannot run delete and free the native
     * object while native code still uses the address.
     */
    public final static native void XSendPacket(long jarg1, XPacket jarg1_, long jarg2, XTcpResponse jarg2_);

    public final static native void XCancelSend(long jarg1);


    /**
     * Integer codes behind XDeviceInfo.NetType; each is read once, when NetType builds its
     * constants.
     */
    public final static native int XDeviceInfo_NETTYPE_UNKNOWN_get();

    public final static native int XDeviceInfo_NETTYPE_NON_get();

    public final static native int XDeviceInfo_NETTYPE_WIFI_get();

    public final static native int XDeviceInfo_NETTYPE_WAP_get();

    public final static native int XDeviceInfo_NETTYPE_2G_get();

    public final static native int XDeviceInfo_NETTYPE_3G_get();

    public final static native int XDeviceInfo_NETTYPE_4G_get();

    public final static native void XUninitialize();

    public final static native void XUnRegister();

    public final static native void XReConnect();

    public final static native void XNetWorkChange(int jarg1);

    /**
     * Integer codes behind XPacket.Type; XPacket_JSON_get and XPacket_PROTOBUF_get below feed
     * XPacket.CodecNum the same way.
     */
    public final static native int XPacket_UNKNOW_get();

    public final static native int XPacket_PULL_get();

    public final static native int XPacket_REPLY_get();

    public final static native int XPacket_PUSH_get();

    public final static native int XPacket_JSON_get();

    public final static native int XPacket_PROTOBUF_get();

    /**
     * Takes no packet address; XPacket.numSeq exposes it as a static method.
     */
    public final static native long XPacket_numSeq();

    public final static native void delete_XInitializeCallback(long jarg1);

    /**
     * XInitializeCallback calls this with false from swigReleaseOwnership and with true from
     * swigTakeOwnership.
     */
    public final static native void XInitializeCallback_change_ownership(XInitializeCallback self, long jarg1, boolean jarg2);

    /**
     * Called from the XInitializeCallback constructor right after new_XInitializeCallback, to bind
     * the new native object to its Java wrapper; the constructor always passes false as the last
     * argument.
     */
    public final static native void XInitializeCallback_director_connect(XInitializeCallback self, long jarg1, boolean jarg1_, boolean jarg2);

    public final static native void XInitialize(long jarg1, XInitializeCallback jarg1_);

    /**
     * Returns a new native registration object's address; delete_XRegisterInfo takes such an
     * address back.
     */
    public final static native long new_XRegisterInfo();

    public final static native void delete_XRegisterInfo(long jarg1);

    public final static native void XRegisterInfo_setUserCachePath(long jarg1, XRegisterInfo jarg1_, String jarg2);

    public final static native void XRegisterInfo_setServerUrl(long jarg1, XRegisterInfo jarg1_, String jarg2);

    public final static native void XRegisterInfo_setAuthType(long jarg1, XRegisterInfo jarg1_, String jarg2);

    public final static native void XRegisterInfo_setToken(long jarg1, XRegisterInfo jarg1_, String jarg2);

    public final static native void XRegisterInfo_setSecretKey(long jarg1, XRegisterInfo jarg1_, String jarg2);

    public final static native void XRegisterInfo_setUid(long jarg1, XRegisterInfo jarg1_, long jarg2);

    public final static native void XRegisterInfo_setOffsetTs(long jarg1, XRegisterInfo jarg1_, long jarg2);

    public final static native String XRegisterInfo_getUserCachePath(long jarg1, XRegisterInfo jarg1_);

    public final static native String XRegisterInfo_getServerUrl(long jarg1, XRegisterInfo jarg1_);

    public final static native String XRegisterInfo_getAuthType(long jarg1, XRegisterInfo jarg1_);

    public final static native String XRegisterInfo_getToken(long jarg1, XRegisterInfo jarg1_);

    public final static native String XRegisterInfo_getSecretKey(long jarg1, XRegisterInfo jarg1_);

    public final static native long XRegisterInfo_getUid(long jarg1, XRegisterInfo jarg1_);

    public final static native long XRegisterInfo_getOffsetTs(long jarg1, XRegisterInfo jarg1_);

    public final static native boolean XRegisterInfo_isValid(long jarg1, XRegisterInfo jarg1_);

    public final static native void XRegisterInfo_clear(long jarg1, XRegisterInfo jarg1_);

    /**
     * Takes two address-and-wrapper pairs: the object compared and the one it is compared against.
     */
    public final static native boolean XRegisterInfo_compareObject(long jarg1, XRegisterInfo jarg1_, long arg, XRegisterInfo other);

    public final static native void XRegister(long jarg1, XRegisterInfo jarg1_);

    /**
     * Native base implementations of the client callback events: self is the native address, jself
     * the wrapper, then the event's own arguments.
     */
    public final static native void XTcpClientCallback_onPushMessage(long self, XTcpClientCallback jself, long jarg1, XPacket jarg1_);

    public final static native void XTcpClientCallback_onLoginMessage(long self, XTcpClientCallback jself, long jarg1, XPacket jarg1_);

    public final static native void XTcpClientCallback_onConnectionState(long self, XTcpClientCallback jself, int jarg1);

    public final static native void XTcpClientCallback_onNetworkDelay(long self, XTcpClientCallback jself, long jarg1);

    public final static native void XInitializeCallback_onComplete(long self, XInitializeCallback jself);

    /**
     * A response's default retry limit and timeout, read from native code as plain ints.
     */
    public final static native int XTcpResponse_defaultRetryLimit_get();

    public final static native int XTcpResponse_defaultTimeoutTs_get();

    /**
     * Entry through which native code reaches the Java callback; it calls onComplete on the
     * wrapper, so a subclass override runs.
     */
    public static void SwigDirector_XInitializeCallback_onComplete(XInitializeCallback jself) {
        jself.onComplete();
    }

    public static void SwigDirector_XTcpClientCallback_onPushMessage(XTcpClientCallback jself, long msg) {
        // The packet wrapper is built with cMemoryOwn false, so its delete or finalize only zeroes
        // the address and never frees the native packet.
        jself.onPushMessage(new XPacket(msg, false));
    }

    public static void SwigDirector_XTcpClientCallback_onLoginMessage(XTcpClientCallback jself, long msg) {
        jself.onLoginMessage(new XPacket(msg, false));
    }

    public static void SwigDirector_XTcpClientCallback_onConnectionState(XTcpClientCallback jself, int state) {
        // The connection state stays a raw int; no enum conversion happens on this path.
        jself.onConnectionState(state);
    }

    public static void SwigDirector_XTcpClientCallback_onNetworkDelay(XTcpClientCallback jself, long delayMs) {
        jself.onNetworkDelay(delayMs);
    }

    public static void SwigDirector_XTcpResponse_onMessage(XTcpResponse jself, long msg) {
        // Same non-owning packet wrapper as the client callbacks, here handed to the XTcpResponse
        // given to XSendPacket.
        jself.onMessage(new XPacket(msg, false));
    }

    public final static native void delete_XDeviceInfo(long jarg1);

    public final static native void XSetDevice(long jarg1, XDeviceInfo jarg1_);

    public final static native void delete_XPacket(long jarg1);

    public final static native long new_XPacket();

    public final static native void XPacket_setType(long jarg1, XPacket jarg1_, int jarg2);

    public final static native void XPacket_setUri(long jarg1, XPacket jarg1_, String jarg2);

    public final static native void XPacket_setMeta(long jarg1, XPacket jarg1_, String jarg2);

    /**
     * The codec id is a plain int; XPacket.CodecNum supplies the known values through swigValue.
     */
    public final static native void XPacket_setBody(long jarg1, XPacket jarg1_, int jarg2, byte[] jarg3);

    public final static native int XPacket_getType(long jarg1, XPacket jarg1_);

    public final static native String XPacket_getUri(long jarg1, XPacket jarg1_);

    public final static native String XPacket_getMeta(long jarg1, XPacket jarg1_);

    public final static native int XPacket_getBodyCodecId(long jarg1, XPacket jarg1_);

    public final static native byte[] XPacket_getBody(long jarg1, XPacket jarg1_);

    /**
     * Returned as a 64-bit Java long, the same width XCancelSend takes.
     */
    public final static native long XPacket_getSeq(long jarg1, XPacket jarg1_);

    public final static native String XPacket_getPath(long jarg1, XPacket jarg1_);

    public final static native boolean XPacket_needOrder(long jarg1, XPacket jarg1_);

    public final static native void XPacket_enableOrder(long jarg1, XPacket jarg1_);


    /**
     * Lifecycle natives for XTcpClientCallback, matching the XInitializeCallback trio: free the
     * native object, change ownership, and bind the native object to its wrapper.
     */
    public final static native void delete_XTcpClientCallback(long jarg1);

    public final static native void XTcpClientCallback_change_ownership(XTcpClientCallback self, long jarg1, boolean jarg2);

    public final static native void XTcpClientCallback_director_connect(XTcpClientCallback self, long jarg1, boolean jarg1_, boolean jarg2);


    /**
     * Same trio for XTcpResponse.
     */
    public final static native void delete_XTcpResponse(long jarg1);

    public final static native void XTcpResponse_change_ownership(XTcpResponse self, long jarg1, boolean jarg2);

    public final static native void XTcpResponse_director_connect(XTcpResponse self, long jarg1, boolean jarg1_, boolean jarg2);


    public final static native String XDeviceInfo_getModel(long jarg1, XDeviceInfo jarg1_);

    public final static native String XDeviceInfo_getVersion(long jarg1, XDeviceInfo jarg1_);

    public final static native String XDeviceInfo_getAppVersion(long jarg1, XDeviceInfo jarg1_);

    public final static native String XDeviceInfo_getNet(long jarg1, XDeviceInfo jarg1_);

    public final static native int XDeviceInfo_getNetType(long jarg1, XDeviceInfo jarg1_);

    /**
     * Takes the NetType code as an int; getNet returns the network as a String and getNetType
     * returns it as the int code.
     */
    public final static native void XDeviceInfo_setNet(long jarg1, XDeviceInfo jarg1_, int jarg2);

    public final static native void XDeviceInfo_setModel(long jarg1, XDeviceInfo jarg1_, String jarg2);

    public final static native void XDeviceInfo_setVersion(long jarg1, XDeviceInfo jarg1_, String jarg2);

    public final static native void XDeviceInfo_setAppVersion(long jarg1, XDeviceInfo jarg1_, String jarg2);

    public final static native long new_XDeviceInfo();

    /**
     * Two response constructors: one with no arguments and one taking two ints.
     */
    public final static native long new_XTcpResponse__SWIG_0();

    public final static native long new_XTcpResponse__SWIG_1(int jarg1, int jarg2);

    public final static native void XTcpResponse_onMessage(long self, XTcpResponse jself, long jarg1, XPacket jarg1_);

    public final static native long new_XInitializeCallback();

    /**
     * Explicit base calls: XInitializeCallback.onComplete uses this form when the object is a
     * subclass. A super call from an override then runs the native base code instead of
     * dispatching back into Java and recursing.
     */
    public final static native void XInitializeCallback_onCompleteSwigExplicitXInitializeCallback(long self, XInitializeCallback jself);

    public final static native void XTcpClientCallback_onLoginMessageSwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, long jarg1, XPacket jarg1_);

    public final static native void XTcpClientCallback_onPushMessageSwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, long jarg1, XPacket jarg1_);

    public final static native void XTcpClientCallback_onConnectionStateSwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, int jarg1);

    public final static native void XTcpClientCallback_onNetworkDelaySwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, long jarg1);

    public final static native long new_XTcpClientCallback();

    /**
     * Read a response's timeout and retry limit back from its native object.
     */
    public final static native int XTcpResponse_getTimeoutTs(long jarg1, XTcpResponse jarg1_);

    public final static native int XTcpResponse_getRetryLimit(long jarg1, XTcpResponse jarg1_);

    public final static native void XTcpResponse_onMessageSwigExplicitXTcpResponse(long self, XTcpResponse jself, long jarg1, XPacket jarg1_);


    public final static native void XSetClientCallback(long jarg1, XTcpClientCallback jarg1_);

    /**
     * Private; only the static block below calls it.
     */
    private final static native void swig_module_init();

    static {
        // Runs when the class initializes, which happens before any other static member is used.
        // The native code must already be loadable at that point, or this first native call fails.
        swig_module_init();
    }
}
