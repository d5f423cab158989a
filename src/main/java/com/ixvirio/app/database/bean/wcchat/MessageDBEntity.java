/*
 * Plain holder for one chat message row: a nullable Long key plus primitive and String fields,
 * read and written only through getters and setters, with no logic of its own. ContactDBEntity
 * links to a message by this id through its mId field.
 */
package com.ixvirio.app.database.bean.wcchat;

public class MessageDBEntity {

    /**
     * Null until the row exists. ContactDBEntity.setMessageDBEntity stores 0 instead when this is
     * null.
     */
    private Long id;
    /**
     * Primitive fields start at 0 or false, so an unset value cannot be told apart from a stored
     * zero. Only id and the String fields can be null.
     */
    private int msgType;
    private String groupId;
    private long seq;
    private long date;
    private String content;
    private int sendState;
    private int readState;
    private String srcPath;
    private boolean delete;
    private String requestId;
    private long sendUid;
    private int bag;
    private int mult;
    private long hide;
    private String score;
    private long expire;
    private int schema;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    /**
     * The accessor is named isDelete, unlike the getX form that ContactDBEntity uses for its
     * booleans, so any code mapping this field must use that name.
     */
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public int getBag() {
        return bag;
    }

    public void setBag(int bag) {
        this.bag = bag;
    }

    public int getMult() {
        return mult;
    }

    public void setMult(int mult) {
        this.mult = mult;
    }

    public long getHide() {
        return hide;
    }

    public void setHide(long hide) {
        this.hide = hide;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getSchema() {
        return schema;
    }

    public void setSchema(int schema) {
        this.schema = schema;
    }
}
