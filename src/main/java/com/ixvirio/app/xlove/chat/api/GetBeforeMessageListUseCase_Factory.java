/*
 * Builds GetBeforeMessageListUseCase instances for Dagger injection, taking the message repository
 * from a Provider. Each get call asks the provider for a repository and returns a new use case.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBeforeMessageListUseCase_Factory implements Factory<GetBeforeMessageListUseCase> {
  private final Provider<WCMessageRepository> messageRepositoryProvider;

  public GetBeforeMessageListUseCase_Factory(Provider<WCMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetBeforeMessageListUseCase get() {
    // Delegates to provideInstance, so injected and direct construction follow the same path.
    return provideInstance(messageRepositoryProvider);
  }

  public static GetBeforeMessageListUseCase provideInstance(Provider<WCMessageRepository> messageRepositoryProvider) {
    return new GetBeforeMessageListUseCase(messageRepositoryProvider.get());
  }

  public static GetBeforeMessageListUseCase_Factory create(Provider<WCMessageRepository> messageRepositoryProvider) {
    return new GetBeforeMessageListUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Wraps a repository the caller already holds and bypasses the provider.
   */
  public static GetBeforeMessageListUseCase newGetBeforeMessageListUseCase(WCMessageRepository messageRepository) {
    return new GetBeforeMessageListUseCase(messageRepository);
  }
}
