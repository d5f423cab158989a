/*
 * Carries one IM message across the process boundary to the service: a type, a uri, meta text, a
 * body codec id with raw body bytes, a sequence number and an ordering flag. Parcelable is
 * implemented by hand, so the Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.dorrotro.lib.tcp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class IMPacket implements Parcelable {

    /**
     * The default constructor leaves type at 0, which equals TYPE_UNKNOW.
     */
    public final static int TYPE_UNKNOW = 0;
    public final static int TYPE_PULL = 1;
    public final static int TYPE_REPLY = 2;
    public final static int TYPE_PUSH = 3;
    /*对象采用json序列化*/
    public static final int CODE_JSON = 0x6A;
    /*对象采用protobuf序列化*/
    public static final int CODE_PROTOBUFFER = 0x70;

    private int type;
    private String uri;
    private String meta;
    /**
     * Not checked here; the CODE_ constants above give the JSON and protobuf ids.
     */
    private int bodyCodecId;
    private byte[] body;
    /**
     * Only the Parcel constructor assigns seq, since there is a getter but no setter; a packet
     * built with the no-arg constructor reports 0.
     */
    private long seq;
    private boolean needOrder;

    public IMPacket() {
    }

    /**
     * Read order must match writeToParcel: int, string, string, int, byte array, long, byte.
     */
    protected IMPacket(Parcel in) {
        type = in.readInt();
        uri = in.readString();
        meta = in.readString();
        bodyCodecId = in.readInt();
        body = in.createByteArray();
        seq = in.readLong();
        // The flag travels as one byte, 1 for true and 0 for false.
        needOrder = in.readByte()!=0;
    }

    public static final Creator<IMPacket> CREATOR = new Creator<IMPacket>() {
        @Override
        public IMPacket createFromParcel(Parcel in) {
            return new IMPacket(in);
        }

        @Override
        public IMPacket[] newArray(int size) {
            return new IMPacket[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the packet holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(uri);
        dest.writeString(meta);
        dest.writeInt(bodyCodecId);
        // A null body is written as a null array and createByteArray gives null back on the other
        // side.
        dest.writeByteArray(body);
        dest.writeLong(seq);
        dest.writeByte((byte) (needOrder ? 1 : 0));
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public int getBodyCodecId() {
        return bodyCodecId;
    }

    public void setBodyCodecId(int bodyCodecId) {
        this.bodyCodecId = bodyCodecId;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public long getSeq() {
        return seq;
    }

    public boolean isNeedOrder() {
        return needOrder;
    }

    public void setNeedOrder(boolean needOrder) {
        this.needOrder = needOrder;
    }

    @Override
    public String toString() {
        // Lists every body byte, so a large body gives a long string in logs.
        return "IMPacket{" +
                "type=" + type +
                ", uri='" + uri + '\'' +
                ", meta='" + meta + '\'' +
                ", bodyCodecId=" + bodyCodecId +
                ", body=" + Arrays.toString(body) +
                ", seq=" + seq +
                ", needOrder=" + needOrder +
                '}';
    }
}
