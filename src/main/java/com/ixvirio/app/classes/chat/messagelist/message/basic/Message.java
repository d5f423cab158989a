/*
 * Base chat message holding a local id, a server message id, sender, user type, type, content,
 * status, timestamp and flags for destroyed and location messages. saveToDb hands the message to
 * the MessageList singleton, which only gives it a local id when it has none; loadFromJson fills
 * fields from a JSON object and keeps the current value for each missing key.
 */
package com.ixvirio.app.classes.chat.messagelist.message.basic;

import com.ixvirio.app.classes.chat.messagelist.MessageList;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 聊天消息基类：本地 id、服务端 messageId、发送者、类型、内容、状态（-1 发送中，-2 失败，0 已发送）与时间（秒）。
 * saveToDb 把消息记入 MessageList；loadFromJson 读回保存在文件中的消息。
 */
public abstract class Message implements MessageImp, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Local id, 0 until MessageList.save assigns the next one.
     */
    private long id;
    /**
     * Server id; MessageList treats 0 as unknown and uses non-zero values to skip duplicate
     * messages.
     */
    private long messageId;
    private long senderId;
    /** 1: sent by this user, 0: received */
    private int userType;
    private String type;
    private String content;
    private int status;
    private long ts;
    private boolean destroyed;
    private boolean locationMsg;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getMessageId() { return messageId; }
    public void setMessageId(long messageId) { this.messageId = messageId; }
    public long getSenderId() { return senderId; }
    public void setSenderId(long senderId) { this.senderId = senderId; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getTs() { return ts; }
    public void setTs(long ts) { this.ts = ts; }
    public boolean isDestroyed() { return destroyed; }
    public void setDestroyed(boolean destroyed) { this.destroyed = destroyed; }
    public boolean isLocationMsg() { return locationMsg; }
    public void setLocationMsg(boolean locationMsg) { this.locationMsg = locationMsg; }

    @Override
    public void saveToDb() {
        // Assigns a local id when the id is 0; the message is not added to the list here.
        MessageList.getInstance().save(this);
    }

    /**
     * Reads id, sender_id, user_type, types, content, status and ts; a missing field keeps its value.
     */
    public void loadFromJson(JSONObject json) {
        try {
            // The JSON key "id" fills the server id, not the local id.
            messageId = json.optLong("id", messageId);
            senderId = json.optLong("sender_id", senderId);
            userType = json.optInt("user_type", userType);
            // The type is read from the key "types".
            type = json.optString("types", type);
            status = json.optInt("status", status);
            ts = json.optLong("ts", ts);
            // Content goes through setContent so a subclass override sees it.
            if (json.has("content")) {
                setContent(json.getString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
