/*
 * Callback contract for the topic detail screen. It declares its own loading and error hooks
 * instead of extending LoadDataView, and it supplies a Context through getContext. A presenter
 * drives it with the topic model, reply lists as ItemModel lists or notification ForumReplyModel
 * lists, dividers, and recommendations. It also receives follow, collect, delete and report
 * results, an ad id to remove, a canShare signal and a rank entity.
 */
package com.ixvirio.app.feature.forum.view;

import android.content.Context;

import com.ixvirio.app.domain.model.forum.ForumReviewRankEntity;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ForumTopicRecommendModel;
import com.ixvirio.app.feature.forum.model.ItemModel;

import java.util.List;

public interface ForumTopicView {

    void showLoading();

    void hideLoading();

    void showError(String message);

    void refreshNotificationReplyList(final List<ForumReplyModel> list);

    void refreshReplyList(List<ItemModel> list, boolean aim);

    void refreshList(final ForumTopicModel model);

    void refreshFail();

    void setFollowStatus(boolean success);

    void collectTopic(boolean success);

    void deleteReply(final ForumReplyModel forumReplyModel);

    void onFollowSucceed(final boolean isFollowed);

    void reportSuccess();

    void onReplyFail(final String message);

    void onReplySuccess(final ForumReplyModel forumReplyModel);

    void deleteTopicSuccess();

    void addDivider(final ItemModel divider);

    void addReplyList(List<ItemModel> list);

    void insertTopicRecommend(final List<ForumTopicRecommendModel> list);

    void deleteTopicAd(final int adId);

    void canShare();

    Context getContext();

    void onShowRankCount(final ForumReviewRankEntity result);

}
