/*
 * Implements Dagger's Factory for ForumTopicStoreFactory, resolving the CloudForumTopicStore
 * provider inside provideInstance and passing the result to the constructor. This class does not
 * apply the PerActivity scope on the target, and each get() call builds a new
 * ForumTopicStoreFactory. create() only wraps the provider, while newForumTopicStoreFactory takes
 * a store that is already built.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumTopicStoreFactory_Factory implements Factory<ForumTopicStoreFactory> {
  private final Provider<CloudForumTopicStore> cloudForumTopicStoreProvider;

  public ForumTopicStoreFactory_Factory(
      Provider<CloudForumTopicStore> cloudForumTopicStoreProvider) {
    this.cloudForumTopicStoreProvider = cloudForumTopicStoreProvider;
  }

  @Override
  public ForumTopicStoreFactory get() {
    return provideInstance(cloudForumTopicStoreProvider);
  }

  public static ForumTopicStoreFactory provideInstance(
      Provider<CloudForumTopicStore> cloudForumTopicStoreProvider) {
    // The store provider is resolved each time, so the factory holds whatever instance the
    // provider returns at that moment.
    return new ForumTopicStoreFactory(cloudForumTopicStoreProvider.get());
  }

  public static ForumTopicStoreFactory_Factory create(
      Provider<CloudForumTopicStore> cloudForumTopicStoreProvider) {
    return new ForumTopicStoreFactory_Factory(cloudForumTopicStoreProvider);
  }

  public static ForumTopicStoreFactory newForumTopicStoreFactory(
      CloudForumTopicStore cloudForumTopicStore) {
    return new ForumTopicStoreFactory(cloudForumTopicStore);
  }
}
