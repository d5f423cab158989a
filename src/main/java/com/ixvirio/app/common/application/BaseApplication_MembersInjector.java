/*
 * Dagger MembersInjector for BaseApplication that fills its single injected field. injectMembers
 * takes a value from the stored Provider on each call and hands it to the static helper. That
 * helper assigns the protected mActionProxy field directly, which is possible because it sits in
 * the same package.
 */
package com.ixvirio.app.common.application;

import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<ApplicationActionProxy> mActionProxyProvider;

  public BaseApplication_MembersInjector(Provider<ApplicationActionProxy> mActionProxyProvider) {
    this.mActionProxyProvider = mActionProxyProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<ApplicationActionProxy> mActionProxyProvider) {
    return new BaseApplication_MembersInjector(mActionProxyProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    injectMActionProxy(instance, mActionProxyProvider.get());
  }

  public static void injectMActionProxy(BaseApplication instance,
      ApplicationActionProxy mActionProxy) {
    instance.mActionProxy = mActionProxy;
  }
}
