package com.ixvirio.app.xlove.view.fragment;

import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<WCMessageRepository> mMessageRepositoryProvider;

  private final Provider<WCFriendRepository> mFriendRepositoryProvider;

  private final Provider<WCFriendDataRepository> mWCFriendDataRepositoryProvider;

  public NewsFragment_MembersInjector(
      Provider<WCMessageRepository> mMessageRepositoryProvider,
      Provider<WCFriendRepository> mFriendRepositoryProvider,
      Provider<WCFriendDataRepository> mWCFriendDataRepositoryProvider) {
    this.mMessageRepositoryProvider = mMessageRepositoryProvider;
    this.mFriendRepositoryProvider = mFriendRepositoryProvider;
    this.mWCFriendDataRepositoryProvider = mWCFriendDataRepositoryProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<WCMessageRepository> mMessageRepositoryProvider,
      Provider<WCFriendRepository> mFriendRepositoryProvider,
      Provider<WCFriendDataRepository> mWCFriendDataRepositoryProvider) {
    return new NewsFragment_MembersInjector(
        mMessageRepositoryProvider, mFriendRepositoryProvider, mWCFriendDataRepositoryProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectMMessageRepository(instance, mMessageRepositoryProvider.get());
    injectMFriendRepository(instance, mFriendRepositoryProvider.get());
    injectMWCFriendDataRepository(instance, mWCFriendDataRepositoryProvider.get());
  }

  public static void injectMMessageRepository(
      NewsFragment instance, WCMessageRepository mMessageRepository) {
    instance.mMessageRepository = mMessageRepository;
  }

  public static void injectMFriendRepository(
      NewsFragment instance, WCFriendRepository mFriendRepository) {
    instance.mFriendRepository = mFriendRepository;
  }

  public static void injectMWCFriendDataRepository(
      NewsFragment instance, WCFriendDataRepository mWCFriendDataRepository) {
    instance.mWCFriendDataRepository = mWCFriendDataRepository;
  }
}
