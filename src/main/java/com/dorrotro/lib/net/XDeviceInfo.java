/*
 * Java handle to a native device description. It holds the native object's address and whether
 * Java owns it, and each getter and setter forwards that address to XClientApiJNI.
 * XClientApi.XSetDevice hands it to the client. The nested NetType maps network kinds to integer
 * codes read from native getters when NetType first loads.
 */
package com.dorrotro.lib.net;

public class XDeviceInfo {
    /**
     * True when delete must free the native object; the public constructor sets it.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address; 0 once deleted, and later calls then pass 0 to native code.
     */
    private transient long swigCPtr;

    protected XDeviceInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(XDeviceInfo obj) {
        // A null wrapper maps to address 0.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized, so concurrent calls, including the finalizer's, free at most once. Ownership
     * is cleared before the native free and the address zeroed after it, so any later call finds 0
     * and does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                XClientApiJNI.delete_XDeviceInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public XDeviceInfo() {
        this(XClientApiJNI.new_XDeviceInfo(), true);
    }

    public void setModel(String model) {
        XClientApiJNI.XDeviceInfo_setModel(swigCPtr, this, model);
    }

    public void setVersion(String version) {
        XClientApiJNI.XDeviceInfo_setVersion(swigCPtr, this, version);
    }

    public void setAppVersion(String version) {
        XClientApiJNI.XDeviceInfo_setAppVersion(swigCPtr, this, version);
    }

    public void setNet(NetType type) {
        XClientApiJNI.XDeviceInfo_setNet(swigCPtr, this, type.swigValue());
    }

    public String getModel() {
        return XClientApiJNI.XDeviceInfo_getModel(swigCPtr, this);
    }

    public String getVersion() {
        return XClientApiJNI.XDeviceInfo_getVersion(swigCPtr, this);
    }

    public String getAppVersion() {
        return XClientApiJNI.XDeviceInfo_getAppVersion(swigCPtr, this);
    }

    public String getNet() {
        return XClientApiJNI.XDeviceInfo_getNet(swigCPtr, this);
    }

    public NetType getNetType() {
        // Throws IllegalArgumentException if native code returns a code that no constant carries.
        return NetType.swigToEnum(XClientApiJNI.XDeviceInfo_getNetType(swigCPtr, this));
    }

    public final static class NetType {
        public final static NetType NETTYPE_UNKNOWN = new NetType("NETTYPE_UNKNOWN", XClientApiJNI.XDeviceInfo_NETTYPE_UNKNOWN_get());
        public final static NetType NETTYPE_NON = new NetType("NETTYPE_NON", XClientApiJNI.XDeviceInfo_NETTYPE_NON_get());
        public final static NetType NETTYPE_WIFI = new NetType("NETTYPE_WIFI", XClientApiJNI.XDeviceInfo_NETTYPE_WIFI_get());
        public final static NetType NETTYPE_WAP = new NetType("NETTYPE_WAP", XClientApiJNI.XDeviceInfo_NETTYPE_WAP_get());
        public final static NetType NETTYPE_2G = new NetType("NETTYPE_2G", XClientApiJNI.XDeviceInfo_NETTYPE_2G_get());
        public final static NetType NETTYPE_3G = new NetType("NETTYPE_3G", XClientApiJNI.XDeviceInfo_NETTYPE_3G_get());
        public final static NetType NETTYPE_4G = new NetType("NETTYPE_4G", XClientApiJNI.XDeviceInfo_NETTYPE_4G_get());

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        public static NetType swigToEnum(int swigValue) {
            // Fast path: if the code is 2 and swigValues[2] carries 2, one array read resolves it.
            // Otherwise a linear scan looks for it. A code such as -1 fails the bounds check,
            // matches nothing in the scan and reaches the exception.
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (int i = 0; i < swigValues.length; i++)
                if (swigValues[i].swigValue == swigValue)
                    return swigValues[i];
            throw new IllegalArgumentException("No enum " + NetType.class + " with value " + swigValue);
        }

        private NetType(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        /**
         * Every constant uses this constructor, so each value comes from native code, not from
         * declaration order.
         */
        private NetType(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue + 1;
        }

        private NetType(String swigName, NetType swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue + 1;
        }

        private final int swigValue;
        private final String swigName;
        /**
         * Declared after the constants, so it is filled with them already built; array position
         * follows declaration order, not code value.
         */
        private static NetType[] swigValues = {NETTYPE_UNKNOWN, NETTYPE_NON, NETTYPE_WIFI, NETTYPE_WAP, NETTYPE_2G, NETTYPE_3G, NETTYPE_4G};
        private static int swigNext = 0;
    }
}
