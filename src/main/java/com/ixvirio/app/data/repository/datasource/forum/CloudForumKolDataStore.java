/*
 * Network-backed ForumKolDataStore that sends a reply for a question topic through
 * ForumReplyKolApi and returns the API's Boolean Observable unchanged.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.net.forum.ForumReplyKolApi;

import rx.Observable;

public class CloudForumKolDataStore implements ForumKolDataStore {

    private final ForumReplyKolApi mForumReplyKolApi;

    public CloudForumKolDataStore(ForumReplyKolApi mForumReplyKolApi) {
        this.mForumReplyKolApi = mForumReplyKolApi;
    }

    /**
     * text is passed as given, with no trimming or length check here.
     */
    @Override
    public Observable<Boolean> addKolReply(int questionTopicId, String text) {
        return mForumReplyKolApi.addKolReply(questionTopicId, text);
    }
}
