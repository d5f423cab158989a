/*
 * Dagger members injector that fills ChatSettingsActivity's mWCFriendDataRepository field from a
 * provider held since construction.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSettingsActivity_MembersInjector implements MembersInjector<ChatSettingsActivity> {
  private final Provider<WCFriendDataRepository> mWCFriendDataRepositoryProvider;

  public ChatSettingsActivity_MembersInjector(
      Provider<WCFriendDataRepository> mWCFriendDataRepositoryProvider) {
    this.mWCFriendDataRepositoryProvider = mWCFriendDataRepositoryProvider;
  }

  public static MembersInjector<ChatSettingsActivity> create(
      Provider<WCFriendDataRepository> mWCFriendDataRepositoryProvider) {
    return new ChatSettingsActivity_MembersInjector(mWCFriendDataRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatSettingsActivity instance) {
    // Reads the provider each time injectMembers runs and writes the package-private field
    // directly, with no reflection.
    injectMWCFriendDataRepository(instance, mWCFriendDataRepositoryProvider.get());
  }

  public static void injectMWCFriendDataRepository(ChatSettingsActivity instance,
      WCFriendDataRepository mWCFriendDataRepository) {
    instance.mWCFriendDataRepository = mWCFriendDataRepository;
  }
}
