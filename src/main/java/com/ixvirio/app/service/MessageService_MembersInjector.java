/*
 * Fills the syncLoveTrackUseCase field of a MessageService through Dagger's MembersInjector
 * contract. create wraps a Provider, and each injectMembers call fetches one instance from it and
 * hands it to the static setter, which writes the field directly.
 */
package com.ixvirio.app.service;

import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageService_MembersInjector implements MembersInjector<MessageService> {
  private final Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider;

  public MessageService_MembersInjector(
      Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider) {
    this.syncLoveTrackUseCaseProvider = syncLoveTrackUseCaseProvider;
  }

  public static MembersInjector<MessageService> create(
      Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider) {
    return new MessageService_MembersInjector(syncLoveTrackUseCaseProvider);
  }

  @Override
  public void injectMembers(MessageService instance) {
    // Provider.get runs on every injection, so whether services share one use case depends on the
    // provider's binding.
    injectSyncLoveTrackUseCase(instance, syncLoveTrackUseCaseProvider.get());
  }

  public static void injectSyncLoveTrackUseCase(MessageService instance,
      SyncLoveTrackUseCase syncLoveTrackUseCase) {
    instance.syncLoveTrackUseCase = syncLoveTrackUseCase;
  }
}
