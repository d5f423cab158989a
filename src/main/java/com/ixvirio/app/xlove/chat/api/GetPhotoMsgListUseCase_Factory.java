/*
 * Builds GetPhotoMsgListUseCase instances for Dagger injection, taking the message repository from
 * a Provider. Each get call asks the provider for a repository and returns a new use case.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPhotoMsgListUseCase_Factory implements Factory<GetPhotoMsgListUseCase> {
  private final Provider<WCMessageRepository> messageRepositoryProvider;

  public GetPhotoMsgListUseCase_Factory(
      Provider<WCMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetPhotoMsgListUseCase get() {
    // Delegates to provideInstance, so injected and direct construction follow the same path.
    return provideInstance(messageRepositoryProvider);
  }

  public static GetPhotoMsgListUseCase provideInstance(
      Provider<WCMessageRepository> messageRepositoryProvider) {
    return new GetPhotoMsgListUseCase(messageRepositoryProvider.get());
  }

  public static GetPhotoMsgListUseCase_Factory create(
      Provider<WCMessageRepository> messageRepositoryProvider) {
    return new GetPhotoMsgListUseCase_Factory(messageRepositoryProvider);
  }

  /**
   * Wraps a repository the caller already holds and bypasses the provider.
   */
  public static GetPhotoMsgListUseCase newGetPhotoMsgListUseCase(
      WCMessageRepository messageRepository) {
    return new GetPhotoMsgListUseCase(messageRepository);
  }
}
