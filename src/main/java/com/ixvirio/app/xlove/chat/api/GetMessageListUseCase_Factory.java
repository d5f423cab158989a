/*
 * Builds GetMessageListUseCase instances for Dagger injection from a Provider of
 * WCMessageDataRepository. Each get call asks the provider for a repository and returns a new use
 * case.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessageListUseCase_Factory implements Factory<GetMessageListUseCase> {
  private final Provider<WCMessageDataRepository> messageRepositoryProvider;

  public GetMessageListUseCase_Factory(
      Provider<WCMessageDataRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetMessageListUseCase get() {
    // Delegates to provideInstance, so injected and direct callers share one construction path.
    return provideInstance(messageRepositoryProvider);
  }

  public static GetMessageListUseCase provideInstance(
      Provider<WCMessageDataRepository> messageRepositoryProvider) {
    return new GetMessageListUseCase(messageRepositoryProvider.get());
  }

  public static GetMessageListUseCase_Factory create(
      Provider<WCMessageDataRepository> messageRepositoryProvider) {
    return new GetMessageListUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already at hand and skips the provider.
   */
  public static GetMessageListUseCase newGetMessageListUseCase(
      WCMessageDataRepository messageRepository) {
    return new GetMessageListUseCase(messageRepository);
  }
}
