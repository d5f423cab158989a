/*
 * Holds a group title row's id, name, description, icon and rank jump url, and reports
 * FORUM_MODEL_TYPE_GROUP_TITLE as its data type.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * Title row at the top of a group's list.
 */
public class ForumDataGroupTitleModel extends ForumDataBaseModel {
    /**
     * A long, unlike the int ids of the column and event rows, so code copying ids between them
     * must not narrow it.
     */
    private long id;
    private String name;
    private String desc;
    private String icon;
    private String rankJumpUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRankJumpUrl() {
        return rankJumpUrl;
    }

    public void setRankJumpUrl(String rankJumpUrl) {
        this.rankJumpUrl = rankJumpUrl;
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_GROUP_TITLE;
    }
}
