/*
 * Builds the disk and cloud data stores for forum notifications once and returns those same two
 * objects on every request. The disk store reads from a notification database created over the
 * injected DatabaseFactory, while the cloud store wraps the notification network API.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.forum.ForumNotificationDatabase;
import com.ixvirio.app.data.database.forum.impl.ForumNotificationDatabaseImpl;
import com.ixvirio.app.data.net.forum.ForumNotificationApi;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * forum data notification facotry
 */

@Singleton
public final class ForumDataNotificationFactory {
    private final ForumNotificationApi mForumNotificationApi;

    private ForumNotificationDatabase forumNotificationDatabase;

    private final DiskForumNotificationDataStore mDiskForumNotificationDataStore;
    private final ForumNotificationDataStore mCloudForumNotificationDataStore;

    /**
     * Both stores are created here, so the create methods never allocate and always return the
     * same instances.
     */
    @Inject
    public ForumDataNotificationFactory(ForumNotificationApi mForumNotificationApi, DatabaseFactory databaseFactory) {
        this.mForumNotificationApi = mForumNotificationApi;
        this.forumNotificationDatabase = new ForumNotificationDatabaseImpl(databaseFactory);
        this.mDiskForumNotificationDataStore = new DiskForumNotificationDataStore(forumNotificationDatabase);
        this.mCloudForumNotificationDataStore = new CloudForumNotificationDataStore(mForumNotificationApi);
    }

    public ForumNotificationDataStore createCloud() {
        return mCloudForumNotificationDataStore;
    }

    /**
     * Returns the concrete disk store type, unlike createCloud, which exposes only the
     * ForumNotificationDataStore interface.
     */
    public DiskForumNotificationDataStore createDisk() {
        return mDiskForumNotificationDataStore;
    }
}
