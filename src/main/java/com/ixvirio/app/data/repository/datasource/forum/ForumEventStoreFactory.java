/*
 * Collects the seven injected forum network API clients and passes all of them to a new
 * CloudForumEventStore each time create() is called. The factory keeps no other state, so every
 * store it builds gets the same API instances but is a separate object. It has no scope
 * annotation, so how many factories exist depends on the component that injects it.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.net.forum.EventFavorReplyApi;
import com.ixvirio.app.data.net.forum.EventRepliesApi;
import com.ixvirio.app.data.net.forum.EventReplyDeleteApi;
import com.ixvirio.app.data.net.forum.EventReportApi;
import com.ixvirio.app.data.net.forum.ForumEventApi;
import com.ixvirio.app.data.net.forum.ForumNotificationEventReplyApi;
import com.ixvirio.app.data.net.forum.ForumReplyEventApi;

import javax.inject.Inject;

public class ForumEventStoreFactory {

    private final ForumEventApi mForumEventApi;
    private final EventRepliesApi mEventRepliesApi;
    private final EventFavorReplyApi mEventFavorReplyApi;
    private final EventReportApi mEventReportApi;
    private final EventReplyDeleteApi mEventReplyDeleteApi;
    private final ForumReplyEventApi mForumReplyEventApi;
    private final ForumNotificationEventReplyApi mForumNotificationEventReplyApi;

    /**
     * Each argument is stored unchanged, and no null check is made here.
     */
    @Inject
    public ForumEventStoreFactory(ForumEventApi mForumEventApi,
                                  EventRepliesApi mEventRepliesApi,
                                  EventFavorReplyApi mEventFavorReplyApi,
                                  EventReportApi mEventReportApi,
                                  EventReplyDeleteApi mEventReplyDeleteApi,
                                  ForumReplyEventApi mForumReplyEventApi,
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
     * Returns a new CloudForumEventStore on every call rather than a cached one, so a caller that
     * needs one shared store must keep the instance itself.
     */
    public CloudForumEventStore create() {
        return new CloudForumEventStore(mForumEventApi,
                mEventRepliesApi,
                mEventFavorReplyApi,
                mEventReportApi,
                mEventReplyDeleteApi,
                mForumReplyEventApi,
                mForumNotificationEventReplyApi);
    }

}
