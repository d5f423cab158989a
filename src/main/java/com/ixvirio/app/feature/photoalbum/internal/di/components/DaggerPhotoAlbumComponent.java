/*
 * Builds the photo album feature's object graph for one activity scope, handing out shared
 * repository, API and presenter instances and forwarding application-level objects. A caller sets
 * ActivityModule and ApplicationComponent through Builder, then build() runs initialize(), which
 * wires the providers in dependency order. The inject methods later pull from those providers to
 * fill fields of activities and the preview manager. Providers wrapped in DoubleCheck create their
 * value on the first get() and return that value for the life of this component, so each new
 * component starts with fresh instances. Getters for application-level objects ask
 * ApplicationComponent on every call and fail on a null result.
 */
package com.ixvirio.app.feature.photoalbum.internal.di.components;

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
import com.ixvirio.app.data.entity.mapper.AlbumEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.AlbumEntityDataMapper_Factory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.apps.AlbumApi;
import com.ixvirio.app.data.net.apps.AlbumApi_Factory;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.PhotoAlbumDataRepository;
import com.ixvirio.app.data.repository.PhotoAlbumDataRepository_Factory;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.data.repository.datasource.photoalbum.PhotoAlbumDataStoreFactory;
import com.ixvirio.app.data.repository.datasource.photoalbum.PhotoAlbumDataStoreFactory_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules_ProvidePhotoAlbumRepositoryFactory;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPostPresenter;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPostPresenter_Factory;
import com.ixvirio.app.feature.photoalbum.preview.PhotoPreviewActivity;
import com.ixvirio.app.feature.photoalbum.preview.PhotoPreviewActivity_MembersInjector;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoRestoreActivity;
import com.ixvirio.app.feature.photoalbum.view.activity.PostPhotoActivity;
import com.ixvirio.app.feature.photoalbum.view.activity.PostPhotoActivity_MembersInjector;
import com.ixvirio.app.feature.photoalbum.view.etc.PhotoAlbumPreviewManager;
import com.ixvirio.app.feature.photoalbum.view.etc.PhotoAlbumPreviewManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPhotoAlbumComponent implements PhotoAlbumComponent {
  /**
   * Source of application-level objects for the pass-through getters below; the nested provider
   * classes keep their own reference to the same component.
   */
  private ApplicationComponent applicationComponent;

  private ContextProvider contextProvider;

  private Provider<AlbumApi> albumApiProvider;

  private UserConfigRepositoryProvider userConfigRepositoryProvider;

  private Provider<Activity> activityProvider;

  private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

  private FilesBatchUploadApiProvider filesBatchUploadApiProvider;

  private Provider<AlbumEntityDataMapper> albumEntityDataMapperProvider;

  private Provider<PhotoAlbumDataStoreFactory> photoAlbumDataStoreFactoryProvider;

  private Provider<PhotoAlbumDataRepository> photoAlbumDataRepositoryProvider;

  private Provider<PhotoAlbumRepository> providePhotoAlbumRepositoryProvider;

  private GsonProvider gsonProvider;

  private Provider<AlbumPostPresenter> albumPostPresenterProvider;

  private HttpErrorProcessProxyProvider httpErrorProcessProxyProvider;

  private AppSettingsRepositoryProvider appSettingsRepositoryProvider;

  /**
   * Private, so instances only come from Builder.build(), which has already checked that the
   * required inputs are present.
   */
  private DaggerPhotoAlbumComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wrapped in DoubleCheck so ActivityModule's factory is asked only once; every later
    // activity() call returns that same Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // The order below matters: each create(...) receives the current value of the provider fields
    // passed to it, so a provider must be assigned before any factory that depends on it. For
    // example, moving albumApiProvider above contextProvider would hand AlbumApi_Factory a null
    // provider.
    this.applicationComponent = builder.applicationComponent;
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.appSettingsRepositoryProvider =
        new AppSettingsRepositoryProvider(builder.applicationComponent);
    // Left unwrapped, so this component adds no caching to the params processor.
    this.xeaHttpParamsProcessorProvider =
        XeaHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);
    this.httpErrorProcessProxyProvider =
        new HttpErrorProcessProxyProvider(builder.applicationComponent);
    this.gsonProvider = new GsonProvider(builder.applicationComponent);
    // AlbumApi is created once per component, on the first get(), from the context, params
    // processor, error proxy, Gson and settings providers assigned above.
    this.albumApiProvider =
        DoubleCheck.provider(
            AlbumApi_Factory.create(
                contextProvider,
                xeaHttpParamsProcessorProvider,
                httpErrorProcessProxyProvider,
                gsonProvider,
                appSettingsRepositoryProvider));
    // Each get() asks the application component, so the upload API's lifetime is whatever
    // ApplicationComponent gives it.
    this.filesBatchUploadApiProvider =
        new FilesBatchUploadApiProvider(builder.applicationComponent);
    this.albumEntityDataMapperProvider =
        DoubleCheck.provider(AlbumEntityDataMapper_Factory.create());
    // The data store factory, data repository and module-provided repository each depend on the
    // provider just before them; DoubleCheck defers creation until something first calls get().
    this.photoAlbumDataStoreFactoryProvider =
        DoubleCheck.provider(
            PhotoAlbumDataStoreFactory_Factory.create(
                contextProvider,
                albumApiProvider,
                filesBatchUploadApiProvider,
                albumEntityDataMapperProvider));
    this.photoAlbumDataRepositoryProvider =
        DoubleCheck.provider(
            PhotoAlbumDataRepository_Factory.create(photoAlbumDataStoreFactoryProvider));
    // One PhotoAlbumRepository per component. PhotoPreviewActivity and
    // PhotoAlbumPreviewManager injected through the same component all share it.
    this.providePhotoAlbumRepositoryProvider =
        DoubleCheck.provider(
            PhotoAlbumModules_ProvidePhotoAlbumRepositoryFactory.create(
                builder.photoAlbumModules, photoAlbumDataRepositoryProvider));
    // Assigned here, after the repository chain, because the presenter below is the first and only
    // factory in this component that needs it.
    this.userConfigRepositoryProvider =
        new UserConfigRepositoryProvider(builder.applicationComponent);
    // One AlbumPostPresenter per component: every PostPhotoActivity injected through the same
    // component receives this instance.
    this.albumPostPresenterProvider =
        DoubleCheck.provider(
            AlbumPostPresenter_Factory.create(userConfigRepositoryProvider, gsonProvider));
  }

  /**
   * Returns the Activity cached by activityProvider.
   */
  @Override
  public Activity activity() {
    return this.activityProvider.get();
  }

  /**
   * Each pass-through getter like this one calls ApplicationComponent on every call without
   * caching; a null result throws NullPointerException with the message below instead of being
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
        applicationComponent.application(),
        "Cannot return null from a non-@Nullable component method");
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
  public AppSettingsRepository appSettingsRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.appSettingsRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserConfigRepository userConfigRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.userConfigRepository(),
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

  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(
        applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * These two methods leave the instance untouched; this component injects nothing into
   * BaseActivity or PhotoRestoreActivity.
   */
  @Override
  public void inject(BaseActivity baseActivity) {}

  @Override
  public void inject(PhotoRestoreActivity photoRestoreActivity) {}

  /**
   * Delegates to the private helper that sets the presenter field.
   */
  @Override
  public void inject(PostPhotoActivity postPhotoActivity) {
    injectPostPhotoActivity(postPhotoActivity);
  }

  @Override
  public void inject(PhotoPreviewActivity photoPreviewActivity) {
    injectPhotoPreviewActivity(photoPreviewActivity);
  }

  @Override
  public void inject(PhotoAlbumPreviewManager photoAlbumPreviewManager) {
    injectPhotoAlbumPreviewManager(photoAlbumPreviewManager);
  }

  /**
   * albumPostPresenterProvider.get() builds the presenter on the first injection and reuses it
   * afterwards; the helper returns the same instance it was given.
   */
  private PostPhotoActivity injectPostPhotoActivity(PostPhotoActivity instance) {
    PostPhotoActivity_MembersInjector.injectMAlbumPostPresenter(
        instance, albumPostPresenterProvider.get());
    return instance;
  }

  /**
   * The first call here or in injectPhotoAlbumPreviewManager builds the whole repository chain,
   * including AlbumApi and the data store factory.
   */
  private PhotoPreviewActivity injectPhotoPreviewActivity(PhotoPreviewActivity instance) {
    PhotoPreviewActivity_MembersInjector.injectMPhotoAlbumRepository(
        instance, providePhotoAlbumRepositoryProvider.get());
    return instance;
  }

  private PhotoAlbumPreviewManager injectPhotoAlbumPreviewManager(
      PhotoAlbumPreviewManager instance) {
    PhotoAlbumPreviewManager_MembersInjector.injectMPhotoAlbumRepository(
        instance, providePhotoAlbumRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the three inputs for the component; each setter rejects null at once with
   * NullPointerException and returns this for chaining, and calling a setter twice keeps the last
   * value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PhotoAlbumModules photoAlbumModules;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent must be set, or this throws IllegalStateException
     * naming the missing type, while PhotoAlbumModules is optional and defaults to a new instance.
     * The checks run in that order, so if both required inputs are missing only the ActivityModule
     * error is reported.
     */
    public PhotoAlbumComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (photoAlbumModules == null) {
        this.photoAlbumModules = new PhotoAlbumModules();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoAlbumComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder photoAlbumModules(PhotoAlbumModules photoAlbumModules) {
      this.photoAlbumModules = Preconditions.checkNotNull(photoAlbumModules);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each nested provider below holds the ApplicationComponent and asks it on every get(), throwing
   * NullPointerException if it returns null. This lets application-level objects be passed into
   * factories that expect a Provider.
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
   * Feeds both AlbumApi and the photo album data store factory.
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
   * Used only by the data store factory.
   */
  private static class FilesBatchUploadApiProvider
      implements Provider<FilesBatchUploadApi> {
    private final ApplicationComponent applicationComponent;

    FilesBatchUploadApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FilesBatchUploadApi get() {
      return Preconditions.checkNotNull(
          applicationComponent.filesBatchUploadApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the AlbumApi and AlbumPostPresenter factories.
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
   * Used only by AlbumApi's factory; the httpErrorProcessProxy() getter above asks
   * ApplicationComponent directly instead.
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
   * Used only by the AlbumPostPresenter factory.
   */
  private static class UserConfigRepositoryProvider
      implements Provider<UserConfigRepository> {
    private final ApplicationComponent applicationComponent;

    UserConfigRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserConfigRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.userConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
