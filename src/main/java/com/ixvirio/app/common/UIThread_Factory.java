/*
 * Dagger factory for UIThread, which needs no arguments. create always returns one shared factory,
 * while get, provideInstance and newUIThread each build a new UIThread.
 */
package com.ixvirio.app.common;

import dagger.internal.Factory;

public final class UIThread_Factory implements Factory<UIThread> {
  private static final UIThread_Factory INSTANCE = new UIThread_Factory();

  @Override
  public UIThread get() {
    return provideInstance();
  }

  public static UIThread provideInstance() {
    return new UIThread();
  }

  public static UIThread_Factory create() {
    return INSTANCE;
  }

  public static UIThread newUIThread() {
    return new UIThread();
  }
}
