/*
 * Fills the two injected repository fields of a SearchMsgActivity from Dagger providers. The
 * providers are stored once, when the injector is made through the constructor or create. Each
 * call to injectMembers then takes a value from each provider and assigns it through the matching
 * static method, which writes the package-private field directly.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SearchMsgActivity_MembersInjector implements MembersInjector<SearchMsgActivity> {
  private final Provider<WCMessageRepository> mMessageRepositoryProvider;

  private final Provider<WCFriendRepository> mFriendRepositoryProvider;

  public SearchMsgActivity_MembersInjector(
      Provider<WCMessageRepository> mMessageRepositoryProvider,
      Provider<WCFriendRepository> mFriendRepositoryProvider) {
    this.mMessageRepositoryProvider = mMessageRepositoryProvider;
    this.mFriendRepositoryProvider = mFriendRepositoryProvider;
  }

  public static MembersInjector<SearchMsgActivity> create(
      Provider<WCMessageRepository> mMessageRepositoryProvider,
      Provider<WCFriendRepository> mFriendRepositoryProvider) {
    return new SearchMsgActivity_MembersInjector(
        mMessageRepositoryProvider, mFriendRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchMsgActivity instance) {
    // The message repository is assigned before the friend repository. get() runs on every call,
    // so each provider decides whether repeated injections share an instance.
    injectMMessageRepository(instance, mMessageRepositoryProvider.get());
    injectMFriendRepository(instance, mFriendRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set the field without an injector or a
   * provider.
   */
  public static void injectMMessageRepository(
      SearchMsgActivity instance, WCMessageRepository mMessageRepository) {
    instance.mMessageRepository = mMessageRepository;
  }

  public static void injectMFriendRepository(
      SearchMsgActivity instance, WCFriendRepository mFriendRepository) {
    instance.mFriendRepository = mFriendRepository;
  }
}
