/*
 * Mutable record of one reply on a track. It holds ids for the track and the reply, a data type,
 * text, creation time, several booleans, a source string, and sender and receiver names and icon
 * strings. All fields are independent and set one by one; no accessor computes a value from
 * another field.
 */
package com.ixvirio.app.domain.model.loveTrack;

public class LoveTrackReplyEntity {

    private long trackId;
    private long replyId;
    /**
     * dataType is a plain int with no range check here, and it reads as 0 when unset.
     */
    private int dataType;
    /**
     * delete defaults to false until setDelete(true) is called.
     */
    private boolean delete;
    private String content;
    private long createdTs;
    private boolean replyToLover;
    /**
     * isMine and mine are two separate fields. isIsMine and setIsMine touch isMine, while isMine()
     * and setMine touch mine. Setting one leaves the other unchanged, so the two can disagree.
     */
    private boolean isMine;
    private String source;
    private boolean mine;
    private String senderName;
    private String receiverName;
    /**
     * new is a Java keyword, so the field is named newValue while its accessors are isNew and
     * setNew.
     */
    private boolean newValue;
    /**
     * senderIconUrl and receiverIconUrl are stored as plain strings with no format check.
     */
    private String senderIconUrl;
    private String receiverIconUrl;

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public boolean isReplyToLover() {
        return replyToLover;
    }

    public void setReplyToLover(boolean replyToLover) {
        this.replyToLover = replyToLover;
    }

    public boolean isIsMine() {
        return isMine;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public boolean isNew() {
        return newValue;
    }

    public void setNew(boolean newValue) {
        this.newValue = newValue;
    }

    public String getSenderIconUrl() {
        return senderIconUrl;
    }

    public void setSenderIconUrl(String senderIconUrl) {
        this.senderIconUrl = senderIconUrl;
    }

    public String getReceiverIconUrl() {
        return receiverIconUrl;
    }

    public void setReceiverIconUrl(String receiverIconUrl) {
        this.receiverIconUrl = receiverIconUrl;
    }
}
