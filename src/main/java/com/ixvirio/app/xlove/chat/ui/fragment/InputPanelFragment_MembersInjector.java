/*
 * Dagger members injector for InputPanelFragment. It holds a provider of InputPresenter, and on
 * injectMembers it fetches one presenter and assigns it to the fragment's mPresenter field through
 * the static injectMPresenter, which can also be called directly with a presenter already in hand.
 */
package com.ixvirio.app.xlove.chat.ui.fragment;

import com.ixvirio.app.classes.chat.persenter.InputPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputPanelFragment_MembersInjector implements MembersInjector<InputPanelFragment> {
  private final Provider<InputPresenter> mPresenterProvider;

  public InputPanelFragment_MembersInjector(Provider<InputPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InputPanelFragment> create(
      Provider<InputPresenter> mPresenterProvider) {
    return new InputPanelFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InputPanelFragment instance) {
    // Calls get() once per injection, so each fragment asks the provider again; whether fragments
    // share an instance depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      InputPanelFragment instance, InputPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
