/*
 * Models one chat message: its id, conversation group, sequence, sender, send and read state,
 * timestamp, type code, text, local source path and optional media, plus several further numeric
 * and text attributes. Instances come from Builder, which takes the group id, sender id and type
 * up front and leaves every other field at zero or null unless set. After construction every field
 * has a public setter, so states such as send or read status are updated in place. The nested
 * interfaces hold the code values stored in sendState, readState and msgType.
 */
package com.ixvirio.app.xlove.chat.model;

import com.dorrotro.lib.utils.ObjectUtils;

import java.io.Serializable;

public class WCMessageObject implements Serializable {
    private long id;
    private String groupId;
    private long seq;
    private long sendUid;
    private int sendState;
    private int readState;
    private long date;
    private int msgType;
    private String content;
    private String srcPath;
    private WCMessageMedia media;

    private long hide;
    private int mult;
    private long expire;
    private int bag;
    private String score;
    private int schema;

    /**
     * Not set by the builder, so it is null until setExtra is called. equals, hashCode and
     * toString ignore it.
     */
    private ExtraBean extra;

    /**
     * Copies builder values through the public setters, so any logic later added to a setter also
     * runs at construction.
     */
    private WCMessageObject(Builder builder) {
        setId(builder.id);
        setGroupId(builder.groupId);
        setSeq(builder.seq);
        setSendUid(builder.sendUid);
        setSendState(builder.sendState);
        setReadState(builder.readState);
        setDate(builder.date);
        setMsgType(builder.msgType);
        setContent(builder.content);
        setMedia(builder.media);
        setSrcPath(builder.srcPath);
        setBag(builder.bag);
        setExpire(builder.expire);
        setHide(builder.hide);
        setMult(builder.mult);
        setScore(builder.score);
        setSchema(builder.schema);
    }

    /**
     * Same as calling the public Builder constructor: group id, sender id and type are fixed here,
     * and every other field keeps its default until its builder setter is called.
     */
    public static Builder newBuilder(String groupId, long sendUid, int msgType) {
        return new Builder(groupId, sendUid, msgType);
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Returns "" instead of null. equals, hashCode and toString read the raw field instead, so
     * toString prints content='null' for a message built without content.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Maps msgType to a summary label: FACE to the face label, IMAGE and DISPOSABLE_IMAGE both to
     * the image label, and SHORT_VIDEO, VOICE and VOICE_CALL to their own labels. Any other type
     * returns "", including TEXT, GIFT_TYPE and AUDIO_VOICE_CALL (12, which is separate from
     * VOICE_CALL at -2). For example, msgType 6 gives the image label and 1 gives "".
     */
    public String getTypeDes() {
        String desc = "";
        switch (msgType) {
            case MessageType.FACE:
                desc = MessageTypeDsc.FACE;
                break;
            case MessageType.IMAGE:
            case MessageType.DISPOSABLE_IMAGE:
                desc = MessageTypeDsc.IMAGE;
                break;
            case MessageType.SHORT_VIDEO:
                desc = MessageTypeDsc.SHORT_VIDEO;
                break;
            case MessageType.VOICE:
                desc = MessageTypeDsc.VOICE;
                break;
            case MessageType.VOICE_CALL:
                desc = MessageTypeDsc.VOICE_CALL;
                break;
        }
        return desc;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public WCMessageMedia getMedia() {
        return media;
    }

    public void setMedia(WCMessageMedia media) {
        this.media = media;
    }


    public long getHide() {
        return hide;
    }

    public void setHide(long hide) {
        this.hide = hide;
    }

    public int getMult() {
        return mult;
    }

    public void setMult(int mult) {
        this.mult = mult;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getBag() {
        return bag;
    }

    public void setBag(int bag) {
        this.bag = bag;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSchema() {
        return schema;
    }

    public void setSchema(int schema) {
        this.schema = schema;
    }

    /**
     * Compares id, seq, sender, send and read state, date, type, group id, content, source path
     * and media. hide, mult, expire, bag, score, schema and extra take no part. Because of the
     * getClass test, an instance of a subclass never equals a plain WCMessageObject.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        WCMessageObject that = (WCMessageObject) o;

        if (getId() != that.getId())
            return false;
        if (getSeq() != that.getSeq())
            return false;
        if (getSendUid() != that.getSendUid())
            return false;
        if (getSendState() != that.getSendState())
            return false;
        if (getReadState() != that.getReadState())
            return false;
        if (getDate() != that.getDate())
            return false;
        if (getMsgType() != that.getMsgType())
            return false;
        if (!ObjectUtils.equals(getGroupId(), that.getGroupId()))
            return false;
        if (!ObjectUtils.equals(content, that.content))
            return false;
        if (!ObjectUtils.equals(getSrcPath(), that.getSrcPath()))
            return false;
        return ObjectUtils.equals(getMedia(), that.getMedia());
    }

    /**
     * Mixes the same fields as equals with the usual multiplier of 31. Because sendState and
     * readState are included, changing either while the message is in a HashSet or used as a
     * HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        // Each long is folded by XOR-ing its high and low halves. For example, id 4294967296 (1L
        // << 32) gives (int)(4294967296 ^ 1) = 1.
        int result = (int) (getId() ^ (getId() >>> 32));
        result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
        result = 31 * result + (int) (getSeq() ^ (getSeq() >>> 32));
        result = 31 * result + (int) (getSendUid() ^ (getSendUid() >>> 32));
        result = 31 * result + getSendState();
        result = 31 * result + getReadState();
        result = 31 * result + (int) (getDate() ^ (getDate() >>> 32));
        result = 31 * result + getMsgType();
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (getSrcPath() != null ? getSrcPath().hashCode() : 0);
        // WCMessageMedia does not override hashCode, so this uses the media object's identity
        // hash. Two separately built media with the same payloads therefore give different hashes.
        result = 31 * result + (getMedia() != null ? getMedia().hashCode() : 0);
        return result;
    }

    /**
     * Lists every field except extra. Media prints through the toString WCMessageMedia inherits
     * from Object, which gives its class name and hash.
     */
    @Override
    public String toString() {
        return "WCMessageObject{" +
                "id=" + id +
                ", groupId='" + groupId + '\'' +
                ", seq=" + seq +
                ", sendUid=" + sendUid +
                ", sendState=" + sendState +
                ", readState=" + readState +
                ", date=" + date +
                ", msgType=" + msgType +
                ", content='" + content + '\'' +
                ", srcPath='" + srcPath + '\'' +
                ", hide=" + hide +
                ", mult=" + mult +
                ", expire=" + expire +
                ", bag=" + bag +
                ", score='" + score + '\'' +
                ", schema=" + schema +
                ", media=" + media +
                '}';
    }

    /**
     * Collects values before build. Group id, sender id and type come only from the constructor.
     * Every other field has a chaining setter and otherwise stays 0 or null.
     */
    public static final class Builder {
        private long id;
        private String groupId;
        private long seq;
        private long sendUid;
        private int sendState;
        private int readState;
        private long date;
        private int msgType;
        private String content;
        private String srcPath;
        private WCMessageMedia media;

        private long hide;
        private int mult;
        private long expire;
        private int bag;
        private String score;
        private int schema;

        /**
         * Exposes the type given to the constructor, the only builder value that can be read
         * before build.
         */
        public int getMsgType() {
            return msgType;
        }

        public Builder(String groupId, long sendUid, int msgType) {
            this.groupId = groupId;
            this.sendUid = sendUid;
            this.msgType = msgType;
        }

        private Builder() {
        }

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder seq(long val) {
            seq = val;
            return this;
        }

        public Builder sendState(int val) {
            sendState = val;
            return this;
        }

        public Builder readState(int val) {
            readState = val;
            return this;
        }

        public Builder date(long val) {
            date = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder media(WCMessageMedia val) {
            media = val;
            return this;
        }

        public Builder srcPath(String val) {
            srcPath = val;
            return this;
        }

        public Builder score(String val) {
            score = val;
            return this;
        }

        public Builder hide(long val) {
            hide = val;
            return this;
        }

        public Builder expire(long val) {
            expire = val;
            return this;
        }

        public Builder mult(int val) {
            mult = val;
            return this;
        }

        public Builder bag(int val) {
            bag = val;
            return this;
        }

        public Builder schema(int val) {
            schema = val;
            return this;
        }

        /**
         * Each call returns a new message from the current builder values, so one builder can
         * produce several messages that differ only in setter calls made between builds.
         */
        public WCMessageObject build() {
            return new WCMessageObject(this);
        }
    }

    /**
     * Non-static inner class, so each instance requires an enclosing WCMessageObject. Its int hide
     * is separate from the message's long hide field.
     */
    class ExtraBean implements Serializable {
        public int hide;

        public int getHide() {
            return hide;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }

        @Override
        public String toString() {
            return "ExtraBean{" +
                    "hide=" + hide +
                    '}';
        }
    }

    /**
     * 消息发送状态
     */
    public interface SendState {
        /**
         * Codes stored in sendState. The builder default is 0, so a message built without
         * sendState(...) reads as SEND_SUCCESS.
         */
        int SEND_SUCCESS = 0;   //发送成功
        int SENDING = 1;        //发送中
        int SEND_FAILED = 2;    //发送失败
        int SEND_READ = 3;      //已读
        int SEND_VOICE_READ = 4;      //语音已读
        int SEND_VIOLATIONS = 5;      //内容违规
    }

    /**
     * 消息读取状态
     */
    public interface ReadState {
        /**
         * Codes stored in readState. READED is 0, the builder default, so a new message counts as
         * read unless readState(UNREAD) is set.
         */
        int READED = 0;         //已读
        int UNREAD = 1;         //未读
        int DESTROYED = 2;      //已销毁
        int HASPLAY  = 3;       //闪图/语音已播放
    }

    /**
     * 各类型消息描述
     */
    public interface MessageTypeDsc {
        /**
         * Labels returned by getTypeDes. DISPOSABLE_IMAGE and IMAGE hold identical strings.
         */
        String UNKNOWN_TYPE = "[未知类型消息类型]";//未知类型消息类型
        String VOICE_CALL = "[通话]";        //语音通话消息
        String DISPOSABLE_IMAGE = "[图片]";  //闪图
        String SHORT_VIDEO = "[视频]";       //视频
        String VOICE = "[语音]";             //语音
        String FACE = "[表情]";              //表情
        String IMAGE = "[图片]";             //图片
        String GIFT = "[礼物]";              //礼物
    }

    /**
     * 消息类型
     */
    public interface MessageType {
        /**
         * Codes stored in msgType and switched on by getTypeDes. The values are not contiguous
         * (negatives, 1 to 13, then larger values), so code should compare against these names
         * rather than numeric ranges.
         */
        int USER_INFO = -1;                 //名片
        int VOICE_CALL = -2;                //语音通话消息
        int COMMON_TYPE = 100;              //不需要处理类型(过程消息)
        int TEXT = 1;                       //文字
        int IMAGE = 2;                      //图片
        int VOICE = 3;                      //语音
        int FACE = 4;                       //表情
        int SHORT_VIDEO = 5;                //视频
        int DISPOSABLE_IMAGE = 6;           //闪图
        int RECALL = 7;                     //撤回类型
        int GIFT_TYPE = 8;                  //礼物
        int INVITE_TYPE = 9;                //邀请
        int NOTIFY_HTML_TYPE = 10;          //通知类h5
        int SECRETARY_HTML_TYPE = 11;       //小秘书类型,万能
        int AUDIO_VOICE_CALL = 12;          //语音通话
        int READ_TYPE = 13;                //读消息类型
        int ERROR_TEXT_TYPE = 1314;         //异常类型
    }


}
