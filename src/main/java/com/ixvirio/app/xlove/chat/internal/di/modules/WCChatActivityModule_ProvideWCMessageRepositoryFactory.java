/*
 * Produces WCMessageRepository values by feeding a WCMessageDataRepository from its provider into
 * WCChatActivityModule.provideWCMessageRepository. Control passes from get() to provideInstance to
 * proxyProvideWCMessageRepository, and each static step can be used on its own. The module's
 * result is null-checked before it is returned. The factory keeps only the module and provider it
 * was created with and caches no repository.
 */
package com.ixvirio.app.xlove.chat.internal.di.modules;

import com.ixvirio.app.xlove.chat.api.WCMessageDataRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WCChatActivityModule_ProvideWCMessageRepositoryFactory
        implements Factory<WCMessageRepository> {
    private final WCChatActivityModule module;

    private final Provider<WCMessageDataRepository> wcMessageDataRepositoryProvider;

    public WCChatActivityModule_ProvideWCMessageRepositoryFactory(
            WCChatActivityModule module,
            Provider<WCMessageDataRepository> wcMessageDataRepositoryProvider) {
        this.module = module;
        this.wcMessageDataRepositoryProvider = wcMessageDataRepositoryProvider;
    }

    @Override
    public WCMessageRepository get() {
        // Nothing is cached here: every get() call reaches the provider again, so any sharing of
        // instances comes from the provider passed in.
        return provideInstance(module, wcMessageDataRepositoryProvider);
    }

    public static WCMessageRepository provideInstance(
            WCChatActivityModule module,
            Provider<WCMessageDataRepository> wcMessageDataRepositoryProvider) {
        return proxyProvideWCMessageRepository(module, wcMessageDataRepositoryProvider.get());
    }

    public static WCChatActivityModule_ProvideWCMessageRepositoryFactory create(
            WCChatActivityModule module,
            Provider<WCMessageDataRepository> wcMessageDataRepositoryProvider) {
        return new WCChatActivityModule_ProvideWCMessageRepositoryFactory(
                module, wcMessageDataRepositoryProvider);
    }

    public static WCMessageRepository proxyProvideWCMessageRepository(
            WCChatActivityModule instance,
            WCMessageDataRepository wcMessageDataRepository) {
        // A null from the module method becomes a NullPointerException carrying this message
        // instead of being injected.
        return Preconditions.checkNotNull(
                instance.provideWCMessageRepository(wcMessageDataRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
