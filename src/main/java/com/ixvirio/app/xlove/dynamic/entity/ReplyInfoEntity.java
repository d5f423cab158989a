package com.ixvirio.app.xlove.dynamic.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the reply page under reply_info. The sample below shows an empty page with every count at
 * zero.
 */
public class ReplyInfoEntity {

    /**
     * reply_info : {"list":[],"total_page":0,"total_cnt":0,"page_no":0}
     */

    @SerializedName("reply_info")
    private ReplyListEntity.ReplyList replyInfo;

    public ReplyListEntity.ReplyList getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(ReplyListEntity.ReplyList replyInfo) {
        this.replyInfo = replyInfo;
    }
}
