/*
 * Models one row of gift activity with public fields, tagged by type (empty or not), identity
 * (send or receive side) and a status from the STATUS_* codes. The full constructor stamps the
 * creation time and shortens both names for display. The no-arg constructor leaves every field at
 * its default, including time at 0.
 */
package com.ixvirio.app.xlove.party.gift.model;

public class ItemBean {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NOT_EMPTY = 1;
    public static final int IDENTITY_SEND = 0;
    public static final int IDENTITY_REC = 1;
    public static final int STATUS_IN = 1;
    public static final int STATUS_NUM = 2;
    public static final int STATUS_OUT = 3;
    public int type;
    public int giftId;
    public int count;
    public long time = 0;
    public int sendUid;
    public String headUrl;
    public String sName;
    public String rName;
    public String giftUrl;
    public String session_id;
    public int identity;
    /**
     * Both constructors leave this at 0, which is none of STATUS_IN, STATUS_NUM or STATUS_OUT,
     * until setStatus is called; neither constructor sets giftId either.
     */
    public int status;

    public ItemBean() {
    }

    public ItemBean(int type, int count, String session_id, int sendUid, String headUrl, String sName, String rName, String giftUrl, int identity) {
        this.type = type;
        this.count = count;
        this.time = System.currentTimeMillis();
        this.sendUid = sendUid;
        this.headUrl = headUrl;
        // Names over 4 characters keep 3 plus an ellipsis, so "Alexander" becomes "Ale...". The
        // receiver name is cut the same way past 8 characters, keeping 7. A null name throws
        // NullPointerException here.
        this.sName = sName.length() > 4 ? sName.substring(0, 3) + "..." : sName;
        this.rName = rName.length() > 8 ? rName.substring(0, 7) + "..." : rName;
        this.giftUrl = giftUrl;
        this.session_id = session_id;
        this.identity = identity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ItemBean{" +
                "type=" + type +
                ", giftId=" + giftId +
                ", count=" + count +
                ", time=" + time +
                ", sendUid=" + sendUid +
                ", headUrl='" + headUrl + '\'' +
                ", sName='" + sName + '\'' +
                ", rName='" + rName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", session_id='" + session_id + '\'' +
                ", status=" + status +
                '}';
    }
}
