/*
 * Supplies InputPanelPresenterImpl objects to Dagger; each request builds a new presenter with no
 * dependencies.
 */
package com.ixvirio.app.xlove.chat.presenter.impl;

import dagger.internal.Factory;

public final class InputPanelPresenterImpl_Factory implements Factory<InputPanelPresenterImpl> {
  /**
   * One shared factory suffices because it holds no state.
   */
  private static final InputPanelPresenterImpl_Factory INSTANCE =
      new InputPanelPresenterImpl_Factory();

  @Override
  public InputPanelPresenterImpl get() {
    // Every call returns a new presenter, not a cached one.
    return provideInstance();
  }

  public static InputPanelPresenterImpl provideInstance() {
    return new InputPanelPresenterImpl();
  }

  public static InputPanelPresenterImpl_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, outside any factory.
   */
  public static InputPanelPresenterImpl newInputPanelPresenterImpl() {
    return new InputPanelPresenterImpl();
  }
}
