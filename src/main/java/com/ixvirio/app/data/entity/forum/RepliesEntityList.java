/*
 * Holds reply lists from a response under the list key or the reply_list key; each one is null
 * when its key is absent. Only list can be replaced, through setList.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepliesEntityList {

    //列表返回
    @SerializedName("list")
    private List<ForumRepliesEntity> list;

    @SerializedName("reply_list")
    private List<ForumRepliesEntity> replyList;

    public List<ForumRepliesEntity> getList() {
        return list;
    }

    public List<ForumRepliesEntity> getReplyList() {
        return replyList;
    }

    public void setList(List<ForumRepliesEntity> list) {
        this.list = list;
    }
}
