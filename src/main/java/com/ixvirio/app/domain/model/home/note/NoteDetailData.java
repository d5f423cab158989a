/*
 * A mutable record for one note: its identity, sender, text, creation time, completion and
 * deletion markers, and the last updater with the update time. Values are stored as given, with no
 * checks.
 */
package com.ixvirio.app.domain.model.home.note;

public class NoteDetailData {
    private int id;                 // 便签id
    private int senderId;           // 便签来自谁人
    private String content;         // 便签内容
    private long createdTs;         // 便签创建时间
    /**
     * Both this field and del are Strings rather than booleans, so an unset note holds null and
     * callers compare the text to test completion or deletion.
     */
    private String finished;        // 是否完成便签
    private String del;             // 是否删除
    private int updatedUid;         // 便签最新状态更新者 id
    private long updatedTs;         // 便签更新的时间戳


    /**
     * The accessors read and write the fields directly with no defaulting, so ids and timestamps
     * read 0 until set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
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

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public int getUpdatedUid() {
        return updatedUid;
    }

    public void setUpdatedUid(int updatedUid) {
        this.updatedUid = updatedUid;
    }

    public long getUpdatedTs() {
        return updatedTs;
    }

    public void setUpdatedTs(long updatedTs) {
        this.updatedTs = updatedTs;
    }
}
