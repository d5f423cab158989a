/*
 * Builds and holds the object graph for one chat activity scope. The Builder collects the activity
 * module, the parent application component and two optional modules, and the private constructor
 * wires every provider once in initialize. Objects owned by the parent are read through small
 * nested providers that ask it again on each get. The sticker store and face collection chains are
 * assembled here and cached per component instance with DoubleCheck. Accessors either forward to
 * the parent with a non-null check or return those cached providers, so a component must come from
 * Builder.build before any accessor is used.
 */
package com.ixvirio.app.presentation.internal.di.components.chat;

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
import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.data.database.face.impl.FaceCollectionDatabaseImpl_Factory;
import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.data.database.store.impl.StickerDatabaseImpl_Factory;
import com.ixvirio.app.data.entity.mapper.DownloadResultDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.store.StickerEntityDataMapper_Factory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.download.FileDownloadApi_Factory;
import com.ixvirio.app.data.net.face.FaceCollectionApi_Factory;
import com.ixvirio.app.data.net.store.StoreApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.FaceCollectionDataRepository_Factory;
import com.ixvirio.app.data.repository.StoreStickerDataRepository_Factory;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.data.repository.datasource.face.FaceCollectionDataFactory;
import com.ixvirio.app.data.repository.datasource.face.FaceCollectionDataFactory_Factory;
import com.ixvirio.app.data.repository.datasource.store.StoreStickerDataFactory;
import com.ixvirio.app.data.repository.datasource.store.StoreStickerDataFactory_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.domain.repository.StoreStickerRepository;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideFaceCollectionDatabaseFactory;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideFaceCollectionRepositoryFactory;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatActivityModule;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatActivityModule_ProvideStickerDatabaseFactory;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatActivityModule_ProvideStoreStickerRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerChatActivityComponent implements ChatActivityComponent {
    /**
     * Set in initialize from a builder field that build has already checked, so the forwarding
     * accessors below can call it without a null check of their own.
     */
    private ApplicationComponent applicationComponent;

    /**
     * DoubleCheck-wrapped, so the first activity() call obtains the Activity through
     * ActivityModule and every later call on this component returns that same object.
     */
    private Provider<Activity> activityProvider;

    /**
     * This and the other nested-class providers below keep the parent component and call it again
     * on every get; they cache nothing themselves.
     */
    private ContextProvider contextProvider;

    private AppSettingsRepositoryProvider appSettingsRepositoryProvider;

    /**
     * Built from the settings repository provider and handed to all three API factories, so a
     * change to how it is created affects store, download and face requests alike.
     */
    private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

    private HttpErrorProcessProxyProvider httpErrorProcessProxyProvider;

    private GsonProvider gsonProvider;

    /**
     * StoreApi, FileDownloadApi and FaceCollectionApi factories take the same five inputs and are
     * not wrapped in DoubleCheck, so nothing in this class holds one API object across gets.
     */
    private StoreApi_Factory storeApiProvider;

    private FileDownloadApi_Factory fileDownloadApiProvider;

    private DatabaseFactoryProvider databaseFactoryProvider;

    /**
     * An unwrapped implementation factory; it becomes the one cached StickerDatabase only by
     * passing through provideStickerDatabaseProvider, which routes it via ChatActivityModule.
     */
    private StickerDatabaseImpl_Factory stickerDatabaseImplProvider;

    private Provider<StickerDatabase> provideStickerDatabaseProvider;

    /**
     * Cached per component, so every consumer of this provider shares one data factory holding the
     * store API, download API and sticker database.
     */
    private Provider<StoreStickerDataFactory> storeStickerDataFactoryProvider;

    private StoreStickerDataRepository_Factory storeStickerDataRepositoryProvider;

    /**
     * The domain-level binding that storeStickerRepository() returns; cached, unlike the data
     * repository factory it wraps.
     */
    private Provider<StoreStickerRepository> provideStoreStickerRepositoryProvider;

    private FaceCollectionApi_Factory faceCollectionApiProvider;

    private FaceCollectionDatabaseImpl_Factory faceCollectionDatabaseImplProvider;

    private Provider<FaceCollectionDatabase> provideFaceCollectionDatabaseProvider;

    /**
     * DoubleCheck-wrapped and passed both to the data factory and to the data repository, so
     * within one component both receive the same mapper object.
     */
    private Provider<FaceCollectionEntityDataMapper> faceCollectionEntityDataMapperProvider;

    private Provider<FaceCollectionDataFactory> faceCollectionDataFactoryProvider;

    private FaceCollectionDataRepository_Factory faceCollectionDataRepositoryProvider;

    /**
     * The domain-level binding that faceCollectionRepository() returns, cached for the life of
     * this component.
     */
    private Provider<FaceCollectionRepository> provideFaceCollectionRepositoryProvider;

    /**
     * Private so the only way in is Builder.build, which has already rejected a missing activity
     * module or parent component before initialize reads them.
     */
    private DaggerChatActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each factory's create call captures the provider fields it is
     * given at that moment, so a field used as an argument must already be assigned above it or
     * the factory would hold null. No object is built here; creation happens on the first get.
     */
    private void initialize(final Builder builder) {

        this.activityProvider =
                DoubleCheck.provider(
                        ActivityModule_ActivityFactory.create(builder.activityModule));

        this.applicationComponent = builder.applicationComponent;

        // These parent-backed providers all capture builder.applicationComponent, which build
        // guarantees is non-null.
        this.contextProvider = new ContextProvider(builder.applicationComponent);

        this.appSettingsRepositoryProvider =
                new AppSettingsRepositoryProvider(builder.applicationComponent);

        // Depends only on appSettingsRepositoryProvider, so that provider must be assigned first,
        // as it is just above.
        this.xeaHttpParamsProcessorProvider =
                XeaHttpParamsProcessor_Factory.create(this.appSettingsRepositoryProvider);

        this.httpErrorProcessProxyProvider =
                new HttpErrorProcessProxyProvider(builder.applicationComponent);

        this.gsonProvider = new GsonProvider(builder.applicationComponent);

        // Receives context, params processor, error proxy, Gson and settings providers, all
        // assigned above; the same five are reused for the download and face APIs.
        this.storeApiProvider =
                StoreApi_Factory.create(
                        contextProvider,
                        xeaHttpParamsProcessorProvider,
                        httpErrorProcessProxyProvider,
                        gsonProvider,
                        appSettingsRepositoryProvider);

        this.fileDownloadApiProvider =
                FileDownloadApi_Factory.create(
                        contextProvider,
                        xeaHttpParamsProcessorProvider,
                        httpErrorProcessProxyProvider,
                        gsonProvider,
                        appSettingsRepositoryProvider);

        // Shared source for both database implementation factories below, the sticker one and the
        // face collection one.
        this.databaseFactoryProvider = new DatabaseFactoryProvider(builder.applicationComponent);

        this.stickerDatabaseImplProvider =
                StickerDatabaseImpl_Factory.create(databaseFactoryProvider);

        // ChatActivityModule decides how the implementation factory becomes a StickerDatabase, and
        // DoubleCheck keeps the result, so repeated gets in this component yield one database
        // object.
        this.provideStickerDatabaseProvider =
                DoubleCheck.provider(
                        ChatActivityModule_ProvideStickerDatabaseFactory.create(
                                builder.chatActivityModule, stickerDatabaseImplProvider));

        // Built from the two store-side APIs, the cached sticker database and a freshly created
        // sticker mapper factory; DoubleCheck makes it a single object per component.
        this.storeStickerDataFactoryProvider =
                DoubleCheck.provider(
                        StoreStickerDataFactory_Factory.create(
                                storeApiProvider,
                                fileDownloadApiProvider,
                                provideStickerDatabaseProvider,
                                StickerEntityDataMapper_Factory.create()));

        // Left unwrapped because caching happens one level up, in
        // provideStoreStickerRepositoryProvider.
        this.storeStickerDataRepositoryProvider =
                StoreStickerDataRepository_Factory.create(
                        storeStickerDataFactoryProvider,
                        StickerEntityDataMapper_Factory.create(),
                        DownloadResultDataMapper_Factory.create());

        // Trace of a first storeStickerRepository() call: this provider asks ChatActivityModule,
        // which pulls the data repository, which pulls the cached data factory, which in turn
        // creates the sticker database; a second call returns the stored repository without any of
        // those steps.
        this.provideStoreStickerRepositoryProvider =
                DoubleCheck.provider(
                        ChatActivityModule_ProvideStoreStickerRepositoryFactory.create(
                                builder.chatActivityModule, storeStickerDataRepositoryProvider));

        // Same five inputs as the store and download APIs, so all three share the parent's
        // settings, Gson and error proxy.
        this.faceCollectionApiProvider =
                FaceCollectionApi_Factory.create(
                        contextProvider,
                        xeaHttpParamsProcessorProvider,
                        httpErrorProcessProxyProvider,
                        gsonProvider,
                        appSettingsRepositoryProvider);

        this.faceCollectionDatabaseImplProvider =
                FaceCollectionDatabaseImpl_Factory.create(databaseFactoryProvider);

        // Mirrors the sticker database chain, but through FaceCollectionModule and
        // FaceCollectionDatabaseImpl.
        this.provideFaceCollectionDatabaseProvider =
                DoubleCheck.provider(
                        FaceCollectionModule_ProvideFaceCollectionDatabaseFactory.create(
                                builder.faceCollectionModule, faceCollectionDatabaseImplProvider));

        this.faceCollectionEntityDataMapperProvider =
                DoubleCheck.provider(FaceCollectionEntityDataMapper_Factory.create());

        // Takes the face API, the cached face database and the cached mapper; the mapper provider
        // must be assigned before this line.
        this.faceCollectionDataFactoryProvider =
                DoubleCheck.provider(
                        FaceCollectionDataFactory_Factory.create(
                                faceCollectionApiProvider,
                                provideFaceCollectionDatabaseProvider,
                                faceCollectionEntityDataMapperProvider));

        this.faceCollectionDataRepositoryProvider =
                FaceCollectionDataRepository_Factory.create(
                        faceCollectionDataFactoryProvider, faceCollectionEntityDataMapperProvider);

        // Final link of the face chain; faceCollectionRepository() returns what this provider
        // stores after its first get.
        this.provideFaceCollectionRepositoryProvider =
                DoubleCheck.provider(
                        FaceCollectionModule_ProvideFaceCollectionRepositoryFactory.create(
                                builder.faceCollectionModule, faceCollectionDataRepositoryProvider));
    }

    /**
     * Like the other forwarding accessors below, asks the parent on every call and turns a null
     * result into a NullPointerException carrying the message instead of returning null.
     */
    @Override
    public BaseApplication application() {
        return Preconditions.checkNotNull(
                applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Context context() {
        return Preconditions.checkNotNull(
                applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApplicationActionProxy applicationActionProxy() {
        return Preconditions.checkNotNull(
                applicationComponent.applicationActionProxy(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager locationManager() {
        return Preconditions.checkNotNull(
                applicationComponent.locationManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserConfigRepository userConfigRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.userConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Satisfies both ChatActivityComponent and ActivityComponent with the parent's repository;
     * nothing is built or cached here.
     */
    @Override
    public AppSettingsRepository appSettingsRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.appSettingsRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ForumUserInfoCache forumUserInfoCache() {
        return Preconditions.checkNotNull(
                applicationComponent.forumUserInfoCache(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ForumRepository forumRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.forumRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HomeMainCoupleInfoCache homeMainCoupleInfoCache() {
        return Preconditions.checkNotNull(
                applicationComponent.homeMainCoupleInfoCache(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpErrorProcessProxy httpErrorProcessProxy() {
        return Preconditions.checkNotNull(
                applicationComponent.httpErrorProcessProxy(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DatabaseFactory databaseFactory() {
        return Preconditions.checkNotNull(
                applicationComponent.databaseFactory(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ClassicFaceFactory classicFaceFactory() {
        return Preconditions.checkNotNull(
                applicationComponent.classicFaceFactory(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Unlike most accessors this does not reach the parent; it reads the cached provider built
     * from ActivityModule.
     */
    @Override
    public Activity activity() {
        return this.activityProvider.get();
    }

    @Override
    public ThreadExecutor threadExecutor() {
        return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ImageRepository imageRepository() {
        return Preconditions.checkNotNull(
                applicationComponent.imageRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Calls the same parent method that gsonProvider uses for the API factories.
     */
    @Override
    public Gson gson() {
        return Preconditions.checkNotNull(
                applicationComponent.gson(),
                "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The first call builds the sticker chain lazily, as traced at the provider's assignment;
     * later calls return the stored repository.
     */
    @Override
    public StoreStickerRepository storeStickerRepository() {
        return this.provideStoreStickerRepositoryProvider.get();
    }

    /**
     * The first call builds the face API, database, mapper, data factory and repository in
     * dependency order; later calls return the stored repository.
     */
    @Override
    public FaceCollectionRepository faceCollectionRepository() {
        return this.provideFaceCollectionRepositoryProvider.get();
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        // nothing to inject
    }

    /**
     * Collects the inputs for one component; each setter rejects null at once and returns the
     * builder for chaining, and build performs the remaining checks.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private ChatActivityModule chatActivityModule;

        private FaceCollectionModule faceCollectionModule;

        private Builder() {
        }

        /**
         * The activity module is checked before the parent component, so if neither was set the
         * exception names ActivityModule.
         */
        public ChatActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            // The two chat-side modules are optional and fall back to instances made with their
            // no-argument constructors.
            if (chatActivityModule == null) {
            	this.chatActivityModule = new ChatActivityModule();
            }
            if (faceCollectionModule == null) {
            	this.faceCollectionModule = new FaceCollectionModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChatActivityComponent(this);
        }

        /**
         * Passing null throws NullPointerException immediately rather than deferring the failure
         * to build.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder chatActivityModule(ChatActivityModule chatActivityModule) {
            this.chatActivityModule = Preconditions.checkNotNull(chatActivityModule);
            return this;
        }
        
        @Deprecated
        public Builder photoAlbumModules(PhotoAlbumModules photoAlbumModules) {
            Preconditions.checkNotNull(photoAlbumModules);
            return this;
        }

        public Builder faceCollectionModule(FaceCollectionModule faceCollectionModule) {
            this.faceCollectionModule = Preconditions.checkNotNull(faceCollectionModule);
            return this;
        }

        /**
         * Required: build throws IllegalStateException if this was never called.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    /**
     * Backs the context input of the three API factories; reads the parent on each get with no
     * caching.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    applicationComponent.context(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the params processor and all three API factories, so every one of them sees the
     * parent's current settings repository.
     */
    private static class AppSettingsRepositoryProvider
            implements Provider<AppSettingsRepository> {
        private final ApplicationComponent applicationComponent;

        AppSettingsRepositoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AppSettingsRepository get() {
            return Preconditions.checkNotNull(
                    applicationComponent.appSettingsRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the error proxy given to the three API factories; a null from the parent fails here
     * with the message.
     */
    private static class HttpErrorProcessProxyProvider
            implements Provider<HttpErrorProcessProxy> {
        private final ApplicationComponent applicationComponent;

        HttpErrorProcessProxyProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public HttpErrorProcessProxy get() {
            return Preconditions.checkNotNull(
                    applicationComponent.httpErrorProcessProxy(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies Gson to the three API factories from the parent on each get.
     */
    private static class GsonProvider implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    applicationComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The only path by which the sticker and face database implementations reach the parent's
     * DatabaseFactory.
     */
    private static class DatabaseFactoryProvider implements Provider<DatabaseFactory> {
        private final ApplicationComponent applicationComponent;

        DatabaseFactoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DatabaseFactory get() {
            return Preconditions.checkNotNull(
                    applicationComponent.databaseFactory(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
