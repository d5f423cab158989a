/*
 * Turns domain ForumReply objects into ForumReplyModel objects and wraps ad entities into
 * reply-shaped ad models. The single-item transform copies fields one to one, and both list
 * methods call it once per element in input order. The list methods differ only in the declared
 * element type of the list they return. The ad methods fill avatar and name from the ad's provider
 * or from fixed values, then set a type code. No state is kept between calls.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ItemModel;
import com.ixvirio.app.feature.forum.model.TopicReplyAdModel;
import com.ixvirio.app.feature.forum.model.TopicReplyGDTAdModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumReplyModelMapper {

    @Inject
    public ForumReplyModelMapper() {
    }

    public ForumReplyModel transform(ForumReply forumReply) {
        final ForumReplyModel forumReplyModel = new ForumReplyModel();
        forumReplyModel.setFloor(forumReply.getFloor());
        forumReplyModel.setVIP(forumReply.isVIP());
        forumReplyModel.setNewVip(forumReply.isNewVip());
        forumReplyModel.setTime(forumReply.getTime());
        forumReplyModel.setReplyId(forumReply.getReplyId());
        forumReplyModel.setAvatar(forumReply.getAvatar());
        forumReplyModel.setOwnerId(forumReply.getOwnerId());
        forumReplyModel.setName(forumReply.getName());
        forumReplyModel.setSex(forumReply.getSex());
        // Team is copied only when it is non-null and non-empty. Otherwise the model's team is
        // left at its default rather than set to an empty list.
        if (null != forumReply.getTeam() && forumReply.getTeam().size() > 0) {
            forumReplyModel.setTeam(forumReply.getTeam());
        }
        forumReplyModel.setText(forumReply.getText());
        forumReplyModel.setFavor(forumReply.isFavor());
        forumReplyModel.setFavorCount(forumReply.getFavorCount());
        forumReplyModel.setType(forumReply.getType());
        forumReplyModel.setNotiLover(forumReply.isNotiLover());
        forumReplyModel.setExist(forumReply.isExist());

        forumReplyModel.setReplyToId(forumReply.getReplyToId());
        forumReplyModel.setReplyToName(forumReply.getReplyToName());
        forumReplyModel.setOriginJson(forumReply.getOriginJson());

        return forumReplyModel;
    }

    /**
     * Null or empty input gives an empty, non-null list. Any other input gives one model per
     * reply, in input order.
     */
    public List<ForumReplyModel> transform(List<ForumReply> forumReplyList) {
        List<ForumReplyModel> forumReplyModelList = new ArrayList<>();
        if (null != forumReplyList && forumReplyList.size() > 0) {
            for (int i = 0; i < forumReplyList.size(); i++) {
                forumReplyModelList.add(transform(forumReplyList.get(i)));
            }
        }
        return forumReplyModelList;
    }

    /**
     * Does the same walk as transform(List) but returns List<ItemModel>. Adding a ForumReplyModel
     * here only compiles because it is an ItemModel.
     */
    public List<ItemModel> transformReply(List<ForumReply> forumReplyList) {
        List<ItemModel> col = new ArrayList<>();
        if (null != forumReplyList && forumReplyList.size() > 0) {
            for (int i = 0; i < forumReplyList.size(); i++) {
                col.add(transform(forumReplyList.get(i)));
            }
        }
        return col;
    }

    /**
     * Reads the avatar URL and name through adEntity.getProvider(), so a null provider or icon
     * raises NullPointerException. The type is fixed at 1.
     */
    public TopicReplyAdModel transformReplyAd(AdEntity adEntity){
        TopicReplyAdModel replyAdModel = new TopicReplyAdModel();
        replyAdModel.setAvatarUrl(adEntity.getProvider().getIcon().getUrl());
        replyAdModel.setName(adEntity.getProvider().getName());
        replyAdModel.setAdEntity(adEntity);
        replyAdModel.setType(1);
        return replyAdModel;
    }

    /**
     * Translates the incoming ad type into the model's type code: for example, 202 becomes 13 and
     * 205 becomes 14. Any other value, such as 204, leaves the type unset. Avatar URL and name are
     * the same for every call.
     */
    public TopicReplyGDTAdModel transformReplySdkAd(Object adEntity, int adType){
        TopicReplyGDTAdModel replyAdModel = new TopicReplyGDTAdModel();
        replyAdModel.setAvatarUrl("https://statics.app.example/icon/recommend_icon.jpg");
        replyAdModel.setName("推荐");
        replyAdModel.setAdEntity(adEntity);
        switch (adType) {
            case 201:
                replyAdModel.setType(15);
                break;
            case 202:
                replyAdModel.setType(13);
                break;
            case 203:
                replyAdModel.setType(12);
                break;
            case 205:
                replyAdModel.setType(14);
                break;
            default:
                break;
        }
        return replyAdModel;
    }
}
