/*
 * Yields the ShortVideoPreviewPresenter binding. Each get() takes a ShortVideoPreviewPresenterImpl
 * from its provider and returns it as the interface through the module's pass-through method. The
 * result is checked for null. Only the module and the provider are stored, so the presenter's
 * lifetime is set by the provider and any outer scoping, not here.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.classes.chat.persenter.ShortVideoPreviewPresenter;
import com.ixvirio.app.classes.chat.persenter.impl.ShortVideoPreviewPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_ProvideShortVideoPreviewPresenterFactory implements Factory<ShortVideoPreviewPresenter> {
  private final ChatActivityModule module;

  /**
   * Supplies the concrete presenter on each call; this class keeps no reference to past results.
   */
  private final Provider<ShortVideoPreviewPresenterImpl> shortVideoPreviewPresenterProvider;

  public ChatActivityModule_ProvideShortVideoPreviewPresenterFactory(ChatActivityModule module,
      Provider<ShortVideoPreviewPresenterImpl> shortVideoPreviewPresenterProvider) {
    this.module = module;
    this.shortVideoPreviewPresenterProvider = shortVideoPreviewPresenterProvider;
  }

  @Override
  public ShortVideoPreviewPresenter get() {
    return provideInstance(module, shortVideoPreviewPresenterProvider);
  }

  public static ShortVideoPreviewPresenter provideInstance(ChatActivityModule module,
      Provider<ShortVideoPreviewPresenterImpl> shortVideoPreviewPresenterProvider) {
    // The presenter returned is the provider's object itself, so two calls yield the same instance
    // only if the provider does.
    return proxyProvideShortVideoPreviewPresenter(module, shortVideoPreviewPresenterProvider.get());
  }

  public static ChatActivityModule_ProvideShortVideoPreviewPresenterFactory create(
      ChatActivityModule module,
      Provider<ShortVideoPreviewPresenterImpl> shortVideoPreviewPresenterProvider) {
    // Captures the module and provider without creating a presenter.
    return new ChatActivityModule_ProvideShortVideoPreviewPresenterFactory(module, shortVideoPreviewPresenterProvider);
  }

  public static ShortVideoPreviewPresenter proxyProvideShortVideoPreviewPresenter(
      ChatActivityModule instance, ShortVideoPreviewPresenterImpl presenter) {
    // Throws NullPointerException with this message when the provider yields null, because the
    // module forwards its argument.
    return Preconditions.checkNotNull(instance.provideShortVideoPreviewPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
