/*
 * Models a forum topic read from a JSON response, with Gson mapping each annotated key to a field.
 * Besides the topic text and counters, it holds start and end timestamps, a banner, a total count
 * and a favourite flag. Nearly every exposed field has a setter, so a loaded topic can be edited.
 * The raw ext_info string and its parsed ExtInfo form sit side by side: getExtInfoEntity parses
 * lazily and caches, and setExtInfoEntity can supply the parsed object directly.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;

/**
 * 论坛帖子实体
 */
public class ForumTopicEntity {

    //帖子id
    @SerializedName("id")
    private int topicId;

    //发帖人信息
    @SerializedName("author")
    private AuthorEntity authorEntity;

    //标题
    @SerializedName("title")
    private String title;

    //内容
    @SerializedName("content")
    private String content;

    //创建时间
    @SerializedName("created_ts")
    private long createdTs;

    //最后操作时间
    @SerializedName("last_updated_ts")
    private long lastUpdatedTs;

    //回复总数
    @SerializedName("replies_count")
    private int repliesCount;

    //帖子内容类型
    @SerializedName("type")
    private int type;
    //额外的配置
    @SerializedName("ext_info")
    private String extInfo;

    /**
     * Parsed form of extInfo. It has no SerializedName and is filled by getExtInfoEntity or
     * setExtInfoEntity, not from the annotated keys.
     */
    private ExtInfo extInfoEntity;

    //结束时间
    @SerializedName("end_ts")
    private long endTs;

    //开始时间
    @SerializedName("start_ts")
    private long startTs;

    //banner
    @SerializedName("banner")
    private ImageEntity banner;

    //总数
    @SerializedName("total_count")
    private int totalCount = -1;

    //是否收藏
    @SerializedName("favored")
    private boolean favored;


    /**
     * Has only a getter, so its value comes from the response alone.
     */
    @SerializedName("protocols")
    private String protocols;

    //帖子是否有效
    @SerializedName("exist")
    private int exist;

    public String getProtocols() {
        return protocols;
    }

    // Lazily parses the ext_info JSON string
    public ExtInfo getExtInfoEntity() {
        // Parses only when nothing is cached and extInfo is not empty, then reuses the cached
        // object. An object placed by setExtInfoEntity takes precedence over the string. Calling
        // setExtInfo after the first parse leaves the older parsed object in place. If Gson throws
        // on malformed JSON, the exception leaves this method with nothing cached, so the next
        // call parses again.
        if (null == extInfoEntity && !StringUtils.isEmpty(extInfo)) {
            extInfoEntity = AppTools.getGson().fromJson(extInfo, ExtInfo.class);
        }
        return extInfoEntity;
    }

    /**
     * Passing null clears the cache, so the next getExtInfoEntity call parses extInfo again.
     */
    public void setExtInfoEntity(ExtInfo extInfoEntity) {
        this.extInfoEntity = extInfoEntity;
    }

    public AuthorEntity getAuthorEntity() {
        return authorEntity;
    }

    public void setAuthorEntity(AuthorEntity authorEntity) {
        this.authorEntity = authorEntity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * Replaces only the raw string; an ExtInfo already cached is kept as it is.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public ImageEntity getBanner() {
        return banner;
    }

    public void setBanner(ImageEntity banner) {
        this.banner = banner;
    }

    /**
     * Starts at -1 through the field initialiser, which runs because Gson builds the object
     * through the implicit no-arg constructor. -1 therefore means no total_count was received or
     * set.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public long getStartTs() {
        return startTs;
    }

    public void setStartTs(long startTs) {
        this.startTs = startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public long getLastUpdatedTs() {
        return lastUpdatedTs;
    }

    public void setLastUpdatedTs(long lastUpdatedTs) {
        this.lastUpdatedTs = lastUpdatedTs;
    }

    public int getRepliesCount() {
        return repliesCount;
    }

    public void setRepliesCount(int repliesCount) {
        this.repliesCount = repliesCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }
}
