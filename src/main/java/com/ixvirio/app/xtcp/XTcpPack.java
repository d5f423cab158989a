/*
 * The parcel layout is uri, seq, bodyCodecId, then body. writeToParcel and the Parcel constructor
 * must keep the same order and types, or every later field is read misaligned. The binder stub
 * rebuilds a pack through CREATOR. The getters and setters hold the values as given; setBody
 * stores the array itself, not a copy.
 */
package com.ixvirio.app.xtcp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One xtcp request or reply handed between the game process and the main process's connection:
 * the uri, the sequence number, the body's codec id and the body bytes.
 */
public class XTcpPack implements Parcelable {
    private String uri;
    private long seq;
    private int bodyCodecId;
    private byte[] body;

    public XTcpPack() {
    }

    protected XTcpPack(Parcel in) {
        uri = in.readString();
        seq = in.readLong();
        bodyCodecId = in.readInt();
        // createByteArray returns null when writeByteArray wrote a null array, so a null body
        // survives the round trip.
        body = in.createByteArray();
    }

    public static final Creator<XTcpPack> CREATOR = new Creator<XTcpPack>() {
        @Override
        public XTcpPack createFromParcel(Parcel in) {
            return new XTcpPack(in);
        }

        @Override
        public XTcpPack[] newArray(int size) {
            return new XTcpPack[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeLong(seq);
        dest.writeInt(bodyCodecId);
        dest.writeByteArray(body);
    }

    @Override
    public int describeContents() {
        // 0 means the pack holds no file descriptors.
        return 0;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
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
}
