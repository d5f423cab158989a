/*
 * Dagger Factory for NotificationModelMapper. get() and the static helpers each return a new
 * mapper, and the factory applies no scoping of its own.
 */
package com.ixvirio.app.presentation.home.model.mapper;

import dagger.internal.Factory;

public final class NotificationModelMapper_Factory implements Factory<NotificationModelMapper> {
  /**
   * One shared factory instance, created eagerly and returned by create().
   */
  private static final NotificationModelMapper_Factory INSTANCE = new NotificationModelMapper_Factory();

  @Override
  public NotificationModelMapper get() {  
    return provideInstance();
  }
  public static NotificationModelMapper provideInstance() {
    return new NotificationModelMapper();
  }

  public static NotificationModelMapper_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a mapper in the same way as provideInstance.
   */
  public static NotificationModelMapper newNotificationModelMapper() {
    return new NotificationModelMapper();
  }
}
