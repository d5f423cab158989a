/*
 * Mutable summary of one group: id, name, description, icon link, a daily topic count and the
 * title of its latest topic. It stands outside the ForumDataBase family and holds only flat
 * values, with no nested objects.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumGroup {

    private int id;
    private String name;
    private String description;
    /**
     * An int with no bounds check. 0 is both the unset value and a real count, so the two cannot
     * be told apart.
     */
    private int dailyTopicCount;
    private String latestTopicTitle;
    private String iconUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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
