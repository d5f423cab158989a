/*
 * Yields the InputPresenter binding from the chat fragment module. Each get() takes an
 * InputPresenterImpl from its provider, forwards it through the module's pass-through method, and
 * null-checks it. Despite the class name, the value produced is the input presenter, not a video
 * preview presenter.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.classes.chat.persenter.InputPresenter;
import com.ixvirio.app.classes.chat.persenter.impl.InputPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFragmentModule_ProvideShortVideoPreviewPresenterFactory implements Factory<InputPresenter> {
  private final ChatFragmentModule module;

  /**
   * Supplies the concrete input presenter on each call; nothing is cached here.
   */
  private final Provider<InputPresenterImpl> presenterProvider;

  public ChatFragmentModule_ProvideShortVideoPreviewPresenterFactory(ChatFragmentModule module,
      Provider<InputPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InputPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static InputPresenter provideInstance(ChatFragmentModule module,
      Provider<InputPresenterImpl> presenterProvider) {
    // Returns the provider's own InputPresenterImpl typed as InputPresenter.
    return proxyProvideShortVideoPreviewPresenter(module, presenterProvider.get());
  }

  public static ChatFragmentModule_ProvideShortVideoPreviewPresenterFactory create(
      ChatFragmentModule module, Provider<InputPresenterImpl> presenterProvider) {
    return new ChatFragmentModule_ProvideShortVideoPreviewPresenterFactory(module, presenterProvider);
  }

  public static InputPresenter proxyProvideShortVideoPreviewPresenter(ChatFragmentModule instance,
      InputPresenterImpl presenter) {
    // The module forwards its argument, so a null from the provider ends here in a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideShortVideoPreviewPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
