/*
 * Mutable topic record tagged FORUM_DATA_TYPE_TOPIC, the widest of the ForumData subtypes here. It
 * carries the same ten core fields as ForumDataTopTopic and adds an import time, a ForumDataFrom
 * source, a category id, a newVip flag and a PacketCountEntity from the net data package. Nested
 * objects and the image list are kept by reference, so everyone holding them sees the same
 * instances.
 */
package com.ixvirio.app.domain.model.forum;

import com.ixvirio.app.data.net.forum.PacketCountEntity;
import java.util.List;

public class ForumDataTopic extends ForumDataBase {

    private int type;
    private ForumDataAuthor author;
    private String content;
    private long createdTs;
    private String excerpt;
    /**
     * Null until setImages is called. An empty list and null are different states, and nothing
     * here turns one into the other.
     */
    private List<Image> images;
    private long lastUpdatedTs;
    private int repliesCount;
    private String title;
    private int topicId;
    /**
     * This is the same timestamp pair as on ForumDataKolArticle: createdTs and importTs are stored
     * apart, and both default to 0.
     */
    private long importTs;
    private ForumDataFrom from;
    private int categoryId;
    /**
     * Only newVip is held here; there is no separate vIP flag as on ForumReply and ForumTopic.
     */
    private boolean newVip;
    /**
     * The type comes from the data.net.forum package, so this domain class compiles only when that
     * package is present.
     */
    private PacketCountEntity packetCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ForumDataAuthor getAuthor() {
        return author;
    }

    public void setAuthor(ForumDataAuthor author) {
        this.author = author;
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

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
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

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public long getImportTs() {
        return importTs;
    }

    public void setImportTs(long importTs) {
        this.importTs = importTs;
    }

    public ForumDataFrom getFrom() {
        return from;
    }

    public void setFrom(ForumDataFrom from) {
        this.from = from;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public PacketCountEntity getPacketCount() {
        return packetCount;
    }

    public void setPacketCount(PacketCountEntity packetCount) {
        this.packetCount = packetCount;
    }

    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_TOPIC;
    }
}
