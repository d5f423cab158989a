/*
 * A Dagger Factory for HomeNewsPresenterImpl. create() returns one stateless factory shared
 * through a holder class, and get(), provideInstance() and newHomeNewsPresenterImpl() each return
 * a new presenter.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import dagger.internal.Factory;

public final class HomeNewsPresenterImpl_Factory implements Factory<HomeNewsPresenterImpl> {
  @Override
  public HomeNewsPresenterImpl get() {
    return provideInstance();
  }

  public static HomeNewsPresenterImpl provideInstance() {
    return new HomeNewsPresenterImpl();
  }

  public static HomeNewsPresenterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeNewsPresenterImpl newHomeNewsPresenterImpl() {
    return new HomeNewsPresenterImpl();
  }

  private static final class InstanceHolder {
    private static final HomeNewsPresenterImpl_Factory INSTANCE = new HomeNewsPresenterImpl_Factory();
  }
}
