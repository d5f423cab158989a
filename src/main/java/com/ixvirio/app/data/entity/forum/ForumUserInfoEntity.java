/*
 * Extends the author data with a user's registration timestamp, together timestamp, lover id and
 * pass flag, all read from a Gson response. togetherTs and loverId have no setters, so only
 * deserialization fills them.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumUserInfoEntity extends AuthorEntity {


    //注册时间戳
    @SerializedName("regist_ts")
    private long registTs;


    //当前用户和爱人在一起的时间戳
    @SerializedName("together_ts")
    private long togetherTs;


    //爱人id
    @SerializedName("lover_id")
    private int loverId;


    @SerializedName("pass")
    private boolean pass;

    public ForumUserInfoEntity() {
    }

    public long getRegistTs() {
        return registTs;
    }

    public void setRegistTs(long registTs) {
        this.registTs = registTs;
    }

    public long getTogetherTs() {
        return togetherTs;
    }


    public int getLoverId() {
        return loverId;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
