/*
 * Builds domain ForumTopic objects from two sources: regular topic entities, and review entities
 * whose data sits under a nested check topic. Both methods fill the same fields in the same way:
 * author identity, images, reply count, text, timestamps, favorite state and owner id. They differ
 * in the type value they stamp (3 versus 11) and in which timestamps they read. Only regular
 * topics get a banner and a total count read from the entity.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.forum.ForumReviewEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicEntity;
import com.ixvirio.app.data.entity.forum.ImageEntity;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.model.forum.Image;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumTopicEntityDataMapper {

    @Inject
    public ForumTopicEntityDataMapper() {
    }

    public ForumTopic transform(ForumTopicEntity forumTopicEntity) {
        // Logs only whether the input is null, as a boolean, not the entity contents.
        LogUtil.d("transformGroup {} ", forumTopicEntity == null);
        ForumTopic forumTopic = new ForumTopic();
        // The author entity is read here and below with no null check, so each topic passed in
        // must carry an author.
        forumTopic.setVIP(forumTopicEntity.getAuthorEntity().isCheckerFlag());
        forumTopic.setNewVip(forumTopicEntity.getAuthorEntity().isNewVip());
        forumTopic.setAvatar(forumTopicEntity.getAuthorEntity().getAvatar());
        // When extra info is present the image list is always set, and it is empty if there are no
        // image entries. When extra info is absent, setImage is never called.
        if (forumTopicEntity.getExtInfoEntity() != null) {
            List<ImageEntity> imageInfoEntityList = forumTopicEntity.getExtInfoEntity().getImageUrls();
            List<Image> imageList = new ArrayList<>();
            if (imageInfoEntityList != null && imageInfoEntityList.size() > 0) {
                // Each image entry becomes one Image holding url, height and width, in the same
                // order, so three entries give a list of three.
                for (int i = 0; i < imageInfoEntityList.size(); i++) {
                    Image image = new Image();
                    image.setUrl(imageInfoEntityList.get(i).getUrl());
                    image.setHeight(imageInfoEntityList.get(i).getHeight());
                    image.setWidth(imageInfoEntityList.get(i).getWidth());
                    imageList.add(image);
                }
            }
            forumTopic.setImage(imageList);
        }

        ImageEntity imageEntity = forumTopicEntity.getBanner();
        // The banner is optional and is set only when the entity supplies one.
        if (imageEntity != null) {
            Image image = new Image();
            image.setHeight(imageEntity.getHeight());
            image.setWidth(imageEntity.getWidth());
            image.setUrl(imageEntity.getUrl());
            forumTopic.setBanner(image);
        }
        forumTopic.setName(forumTopicEntity.getAuthorEntity().getNickName());
        forumTopic.setReplyCount(forumTopicEntity.getRepliesCount());
        forumTopic.setSex(forumTopicEntity.getAuthorEntity().getGender());
        // Team is assigned only for a non-empty tag list, so a null or empty tag list leaves the
        // topic's team untouched.
        if (forumTopicEntity.getAuthorEntity().getTag() != null && forumTopicEntity.getAuthorEntity().getTag().size() > 0) {
            forumTopic.setTeam(forumTopicEntity.getAuthorEntity().getTag());
        }
        forumTopic.setProtocols(forumTopicEntity.getProtocols());
        forumTopic.setText(forumTopicEntity.getContent());
        forumTopic.setTopicId(forumTopicEntity.getTopicId());
        forumTopic.setTime(forumTopicEntity.getCreatedTs());
        forumTopic.setStartTs(forumTopicEntity.getStartTs());
        forumTopic.setEndTs(forumTopicEntity.getEndTs());
        forumTopic.setTotalCount(forumTopicEntity.getTotalCount());
        forumTopic.setTitle(forumTopicEntity.getTitle());
        // Regular topics are stamped with type 3, while transformReview stamps 11, so the two
        // origins carry different type values.
        forumTopic.setType(3);
        forumTopic.setFavor(forumTopicEntity.isFavored());
        forumTopic.setOwnerId(forumTopicEntity.getAuthorEntity().getUid());
        return forumTopic;
    }

    /**
     * 转换audit模型
     */
    public ForumTopic transformReview(ForumReviewEntity forumTopicEntity) {
        // Unlike transform, this passes the entity itself to the log call. The method needs a
        // non-null check topic and author, because both are read with no checks.
        LogUtil.d("transformGroup {} ", forumTopicEntity);
        ForumTopic forumTopic = new ForumTopic();
        forumTopic.setVIP(forumTopicEntity.getCheck_topic().getAuthor().isChecker_flag());
        forumTopic.setNewVip(forumTopicEntity.getCheck_topic().getAuthor().isIs_svip());
        forumTopic.setAvatar(forumTopicEntity.getCheck_topic().getAuthor().getAvatar());
        // Image handling mirrors transform: present ext info always yields a list, which may be
        // empty.
        if (forumTopicEntity.getCheck_topic().getExt_info() != null) {
            List<ForumReviewEntity.CheckTopicBean.ExtInfoBean.ImageUrlsBean> imageInfo = forumTopicEntity.getCheck_topic().getExt_info().getImage_urls();
            List<Image> imageList = new ArrayList<>();
            if (imageInfo != null && imageInfo.size() > 0) {
                for (int i = 0; i < imageInfo.size(); i++) {
                    Image image = new Image();
                    image.setUrl(imageInfo.get(i).getUrl());
                    image.setHeight(imageInfo.get(i).getHeight());
                    image.setWidth(imageInfo.get(i).getWidth());
                    imageList.add(image);
                }
            }
            forumTopic.setImage(imageList);
        }

        forumTopic.setName(forumTopicEntity.getCheck_topic().getAuthor().getNickname());
        forumTopic.setReplyCount(forumTopicEntity.getCheck_topic().getReplies_count());
        forumTopic.setSex(forumTopicEntity.getCheck_topic().getAuthor().getGender());
        if (forumTopicEntity.getCheck_topic().getAuthor().getTag() != null && forumTopicEntity.getCheck_topic().getAuthor().getTag().size() > 0) {
            forumTopic.setTeam(forumTopicEntity.getCheck_topic().getAuthor().getTag());
        }
        forumTopic.setProtocols(forumTopicEntity.getCheck_topic().getProtocols());
        forumTopic.setText(forumTopicEntity.getCheck_topic().getContent());
        forumTopic.setTopicId(forumTopicEntity.getCheck_topic().getId());
        forumTopic.setTime(forumTopicEntity.getCheck_topic().getCreated_ts());
        // Start and end are both taken from the last updated timestamp, so for review topics the
        // two values are always equal.
        forumTopic.setStartTs(forumTopicEntity.getCheck_topic().getLast_updated_ts());
        forumTopic.setEndTs(forumTopicEntity.getCheck_topic().getLast_updated_ts());
        // Total count is fixed at -1 for every review topic rather than read from the entity, and
        // no banner is mapped in this path.
        forumTopic.setTotalCount(-1);
        forumTopic.setTitle(forumTopicEntity.getCheck_topic().getTitle());
        forumTopic.setType(11);
        forumTopic.setFavor(forumTopicEntity.getCheck_topic().isFavorite());
        forumTopic.setOwnerId(forumTopicEntity.getCheck_topic().getAuthor().getUser_id());
        return forumTopic;
    }
}
