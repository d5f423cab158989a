/*
 * Holds one forum topic read from a JSON response, with Gson mapping each annotated key to a
 * field, and presents it as a forum data item of the topic kind. Most fields have only getters, so
 * their values come from deserialization alone. categoryId is the exception: the caller fills it
 * afterwards through setCategoryId. The ext_info payload arrives as a raw string, and getExtInfo
 * turns it into an ExtInfo object on demand, caching the result in extInfoEntity.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;

public class ForumDataTopicEntity extends ForumDataBaseEntity {

    @SerializedName("id")
    private int topicId;
    @SerializedName("type")
    private int type;
    @SerializedName("from")
    private ForumDataFromEntity from;
    @SerializedName("title")
    private String title;
    @SerializedName("last_updated_ts")
    private long lastUpdatedTs;
    @SerializedName("author")
    private AuthorEntity authorEntity;
    @SerializedName("replies_count")
    private int repliesCount;
    @SerializedName("created_ts")
    private long createdTs;
    @SerializedName("import_ts")
    private long importTs;
    @SerializedName("ext_info")
    private String extInfo;
    /**
     * Cache for the parsed extInfo string; it has no SerializedName and is assigned by getExtInfo
     * on its first call that sees a non-empty extInfo.
     */
    private ExtInfo extInfoEntity;
    @SerializedName("content")
    private String content;
    @SerializedName("excerpt")
    private String excerpt;
    /**
     * Has no SerializedName and no value from the annotated keys; it stays 0 until setCategoryId
     * is called.
     */
    private int categoryId;

    /**
     * Gson can build instances through this no-arg constructor, so any field whose key is missing
     * from the response keeps its Java default.
     */
    public ForumDataTopicEntity() {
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

    // Lazily parses the ext_info JSON string
    public ExtInfo getExtInfo() {
        // Parses only when nothing is cached and the raw string is not empty, then returns the
        // same cached object on later calls. When extInfo is empty, whatever is cached (null by
        // default) is returned. If Gson throws on malformed JSON, nothing is cached, so the next
        // call parses again.
        if (null == extInfoEntity && !StringUtils.isEmpty(extInfo)) {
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

    public int getType() {
        return type;
    }

    public ForumDataFromEntity getFrom() {
        return from;
    }

    public long getImportTs() {
        return importTs;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Always reports FORUM_ENTITY_TYPE_TOPIC, whatever value the type field read from the response
     * holds.
     */
    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_TOPIC;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
