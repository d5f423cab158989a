/*
 * Callbacks that DynamicDetailsAdapter hands to each view holder's render call, so the screen
 * hosting the detail list handles the likes, follows, replies, media taps and chat requests raised
 * by those rows.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;

public interface DynamicDetailListener {
    void clickReplyTag();

    void doLike(int replyStatus, int likeStatus, int replyCount, int topicId);

    void doFollow(long uid, int status);

    void gotoHomePage(long uid, String nickName);

    void closeTipsBanner();

    void replyContentOnLongClick(ReplyListEntity.ReplyList replyInfo);

    void inputClick(int replyCount, long replyId, String replyName);

    void photoVideoClick(boolean isVideo, int position);

    void gotoChat(long topicPublishUid);
}
