/*
 * Builds and holds the object graph for the face collection screen. Builder gathers an
 * ApplicationComponent and an ActivityModule, creates a default FaceCollectionModule if none was
 * given, and then the constructor runs initialize to wire the factories. inject gives
 * FaceCollectionManagerActivity its presenter, whose chain runs from presenter to use cases to
 * repository to data factory to API and database. Application-wide objects come from
 * ApplicationComponent through small Provider adapters that null-check each result. The public
 * accessors forward to the same component, except activity(), which is served from the memoised
 * ActivityModule factory.
 */
package com.ixvirio.app.presentation.face.internal.di.components;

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
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper_Factory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.face.FaceCollectionApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.FaceCollectionDataRepository_Factory;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.data.repository.datasource.face.FaceCollectionDataFactory;
import com.ixvirio.app.data.repository.datasource.face.FaceCollectionDataFactory_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.face.DeleteFaceCollectionUseCase_Factory;
import com.ixvirio.app.domain.interactor.face.GetFaceCollectionListUseCase_Factory;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideDeleteFaceCollectionUseCaseFactory;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideFaceCollectionDatabaseFactory;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideFaceCollectionPresenterFactory;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideFaceCollectionRepositoryFactory;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule_ProvideGetFaceCollectionUseCaseFactory;
import com.ixvirio.app.presentation.face.model.mapper.FaceModelMapper_Factory;
import com.ixvirio.app.presentation.face.presenter.FaceCollectionPresenter;
import com.ixvirio.app.presentation.face.presenter.impl.FaceCollectionPresenterImpl;
import com.ixvirio.app.presentation.face.presenter.impl.FaceCollectionPresenterImpl_Factory;
import com.ixvirio.app.presentation.face.view.activity.FaceCollectionManagerActivity;
import com.ixvirio.app.presentation.face.view.activity.FaceCollectionManagerActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "NullableProblems"})
public final class DaggerFaceComponent implements FaceComponent {
    // All provider fields are assigned once in initialize. Those wrapped in DoubleCheck.provider
    // keep their first instance for this component's lifetime; the bare factories build a new
    // object on every get.
    private Provider<FaceCollectionDataFactory> faceCollectionDataFactoryProvider;
    // Kept so that the accessor methods can forward to the parent component.
    private ApplicationComponent applicationComponent;
    private Provider<UseCase> provideDeleteFaceCollectionUseCaseProvider;
    private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;
    private Provider<UseCase> provideGetFaceCollectionUseCaseProvider;
    private GetFaceCollectionListUseCase_Factory getFaceCollectionListUseCaseProvider;
    private GsonProvider gsonProvider;
    private FaceCollectionApi_Factory faceCollectionApiProvider;
    private Provider<FaceCollectionEntityDataMapper> faceCollectionEntityDataMapperProvider;
    private Provider<Activity> activityProvider;
    private Provider<FaceCollectionDatabase> provideFaceCollectionDatabaseProvider;
    private Provider<FaceCollectionPresenter> provideFaceCollectionPresenterProvider;
    private FaceCollectionDatabaseImpl_Factory faceCollectionDatabaseImplProvider;
    private FaceCollectionDataRepository_Factory faceCollectionDataRepositoryProvider;
    private ContextProvider contextProvider;
    private DeleteFaceCollectionUseCase_Factory deleteFaceCollectionUseCaseProvider;
    private DatabaseFactoryProvider databaseFactoryProvider;
    private Provider<FaceCollectionRepository> provideFaceCollectionRepositoryProvider;
    private Provider<FaceCollectionPresenterImpl> faceCollectionPresenterImplProvider;
    private AppSettingsRepositoryProvider appSettingsRepositoryProvider;
    private HttpErrorProcessProxyProvider httpErrorProcessProxyProvider;
    private ThreadExecutorProvider threadExecutorProvider;
    private PostExecutionThreadProvider postExecutionThreadProvider;

    // Private, so an instance can only come from Builder.build after its required inputs have been
    // checked.
    private DaggerFaceComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Order matters: each factory captures the provider references it receives at create time. A
    // provider used before its own assignment would be passed as null; for example,
    // appSettingsRepositoryProvider must exist before the params processor and API factories take
    // it.
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Memoised, so every activity() call returns the same Activity.
        this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
        this.applicationComponent = builder.applicationComponent;
        this.contextProvider = new ContextProvider(builder.applicationComponent);
        this.appSettingsRepositoryProvider = new AppSettingsRepositoryProvider(builder.applicationComponent);
        this.xeaHttpParamsProcessorProvider = XeaHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);
        this.httpErrorProcessProxyProvider = new HttpErrorProcessProxyProvider(builder.applicationComponent);
        this.gsonProvider = new GsonProvider(builder.applicationComponent);
        // The API factory draws on five upstream providers; four of them are the
        // ApplicationComponent adapters, the fifth is the params processor.
        this.faceCollectionApiProvider = FaceCollectionApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider);
        this.databaseFactoryProvider = new DatabaseFactoryProvider(builder.applicationComponent);
        this.faceCollectionDatabaseImplProvider = FaceCollectionDatabaseImpl_Factory.create(databaseFactoryProvider);
        // The database is memoised, so the data factory and anything else that reaches it through
        // this provider share one instance.
        this.provideFaceCollectionDatabaseProvider = DoubleCheck.provider(FaceCollectionModule_ProvideFaceCollectionDatabaseFactory.create(builder.faceCollectionModule, faceCollectionDatabaseImplProvider));
        // One mapper instance is shared by the data factory and the repository.
        this.faceCollectionEntityDataMapperProvider = DoubleCheck.provider(FaceCollectionEntityDataMapper_Factory.create());
        this.faceCollectionDataFactoryProvider = DoubleCheck.provider(FaceCollectionDataFactory_Factory.create(faceCollectionApiProvider, provideFaceCollectionDatabaseProvider, faceCollectionEntityDataMapperProvider));
        this.faceCollectionDataRepositoryProvider = FaceCollectionDataRepository_Factory.create(faceCollectionDataFactoryProvider, faceCollectionEntityDataMapperProvider);
        // Memoised repository: both use cases and the presenter receive the same instance.
        this.provideFaceCollectionRepositoryProvider = DoubleCheck.provider(FaceCollectionModule_ProvideFaceCollectionRepositoryFactory.create(builder.faceCollectionModule, faceCollectionDataRepositoryProvider));
        this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
        this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
        // The use case factories are unscoped, but the module provide methods that wrap them are
        // memoised, so the get-list and delete use cases are each built once.
        this.getFaceCollectionListUseCaseProvider = GetFaceCollectionListUseCase_Factory.create(provideFaceCollectionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.provideGetFaceCollectionUseCaseProvider = DoubleCheck.provider(FaceCollectionModule_ProvideGetFaceCollectionUseCaseFactory.create(builder.faceCollectionModule, getFaceCollectionListUseCaseProvider));
        this.deleteFaceCollectionUseCaseProvider = DeleteFaceCollectionUseCase_Factory.create(provideFaceCollectionRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.provideDeleteFaceCollectionUseCaseProvider = DoubleCheck.provider(FaceCollectionModule_ProvideDeleteFaceCollectionUseCaseFactory.create(builder.faceCollectionModule, deleteFaceCollectionUseCaseProvider));
        // FaceModelMapper_Factory is created inline and not stored, so nothing else in this graph
        // references it.
        this.faceCollectionPresenterImplProvider = DoubleCheck.provider(FaceCollectionPresenterImpl_Factory.create(provideGetFaceCollectionUseCaseProvider, provideDeleteFaceCollectionUseCaseProvider, provideFaceCollectionRepositoryProvider, FaceModelMapper_Factory.create()));
        // This is the provider that inject reads from, so every injected activity gets this one
        // presenter for as long as the component lives.
        this.provideFaceCollectionPresenterProvider = DoubleCheck.provider(FaceCollectionModule_ProvideFaceCollectionPresenterFactory.create(builder.faceCollectionModule, faceCollectionPresenterImplProvider));
    }

    @Override
    public Activity activity() {
        return activityProvider.get();
    }

    @Override
    public Context context() {
        // Each accessor calls the parent component again on every call. Preconditions.checkNotNull
        // throws a NullPointerException with this message if the parent returns null.
        return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BaseApplication application() {
        return Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApplicationActionProxy applicationActionProxy() {
        return Preconditions.checkNotNull(applicationComponent.applicationActionProxy(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager locationManager() {
        return Preconditions.checkNotNull(applicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppSettingsRepository appSettingsRepository() {
        return Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UserConfigRepository userConfigRepository() {
        return Preconditions.checkNotNull(applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ForumUserInfoCache forumUserInfoCache() {
        return Preconditions.checkNotNull(applicationComponent.forumUserInfoCache(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ForumRepository forumRepository() {
        return Preconditions.checkNotNull(applicationComponent.forumRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HomeMainCoupleInfoCache homeMainCoupleInfoCache() {
        return Preconditions.checkNotNull(applicationComponent.homeMainCoupleInfoCache(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public HttpErrorProcessProxy httpErrorProcessProxy() {
        return Preconditions.checkNotNull(applicationComponent.httpErrorProcessProxy(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DatabaseFactory databaseFactory() {
        return Preconditions.checkNotNull(applicationComponent.databaseFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ClassicFaceFactory classicFaceFactory() {
        return Preconditions.checkNotNull(applicationComponent.classicFaceFactory(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ThreadExecutor threadExecutor() {
        return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ImageRepository imageRepository() {
        return Preconditions.checkNotNull(applicationComponent.imageRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Gson gson() {
        return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }

    // Empty body: this component sets no members on a plain BaseActivity.
    @Override
    public void inject(BaseActivity baseActivity) {
    }

    @Override
    public void inject(FaceCollectionManagerActivity faceCollectionManagerActivity) {
        injectFaceCollectionManagerActivity(faceCollectionManagerActivity);
    }

    // Sets the activity's presenter field from the memoised provider and returns the same
    // activity.
    private FaceCollectionManagerActivity injectFaceCollectionManagerActivity(FaceCollectionManagerActivity faceCollectionManagerActivity) {
        FaceCollectionManagerActivity_MembersInjector.injectPresenter(faceCollectionManagerActivity, provideFaceCollectionPresenterProvider.get());
        return faceCollectionManagerActivity;
    }

    // The setters reject null immediately through checkNotNull, and calling one again replaces the
    // earlier value.
    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private ActivityModule activityModule;
        private FaceCollectionModule faceCollectionModule;

        private Builder() {
        }

        /**
         * ActivityModule and ApplicationComponent are required; ActivityModule is checked first,
         * so when both are missing the exception names ActivityModule. A missing
         * FaceCollectionModule is replaced by one built with its no-arg constructor.
         */
        public final FaceComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (faceCollectionModule == null) {
                this.faceCollectionModule = new FaceCollectionModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFaceComponent(this);
        }

        public final Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public final Builder faceCollectionModule(FaceCollectionModule faceCollectionModule) {
            this.faceCollectionModule = Preconditions.checkNotNull(faceCollectionModule);
            return this;
        }

        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }

    // Adapter that fetches from the parent component on every get, without caching. The use case
    // factories receive it, as they do ThreadExecutorProvider.
    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final ApplicationComponent applicationComponent;

        PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final PostExecutionThread get() {
            return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final ApplicationComponent applicationComponent;

        ThreadExecutorProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final ThreadExecutor get() {
            return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Feeds FaceCollectionDatabaseImpl_Factory, which builds the face collection database on top
    // of it.
    private static class DatabaseFactoryProvider implements Provider<DatabaseFactory> {
        private final ApplicationComponent applicationComponent;

        DatabaseFactoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final DatabaseFactory get() {
            return Preconditions.checkNotNull(applicationComponent.databaseFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Gson reaches the graph only through the API factory.
    private static class GsonProvider implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Gson get() {
            return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // The error-processing proxy reaches the graph only through the API factory.
    private static class HttpErrorProcessProxyProvider implements Provider<HttpErrorProcessProxy> {
        private final ApplicationComponent applicationComponent;

        HttpErrorProcessProxyProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final HttpErrorProcessProxy get() {
            return Preconditions.checkNotNull(applicationComponent.httpErrorProcessProxy(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Shared by two factories: the HTTP params processor and the API.
    private static class AppSettingsRepositoryProvider implements Provider<AppSettingsRepository> {
        private final ApplicationComponent applicationComponent;

        AppSettingsRepositoryProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final AppSettingsRepository get() {
            return Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Feeds the API factory; the public context() accessor calls the parent component directly
    // instead of going through this adapter.
    private static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Context get() {
            return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
