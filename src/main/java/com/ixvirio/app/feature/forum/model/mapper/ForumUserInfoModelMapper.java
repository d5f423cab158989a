/*
 * Copies a domain ForumUserInfo into a new ForumUserInfoModel field by field, covering profile
 * data, loverId, togetherTs and the admin, VIP and pass flags. Nothing is filtered or defaulted,
 * so a null info raises NullPointerException on its first getter.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.feature.forum.model.ForumUserInfoModel;

import javax.inject.Inject;

public class ForumUserInfoModelMapper {
    @Inject
    public ForumUserInfoModelMapper() {
    }

    public ForumUserInfoModel transform(ForumUserInfo info) {
        ForumUserInfoModel forumUserInfoModel = new ForumUserInfoModel();
        forumUserInfoModel.setNickName(info.getNickName());
        forumUserInfoModel.setAvatar(info.getAvatar());
        forumUserInfoModel.setGender(info.getGender());
        forumUserInfoModel.setTag(info.getTag());
        forumUserInfoModel.setUid(info.getUid());
        forumUserInfoModel.setLoverId(info.getLoverId());
        forumUserInfoModel.setTogetherTs(info.getTogetherTs());
        forumUserInfoModel.setAdmin(info.isAdmin());
        forumUserInfoModel.setVip(info.isVip());
        forumUserInfoModel.setPass(info.isPass());
        return forumUserInfoModel;
    }
}
