/*
 * Turns one forum reply entity into a ForumReply domain object. Author details come from the
 * nested author entity: VIP flags, avatar, uid, nickname, gender and tags. Reply details come from
 * the entity itself: floor, time, content, support data and the reply-to target.
 */
package com.ixvirio.app.data.entity.mapper;

import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.domain.model.forum.ForumReply;

import javax.inject.Inject;

public class ForumReplyEntityDataMapper {

    @Inject
    public ForumReplyEntityDataMapper() {

    }

    /**
     * Both the reply and its author entity are read on every call, so either being null throws
     * NullPointerException.
     */
    public ForumReply transform(ForumRepliesEntity forumRepliesEntity) {
        ForumReply forumReply = new ForumReply();
        forumReply.setFloor(forumRepliesEntity.getFloor());
        forumReply.setVIP(forumRepliesEntity.getAuthorEntity().isCheckerFlag());
        forumReply.setNewVip(forumRepliesEntity.getAuthorEntity().isNewVip());
        forumReply.setTime(forumRepliesEntity.getCreatedTs());
        forumReply.setReplyId(forumRepliesEntity.getReplyId());
        forumReply.setAvatar(forumRepliesEntity.getAuthorEntity().getAvatar());
        forumReply.setOwnerId(forumRepliesEntity.getAuthorEntity().getUid());
        forumReply.setName(forumRepliesEntity.getAuthorEntity().getNickName());
        forumReply.setSex(forumRepliesEntity.getAuthorEntity().getGender());
        // Tags are copied only when the list is non-null and non-empty; otherwise the team value
        // stays as ForumReply starts it.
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
        // The type is fixed at 0 for every reply built here.
        forumReply.setType(0);
        // The raw source JSON is carried along unchanged.
        forumReply.setOriginJson(forumRepliesEntity.getOriginJson());
        return forumReply;
    }
}
