/*
 * Supplies the "addTopicCheck" UseCase binding. get() takes an AddTopicCheckUseCase from its
 * provider, passes it to ForumActivityModule.provideAddTopicCheckUseCase and returns the result.
 * The static methods let a caller build the factory or run the same steps without an instance.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicCheckUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideAddTopicCheckUseCaseFactory implements Factory<UseCase> {
    private final ForumActivityModule module;
    private final Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider;

    public ForumActivityModule_ProvideAddTopicCheckUseCaseFactory(ForumActivityModule module, Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider) {
        this.module = module;
        this.addTopicCheckUseCaseProvider = addTopicCheckUseCaseProvider;
    }

    @Override
    public UseCase get() {
        // Nothing is cached here: every get() asks the provider again and calls the module method
        // again, so any reuse comes from the provider passed in.
        return provideInstance(module, addTopicCheckUseCaseProvider);
    }

    public static UseCase provideInstance(ForumActivityModule module, Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider) {
        return proxyProvideAddTopicCheckUseCase(module,
                addTopicCheckUseCaseProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same two arguments.
     */
    public static ForumActivityModule_ProvideAddTopicCheckUseCaseFactory create(ForumActivityModule module, Provider<AddTopicCheckUseCase> addTopicCheckUseCaseProvider) {
        return new ForumActivityModule_ProvideAddTopicCheckUseCaseFactory(module, addTopicCheckUseCaseProvider);
    }

    public static UseCase proxyProvideAddTopicCheckUseCase(ForumActivityModule instance, AddTopicCheckUseCase addTopicCheckUseCase) {
        // checkNotNull throws NullPointerException with this message if the module method returns
        // null.
        return Preconditions.checkNotNull(instance.provideAddTopicCheckUseCase(addTopicCheckUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
