/*
 * Builds HomeStreetDataStoreFactory for Dagger from five Providers, one per constructor argument,
 * with Context first. get defers to provideInstance, which resolves each Provider once and passes
 * the results to the constructor in parameter order. create wraps the Providers, and
 * newHomeStreetDataStoreFactory builds from objects that are already resolved. Nothing is cached
 * here, so each get yields a new factory unless an outer scope keeps one.
 */
package com.ixvirio.app.data.repository.datasource.home.street;

import android.content.Context;

import com.ixvirio.app.data.net.forum.ForumUpdateCountApi;
import com.ixvirio.app.data.net.street.HomeStreetApi;
import com.ixvirio.app.data.net.street.TaskAPI;
import com.ixvirio.app.data.net.street.TaskCompleteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStreetDataStoreFactory_Factory implements Factory<HomeStreetDataStoreFactory> {
  /**
   * Providers are kept unresolved until get runs, so building this object triggers no injection
   * work.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HomeStreetApi> homeStreetApiProvider;

  private final Provider<TaskAPI> taskAPIProvider;

  private final Provider<TaskCompleteApi> taskCompleteApiProvider;

  private final Provider<ForumUpdateCountApi> forumUpdateCountApiProvider;

  public HomeStreetDataStoreFactory_Factory(
      Provider<Context> contextProvider,
      Provider<HomeStreetApi> homeStreetApiProvider,
      Provider<TaskAPI> taskAPIProvider,
      Provider<TaskCompleteApi> taskCompleteApiProvider,
      Provider<ForumUpdateCountApi> forumUpdateCountApiProvider) {
    this.contextProvider = contextProvider;
    this.homeStreetApiProvider = homeStreetApiProvider;
    this.taskAPIProvider = taskAPIProvider;
    this.taskCompleteApiProvider = taskCompleteApiProvider;
    this.forumUpdateCountApiProvider = forumUpdateCountApiProvider;
  }

  @Override
  public HomeStreetDataStoreFactory get() {
    // Resolves every Provider again on each call, so repeated calls return distinct factory
    // objects.
    return provideInstance(
        contextProvider,
        homeStreetApiProvider,
        taskAPIProvider,
        taskCompleteApiProvider,
        forumUpdateCountApiProvider);
  }

  public static HomeStreetDataStoreFactory provideInstance(
      Provider<Context> contextProvider,
      Provider<HomeStreetApi> homeStreetApiProvider,
      Provider<TaskAPI> taskAPIProvider,
      Provider<TaskCompleteApi> taskCompleteApiProvider,
      Provider<ForumUpdateCountApi> forumUpdateCountApiProvider) {
    // Order follows the constructor: Context, street API, task API, completion API, forum count
    // API, which differs from the cloud store's constructor order.
    return new HomeStreetDataStoreFactory(
        contextProvider.get(),
        homeStreetApiProvider.get(),
        taskAPIProvider.get(),
        taskCompleteApiProvider.get(),
        forumUpdateCountApiProvider.get());
  }

  /**
   * Static entry that wraps the Providers without resolving them.
   */
  public static HomeStreetDataStoreFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<HomeStreetApi> homeStreetApiProvider,
      Provider<TaskAPI> taskAPIProvider,
      Provider<TaskCompleteApi> taskCompleteApiProvider,
      Provider<ForumUpdateCountApi> forumUpdateCountApiProvider) {
    return new HomeStreetDataStoreFactory_Factory(
        contextProvider,
        homeStreetApiProvider,
        taskAPIProvider,
        taskCompleteApiProvider,
        forumUpdateCountApiProvider);
  }

  /**
   * Builds directly from already resolved objects, skipping the Providers.
   */
  public static HomeStreetDataStoreFactory newHomeStreetDataStoreFactory(
      Context context,
      HomeStreetApi homeStreetApi,
      TaskAPI taskAPI,
      TaskCompleteApi completeApi,
      ForumUpdateCountApi forumUpdateCountApi) {
    return new HomeStreetDataStoreFactory(
        context, homeStreetApi, taskAPI, completeApi, forumUpdateCountApi);
  }
}
