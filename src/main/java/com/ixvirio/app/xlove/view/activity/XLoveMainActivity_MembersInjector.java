/*
 * Dagger members injector for XLoveMainActivity: each injectMembers call takes a
 * WCFriendRepository from the stored provider and writes it into the activity's mFriendRepository
 * field.
 */
package com.ixvirio.app.xlove.view.activity;

import com.ixvirio.app.xlove.chat.api.WCFriendRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XLoveMainActivity_MembersInjector implements MembersInjector<XLoveMainActivity> {
  private final Provider<WCFriendRepository> mFriendRepositoryProvider;

  public XLoveMainActivity_MembersInjector(Provider<WCFriendRepository> mFriendRepositoryProvider) {
    this.mFriendRepositoryProvider = mFriendRepositoryProvider;
  }

  public static MembersInjector<XLoveMainActivity> create(
      Provider<WCFriendRepository> mFriendRepositoryProvider) {
    return new XLoveMainActivity_MembersInjector(mFriendRepositoryProvider);
  }

  /**
   * Calls provider.get() every time, so each injection receives whatever instance the provider's
   * scope supplies.
   */
  @Override
  public void injectMembers(XLoveMainActivity instance) {
    injectMFriendRepository(instance, mFriendRepositoryProvider.get());
  }

  /**
   * Static so the field assignment can be reused apart from the provider, writing the given
   * repository straight into the activity field.
   */
  public static void injectMFriendRepository(XLoveMainActivity instance,
      WCFriendRepository mFriendRepository) {
    instance.mFriendRepository = mFriendRepository;
  }
}
