/*
 * A Dagger Factory for HomeNewsDetailsPresenterImpl. The presenter's constructor takes no
 * arguments, so the factory keeps no state: create() returns one shared factory, and get(),
 * provideInstance() and newHomeNewsDetailsPresenterImpl() each build a new presenter.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import dagger.internal.Factory;

public final class HomeNewsDetailsPresenterImpl_Factory implements Factory<HomeNewsDetailsPresenterImpl> {
  @Override
  public HomeNewsDetailsPresenterImpl get() {
    return provideInstance();
  }

  public static HomeNewsDetailsPresenterImpl provideInstance() {
    return new HomeNewsDetailsPresenterImpl();
  }

  public static HomeNewsDetailsPresenterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeNewsDetailsPresenterImpl newHomeNewsDetailsPresenterImpl() {
    return new HomeNewsDetailsPresenterImpl();
  }

  /**
   * The JVM creates INSTANCE once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final HomeNewsDetailsPresenterImpl_Factory INSTANCE = new HomeNewsDetailsPresenterImpl_Factory();
  }
}
