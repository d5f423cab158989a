/*
 * Works like the SearchMsgActivity injector but for a single field. It keeps a Provider for
 * WuCaiChatPresenter and, on each injectMembers call, takes a presenter from it. The presenter is
 * then written into XLoveChatActivity's mPresenter field through the static injectMPresenter.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class XLoveChatActivity_MembersInjector implements MembersInjector<XLoveChatActivity> {
  private final Provider<WuCaiChatPresenter> mPresenterProvider;

  public XLoveChatActivity_MembersInjector(Provider<WuCaiChatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<XLoveChatActivity> create(
      Provider<WuCaiChatPresenter> mPresenterProvider) {
    return new XLoveChatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(XLoveChatActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      XLoveChatActivity instance, WuCaiChatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
