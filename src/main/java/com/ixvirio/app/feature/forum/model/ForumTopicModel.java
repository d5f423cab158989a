/*
 * Data holder for the topic at the head of a topic, review or event page, adding its own id,
 * title, excerpt, images, banner, reply count, times, group name and flags to the poster and body
 * fields inherited from TopicBaseModel. ForumShare reads the title, the inherited text and avatar,
 * the topic id and the images or banner to build a share.
 */
package com.ixvirio.app.feature.forum.model;

import java.util.List;

/**
 * The topic shown at the top of a topic, review or event page.
 */
public class ForumTopicModel extends TopicBaseModel {
    private int topicId;
    private String title;
    private String excerpt;
    /**
     * setImage keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getImage; ForumShare uses only element 0.
     */
    private List<ImageModel> image;
    private ImageModel banner;
    private String protocols;
    private int replyCount;
    /**
     * Both timestamps start at 0 and are stored as given; nothing here relates startTs to endTs.
     */
    private long startTs;
    private long endTs;
    /**
     * Starts at -1, unlike the other counts, so getTotalCount returns -1 until setTotalCount is
     * called, while replyCount starts at 0.
     */
    private int totalCount = -1;
    private String groupName;
    private boolean hasPacket;
    private int order;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageModel> getImage() {
        return image;
    }

    public void setImage(List<ImageModel> image) {
        this.image = image;
    }

    public ImageModel getBanner() {
        return banner;
    }

    public void setBanner(ImageModel banner) {
        this.banner = banner;
    }

    public String getProtocols() {
        return protocols;
    }

    public void setProtocols(String protocols) {
        this.protocols = protocols;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean hasPacket() {
        return hasPacket;
    }

    public void setHasPacket(boolean hasPacket) {
        this.hasPacket = hasPacket;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
