/*
 * Wraps a ForumTopicRecommend record as a list item of type 9 and exposes some of its fields
 * directly. An ad entity can be attached later through setAdEntity.
 */
package com.ixvirio.app.feature.forum.model;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.ixvirio.app.domain.model.forum.topicrecommend.ForumTopicRecommend;

public class ForumTopicRecommendModel implements ItemModel {

    /**
     * 推荐广告
     */
    public final static int TYPE_RECOMMEND_AD = 1;

    /**
     * 推荐话题
     */
    public final static int TYPE_RECOMMEND_TOPIC = 2;

    private ForumTopicRecommend topicRecommend;

    private int type;

    private AdEntity adEntity = null;

    /**
     * The item type starts at 9 whatever the data holds; setType can change it afterwards.
     */
    public ForumTopicRecommendModel(final ForumTopicRecommend data) {
        this.topicRecommend = data;
        this.type = 9;
    }


    public ForumTopicRecommend getTopicRecommend() {
        return topicRecommend;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 冗余推荐话题类型
     *
     * @return 推荐话题类型
     */
    public int getRecommendType() {
        // This getter and the two below delegate to the wrapped record, so they require the record
        // passed to the constructor to be non-null.
        return topicRecommend.getType();
    }

    public int getGender() {
        return topicRecommend.getGender();
    }

    public int getRepliesCount() {
        return topicRecommend.getRepliesCount();
    }

    /**
     * Null until setAdEntity is called.
     */
    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(final AdEntity adEntity) {
        this.adEntity = adEntity;
    }
}
