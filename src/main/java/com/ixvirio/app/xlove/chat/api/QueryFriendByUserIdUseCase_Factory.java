/*
 * Dagger factory for QueryFriendByUserIdUseCase. get() delegates to provideInstance, which pulls a
 * repository from the provider and constructs a fresh use case on each call, with no caching.
 * create wraps a provider, and newQueryFriendByUserIdUseCase builds the use case from a repository
 * the caller already has.
 */
package com.ixvirio.app.xlove.chat.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryFriendByUserIdUseCase_Factory implements Factory<QueryFriendByUserIdUseCase> {
    private final Provider<WCFriendRepository> repositoryProvider;

    public QueryFriendByUserIdUseCase_Factory(Provider<WCFriendRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public QueryFriendByUserIdUseCase get() {
        return provideInstance(repositoryProvider);
    }

    public static QueryFriendByUserIdUseCase provideInstance(Provider<WCFriendRepository> repositoryProvider) {
        return new QueryFriendByUserIdUseCase(repositoryProvider.get());
    }

    public static QueryFriendByUserIdUseCase_Factory create(Provider<WCFriendRepository> repositoryProvider) {
        return new QueryFriendByUserIdUseCase_Factory(repositoryProvider);
    }

    public static QueryFriendByUserIdUseCase newQueryFriendByUserIdUseCase(WCFriendRepository repository) {
        return new QueryFriendByUserIdUseCase(repository);
    }
}
