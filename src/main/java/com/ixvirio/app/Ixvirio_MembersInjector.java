/*
 * Dagger members injector for Ixvirio. It holds the ApplicationActionProxy provider and, on each
 * injectMembers call, takes one proxy from it and hands it to BaseApplication's field injector.
 */
package com.ixvirio.app;

import com.ixvirio.app.common.application.BaseApplication_MembersInjector;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Ixvirio_MembersInjector implements MembersInjector<Ixvirio> {
  private final Provider<ApplicationActionProxy> mActionProxyProvider;

  public Ixvirio_MembersInjector(Provider<ApplicationActionProxy> mActionProxyProvider) {
    this.mActionProxyProvider = mActionProxyProvider;
  }

  public static MembersInjector<Ixvirio> create(
      Provider<ApplicationActionProxy> mActionProxyProvider) {
    return new Ixvirio_MembersInjector(mActionProxyProvider);
  }

  @Override
  public void injectMembers(Ixvirio instance) {
    // get() is called once per injection, so the provider's scoping decides whether instances are
    // shared.
    BaseApplication_MembersInjector.injectMActionProxy(instance, mActionProxyProvider.get());
  }

}
