/*
 * Supplies AppSettingsRepository for Dagger's Factory interface; create() hands out one shared
 * factory because there are no dependencies, yet get() and both static methods construct a new
 * repository on every call.
 */
package com.ixvirio.app.data.repository;

import dagger.internal.Factory;

public final class AppSettingsRepository_Factory implements Factory<AppSettingsRepository> {
  private static final AppSettingsRepository_Factory INSTANCE = new AppSettingsRepository_Factory();

  @Override
  public AppSettingsRepository get() {
    return provideInstance();
  }

  public static AppSettingsRepository provideInstance() {
    return new AppSettingsRepository();
  }

  public static AppSettingsRepository_Factory create() {
    return INSTANCE;
  }

  public static AppSettingsRepository newAppSettingsRepository() {
    return new AppSettingsRepository();
  }
}
