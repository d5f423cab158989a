/*
 * Supplies UserConfigRepository to Dagger through one shared stateless factory: create() always
 * returns INSTANCE, while get(), provideInstance() and newUserConfigRepository() each construct a
 * new repository.
 */
package com.ixvirio.app.data.repository;

import dagger.internal.Factory;

public final class UserConfigRepository_Factory implements Factory<UserConfigRepository> {
  private static final UserConfigRepository_Factory INSTANCE =
      new UserConfigRepository_Factory();

  @Override
  public UserConfigRepository get() {
    return provideInstance();
  }

  public static UserConfigRepository provideInstance() {
    return new UserConfigRepository();
  }

  public static UserConfigRepository_Factory create() {
    return INSTANCE;
  }

  public static UserConfigRepository newUserConfigRepository() {
    return new UserConfigRepository();
  }
}
