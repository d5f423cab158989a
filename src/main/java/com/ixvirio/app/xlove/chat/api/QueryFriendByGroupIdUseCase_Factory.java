/*
 * Dagger factory for QueryFriendByGroupIdUseCase. get() delegates to provideInstance, which asks
 * the provider for a repository and builds a new use case on every call, so nothing here caches
 * instances. create wraps a provider in a factory, and newQueryFriendByGroupIdUseCase builds a use
 * case directly from a repository that is already in hand.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryFriendByGroupIdUseCase_Factory implements Factory<QueryFriendByGroupIdUseCase> {
    private final Provider<WCFriendRepository> repositoryProvider;

    public QueryFriendByGroupIdUseCase_Factory(Provider<WCFriendRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public QueryFriendByGroupIdUseCase get() {
        return provideInstance(repositoryProvider);
    }

    public static QueryFriendByGroupIdUseCase provideInstance(Provider<WCFriendRepository> repositoryProvider) {
        return new QueryFriendByGroupIdUseCase(repositoryProvider.get());
    }

    public static QueryFriendByGroupIdUseCase_Factory create(Provider<WCFriendRepository> repositoryProvider) {
        return new QueryFriendByGroupIdUseCase_Factory(repositoryProvider);
    }

    public static QueryFriendByGroupIdUseCase newQueryFriendByGroupIdUseCase(WCFriendRepository repository) {
        return new QueryFriendByGroupIdUseCase(repository);
    }
}
