/*
 * Supplies WCFriendRepository instances through WCChatActivityModule.provideWCFriendRepository.
 * get() calls provideInstance, which pulls a WCFriendDataRepository from its provider and hands it
 * to proxyProvideWCFriendRepository; that method calls the module and rejects a null result.
 * Callers can use the static create, provideInstance and proxy methods to build the factory or
 * obtain a repository without holding an instance.
 */
package com.ixvirio.app.xlove.chat.internal.di.modules;

import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WCChatActivityModule_ProvideWCFriendRepositoryFactory
        implements Factory<WCFriendRepository> {
    private final WCChatActivityModule module;

    /**
     * Asked once per get() call, so whether each call yields a new or shared repository depends on
     * how this provider was built.
     */
    private final Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider;

    public WCChatActivityModule_ProvideWCFriendRepositoryFactory(
            WCChatActivityModule module,
            Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider) {
        this.module = module;
        this.wcFriendDataRepositoryProvider = wcFriendDataRepositoryProvider;
    }

    @Override
    public WCFriendRepository get() {
        return provideInstance(module, wcFriendDataRepositoryProvider);
    }

    public static WCFriendRepository provideInstance(
            WCChatActivityModule module,
            Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider) {
        return proxyProvideWCFriendRepository(module, wcFriendDataRepositoryProvider.get());
    }

    public static WCChatActivityModule_ProvideWCFriendRepositoryFactory create(
            WCChatActivityModule module,
            Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider) {
        return new WCChatActivityModule_ProvideWCFriendRepositoryFactory(
                module, wcFriendDataRepositoryProvider);
    }

    public static WCFriendRepository proxyProvideWCFriendRepository(
            WCChatActivityModule instance, WCFriendDataRepository wcFriendDataRepository) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(
                instance.provideWCFriendRepository(wcFriendDataRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
