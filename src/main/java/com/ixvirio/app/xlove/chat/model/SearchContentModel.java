/*
 * Plain holder for one search result, filled and read only through setters and getters. It has no
 * annotations, no constructor and no Serializable interface.
 */
package com.ixvirio.app.xlove.chat.model;

/**
 * One hit of the chat search: the conversation, its partner and the message text found.
 */
public class SearchContentModel {
    private String groupId;
    /**
     * userId is a primitive long, so an unset result reads as 0 rather than null, unlike the four
     * string fields.
     */
    private long userId;
    private String name;
    private String avatar;
    private String content;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
