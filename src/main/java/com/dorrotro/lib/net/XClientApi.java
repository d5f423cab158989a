/*
 * Static entry points into the native network client. Each method turns its Java wrapper arguments
 * into raw native addresses with getCPtr. It then passes those addresses, along with the wrappers
 * themselves, to the matching XClientApiJNI native method, and it keeps no state of its own.
 */
package com.dorrotro.lib.net;

public class XClientApi {
    public static void XInitialize(XInitializeCallback initializeCallback) {
        // A null callback is sent to native code as address 0.
        XClientApiJNI.XInitialize(XInitializeCallback.getCPtr(initializeCallback), initializeCallback);
    }

    public static void XUninitialize() {
        XClientApiJNI.XUninitialize();
    }

    public static void XSetClientCallback(XTcpClientCallback cb) {
        XClientApiJNI.XSetClientCallback(XTcpClientCallback.getCPtr(cb), cb);
    }

    public static void XSetDevice(XDeviceInfo deviceInfo) {
        XClientApiJNI.XSetDevice(XDeviceInfo.getCPtr(deviceInfo), deviceInfo);
    }

    public static void XRegister(XRegisterInfo registerInfo) {
        XClientApiJNI.XRegister(XRegisterInfo.getCPtr(registerInfo), registerInfo);
    }

    public static void XUnRegister() {
        XClientApiJNI.XUnRegister();
    }

    public static void XReConnect() {
        XClientApiJNI.XReConnect();
    }

    public static void XNetWorkChange(XDeviceInfo.NetType type) {
        // The enum is sent as its integer code, which NetType reads from native getters when that
        // class initializes.
        XClientApiJNI.XNetWorkChange(type.swigValue());
    }

    public static void XToForeground() {
        XClientApiJNI.XToForeground();
    }

    public static void XToBackground() {
        XClientApiJNI.XToBackground();
    }

    public static void XWakeup() {
        XClientApiJNI.XWakeup();
    }

    public static void XSendPacket(XPacket packet, XTcpResponse response) {
        XClientApiJNI.XSendPacket(XPacket.getCPtr(packet), packet, XTcpResponse.getCPtr(response), response);
    }

    public static void XCancelSend(long seq) {
        XClientApiJNI.XCancelSend(seq);
    }
}
