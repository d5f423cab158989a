/*
 * List item of type 7 that holds a total count, a reply count and an order value. These are filled
 * either one by one through the setters or all at once from a ForumTopicModel through init.
 */
package com.ixvirio.app.feature.forum.model;

public class TopicReplyBannerModel implements ItemModel {
    private int totalCount;
    private int replyCount;
    private int order;
    private int type = 7;

    public TopicReplyBannerModel() {
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setOrder(int order){
        this.order = order;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Copies the three values from the topic model, which must be non-null, and resets type to 7,
     * undoing any earlier setType.
     */
    public void init(ForumTopicModel tModel) {
        totalCount = tModel.getTotalCount();
        replyCount = tModel.getReplyCount();
        order = tModel.getOrder();
        type = 7;
    }

}
