/*
 * Activity-scoped holder that returns the injected CloudForumTopicStore as a ForumTopicStore.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class ForumTopicStoreFactory {

    private final CloudForumTopicStore mCloudForumTopicStore;

    @Inject
    public ForumTopicStoreFactory(CloudForumTopicStore mCloudForumTopicStore) {
        this.mCloudForumTopicStore = mCloudForumTopicStore;
    }


    /**
     * Returns the same injected instance on every call, unlike the factories here that build a new
     * store each time.
     */
    public ForumTopicStore create() {
        return mCloudForumTopicStore;
    }

}
