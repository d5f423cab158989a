/*
 * Data holder for one gift display entry. It carries sender and receiver names, avatar and gift
 * image URLs, a count, a session id, and constants for background type, own role and display
 * status. The full constructor records the creation time and shortens long names. The no-argument
 * constructor leaves every field at its default, with time set to 0.
 */
package com.example.gift.model;

public class ItemBean {

    /**
     * 0表示 空背景，1表示 非空背景
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NOT_EMPTY = 1;

    /**
     * 0 表示自己是发送方，1 表示自己是接收方
     */
    public static final int IDENTITY_SEND = 0;
    public static final int IDENTITY_REC = 1;

    /**
     * 状态取值
     */
    public static final int STATUS_IN = 1;
    public static final int STATUS_NUM = 2;
    public static final int STATUS_OUT = 3;

    // 0表示 空背景，1表示 非空背景
    public int type;
    // 礼物类型
    public int giftId;
    // 礼物数量
    public int count;
    // 打包时间
    public long time = 0L;
    // sendUid
    public int sendUid;
    // 头像
    public String headUrl;
    // 发送方名字
    public String sName;
    // 接收方名字
    public String rName;
    // 礼物图片url
    public String giftUrl;
    // session_id
    public String session_id;
    // 0 表示自己是发送方，1 表示自己是接收方
    public int identity;
    // 状态：STATUS_IN、STATUS_NUM、STATUS_OUT
    public int status;

    public ItemBean() {
    }

    /**
     * giftId and status are not set here, so both stay 0; 0 matches none of the STATUS constants.
     * sName and rName must be non-null, because length() is called on each.
     */
    public ItemBean(int type, int count, String session_id, int sendUid,
                    String headUrl, String sName, String rName, String giftUrl, int identity) {
        this.type = type;
        this.count = count;
        time = System.currentTimeMillis();
        this.sendUid = sendUid;
        this.headUrl = headUrl;
        // A name longer than 4 characters keeps its first 3 characters plus "...". For example,
        // "abcdef" becomes "abc...", while a 4-character name stays whole.
        this.sName = sName.length() > 4 ? sName.substring(0, 3) + "..." : sName;
        // A name longer than 8 characters keeps its first 7 characters plus "..."; for example, a
        // 9-character name becomes 7 characters plus "...".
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
