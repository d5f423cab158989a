/*
 * Describes one forum group as Gson parses it: id, name, description, a daily topic count, the
 * latest topic's title and an icon URL, each bound to its JSON key by @SerializedName.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumGroupEntity {

    /**
     * The id is a boxed Integer, unlike the int counter below, so a missing or null id stays null
     * instead of becoming 0; callers that unbox it must check for null first.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("daily_topic_count")
    private int dailyTopicCount;
    @SerializedName("latest_topic_title")
    private String latestTopicTitle;
    @SerializedName("icon_url")
    private String iconUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDailyTopicCount() {
        return dailyTopicCount;
    }

    public void setDailyTopicCount(int dailyTopicCount) {
        this.dailyTopicCount = dailyTopicCount;
    }

    public String getLatestTopicTitle() {
        return latestTopicTitle;
    }

    public void setLatestTopicTitle(String latestTopicTitle) {
        this.latestTopicTitle = latestTopicTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
