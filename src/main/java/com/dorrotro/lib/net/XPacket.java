/*
 * Java handle to a native message packet with a type, uri, meta text, a codec-tagged byte body,
 * sequence number, path and ordering flag; each accessor forwards the held address to
 * XClientApiJNI. Packets made with the public constructor are owned by Java and freed by delete or
 * finalization, while packets handed to callbacks are wrapped without ownership. Nested Type and
 * CodecNum map packet kinds and body codecs to integer codes read from native getters at class
 * load. setType and setBody take those codes as plain ints.
 */
package com.dorrotro.lib.net;

public class XPacket {
    /**
     * True for packets made with new XPacket(), false for those XClientApiJNI wraps for callbacks.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected XPacket(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(XPacket obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Frees the native packet only when owned, then zeroes the address, so repeating the call or
     * letting finalize run afterwards does nothing more.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                XClientApiJNI.delete_XPacket(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public XPacket() {
        this(XClientApiJNI.new_XPacket(), true);
    }

    /**
     * Takes a Type code as an int, for example Type.PUSH.swigValue(); getType returns the int,
     * which Type.swigToEnum converts back.
     */
    public void setType(int type) {
        XClientApiJNI.XPacket_setType(swigCPtr, this, type);
    }

    public void setUri(String uri) {
        XClientApiJNI.XPacket_setUri(swigCPtr, this, uri);
    }

    public void setMeta(String meta) {
        XClientApiJNI.XPacket_setMeta(swigCPtr, this, meta);
    }

    /**
     * The codec id travels with the body, with values such as CodecNum.JSON.swigValue();
     * getBodyCodecId reads it back.
     */
    public void setBody(int codecId, byte[] body) {
        XClientApiJNI.XPacket_setBody(swigCPtr, this, codecId, body);
    }

    public int getType() {
        return XClientApiJNI.XPacket_getType(swigCPtr, this);
    }

    public String getUri() {
        return XClientApiJNI.XPacket_getUri(swigCPtr, this);
    }

    public String getMeta() {
        return XClientApiJNI.XPacket_getMeta(swigCPtr, this);
    }

    public int getBodyCodecId() {
        return XClientApiJNI.XPacket_getBodyCodecId(swigCPtr, this);
    }

    public byte[] getBody() {
        return XClientApiJNI.XPacket_getBody(swigCPtr, this);
    }

    public long getSeq() {
        return XClientApiJNI.XPacket_getSeq(swigCPtr, this);
    }

    public String getPath() {
        return XClientApiJNI.XPacket_getPath(swigCPtr, this);
    }

    /**
     * Reports the flag that enableOrder sets; no method of this class clears it.
     */
    public boolean needOrder() {
        return XClientApiJNI.XPacket_needOrder(swigCPtr, this);
    }

    public void enableOrder() {
        XClientApiJNI.XPacket_enableOrder(swigCPtr, this);
    }

    public final static class CodecNum {
        public final static CodecNum JSON = new CodecNum("JSON", XClientApiJNI.XPacket_JSON_get());
        public final static CodecNum PROTOBUF = new CodecNum("PROTOBUF", XClientApiJNI.XPacket_PROTOBUF_get());

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        public static CodecNum swigToEnum(int swigValue) {
            // Same lookup as NetType.swigToEnum: one array read when the code equals its index,
            // otherwise a scan of both constants, otherwise IllegalArgumentException.
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (int i = 0; i < swigValues.length; i++)
                if (swigValues[i].swigValue == swigValue)
                    return swigValues[i];
            throw new IllegalArgumentException("No enum " + CodecNum.class + " with value " + swigValue);
        }

        private CodecNum(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        private CodecNum(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue + 1;
        }

        private CodecNum(String swigName, CodecNum swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue + 1;
        }

        private final int swigValue;
        private final String swigName;
        /**
         * Holds two entries, so any code outside both constants' values ends in the exception.
         */
        private static CodecNum[] swigValues = {JSON, PROTOBUF};
        private static int swigNext = 0;
    }

    public final static class Type {
        public final static Type UNKNOW = new Type("UNKNOW", XClientApiJNI.XPacket_UNKNOW_get());
        public final static Type PULL = new Type("PULL", XClientApiJNI.XPacket_PULL_get());
        public final static Type REPLY = new Type("REPLY", XClientApiJNI.XPacket_REPLY_get());
        public final static Type PUSH = new Type("PUSH", XClientApiJNI.XPacket_PUSH_get());

        public final int swigValue() {
            return swigValue;
        }

        public String toString() {
            return swigName;
        }

        /**
         * Resolves a getType result; a code carried by none of the four constants throws
         * IllegalArgumentException.
         */
        public static Type swigToEnum(int swigValue) {
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (int i = 0; i < swigValues.length; i++)
                if (swigValues[i].swigValue == swigValue)
                    return swigValues[i];
            throw new IllegalArgumentException("No enum " + Type.class + " with value " + swigValue);
        }

        private Type(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        private Type(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue + 1;
        }

        private Type(String swigName, Type swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue + 1;
        }

        private final int swigValue;
        private final String swigName;
        private static Type[] swigValues = {UNKNOW, PULL, REPLY, PUSH};
        private static int swigNext = 0;
    }

    /**
     * Static: reads a value from native code without any packet address, so it is not tied to this
     * or any other packet.
     */
    public static long numSeq() {
        return XClientApiJNI.XPacket_numSeq();
    }

}
