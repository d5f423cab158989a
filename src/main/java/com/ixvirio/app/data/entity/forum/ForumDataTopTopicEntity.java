/*
 * A top-topic entry in a forum group list, typed FORUM_ENTITY_TYPE_GROUP_TOPTOPIC: Gson fills
 * type, title, id, excerpt, reply count, timestamps, content and author. ext_info arrives as a
 * JSON string, and getExtInfo parses it into an ExtInfo on first use and keeps it in
 * extInfoEntity.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;

public class ForumDataTopTopicEntity extends ForumDataBaseEntity {

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("id")
    private int topicId;

    @SerializedName("excerpt")
    private String excerpt;

    @SerializedName("replies_count")
    private int repliesCount;

    @SerializedName("last_updated_ts")
    private long lastUpdatedTs;

    @SerializedName("created_ts")
    private long createdTs;

    @SerializedName("content")
    private String content;

    @SerializedName("author")
    private AuthorEntity authorEntity;

    @SerializedName("ext_info")
    private String extInfo;

    /**
     * Cache for the parsed extInfo; null until getExtInfo runs with a non-empty string.
     */
    private ExtInfo extInfoEntity;

    public int getType() {
        return type;
    }

    public AuthorEntity getAuthorEntity() {
        return authorEntity;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public String getContent() {
        return content;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getTitle() {
        return title;
    }

    // parses the ext_info JSON once and caches the result
    public ExtInfo getExtInfo() {
        // An empty or null extInfo leaves the cache null, so each call checks again and returns
        // null; once parsed, later calls skip Gson.
        if (extInfoEntity == null && !StringUtils.isEmpty(extInfo)) {
            extInfoEntity = AppTools.getGson().fromJson(extInfo, ExtInfo.class);
        }
        return extInfoEntity;
    }

    public int getTopicId() {
        return topicId;
    }

    public long getLastUpdatedTs() {
        return lastUpdatedTs;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    /**
     * Returns the cache without parsing, so it is null unless getExtInfo has run first.
     */
    public ExtInfo getExtInfoEntity() {
        return extInfoEntity;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_GROUP_TOPTOPIC;
    }
}
