/*
 * Builds DeleteMessageUseCase instances for Dagger injection, taking the message repository from a
 * Provider. Each call to get constructs a new use case and asks the provider for a repository
 * again.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteMessageUseCase_Factory implements Factory<DeleteMessageUseCase> {
  private final Provider<WCMessageRepository> messageRepositoryProvider;

  public DeleteMessageUseCase_Factory(Provider<WCMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DeleteMessageUseCase get() {
    // Delegates to the static provideInstance, so injected and direct callers share one
    // construction path.
    return provideInstance(messageRepositoryProvider);
  }

  public static DeleteMessageUseCase provideInstance(
      Provider<WCMessageRepository> messageRepositoryProvider) {
    return new DeleteMessageUseCase(messageRepositoryProvider.get());
  }

  public static DeleteMessageUseCase_Factory create(
      Provider<WCMessageRepository> messageRepositoryProvider) {
    return new DeleteMessageUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Skips the provider when the caller already holds a repository.
   */
  public static DeleteMessageUseCase newDeleteMessageUseCase(
      WCMessageRepository messageRepository) {
    return new DeleteMessageUseCase(messageRepository);
  }
}
