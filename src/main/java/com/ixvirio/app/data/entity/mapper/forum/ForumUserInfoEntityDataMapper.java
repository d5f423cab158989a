/*
 * Copies a forum user info entity field by field into a domain ForumUserInfo. It covers identity,
 * avatar, gender, tag, lover id, the together and registration timestamps, and the admin, VIP and
 * pass flags.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import com.ixvirio.app.data.entity.forum.ForumUserInfoEntity;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;

import javax.inject.Inject;

public class ForumUserInfoEntityDataMapper {

    @Inject
    public ForumUserInfoEntityDataMapper() {
    }


    public ForumUserInfo transform(ForumUserInfoEntity forumUserInfoEntity) {

        ForumUserInfo forumUserInfo = new ForumUserInfo();
        forumUserInfo.setNickName(forumUserInfoEntity.getNickName());
        forumUserInfo.setAvatar(forumUserInfoEntity.getAvatar());
        forumUserInfo.setGender(forumUserInfoEntity.getGender());
        forumUserInfo.setTag(forumUserInfoEntity.getTag());
        forumUserInfo.setUid(forumUserInfoEntity.getUid());
        forumUserInfo.setLoverId(forumUserInfoEntity.getLoverId());
        forumUserInfo.setTogetherTs(forumUserInfoEntity.getTogetherTs());
        forumUserInfo.setRegistTs(forumUserInfoEntity.getRegistTs());
        forumUserInfo.setAdmin(forumUserInfoEntity.isAdmin());
        // The domain VIP flag comes from the entity's checker flag, the same source the topic and
        // reply mappers use for their VIP field. newVip is mapped separately.
        forumUserInfo.setVip(forumUserInfoEntity.isCheckerFlag());
        forumUserInfo.setNewVip(forumUserInfoEntity.isNewVip());
        forumUserInfo.setPass(forumUserInfoEntity.isPass());
        return forumUserInfo;
    }
}
