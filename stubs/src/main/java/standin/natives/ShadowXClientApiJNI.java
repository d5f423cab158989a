// Stand-in for the native side of com.dorrotro.lib.net.XClientApiJNI (the TCP client of library "valiant"),
// as a Robolectric shadow. Native objects (packets, register info, device info, responses) are Java objects
// kept under a handle; the client itself is ImClient, talking to the IM socket server stand-in.
package standin.natives;

import com.dorrotro.lib.net.XClientApiJNI;
import com.dorrotro.lib.net.XDeviceInfo;
import com.dorrotro.lib.net.XInitializeCallback;
import com.dorrotro.lib.net.XPacket;
import com.dorrotro.lib.net.XRegisterInfo;
import com.dorrotro.lib.net.XTcpClientCallback;
import com.dorrotro.lib.net.XTcpResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.server.ImFrame;

/**
 * Keeps every object that SWIG would hold as a C++ pointer as a plain Java object in one static
 * map, keyed by a handle counted up from 1. The new_ methods fill that map and the delete_ methods
 * empty it, and each getter or setter looks its object up by handle. A handle that is missing or
 * holds another type throws IllegalStateException, where a real SWIG native would read the memory
 * behind the pointer. The map, the sequence counter and the one ImClient are static, so they last
 * across Robolectric tests. Because of this, XInitialize clears the client's user and callback
 * itself.
 */
@Implements(XClientApiJNI.class)
public class ShadowXClientApiJNI {
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final AtomicLong SEQ = new AtomicLong(0);
    private static final String[] NET_NAMES = {"unknown", "none", "wifi", "wap", "2g", "3g", "4g"};
    private static final ImClient CLIENT = new ImClient();
    private static volatile boolean foreground = true;
    /** The device last set; the server stand-in needs none of it. */
    private static volatile DeviceData device;

    static class RegisterData {
        String cachePath = "";
        String serverUrl = "";
        String authType = "";
        String token = "";
        String secretKey = "";
        long uid;
        long offsetTs;

        RegisterData copy() {
            RegisterData copy = new RegisterData();
            copy.cachePath = cachePath;
            copy.serverUrl = serverUrl;
            copy.authType = authType;
            copy.token = token;
            copy.secretKey = secretKey;
            copy.uid = uid;
            copy.offsetTs = offsetTs;
            return copy;
        }

        boolean same(RegisterData other) {
            return other != null && uid == other.uid && offsetTs == other.offsetTs && Objects.equals(token, other.token)
                    && Objects.equals(authType, other.authType) && Objects.equals(serverUrl, other.serverUrl)
                    && Objects.equals(secretKey, other.secretKey) && Objects.equals(cachePath, other.cachePath);
        }
    }

    static class DeviceData {
        String model = "";
        String version = "";
        String appVersion = "";
        int net;
    }

    static class ResponseData {
        int timeoutTs;
        int retryLimit;
    }

    static long put(Object value) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, value);
        return handle;
    }

    static void remove(long handle) {
        HANDLES.remove(handle);
    }

    static long nextSeq() {
        return SEQ.incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, Class<T> type) {
        Object value = HANDLES.get(handle);
        if (!type.isInstance(value)) {
            throw new IllegalStateException("no native " + type.getSimpleName() + " under handle " + handle);
        }
        return (T) value;
    }

    private static ImFrame packet(long handle) {
        return get(handle, ImFrame.class);
    }

    private static RegisterData reg(long h) {
        return get(h, RegisterData.class);
    }

    private static DeviceData dev(long h) {
        return get(h, DeviceData.class);
    }

    @Implementation
    protected static void swig_module_init() {
    }

    // region client
    /**
     * Completes on a thread of its own a little later, as the native start-up does: IMService calls XInitialize
     * from onCreate before it makes the handler its callback posts to. A client starts with no user and no
     * callback: what an earlier start left (an earlier test's app, under Robolectric) is dropped.
     */
    @Implementation
    protected static void XInitialize(long ptr, XInitializeCallback cb) {
        CLIENT.setCallback(null);
        CLIENT.unregister();
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            XClientApiJNI.SwigDirector_XInitializeCallback_onComplete(cb);
        }, "standin-im-init");
        t.setDaemon(true);
        t.start();
    }

    @Implementation
    protected static void XUninitialize() {
        CLIENT.unregister();
    }

    @Implementation
    protected static void XSetClientCallback(long ptr, XTcpClientCallback cb) {
        CLIENT.setCallback(cb);
    }

    @Implementation
    protected static void XSetDevice(long ptr, XDeviceInfo info) {
        device = dev(ptr);
    }

    @Implementation
    protected static void XRegister(long ptr, XRegisterInfo info) {
        CLIENT.register(reg(ptr).copy());
    }

    @Implementation
    protected static void XUnRegister() {
        CLIENT.unregister();
    }

    @Implementation
    protected static void XReConnect() {
        CLIENT.reconnect();
    }

    @Implementation
    protected static void XNetWorkChange(int type) {
        CLIENT.reconnect();
    }

    @Implementation
    protected static void XToForeground() {
        foreground = true;
    }

    @Implementation
    protected static void XToBackground() {
        foreground = false;
    }

    @Implementation
    protected static void XWakeup() {
        CLIENT.reconnect();
    }

    @Implementation
    protected static void XSendPacket(long packetPtr, XPacket packet, long responsePtr, XTcpResponse response) {
        ImFrame packetFrame = packet(packetPtr);
        ImFrame sent = new ImFrame();
        sent.type = packetFrame.type;
        sent.uri = packetFrame.uri;
        sent.meta = packetFrame.meta;
        sent.codec = packetFrame.codec;
        sent.body = packetFrame.body;
        sent.needOrder = packetFrame.needOrder;
        Object responseData = responsePtr == 0 ? null : HANDLES.get(responsePtr);
        int timeout = responseData instanceof ResponseData ? ((ResponseData) responseData).timeoutTs : XTcpResponse_defaultTimeoutTs_get();
        CLIENT.send(sent, response, timeout);
        packetFrame.seq = sent.seq;
    }

    @Implementation
    protected static void XCancelSend(long seq) {
        CLIENT.cancel(seq);
    }
    // endregion

    // region enum values
    @Implementation
    protected static int XDeviceInfo_NETTYPE_UNKNOWN_get() {
        return 0;
    }

    @Implementation
    protected static int XDeviceInfo_NETTYPE_NON_get() {
        return 1;
    }

    @Implementation
    protected static int XDeviceInfo_NETTYPE_WIFI_get() {
        return 2;
    }

    @Implementation
    protected static int XDeviceInfo_NETTYPE_WAP_get() {
        return 3;
    }

    @Implementation
    protected static int XDeviceInfo_NETTYPE_2G_get() {
        return 4;
    }

    @Implementation
    protected static int XDeviceInfo_NETTYPE_3G_get() {
        return 5;
    }

    @Implementation
    protected static int XDeviceInfo_NETTYPE_4G_get() {
        return 6;
    }

    @Implementation
    protected static int XPacket_UNKNOW_get() {
        return ImFrame.UNKNOWN;
    }

    @Implementation
    protected static int XPacket_PULL_get() {
        return ImFrame.PULL;
    }

    @Implementation
    protected static int XPacket_REPLY_get() {
        return ImFrame.REPLY;
    }

    @Implementation
    protected static int XPacket_PUSH_get() {
        return ImFrame.PUSH;
    }

    @Implementation
    protected static int XPacket_JSON_get() {
        return ImFrame.CODEC_JSON;
    }

    @Implementation
    protected static int XPacket_PROTOBUF_get() {
        return ImFrame.CODEC_PROTOBUF;
    }

    @Implementation
    protected static long XPacket_numSeq() {
        return SEQ.get();
    }

    @Implementation
    protected static int XTcpResponse_defaultRetryLimit_get() {
        return 0;
    }

    @Implementation
    protected static int XTcpResponse_defaultTimeoutTs_get() {
        return 30;
    }
    // endregion

    // region objects with a Java side (directors)
    @Implementation
    protected static long new_XInitializeCallback() {
        return put(new Object());
    }

    @Implementation
    protected static void delete_XInitializeCallback(long ptr) {
        remove(ptr);
    }

    @Implementation
    protected static void XInitializeCallback_change_ownership(XInitializeCallback self, long ptr, boolean own) {
    }

    /**
     * The director hooks here connect nothing, unlike SWIG, where director_connect ties the C++
     * director to its Java object so that native code can call back into Java. Callbacks reach
     * Java only because this class calls the static SwigDirector_ methods itself, as XInitialize
     * does, or hands the callback to ImClient.
     */
    @Implementation
    protected static void XInitializeCallback_director_connect(XInitializeCallback self, long ptr, boolean own, boolean weak) {
    }

    @Implementation
    protected static void XInitializeCallback_onComplete(long self, XInitializeCallback jself) {
    }

    @Implementation
    protected static void XInitializeCallback_onCompleteSwigExplicitXInitializeCallback(long self, XInitializeCallback jself) {
    }

    @Implementation
    protected static long new_XTcpClientCallback() {
        return put(new Object());
    }

    @Implementation
    protected static void delete_XTcpClientCallback(long ptr) {
        remove(ptr);
    }

    @Implementation
    protected static void XTcpClientCallback_change_ownership(XTcpClientCallback self, long ptr, boolean own) {
    }

    @Implementation
    protected static void XTcpClientCallback_director_connect(XTcpClientCallback self, long ptr, boolean own, boolean weak) {
    }

    @Implementation
    protected static void XTcpClientCallback_onPushMessage(long self, XTcpClientCallback jself, long p, XPacket packet) {
    }

    @Implementation
    protected static void XTcpClientCallback_onLoginMessage(long self, XTcpClientCallback jself, long p, XPacket packet) {
    }

    @Implementation
    protected static void XTcpClientCallback_onConnectionState(long self, XTcpClientCallback jself, int state) {
    }

    @Implementation
    protected static void XTcpClientCallback_onNetworkDelay(long self, XTcpClientCallback jself, long delay) {
    }

    @Implementation
    protected static void XTcpClientCallback_onLoginMessageSwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, long p, XPacket packet) {
    }

    @Implementation
    protected static void XTcpClientCallback_onPushMessageSwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, long p, XPacket packet) {
    }

    @Implementation
    protected static void XTcpClientCallback_onConnectionStateSwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, int state) {
    }

    @Implementation
    protected static void XTcpClientCallback_onNetworkDelaySwigExplicitXTcpClientCallback(long self, XTcpClientCallback jself, long delay) {
    }

    @Implementation
    protected static long new_XTcpResponse__SWIG_0() {
        return new_XTcpResponse__SWIG_1(XTcpResponse_defaultTimeoutTs_get(), XTcpResponse_defaultRetryLimit_get());
    }

    @Implementation
    protected static long new_XTcpResponse__SWIG_1(int timeoutTs, int retryLimit) {
        ResponseData data = new ResponseData();
        data.timeoutTs = timeoutTs;
        data.retryLimit = retryLimit;
        return put(data);
    }

    @Implementation
    protected static void delete_XTcpResponse(long ptr) {
        remove(ptr);
    }

    @Implementation
    protected static void XTcpResponse_change_ownership(XTcpResponse self, long ptr, boolean own) {
    }

    @Implementation
    protected static void XTcpResponse_director_connect(XTcpResponse self, long ptr, boolean own, boolean weak) {
    }

    @Implementation
    protected static int XTcpResponse_getTimeoutTs(long ptr, XTcpResponse self) {
        return get(ptr, ResponseData.class).timeoutTs;
    }

    @Implementation
    protected static int XTcpResponse_getRetryLimit(long ptr, XTcpResponse self) {
        return get(ptr, ResponseData.class).retryLimit;
    }

    @Implementation
    protected static void XTcpResponse_onMessage(long self, XTcpResponse jself, long p, XPacket packet) {
    }

    @Implementation
    protected static void XTcpResponse_onMessageSwigExplicitXTcpResponse(long self, XTcpResponse jself, long p, XPacket packet) {
    }
    // endregion

    // region XPacket
    @Implementation
    protected static long new_XPacket() {
        return put(new ImFrame());
    }

    @Implementation
    protected static void delete_XPacket(long ptr) {
        remove(ptr);
    }

    @Implementation
    protected static void XPacket_setType(long ptr, XPacket self, int type) {
        packet(ptr).type = type;
    }

    @Implementation
    protected static void XPacket_setUri(long ptr, XPacket self, String uri) {
        packet(ptr).uri = uri == null ? "" : uri;
    }

    @Implementation
    protected static void XPacket_setMeta(long ptr, XPacket self, String meta) {
        packet(ptr).meta = meta == null ? "" : meta;
    }

    @Implementation
    protected static void XPacket_setBody(long ptr, XPacket self, int codec, byte[] body) {
        ImFrame frame = packet(ptr);
        frame.codec = codec;
        frame.body = body == null ? new byte[0] : body.clone();
    }

    @Implementation
    protected static int XPacket_getType(long ptr, XPacket self) {
        return packet(ptr).type;
    }

    @Implementation
    protected static String XPacket_getUri(long ptr, XPacket self) {
        return packet(ptr).uri;
    }

    @Implementation
    protected static String XPacket_getMeta(long ptr, XPacket self) {
        return packet(ptr).meta;
    }

    @Implementation
    protected static int XPacket_getBodyCodecId(long ptr, XPacket self) {
        return packet(ptr).codec;
    }

    @Implementation
    protected static byte[] XPacket_getBody(long ptr, XPacket self) {
        return packet(ptr).body.clone();
    }

    @Implementation
    protected static long XPacket_getSeq(long ptr, XPacket self) {
        return packet(ptr).seq;
    }

    @Implementation
    protected static String XPacket_getPath(long ptr, XPacket self) {
        return packet(ptr).path();
    }

    @Implementation
    protected static boolean XPacket_needOrder(long ptr, XPacket self) {
        return packet(ptr).needOrder;
    }

    @Implementation
    protected static void XPacket_enableOrder(long ptr, XPacket self) {
        packet(ptr).needOrder = true;
    }
    // endregion

    // region XRegisterInfo
    @Implementation
    protected static long new_XRegisterInfo() {
        return put(new RegisterData());
    }

    @Implementation
    protected static void delete_XRegisterInfo(long ptr) {
        remove(ptr);
    }

    @Implementation
    protected static void XRegisterInfo_setUserCachePath(long ptr, XRegisterInfo self, String v) {
        reg(ptr).cachePath = v;
    }

    @Implementation
    protected static void XRegisterInfo_setServerUrl(long ptr, XRegisterInfo self, String v) {
        reg(ptr).serverUrl = v;
    }

    @Implementation
    protected static void XRegisterInfo_setAuthType(long ptr, XRegisterInfo self, String v) {
        reg(ptr).authType = v;
    }

    @Implementation
    protected static void XRegisterInfo_setToken(long ptr, XRegisterInfo self, String v) {
        reg(ptr).token = v;
    }

    @Implementation
    protected static void XRegisterInfo_setSecretKey(long ptr, XRegisterInfo self, String v) {
        reg(ptr).secretKey = v;
    }

    @Implementation
    protected static void XRegisterInfo_setUid(long ptr, XRegisterInfo self, long v) {
        reg(ptr).uid = v;
    }

    @Implementation
    protected static void XRegisterInfo_setOffsetTs(long ptr, XRegisterInfo self, long v) {
        reg(ptr).offsetTs = v;
    }

    @Implementation
    protected static String XRegisterInfo_getUserCachePath(long ptr, XRegisterInfo self) {
        return reg(ptr).cachePath;
    }

    @Implementation
    protected static String XRegisterInfo_getServerUrl(long ptr, XRegisterInfo self) {
        return reg(ptr).serverUrl;
    }

    @Implementation
    protected static String XRegisterInfo_getAuthType(long ptr, XRegisterInfo self) {
        return reg(ptr).authType;
    }

    @Implementation
    protected static String XRegisterInfo_getToken(long ptr, XRegisterInfo self) {
        return reg(ptr).token;
    }

    @Implementation
    protected static String XRegisterInfo_getSecretKey(long ptr, XRegisterInfo self) {
        return reg(ptr).secretKey;
    }

    @Implementation
    protected static long XRegisterInfo_getUid(long ptr, XRegisterInfo self) {
        return reg(ptr).uid;
    }

    @Implementation
    protected static long XRegisterInfo_getOffsetTs(long ptr, XRegisterInfo self) {
        return reg(ptr).offsetTs;
    }

    @Implementation
    protected static boolean XRegisterInfo_isValid(long ptr, XRegisterInfo self) {
        RegisterData data = reg(ptr);
        return data.uid > 0 && data.token != null && !data.token.isEmpty();
    }

    @Implementation
    protected static void XRegisterInfo_clear(long ptr, XRegisterInfo self) {
        HANDLES.put(ptr, new RegisterData());
    }

    @Implementation
    protected static boolean XRegisterInfo_compareObject(long ptr, XRegisterInfo self, long other, XRegisterInfo otherSelf) {
        return other != 0 && reg(ptr).same(reg(other));
    }
    // endregion

    // region XDeviceInfo
    @Implementation
    protected static long new_XDeviceInfo() {
        return put(new DeviceData());
    }

    @Implementation
    protected static void delete_XDeviceInfo(long ptr) {
        remove(ptr);
    }

    @Implementation
    protected static String XDeviceInfo_getModel(long ptr, XDeviceInfo self) {
        return dev(ptr).model;
    }

    @Implementation
    protected static String XDeviceInfo_getVersion(long ptr, XDeviceInfo self) {
        return dev(ptr).version;
    }

    @Implementation
    protected static String XDeviceInfo_getAppVersion(long ptr, XDeviceInfo self) {
        return dev(ptr).appVersion;
    }

    @Implementation
    protected static String XDeviceInfo_getNet(long ptr, XDeviceInfo self) {
        int net = dev(ptr).net;
        return net >= 0 && net < NET_NAMES.length ? NET_NAMES[net] : NET_NAMES[0];
    }

    @Implementation
    protected static int XDeviceInfo_getNetType(long ptr, XDeviceInfo self) {
        return dev(ptr).net;
    }

    @Implementation
    protected static void XDeviceInfo_setNet(long ptr, XDeviceInfo self, int v) {
        dev(ptr).net = v;
    }

    @Implementation
    protected static void XDeviceInfo_setModel(long ptr, XDeviceInfo self, String v) {
        dev(ptr).model = v;
    }

    @Implementation
    protected static void XDeviceInfo_setVersion(long ptr, XDeviceInfo self, String v) {
        dev(ptr).version = v;
    }

    @Implementation
    protected static void XDeviceInfo_setAppVersion(long ptr, XDeviceInfo self, String v) {
        dev(ptr).appVersion = v;
    }
    // endregion
}
