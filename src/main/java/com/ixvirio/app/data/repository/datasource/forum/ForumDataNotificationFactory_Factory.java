/*
 * Supplies ForumDataNotificationFactory objects to Dagger by pulling a ForumNotificationApi and a
 * DatabaseFactory from two providers and passing them to the factory's constructor. The providers
 * are stored at creation time and read only when get is called.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.net.forum.ForumNotificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumDataNotificationFactory_Factory implements Factory<ForumDataNotificationFactory> {
  private final Provider<ForumNotificationApi> forumNotificationApiProvider;

  private final Provider<DatabaseFactory> databaseFactoryProvider;

  public ForumDataNotificationFactory_Factory(Provider<ForumNotificationApi> forumNotificationApiProvider, Provider<DatabaseFactory> databaseFactoryProvider) {  
    this.forumNotificationApiProvider = forumNotificationApiProvider;
    this.databaseFactoryProvider = databaseFactoryProvider;
  }

  @Override
  public ForumDataNotificationFactory get() {  
    return provideInstance(forumNotificationApiProvider, databaseFactoryProvider);
  }

  /**
   * Calls the API provider before the database provider; if either throws, no factory is created.
   */
  public static ForumDataNotificationFactory provideInstance(Provider<ForumNotificationApi> forumNotificationApiProvider, Provider<DatabaseFactory> databaseFactoryProvider) {  
    return new ForumDataNotificationFactory(forumNotificationApiProvider.get(), databaseFactoryProvider.get());
  }

  public static ForumDataNotificationFactory_Factory create(Provider<ForumNotificationApi> forumNotificationApiProvider, Provider<DatabaseFactory> databaseFactoryProvider) {  
    return new ForumDataNotificationFactory_Factory(forumNotificationApiProvider, databaseFactoryProvider);
  }

  /**
   * Takes ready values instead of providers, for callers that already hold both dependencies.
   */
  public static ForumDataNotificationFactory newForumDataNotificationFactory(ForumNotificationApi forumNotificationApi, DatabaseFactory databaseFactory) {  
    return new ForumDataNotificationFactory(forumNotificationApi, databaseFactory);
  }
}
