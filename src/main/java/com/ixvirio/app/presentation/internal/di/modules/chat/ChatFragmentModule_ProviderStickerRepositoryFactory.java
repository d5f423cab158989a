/*
 * Supplies StickerRepository instances through a Dagger Factory: each get() asks the repository
 * provider for a StickerDataRepository and passes it to
 * ChatFragmentModule.providerStickerRepository, whose result becomes the bound StickerRepository.
 * Nothing is cached here, so every get() repeats both the provider lookup and the module call.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.data.repository.StickerDataRepository;
import com.ixvirio.app.domain.repository.StickerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFragmentModule_ProviderStickerRepositoryFactory implements Factory<StickerRepository> {
  private final ChatFragmentModule module;

  private final Provider<StickerDataRepository> repositoryProvider;

  public ChatFragmentModule_ProviderStickerRepositoryFactory(
      ChatFragmentModule module, Provider<StickerDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StickerRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static StickerRepository provideInstance(
      ChatFragmentModule module, Provider<StickerDataRepository> repositoryProvider) {
    // The provider is resolved here, not at construction, so the StickerDataRepository is only
    // obtained when a StickerRepository is actually requested.
    return proxyProviderStickerRepository(module, repositoryProvider.get());
  }

  public static ChatFragmentModule_ProviderStickerRepositoryFactory create(
      ChatFragmentModule module, Provider<StickerDataRepository> repositoryProvider) {
    return new ChatFragmentModule_ProviderStickerRepositoryFactory(module, repositoryProvider);
  }

  public static StickerRepository proxyProviderStickerRepository(
      ChatFragmentModule instance, StickerDataRepository repository) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNull(
        instance.providerStickerRepository(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
