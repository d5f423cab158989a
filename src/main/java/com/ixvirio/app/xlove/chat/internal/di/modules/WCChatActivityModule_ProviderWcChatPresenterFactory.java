/*
 * Yields the WuCaiChatPresenter binding by taking a WCChatPresenterImpl from its provider and
 * passing it to WCChatActivityModule.providerWcChatPresenter, which returns it under the interface
 * type. get() delegates to the static provideInstance, which calls proxyProviderWcChatPresenter.
 * The same path therefore serves both instance and static use, and any null from the module is
 * rejected.
 */
package com.ixvirio.app.xlove.chat.internal.di.modules;

import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.chat.presenter.impl.WCChatPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WCChatActivityModule_ProviderWcChatPresenterFactory
        implements Factory<WuCaiChatPresenter> {
    private final WCChatActivityModule module;

    /**
     * Supplies the concrete presenter, which is resolved only when get() runs, not when the
     * factory is created.
     */
    private final Provider<WCChatPresenterImpl> wcChatPresenterProvider;

    public WCChatActivityModule_ProviderWcChatPresenterFactory(
            WCChatActivityModule module,
            Provider<WCChatPresenterImpl> wcChatPresenterProvider) {
        this.module = module;
        this.wcChatPresenterProvider = wcChatPresenterProvider;
    }

    @Override
    public WuCaiChatPresenter get() {
        return provideInstance(module, wcChatPresenterProvider);
    }

    public static WuCaiChatPresenter provideInstance(
            WCChatActivityModule module,
            Provider<WCChatPresenterImpl> wcChatPresenterProvider) {
        return proxyProviderWcChatPresenter(module, wcChatPresenterProvider.get());
    }

    public static WCChatActivityModule_ProviderWcChatPresenterFactory create(
            WCChatActivityModule module,
            Provider<WCChatPresenterImpl> wcChatPresenterProvider) {
        return new WCChatActivityModule_ProviderWcChatPresenterFactory(
                module, wcChatPresenterProvider);
    }

    public static WuCaiChatPresenter proxyProviderWcChatPresenter(
            WCChatActivityModule instance, WCChatPresenterImpl wcChatPresenter) {
        // Throws NullPointerException with this message if the module hands back null.
        return Preconditions.checkNotNull(
                instance.providerWcChatPresenter(wcChatPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
