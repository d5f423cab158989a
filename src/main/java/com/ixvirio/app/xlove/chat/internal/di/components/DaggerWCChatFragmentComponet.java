/*
 * Builds the object graph for the chat input panel fragment and injects its presenter. The Builder
 * takes an optional ChatFragmentModule, which defaults to a new instance, and a required
 * WCChatActivityComponet. The constructor then chains factories: the activity component supplies
 * Context, Gson, AppSettingsRepository, HttpErrorProcessProxy, ThreadExecutor and
 * PostExecutionThread. Those feed the sticker search API, the remote and local sticker data
 * sources, the sticker repository, the trending-sticker use case and finally the input presenter.
 * Only the use case and the presenter are wrapped in DoubleCheck, so each component instance
 * creates one of each and reuses it.
 */
package com.ixvirio.app.xlove.chat.internal.di.components;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.classes.chat.persenter.InputPresenter;
import com.ixvirio.app.classes.chat.persenter.impl.InputPresenterImpl_Factory;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.sticker.StickerSearchApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.StickerDataRepository_Factory;
import com.ixvirio.app.data.repository.datasource.sticker.StickerLocalDataSource_Factory;
import com.ixvirio.app.data.repository.datasource.sticker.StickerRemoteDataSource_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.sticker.TrendingStickerUseCase;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule_ProvideShortVideoPreviewPresenterFactory;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule_ProviderStickerRepositoryFactory;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule_ProviderTrendingStickerUseCaseFactory;
import com.ixvirio.app.xlove.chat.ui.fragment.InputPanelFragment;
import com.ixvirio.app.xlove.chat.ui.fragment.InputPanelFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWCChatFragmentComponet implements WCChatFragmentComponet {
    private AppSettingsRepositoryProvider appSettingsRepositoryProvider;

    private ContextProvider contextProvider;

    private GsonProvider gsonProvider;

    private HttpErrorProcessProxyProvider httpErrorProcessProxyProvider;

    private InputPresenterImpl_Factory inputPresenterImplProvider;

    private PostExecutionThreadProvider postExecutionThreadProvider;

    /**
     * Despite its name, this supplies the InputPresenter that inject hands to InputPanelFragment.
     */
    private Provider<InputPresenter> provideShortVideoPreviewPresenterProvider;

    private ChatFragmentModule_ProviderStickerRepositoryFactory providerStickerRepositoryProvider;

    private Provider<TrendingStickerUseCase> providerTrendingStickerUseCaseProvider;

    private StickerDataRepository_Factory stickerDataRepositoryProvider;

    private StickerLocalDataSource_Factory stickerLocalDataSourceProvider;

    private StickerRemoteDataSource_Factory stickerRemoteDataSourceProvider;

    private StickerSearchApi_Factory stickerSearchApiProvider;

    private ThreadExecutorProvider threadExecutorProvider;

    private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

    /**
     * Only Builder.build calls this, and only after it has checked that the activity component is
     * set and defaulted the module.
     */
    private DaggerWCChatFragmentComponet(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order because each create call receives the provider objects held in
     * earlier fields. Moving a line above the fields it reads would pass null into a factory.
     */
    private void initialize(final Builder builder) {
        // These adapters only store the activity component. The component's accessors are not
        // called until some get() runs, so nothing is resolved here.
        this.contextProvider = new ContextProvider(builder.wCChatActivityComponet);
        this.appSettingsRepositoryProvider = new AppSettingsRepositoryProvider(builder.wCChatActivityComponet);
        this.xeaHttpParamsProcessorProvider = XeaHttpParamsProcessor_Factory.create(this.appSettingsRepositoryProvider);
        this.httpErrorProcessProxyProvider = new HttpErrorProcessProxyProvider(builder.wCChatActivityComponet);
        this.gsonProvider = new GsonProvider(builder.wCChatActivityComponet);
        this.stickerSearchApiProvider = StickerSearchApi_Factory.create(this.contextProvider, this.xeaHttpParamsProcessorProvider, this.httpErrorProcessProxyProvider, this.gsonProvider, this.appSettingsRepositoryProvider);
        this.stickerRemoteDataSourceProvider = StickerRemoteDataSource_Factory.create(this.stickerSearchApiProvider);
        this.stickerLocalDataSourceProvider = StickerLocalDataSource_Factory.create(this.gsonProvider);
        this.stickerDataRepositoryProvider = StickerDataRepository_Factory.create(this.stickerRemoteDataSourceProvider, this.stickerLocalDataSourceProvider);
        // builder.chatFragmentModule is never null here, because build() falls back to a new
        // ChatFragmentModule.
        this.providerStickerRepositoryProvider = ChatFragmentModule_ProviderStickerRepositoryFactory.create(builder.chatFragmentModule, this.stickerDataRepositoryProvider);
        this.threadExecutorProvider = new ThreadExecutorProvider(builder.wCChatActivityComponet);
        this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.wCChatActivityComponet);
        // DoubleCheck caches the first TrendingStickerUseCase it produces. Every presenter built
        // below receives this same cached instance.
        this.providerTrendingStickerUseCaseProvider = DoubleCheck.provider(ChatFragmentModule_ProviderTrendingStickerUseCaseFactory.create(builder.chatFragmentModule, this.providerStickerRepositoryProvider, this.threadExecutorProvider, this.postExecutionThreadProvider));
        // appSettingsRepositoryProvider is the same adapter object that already feeds the HTTP
        // params processor and the sticker search API.
        this.inputPresenterImplProvider = InputPresenterImpl_Factory.create(this.providerTrendingStickerUseCaseProvider, this.providerStickerRepositoryProvider, this.appSettingsRepositoryProvider);
        // Caching the presenter means repeated inject calls on one component give fragments the
        // same presenter instance.
        this.provideShortVideoPreviewPresenterProvider = DoubleCheck.provider(ChatFragmentModule_ProvideShortVideoPreviewPresenterFactory.create(builder.chatFragmentModule, this.inputPresenterImplProvider));
    }

    @Override
    public void inject(InputPanelFragment inputPanelFragment) {
        injectInputPanelFragment(inputPanelFragment);
    }

    private InputPanelFragment injectInputPanelFragment(InputPanelFragment instance) {
        // The first get() resolves the whole chain: presenter, then use case, repository, data
        // sources, search API and activity-component accessors. A null returned by any of those
        // accessors throws NullPointerException from the adapter's checkNotNull.
        InputPanelFragment_MembersInjector.injectMPresenter(instance, this.provideShortVideoPreviewPresenterProvider.get());
        return instance;
    }

    /**
     * Both setters reject null immediately, so a missing value can only come from never calling
     * the setter.
     */
    public static final class Builder {
        private ChatFragmentModule chatFragmentModule;

        private WCChatActivityComponet wCChatActivityComponet;

        private Builder() {
        }

        /**
         * The argument is null-checked and then dropped, because nothing in initialize reads a
         * FragmentModule. Calling this changes nothing but can still throw on null.
         */
        @Deprecated
        public Builder fragmentModule(FragmentModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder chatFragmentModule(ChatFragmentModule chatFragmentModule) {
            this.chatFragmentModule = Preconditions.checkNotNull(chatFragmentModule);
            return this;
        }

        public Builder wCChatActivityComponet(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = Preconditions.checkNotNull(wCChatActivityComponet);
            return this;
        }

        /**
         * Example: builder().build() with no activity component set throws IllegalStateException,
         * with the component's canonical name followed by " must be set". Leaving out
         * chatFragmentModule is allowed.
         */
        public WCChatFragmentComponet build() {
            if (this.chatFragmentModule == null)
                this.chatFragmentModule = new ChatFragmentModule();
            if (this.wCChatActivityComponet == null) {
                throw new IllegalStateException(WCChatActivityComponet.class.getCanonicalName() + " must be set");
            }
            return new DaggerWCChatFragmentComponet(this);
        }
    }

    /**
     * This adapter and the five below it all work the same way. Each get() calls the matching
     * accessor on the activity component and turns a null result into a NullPointerException with
     * the shown message.
     */
    private static class AppSettingsRepositoryProvider implements Provider<AppSettingsRepository> {
        private final WCChatActivityComponet wCChatActivityComponet;

        AppSettingsRepositoryProvider(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = wCChatActivityComponet;
        }

        @Override
        public AppSettingsRepository get() {
            return Preconditions.checkNotNull(this.wCChatActivityComponet.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ContextProvider implements Provider<Context> {
        private final WCChatActivityComponet wCChatActivityComponet;

        ContextProvider(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = wCChatActivityComponet;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.wCChatActivityComponet.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final WCChatActivityComponet wCChatActivityComponet;

        GsonProvider(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = wCChatActivityComponet;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(this.wCChatActivityComponet.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class HttpErrorProcessProxyProvider implements Provider<HttpErrorProcessProxy> {
        private final WCChatActivityComponet wCChatActivityComponet;

        HttpErrorProcessProxyProvider(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = wCChatActivityComponet;
        }

        @Override
        public HttpErrorProcessProxy get() {
            return Preconditions.checkNotNull(this.wCChatActivityComponet.httpErrorProcessProxy(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final WCChatActivityComponet wCChatActivityComponet;

        PostExecutionThreadProvider(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = wCChatActivityComponet;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(this.wCChatActivityComponet.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final WCChatActivityComponet wCChatActivityComponet;

        ThreadExecutorProvider(WCChatActivityComponet wCChatActivityComponet) {
            this.wCChatActivityComponet = wCChatActivityComponet;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(this.wCChatActivityComponet.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
