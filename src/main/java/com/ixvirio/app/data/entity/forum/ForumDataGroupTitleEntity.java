/*
 * Header entry for a forum group section, holding its id, name, description, icon string and rank
 * jump URL from JSON, all read-only, and reporting FORUM_ENTITY_TYPE_GROUP_TITLE.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataGroupTitleEntity extends ForumDataBaseEntity {

    /**
     * A long here, while the other forum entries in this package use int ids.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    @SerializedName("icon")
    private String icon;

    @SerializedName("rank_jump_url")
    private String rankJumpUrl;

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getRankJumpUrl() {
        return rankJumpUrl;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_GROUP_TITLE;
    }
}
