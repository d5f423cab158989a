/*
 * Extends the forum author model with account fields: a pass flag, a lover id, a uid and two long
 * timestamps. All of them are plain mutable properties that read false or 0 until their setters
 * are called.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumUserInfo extends ForumDataAuthor {

    public ForumUserInfo() {
    }

    private boolean pass;
    private int loverId;
    private int uid;
    private long togetherTs;
    private long registTs;

    public long getRegistTs() {
        return registTs;
    }

    public void setRegistTs(long registTs) {
        this.registTs = registTs;
    }

    public long getTogetherTs() {
        return togetherTs;
    }

    public void setTogetherTs(long togetherTs) {
        this.togetherTs = togetherTs;
    }

    public int getLoverId() {
        return loverId;
    }

    public void setLoverId(int loverId) {
        this.loverId = loverId;
    }

    /**
     * Overridden so that the uid is read from and written to the field declared in this class, not
     * through the parent's accessors.
     */
    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    /**
     * Prints only the five fields declared in this class; nothing inherited from ForumDataAuthor
     * appears, because super.toString is never called.
     */
    @Override
    public String toString() {
        return "ForumUserInfo{" +
                "pass=" + pass +
                ", loverId=" + loverId +
                ", uid=" + uid +
                ", togetherTs=" + togetherTs +
                ", registTs=" + registTs +
                '}';
    }
}
