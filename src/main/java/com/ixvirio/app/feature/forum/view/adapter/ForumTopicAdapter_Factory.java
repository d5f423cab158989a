/*
 * Dagger factory for ForumTopicAdapter. get and provideInstance ask both providers for a value on
 * every call and construct a new adapter each time. create wraps the two providers, and
 * newForumTopicAdapter builds an adapter straight from instances that are already in hand.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.app.Activity;

import com.ixvirio.app.common.view.ClassicFaceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumTopicAdapter_Factory
    implements Factory<ForumTopicAdapter> {
  private final Provider<Activity> activityProvider;

  private final Provider<ClassicFaceFactory> classicFaceFactoryProvider;

  public ForumTopicAdapter_Factory(Provider<Activity> activityProvider,
      Provider<ClassicFaceFactory> classicFaceFactoryProvider) {
    this.activityProvider = activityProvider;
    this.classicFaceFactoryProvider = classicFaceFactoryProvider;
  }

  @Override
  public ForumTopicAdapter get() {
    return provideInstance(activityProvider, classicFaceFactoryProvider);
  }

  /**
   * Each call builds a separate adapter; no instance is cached here.
   */
  public static ForumTopicAdapter provideInstance(Provider<Activity> activityProvider,
      Provider<ClassicFaceFactory> classicFaceFactoryProvider) {
    return new ForumTopicAdapter(activityProvider.get(), classicFaceFactoryProvider.get());
  }

  public static ForumTopicAdapter_Factory create(Provider<Activity> activityProvider,
      Provider<ClassicFaceFactory> classicFaceFactoryProvider) {
    return new ForumTopicAdapter_Factory(activityProvider, classicFaceFactoryProvider);
  }

  public static ForumTopicAdapter newForumTopicAdapter(Activity activity,
      ClassicFaceFactory classicFaceFactory) {
    return new ForumTopicAdapter(activity, classicFaceFactory);
  }
}
