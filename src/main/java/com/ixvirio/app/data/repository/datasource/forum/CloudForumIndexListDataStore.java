/*
 * Network-backed ForumIndexListDataStore whose only method forwards offset and timestamp to
 * ForumIndexListApi and returns its Observable unchanged.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.net.forum.ForumIndexListApi;

import java.util.List;

import rx.Observable;

public class CloudForumIndexListDataStore implements ForumIndexListDataStore {

    private final ForumIndexListApi mForumIndexListApi;

    public CloudForumIndexListDataStore(ForumIndexListApi mForumIndexListApi) {
        this.mForumIndexListApi = mForumIndexListApi;
    }

    /**
     * offset and timeStamp are forwarded together; this class neither checks nor adjusts them.
     */
    @Override
    public Observable<List<ForumDataBaseEntity>> getIndexList(int offset, long timeStamp) {
        return mForumIndexListApi.getIndexList(offset, timeStamp);
    }
}
