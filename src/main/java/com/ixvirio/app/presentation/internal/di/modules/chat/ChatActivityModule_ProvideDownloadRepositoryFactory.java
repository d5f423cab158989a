/*
 * Yields the DownloadRepository binding from a DownloadDataRepository provider. get() resolves the
 * provider on every call, passes the object through the module's pass-through method, and
 * null-checks it. Other bindings that take a DownloadRepository, such as the privacy download use
 * case, receive their value through this path.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.data.repository.DownloadDataRepository;
import com.ixvirio.app.domain.repository.DownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_ProvideDownloadRepositoryFactory implements Factory<DownloadRepository> {
  private final ChatActivityModule module;

  /**
   * Holds the provider, not the repository, so the concrete instance is looked up on each get().
   */
  private final Provider<DownloadDataRepository> downloadDataRepositoryProvider;

  public ChatActivityModule_ProvideDownloadRepositoryFactory(ChatActivityModule module,
      Provider<DownloadDataRepository> downloadDataRepositoryProvider) {
    this.module = module;
    this.downloadDataRepositoryProvider = downloadDataRepositoryProvider;
  }

  @Override
  public DownloadRepository get() {
    return provideInstance(module, downloadDataRepositoryProvider);
  }

  public static DownloadRepository provideInstance(ChatActivityModule module,
      Provider<DownloadDataRepository> downloadDataRepositoryProvider) {
    // The returned object is the provider's own instance typed as the interface; nothing is
    // wrapped.
    return proxyProvideDownloadRepository(module, downloadDataRepositoryProvider.get());
  }

  public static ChatActivityModule_ProvideDownloadRepositoryFactory create(ChatActivityModule module,
      Provider<DownloadDataRepository> downloadDataRepositoryProvider) {
    return new ChatActivityModule_ProvideDownloadRepositoryFactory(module, downloadDataRepositoryProvider);
  }

  /**
   * A null from the provider fails here with NullPointerException, since the module returns its
   * argument unchanged.
   */
  public static DownloadRepository proxyProvideDownloadRepository(ChatActivityModule instance,
      DownloadDataRepository repository) {
    return Preconditions.checkNotNull(instance.provideDownloadRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
