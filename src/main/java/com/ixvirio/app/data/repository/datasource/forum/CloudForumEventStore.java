/*
 * Network access for one forum event and its replies. It groups seven API objects, one per
 * operation, and each method forwards its arguments to exactly one of them. Nothing is cached,
 * combined or mapped, so every returned Observable is the API's own. The two getEventReply
 * overloads reach different APIs: the paged form uses EventRepliesApi and the single-reply form
 * uses ForumNotificationEventReplyApi.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumRepliesEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicEntity;
import com.ixvirio.app.data.net.forum.EventFavorReplyApi;
import com.ixvirio.app.data.net.forum.EventRepliesApi;
import com.ixvirio.app.data.net.forum.EventReplyDeleteApi;
import com.ixvirio.app.data.net.forum.EventReportApi;
import com.ixvirio.app.data.net.forum.ForumEventApi;
import com.ixvirio.app.data.net.forum.ForumNotificationEventReplyApi;
import com.ixvirio.app.data.net.forum.ForumReplyEventApi;

import java.util.List;

import rx.Observable;

public class CloudForumEventStore {

    private final ForumEventApi mForumEventApi;
    private final EventRepliesApi mEventRepliesApi;
    private final EventFavorReplyApi mEventFavorReplyApi;
    private final EventReportApi mEventReportApi;
    private final EventReplyDeleteApi mEventReplyDeleteApi;
    private final ForumReplyEventApi mForumReplyEventApi;
    private final ForumNotificationEventReplyApi mForumNotificationEventReplyApi;

    /**
     * All seven APIs are stored as given, with no null checks.
     */
    public CloudForumEventStore(ForumEventApi mForumEventApi, EventRepliesApi mEventRepliesApi,
                                EventFavorReplyApi mEventFavorReplyApi, EventReportApi mEventReportApi,
                                EventReplyDeleteApi mEventReplyDeleteApi, ForumReplyEventApi mForumReplyEventApi,
                                ForumNotificationEventReplyApi mForumNotificationEventReplyApi) {
        this.mForumEventApi = mForumEventApi;
        this.mEventRepliesApi = mEventRepliesApi;
        this.mEventFavorReplyApi = mEventFavorReplyApi;
        this.mEventReportApi = mEventReportApi;
        this.mEventReplyDeleteApi = mEventReplyDeleteApi;
        this.mForumReplyEventApi = mForumReplyEventApi;
        this.mForumNotificationEventReplyApi = mForumNotificationEventReplyApi;
    }

    /**
     * 请求活动详情页面数据
     * @param eventId
     * @return
     */
    public Observable<ForumTopicEntity> getEvent(int eventId) {
        return mForumEventApi.getEvent(eventId);
    }

    /**
     * 获取回复列表
     * @param eventId
     * @param offset
     * @param reply_id
     * @param order_field
     * @return
     */
    public Observable<List<ForumRepliesEntity>> getEventReply(int eventId, int offset,
                                                              int reply_id, boolean order_field) {

      // offset, reply_id and order_field are passed straight through, so the API decides how they
      // page and sort the replies.
      return mEventRepliesApi.getEventReply(eventId, offset, reply_id, order_field);
    }

    /**
     * Fetches one reply by id through the notification reply API, not the paged replies API above.
     */
    public Observable<ForumRepliesEntity> getEventReply(int reply_id) {

        return mForumNotificationEventReplyApi.getReply(reply_id);
    }

    /**
     * isFavor is forwarded as-is, and the API decides what true and false mean.
     */
    public Observable<Boolean> favorEventReply(int eventId, int reply_id, boolean isFavor) {

        return mEventFavorReplyApi.favorEventReply(eventId,reply_id, isFavor);
    }

    /**
     * 活动举报
     * @param id
     * @param article_type
     * @param subject
     * @return
     */
    public Observable<Boolean> report(int id, int article_type, String subject) {

        // id, article_type and subject are forwarded unchanged; the Boolean is whatever the API
        // emits.
        return mEventReportApi.report(id, article_type, subject);
    }

    public Observable<Boolean> delete(int id) {

        // Uses EventReplyDeleteApi with id unchanged and returns that API's Boolean.
        return mEventReplyDeleteApi.delete(id);
    }

    public Observable<ForumRepliesEntity> addEventReply(int eventId, String text, int parent_id) {

        // parent_id is forwarded as given, and the ForumRepliesEntity emitted is the one the API
        // returns.
        return mForumReplyEventApi.addEventReply(eventId, text, parent_id);
    }
}
