/*
 * Yields the StickerDatabase binding by taking a StickerDatabaseImpl from its provider and
 * forwarding it through the module's provider method. get() repeats the lookup each time and
 * null-checks the value. It returns the implementation typed as the interface.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.data.database.store.impl.StickerDatabaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_ProvideStickerDatabaseFactory implements Factory<StickerDatabase> {
  private final ChatActivityModule module;

  /**
   * Looked up on every get(); no database instance is cached in this class.
   */
  private final Provider<StickerDatabaseImpl> stickerDatabaseProvider;

  public ChatActivityModule_ProvideStickerDatabaseFactory(ChatActivityModule module,
      Provider<StickerDatabaseImpl> stickerDatabaseProvider) {
    this.module = module;
    this.stickerDatabaseProvider = stickerDatabaseProvider;
  }

  @Override
  public StickerDatabase get() {
    return provideInstance(module, stickerDatabaseProvider);
  }

  public static StickerDatabase provideInstance(ChatActivityModule module,
      Provider<StickerDatabaseImpl> stickerDatabaseProvider) {
    // The module returns its argument, so the result is the provider's StickerDatabaseImpl
    // unchanged.
    return proxyProvideStickerDatabase(module, stickerDatabaseProvider.get());
  }

  public static ChatActivityModule_ProvideStickerDatabaseFactory create(ChatActivityModule module,
      Provider<StickerDatabaseImpl> stickerDatabaseProvider) {
    return new ChatActivityModule_ProvideStickerDatabaseFactory(module, stickerDatabaseProvider);
  }

  public static StickerDatabase proxyProvideStickerDatabase(ChatActivityModule instance,
      StickerDatabaseImpl stickerDatabase) {
    // A null implementation from the provider is rejected here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideStickerDatabase(stickerDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
