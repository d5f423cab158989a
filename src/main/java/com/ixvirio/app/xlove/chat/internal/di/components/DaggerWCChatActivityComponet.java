/*
 * Builds and hands out the objects used by the chat, news, main and party screens. A Builder
 * collects an activity module, a chat module and an application component. The constructor then
 * chains provider factories from the database and message API, through data sources, repositories
 * and use cases, up to a chat presenter. The inject methods set fields on activities and
 * fragments, and the accessor methods pass through to the application component. The message
 * repository, friend repository, presenter and activity are memoized per component instance, so
 * every target injected by the same instance shares them; other objects are built anew on each
 * request.
 */
package com.ixvirio.app.xlove.chat.internal.di.components;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.internal.di.modules.ActivityModule_ActivityFactory;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.chat.MessageApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.xlove.chat.api.DeleteMessageUseCase_Factory;
import com.ixvirio.app.xlove.chat.api.GetBeforeMessageListUseCase_Factory;
import com.ixvirio.app.xlove.chat.api.GetMessageListUseCase_Factory;
import com.ixvirio.app.xlove.chat.api.GetPhotoMsgListUseCase_Factory;
import com.ixvirio.app.xlove.chat.api.QueryFriendByGroupIdUseCase_Factory;
import com.ixvirio.app.xlove.chat.api.QueryFriendByUserIdUseCase_Factory;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository_Factory;
import com.ixvirio.app.xlove.chat.api.WCFriendLocalDataSource;
import com.ixvirio.app.xlove.chat.api.WCFriendLocalDataSource_Factory;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageDataRepository_Factory;
import com.ixvirio.app.xlove.chat.api.WCMessageLocalDataSource_Factory;
import com.ixvirio.app.xlove.chat.api.WCMessageRemoteDataSource_Factory;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule_ProvideWCFriendRepositoryFactory;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule_ProvideWCMessageRepositoryFactory;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule_ProviderWcChatPresenterFactory;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.chat.presenter.impl.WCChatPresenterImpl_Factory;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity_MembersInjector;
import com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity;
import com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity_MembersInjector;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity_MembersInjector;
import com.ixvirio.app.xlove.party.fragment.PartyRoomFragment;
import com.ixvirio.app.xlove.party.fragment.PartyRoomFragment_MembersInjector;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity_MembersInjector;
import com.ixvirio.app.xlove.view.fragment.NewsFragment;
import com.ixvirio.app.xlove.view.fragment.NewsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances can only be made through Builder.build, because the constructor is private; each
 * instance holds its own memoized providers.
 */
public final class DaggerWCChatActivityComponet implements WCChatActivityComponet {

    /**
     * The ActivityModule factory is wrapped in DoubleCheck, so activity() returns the same
     * Activity on every call to this instance.
     */
    private Provider<Activity> getActivityProvider;

    /**
     * Kept for the pass-through accessors and for getWCFriendLocalDataSource, which read from it
     * directly instead of through a provider.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Adapts the application component's databaseFactory() into a Provider, so the local data
     * source factories fetch the database factory lazily on each get instead of at wiring time.
     */
    private DatabaseFactoryProvider databaseFactoryProvider;

    /**
     * These factory fields are not wrapped in DoubleCheck, so each get on them creates a new
     * object.
     */
    private WCMessageLocalDataSource_Factory wCMessageLocalDataSourceProvider;

    private WCMessageRemoteDataSource_Factory wCMessageRemoteDataSourceProvider;

    private WCMessageDataRepository_Factory wCMessageDataRepositoryProvider;

    private GetMessageListUseCase_Factory getMessageListUseCaseProvider;

    /**
     * Memoized: the first get builds the repository through the chat module, and later gets return
     * that same instance.
     */
    private Provider<WCMessageRepository> provideWCMessageRepositoryProvider;

    private DeleteMessageUseCase_Factory deleteMessageUseCaseProvider;

    private WCFriendLocalDataSource_Factory wCFriendLocalDataSourceProvider;

    /**
     * Unscoped, so the presenter factory is handed this provider rather than the memoized friend
     * repository provider below.
     */
    private WCFriendDataRepository_Factory wCFriendDataRepositoryProvider;

    private Provider<WCFriendRepository> provideWCFriendRepositoryProvider;

    private QueryFriendByGroupIdUseCase_Factory queryFriendByGroupIdUseCaseProvider;

    private QueryFriendByUserIdUseCase_Factory queryFriendByUserIdUseCaseProvider;

    private GetBeforeMessageListUseCase_Factory getBeforeMessageListUseCaseProvider;

    private GetPhotoMsgListUseCase_Factory getPhotoMsgListUseCaseProvider;

    private WCChatPresenterImpl_Factory wCChatPresenterImplProvider;

    /**
     * Memoized presenter, read only by injectXLoveChatActivity.
     */
    private Provider<WuCaiChatPresenter> providerWcChatPresenterProvider;

    /**
     * Reached only from Builder.build, which has already rejected a missing activity module or
     * application component.
     */
    private DaggerWCChatActivityComponet(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new local data source on each call from the application component's database
     * factory; Preconditions.checkNotNull throws if that factory is null.
     */
    @SuppressWarnings("unchecked")
    private WCFriendLocalDataSource getWCFriendLocalDataSource() {
        return new WCFriendLocalDataSource(Preconditions.checkNotNull(
                applicationComponent.databaseFactory(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns a new repository on every call, so NewsFragment and ChatSettingsActivity each get an
     * instance separate from the one behind provideWCFriendRepositoryProvider.
     */
    @SuppressWarnings("unchecked")
    private WCFriendDataRepository getWCFriendDataRepository() {
        return new WCFriendDataRepository(getWCFriendLocalDataSource());
    }

    /**
     * Only wires factories; nothing is built until a get is called. The order matters because each
     * create call reads provider fields assigned earlier. If, for example, the message data
     * repository factory were created before the local and remote source factories, it would
     * capture null providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.getActivityProvider = DoubleCheck
                .provider(ActivityModule_ActivityFactory.create(builder.activityModule));

        this.applicationComponent = builder.applicationComponent;
        // The local message and friend data sources both draw from this one adapter.
        this.databaseFactoryProvider = new DatabaseFactoryProvider(builder.applicationComponent);
        this.wCMessageLocalDataSourceProvider = WCMessageLocalDataSource_Factory.create(databaseFactoryProvider);

        // The remote source takes a MessageApi factory, so a new API object is made each time a
        // remote source is built.
        this.wCMessageRemoteDataSourceProvider = WCMessageRemoteDataSource_Factory
                .create(MessageApi_Factory.create());

        this.wCMessageDataRepositoryProvider = WCMessageDataRepository_Factory
                .create(wCMessageLocalDataSourceProvider, wCMessageRemoteDataSourceProvider);

        // This use case takes the unscoped message data repository factory, while the delete,
        // earlier-message and photo use cases below take the memoized repository provider.
        this.getMessageListUseCaseProvider = GetMessageListUseCase_Factory
                .create(wCMessageDataRepositoryProvider);

        // Needs the chat module from the builder; build supplies a default module when none was
        // set, so it is never null here.
        this.provideWCMessageRepositoryProvider = DoubleCheck
                .provider(WCChatActivityModule_ProvideWCMessageRepositoryFactory.create(builder.wCChatActivityModule,
                        wCMessageDataRepositoryProvider));

        this.deleteMessageUseCaseProvider = DeleteMessageUseCase_Factory
                .create(provideWCMessageRepositoryProvider);

        this.wCFriendLocalDataSourceProvider = WCFriendLocalDataSource_Factory
                .create(databaseFactoryProvider);

        this.wCFriendDataRepositoryProvider = WCFriendDataRepository_Factory
                .create(wCFriendLocalDataSourceProvider);

        // The friend repository is memoized in the same way as the message repository and is
        // shared by the friend query use cases and the injected screens.
        this.provideWCFriendRepositoryProvider = DoubleCheck
                .provider(WCChatActivityModule_ProvideWCFriendRepositoryFactory.create(builder.wCChatActivityModule,
                        wCFriendDataRepositoryProvider));

        this.queryFriendByGroupIdUseCaseProvider = QueryFriendByGroupIdUseCase_Factory
                .create(provideWCFriendRepositoryProvider);

        this.queryFriendByUserIdUseCaseProvider = QueryFriendByUserIdUseCase_Factory
                .create(provideWCFriendRepositoryProvider);

        this.getBeforeMessageListUseCaseProvider = GetBeforeMessageListUseCase_Factory
                .create(provideWCMessageRepositoryProvider);

        this.getPhotoMsgListUseCaseProvider = GetPhotoMsgListUseCase_Factory
                .create(provideWCMessageRepositoryProvider);

        // The eight providers are passed positionally, so their order must match the parameter
        // list of the presenter factory.
        this.wCChatPresenterImplProvider = WCChatPresenterImpl_Factory.create(getMessageListUseCaseProvider,
                deleteMessageUseCaseProvider, queryFriendByGroupIdUseCaseProvider,
                queryFriendByUserIdUseCaseProvider, provideWCMessageRepositoryProvider,
                wCFriendDataRepositoryProvider, getBeforeMessageListUseCaseProvider,
                getPhotoMsgListUseCaseProvider);

        // The presenter is memoized, so repeated injections from this instance reuse one
        // presenter.
        this.providerWcChatPresenterProvider = DoubleCheck
                .provider(WCChatActivityModule_ProviderWcChatPresenterFactory.create(builder.wCChatActivityModule,
                        wCChatPresenterImplProvider));
    }

    /**
     * Injects no members; a target whose static type is BaseActivity is left untouched.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
    }

    /**
     * Returns the memoized Activity from getActivityProvider.
     */
    @Override
    public Activity activity() {
        return getActivityProvider.get();
    }

    /**
     * Each pass-through accessor delegates on every call without caching, so the application
     * component decides whether the object is shared. A null result throws instead of being
     * returned.
     */
    @Override
    public Context context() {
        return Preconditions.checkNotNull(
                applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BaseApplication application() {
        return Preconditions.checkNotNull(
                applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApplicationActionProxy applicationActionProxy() {
        return Preconditions.checkNotNull(
                applicationComponent.applicationActionProxy(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager locationManager() {
        return Preconditions.checkNotNull(
                applicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppSettingsRepository appSettingsRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserConfigRepository userConfigRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ForumUserInfoCache forumUserInfoCache() {
        return Preconditions.checkNotNull(
                applicationComponent.forumUserInfoCache(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ForumRepository forumRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.forumRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HomeMainCoupleInfoCache homeMainCoupleInfoCache() {
        return Preconditions.checkNotNull(
                applicationComponent.homeMainCoupleInfoCache(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpErrorProcessProxy httpErrorProcessProxy() {
        return Preconditions.checkNotNull(
                applicationComponent.httpErrorProcessProxy(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same lookup as DatabaseFactoryProvider.get, exposed as a component method.
     */
    @Override
    public DatabaseFactory databaseFactory() {
        return Preconditions.checkNotNull(
                applicationComponent.databaseFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ClassicFaceFactory classicFaceFactory() {
        return Preconditions.checkNotNull(
                applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ThreadExecutor threadExecutor() {
        return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ImageRepository imageRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.imageRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Gson gson() {
        return Preconditions.checkNotNull(
                applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The inject overloads are chosen by the argument's compile-time type, so a screen referenced
     * through a BaseActivity variable goes to the empty overload above.
     */
    @Override
    public void inject(XLoveChatActivity xLoveChatActivity) {
        injectXLoveChatActivity(xLoveChatActivity);
    }

    @Override
    public void inject(NewsFragment newsFragment) {
        injectNewsFragment(newsFragment);
    }

    @Override
    public void inject(XLoveMainActivity xLoveMainActivity) {
        injectXLoveMainActivity(xLoveMainActivity);
    }

    @Override
    public void inject(ChatSettingsActivity chatSettingsActivity) {
        injectChatSettingsActivity(chatSettingsActivity);
    }

    @Override
    public void inject(SearchMsgActivity searchMsgActivity) {
        injectSearchMsgActivity(searchMsgActivity);
    }

    @Override
    public void inject(PartyRoomFragment partyRoomFragment) {
        injectPartyRoomFragment(partyRoomFragment);
    }

    /**
     * Sets the presenter field from the memoized provider, so re-injecting the activity from the
     * same component keeps the same presenter.
     */
    @SuppressWarnings("unchecked")
    private XLoveChatActivity injectXLoveChatActivity(XLoveChatActivity instance) {
        XLoveChatActivity_MembersInjector.injectMPresenter(instance,
                providerWcChatPresenterProvider.get());
        return instance;
    }

    /**
     * The message and friend repositories are the memoized instances, but the third field gets a
     * new WCFriendDataRepository from getWCFriendDataRepository on every injection.
     */
    @SuppressWarnings("unchecked")
    private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragment_MembersInjector.injectMMessageRepository(instance, provideWCMessageRepositoryProvider.get());
        NewsFragment_MembersInjector.injectMFriendRepository(instance, provideWCFriendRepositoryProvider.get());
        NewsFragment_MembersInjector.injectMWCFriendDataRepository(instance, getWCFriendDataRepository());
        return instance;
    }

    /**
     * Receives the same memoized friend repository as the other screens injected by this instance.
     */
    @SuppressWarnings("unchecked")
    private XLoveMainActivity injectXLoveMainActivity(XLoveMainActivity instance) {
        XLoveMainActivity_MembersInjector.injectMFriendRepository(instance, provideWCFriendRepositoryProvider.get());
        return instance;
    }

    /**
     * Gets a new WCFriendDataRepository rather than the memoized friend repository.
     */
    @SuppressWarnings("unchecked")
    private ChatSettingsActivity injectChatSettingsActivity(ChatSettingsActivity instance) {
        ChatSettingsActivity_MembersInjector.injectMWCFriendDataRepository(instance, getWCFriendDataRepository());
        return instance;
    }

    /**
     * Both fields come from memoized providers, so search sees the same repository objects as
     * NewsFragment injected by this instance.
     */
    @SuppressWarnings("unchecked")
    private SearchMsgActivity injectSearchMsgActivity(SearchMsgActivity instance) {
        SearchMsgActivity_MembersInjector.injectMMessageRepository(instance, provideWCMessageRepositoryProvider.get());
        SearchMsgActivity_MembersInjector.injectMFriendRepository(instance, provideWCFriendRepositoryProvider.get());
        return instance;
    }

    /**
     * Only the memoized friend repository is set here.
     */
    @SuppressWarnings("unchecked")
    private PartyRoomFragment injectPartyRoomFragment(PartyRoomFragment instance) {
        PartyRoomFragment_MembersInjector.injectMFriendRepository(instance, provideWCFriendRepositoryProvider.get());
        return instance;
    }

    /**
     * Does no caching; each get calls the application component again and throws if it returns
     * null.
     */
    private static class DatabaseFactoryProvider implements Provider<DatabaseFactory> {

        private final ApplicationComponent applicationComponent;

        DatabaseFactoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DatabaseFactory get() {
            return Preconditions.checkNotNull(
                    applicationComponent.databaseFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The activity module and application component must be set before build; the chat module is
     * optional.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private WCChatActivityModule wCChatActivityModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately, so a null argument fails at this call rather than later at
         * build.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * May be skipped; build then creates a default WCChatActivityModule.
         */
        public Builder wCChatActivityModule(WCChatActivityModule wCChatActivityModule) {
            this.wCChatActivityModule = Preconditions.checkNotNull(wCChatActivityModule);
            return this;
        }

        /**
         * Required; it backs every pass-through accessor and the database factory lookups.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Checks the required parts in order: activity module, then chat module default, then
         * application component. The first missing required part throws IllegalStateException
         * naming its class.
         */
        public WCChatActivityComponet build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (wCChatActivityModule == null) {
                // Supplies a no-argument module so the provider factories in initialize always
                // receive a non-null module.
                this.wCChatActivityModule = new WCChatActivityModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed in, and initialize reads its fields once; later builder
            // changes do not affect the built component.
            return new DaggerWCChatActivityComponet(this);
        }
    }
}
