/*
 * Gson-mapped chat message with id, content and time; the messageId field is written and read
 * under the JSON name "id".
 */
package com.ixvirio.app.classes.chat.repository.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 口令发布中的一条聊天消息：消息 id、内容与发送时间（秒）。
 */
public class SayLoveMessage {
    @SerializedName("id")
    private long messageId;
    private String content;
    private long ts;

    public SayLoveMessage(long messageId, String content, long ts) {
        this.messageId = messageId;
        this.content = content;
        this.ts = ts;
    }
}
