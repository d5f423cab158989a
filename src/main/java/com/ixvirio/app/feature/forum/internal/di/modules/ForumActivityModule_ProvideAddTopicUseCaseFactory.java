/*
 * Supplies the "addTopic" UseCase binding by taking an AddTopicUseCase from its provider and
 * passing it through ForumActivityModule.provideAddTopicUseCase. The static helpers repeat those
 * steps for callers that hold no factory instance.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideAddTopicUseCaseFactory implements Factory<UseCase> {
    private final ForumActivityModule module;
    private final Provider<AddTopicUseCase> addTopicUseCaseProvider;

    public ForumActivityModule_ProvideAddTopicUseCaseFactory(ForumActivityModule module, Provider<AddTopicUseCase> addTopicUseCaseProvider) {
        this.module = module;
        this.addTopicUseCaseProvider = addTopicUseCaseProvider;
    }

    @Override
    public UseCase get() {
        // Each call goes through the provider and the module again, and the factory keeps no
        // instance between calls.
        return provideInstance(module, addTopicUseCaseProvider);
    }

    public static UseCase provideInstance(ForumActivityModule module, Provider<AddTopicUseCase> addTopicUseCaseProvider) {
        return proxyProvideAddTopicUseCase(module,
                addTopicUseCaseProvider.get());
    }

    /**
     * Static counterpart of the constructor.
     */
    public static ForumActivityModule_ProvideAddTopicUseCaseFactory create(ForumActivityModule module, Provider<AddTopicUseCase> addTopicUseCaseProvider) {
        return new ForumActivityModule_ProvideAddTopicUseCaseFactory(module, addTopicUseCaseProvider);
    }

    public static UseCase proxyProvideAddTopicUseCase(ForumActivityModule instance, AddTopicUseCase addTopicUseCase) {
        // A null from the module method is turned into a NullPointerException carrying this
        // message instead of being returned.
        return Preconditions.checkNotNull(instance.provideAddTopicUseCase(addTopicUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
