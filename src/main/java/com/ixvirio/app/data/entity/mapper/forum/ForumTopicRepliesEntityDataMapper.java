/*
 * Turns forum reply entities into domain ForumReply objects, either singly or as a list. The list
 * overload calls the single-item overload for each element and keeps the input order.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.domain.model.forum.ForumReply;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumTopicRepliesEntityDataMapper {

    @Inject
    public ForumTopicRepliesEntityDataMapper() {
    }

    public List<ForumReply> transform(List<ForumRepliesEntity> forumRepliesEntity) {

        List<ForumReply> forumReplyList = new ArrayList<>();
        // An empty list returns an empty list, and a null list throws NullPointerException.
        for (ForumRepliesEntity imageEntity : forumRepliesEntity) {
            ForumReply imageInfo = transform(imageEntity);
            forumReplyList.add(imageInfo);
        }
        return forumReplyList;
    }

    public ForumReply transform(ForumRepliesEntity forumRepliesEntity) {

        ForumReply forumReply = new ForumReply();
        forumReply.setFloor(forumRepliesEntity.getFloor());
        // Author data is read repeatedly with no null checks, so each reply entity must have an
        // author.
        forumReply.setVIP(forumRepliesEntity.getAuthorEntity().isCheckerFlag());
        forumReply.setNewVip(forumRepliesEntity.getAuthorEntity().isNewVip());
        forumReply.setTime(forumRepliesEntity.getCreatedTs());
        forumReply.setReplyId(forumRepliesEntity.getReplyId());
        forumReply.setAvatar(forumRepliesEntity.getAuthorEntity().getAvatar());
        forumReply.setOwnerId(forumRepliesEntity.getAuthorEntity().getUid());
        forumReply.setName(forumRepliesEntity.getAuthorEntity().getNickName());
        forumReply.setSex(forumRepliesEntity.getAuthorEntity().getGender());
        // Team is set only when the tag list is non-empty, and otherwise it is left as is.
        if (forumRepliesEntity.getAuthorEntity().getTag() != null && forumRepliesEntity.getAuthorEntity().getTag().size() > 0) {
            forumReply.setTeam(forumRepliesEntity.getAuthorEntity().getTag());
        }
        forumReply.setText(forumRepliesEntity.getContent());
        forumReply.setFavor(forumRepliesEntity.isFavored());
        forumReply.setFavorCount(forumRepliesEntity.getSupportCount());
        forumReply.setFavor(forumRepliesEntity.isSupported());
        forumReply.setNotiLover(forumRepliesEntity.isNotiLover());
        forumReply.setExist(forumRepliesEntity.isExist());
        forumReply.setReplyToId(forumRepliesEntity.getReplyToId());
        forumReply.setReplyToName(forumRepliesEntity.getReplyToNickname());
        // Every reply built here gets type 0. The entity's origin JSON is passed straight through
        // to the domain object.
        forumReply.setType(0);
        forumReply.setOriginJson(forumRepliesEntity.getOriginJson());
        return forumReply;
    }
}
