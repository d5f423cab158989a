/*
 * Builds ForumTopicModel objects from two sources: a domain ForumTopic, or a ForumDataTopicModel
 * with an optional nested author. updateForumTopicModel refreshes an existing model in place from
 * a ForumTopic and falls back to transform when given no model, so callers can keep the same
 * object. The ForumDataTopicModel paths map author fields onto the topic's owner fields, use the
 * excerpt as text and the created timestamp as time. Those two paths differ only in the fixed type
 * code they set. No state is kept between calls.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.model.forum.Image;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopicModelMapper {

    @Inject
    public TopicModelMapper() {
    }

    public ForumTopicModel transform(final ForumTopic forumTopic) {
        // Logs only whether forumTopic is null, as true or false, before any field is read.
        LogUtil.d("transformGroup {} ",forumTopic==null);
        ForumTopicModel forumTopicModel = new ForumTopicModel();
        forumTopicModel.setVIP(forumTopic.isVIP());
        forumTopicModel.setNewVip(forumTopic.isNewVip());
        forumTopicModel.setAvatar(forumTopic.getAvatar());
        // Each image is copied into a new ImageModel. A null or empty image list leaves the
        // model's image list unset here, whereas updateForumTopicModel sets an empty list in that
        // case.
        List<Image> images = forumTopic.getImage();
        List<ImageModel> imageModels = new ArrayList<>();
        if (null != images && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                ImageModel imageModel = new ImageModel();
                imageModel.setHeight(images.get(i).getHeight());
                imageModel.setUrl(images.get(i).getUrl());
                imageModel.setWidth(images.get(i).getWidth());
                imageModels.add(imageModel);
            }
            forumTopicModel.setImage(imageModels);
        }
        // The banner is optional and copied the same way. When it is absent, the model's banner
        // stays at its default.
        Image banner = forumTopic.getBanner();
        if (null != banner) {
            ImageModel bannerModel = new ImageModel();
            bannerModel.setWidth(banner.getWidth());
            bannerModel.setHeight(banner.getHeight());
            bannerModel.setUrl(banner.getUrl());
            forumTopicModel.setBanner(bannerModel);
        }
        forumTopicModel.setName(forumTopic.getName());
        forumTopicModel.setTopicId(forumTopic.getTopicId());
        forumTopicModel.setProtocols(forumTopic.getProtocols());
        forumTopicModel.setReplyCount(forumTopic.getReplyCount());
        forumTopicModel.setSex(forumTopic.getSex());
        forumTopicModel.setTeam(forumTopic.getTeam());
        forumTopicModel.setText(forumTopic.getText());
        forumTopicModel.setTime(forumTopic.getTime());
        forumTopicModel.setStartTs(forumTopic.getStartTs());
        forumTopicModel.setEndTs(forumTopic.getEndTs());
        forumTopicModel.setTotalCount(forumTopic.getTotalCount());
        forumTopicModel.setTitle(forumTopic.getTitle());
        forumTopicModel.setType(forumTopic.getType());
        forumTopicModel.setFavor(forumTopic.isFavor());
        forumTopicModel.setOwnerId(forumTopic.getOwnerId());
        return forumTopicModel;
    }

    /**
     * Overwrites the given model with forumTopic's values and returns that same object. With a
     * null model, it returns a fresh object from transform instead. Unlike transform, ownerId is
     * not written here, so an existing model keeps its previous owner.
     */
    public ForumTopicModel updateForumTopicModel(ForumTopicModel forumTopicModel, ForumTopic forumTopic) {
        if (forumTopicModel == null) {
            return transform(forumTopic);
        }
        forumTopicModel.setVIP(forumTopic.isVIP());
        forumTopicModel.setNewVip(forumTopic.isNewVip());
        forumTopicModel.setAvatar(forumTopic.getAvatar());
        // The image list is replaced on both branches: with copies of the new images, or with an
        // empty list when the topic has none. As a result, images from the old model never survive
        // an update.
        List<Image> images = forumTopic.getImage();
        List<ImageModel> imageModels = new ArrayList<>();
        if (null != images && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                ImageModel imageModel = new ImageModel();
                imageModel.setHeight(images.get(i).getHeight());
                imageModel.setUrl(images.get(i).getUrl());
                imageModel.setWidth(images.get(i).getWidth());
                imageModels.add(imageModel);
            }
            forumTopicModel.setImage(imageModels);
        }else {
            forumTopicModel.setImage(imageModels);
        }
        // The banner, unlike the images, is replaced only when the new topic has one. Otherwise
        // the previous banner is kept.
        Image banner = forumTopic.getBanner();
        if (null != banner) {
            ImageModel bannerModel = new ImageModel();
            bannerModel.setWidth(banner.getWidth());
            bannerModel.setHeight(banner.getHeight());
            bannerModel.setUrl(banner.getUrl());
            forumTopicModel.setBanner(bannerModel);
        }
        forumTopicModel.setName(forumTopic.getName());
        forumTopicModel.setTopicId(forumTopic.getTopicId());
        forumTopicModel.setProtocols(forumTopic.getProtocols());
        forumTopicModel.setReplyCount(forumTopic.getReplyCount());
        forumTopicModel.setSex(forumTopic.getSex());
        forumTopicModel.setTeam(forumTopic.getTeam());
        forumTopicModel.setText(forumTopic.getText());
        forumTopicModel.setTime(forumTopic.getTime());
        forumTopicModel.setStartTs(forumTopic.getStartTs());
        forumTopicModel.setEndTs(forumTopic.getEndTs());
        forumTopicModel.setTotalCount(forumTopic.getTotalCount());
        forumTopicModel.setTitle(forumTopic.getTitle());
        forumTopicModel.setType(forumTopic.getType());
        forumTopicModel.setFavor(forumTopic.isFavor());
        return forumTopicModel;
    }

    /**
     * Author fields are applied only when an author is present. Without one, VIP flags, name,
     * avatar, sex, team and ownerId keep their defaults. The source's image list goes straight to
     * setImage rather than being rebuilt element by element.
     */
    public ForumTopicModel transform(ForumDataTopicModel forumDataTopicModel) {
        ForumTopicModel forumTopicModel = new ForumTopicModel();
        ForumDataAuthorModel forumDataAuthorModel = forumDataTopicModel.getAuthor();
        if (null != forumDataAuthorModel) {
            forumTopicModel.setVIP(forumDataAuthorModel.isVip());
            forumTopicModel.setNewVip(forumDataAuthorModel.isNewVip());
            forumTopicModel.setName(forumDataAuthorModel.getNickName());
            forumTopicModel.setAvatar(forumDataAuthorModel.getAvatar());
            forumTopicModel.setSex(forumDataAuthorModel.getGender());
            forumTopicModel.setTeam(forumDataAuthorModel.getTag());
            forumTopicModel.setOwnerId(forumDataAuthorModel.getUid());
        }
        forumTopicModel.setImage(forumDataTopicModel.getImages());
        forumTopicModel.setTopicId(forumDataTopicModel.getTopicId());
        forumTopicModel.setReplyCount(forumDataTopicModel.getRepliesCount());
        forumTopicModel.setText(forumDataTopicModel.getExcerpt());
        forumTopicModel.setTime(forumDataTopicModel.getCreatedTs());
        forumTopicModel.setTitle(forumDataTopicModel.getTitle());
        // Type is fixed at 3 for every topic built by this method, regardless of the source data.
        forumTopicModel.setType(3);
        return forumTopicModel;
    }

    /**
     * Maps the same fields as transform(ForumDataTopicModel), one for one. The only difference is
     * the type code, which is 11 instead of 3.
     */
    public ForumTopicModel transformReview(ForumDataTopicModel forumDataTopicModel) {
        ForumTopicModel friendCircleTopicModel = new ForumTopicModel();
        ForumDataAuthorModel forumDataAuthorModel = forumDataTopicModel.getAuthor();
        if (null != forumDataAuthorModel) {
            friendCircleTopicModel.setVIP(forumDataAuthorModel.isVip());
            friendCircleTopicModel.setNewVip(forumDataAuthorModel.isNewVip());
            friendCircleTopicModel.setName(forumDataAuthorModel.getNickName());
            friendCircleTopicModel.setAvatar(forumDataAuthorModel.getAvatar());
            friendCircleTopicModel.setSex(forumDataAuthorModel.getGender());
            friendCircleTopicModel.setTeam(forumDataAuthorModel.getTag());
            friendCircleTopicModel.setOwnerId(forumDataAuthorModel.getUid());
        }
        friendCircleTopicModel.setImage(forumDataTopicModel.getImages());
        friendCircleTopicModel.setTopicId(forumDataTopicModel.getTopicId());
        friendCircleTopicModel.setReplyCount(forumDataTopicModel.getRepliesCount());
        friendCircleTopicModel.setText(forumDataTopicModel.getExcerpt());
        friendCircleTopicModel.setTime(forumDataTopicModel.getCreatedTs());
        friendCircleTopicModel.setTitle(forumDataTopicModel.getTitle());
        friendCircleTopicModel.setType(11);
        return friendCircleTopicModel;
    }
}
