/*
 * Yields the StoreStickerRepository binding. Each get() fetches a StoreStickerDataRepository from
 * its provider, passes it through the module's pass-through method, and checks for null. No
 * instance is held here, so sharing one repository per activity relies on the scoped holder around
 * this factory.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.data.repository.StoreStickerDataRepository;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_ProvideStoreStickerRepositoryFactory implements Factory<StoreStickerRepository> {
  private final ChatActivityModule module;

  /**
   * Provider of the concrete store-sticker repository, resolved lazily on each call.
   */
  private final Provider<StoreStickerDataRepository> storeStickerDataRepositoryProvider;

  public ChatActivityModule_ProvideStoreStickerRepositoryFactory(ChatActivityModule module,
      Provider<StoreStickerDataRepository> storeStickerDataRepositoryProvider) {
    this.module = module;
    this.storeStickerDataRepositoryProvider = storeStickerDataRepositoryProvider;
  }

  @Override
  public StoreStickerRepository get() {
    return provideInstance(module, storeStickerDataRepositoryProvider);
  }

  public static StoreStickerRepository provideInstance(ChatActivityModule module,
      Provider<StoreStickerDataRepository> storeStickerDataRepositoryProvider) {
    // Example: if the provider hands back repository S, the caller receives S typed as
    // StoreStickerRepository.
    return proxyProvideStoreStickerRepository(module, storeStickerDataRepositoryProvider.get());
  }

  public static ChatActivityModule_ProvideStoreStickerRepositoryFactory create(
      ChatActivityModule module,
      Provider<StoreStickerDataRepository> storeStickerDataRepositoryProvider) {
    // Wiring only; the repository is not created until get().
    return new ChatActivityModule_ProvideStoreStickerRepositoryFactory(module, storeStickerDataRepositoryProvider);
  }

  public static StoreStickerRepository proxyProvideStoreStickerRepository(ChatActivityModule instance,
      StoreStickerDataRepository repository) {
    // Since the module cannot replace its argument, a null here always means the provider returned
    // null; it fails with NullPointerException.
    return Preconditions.checkNotNull(instance.provideStoreStickerRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
