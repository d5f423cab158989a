/*
 * Builds the object graph for a home activity from one ApplicationComponent and one
 * ActivityModule, wiring network API factories into two data store factories and two repositories.
 * Callers get an instance through builder(), set both inputs and call build(); the private
 * constructor then runs initialize once to create every provider. Most accessors forward straight
 * to the ApplicationComponent and reject null results. activity(), homeMainRepository() and
 * homeStreetRepository() instead read providers cached inside this instance, so each component
 * holds its own copies of those objects.
 */
package com.ixvirio.app.presentation.home.internal.di.components;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.internal.di.modules.ActivityModule_ActivityFactory;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.entity.mapper.home.main.HomeMainCoupleInfoEntityDataMapper_Factory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.base.CoupleInfoApi_Factory;
import com.ixvirio.app.data.net.base.GoToSleepApi_Factory;
import com.ixvirio.app.data.net.base.SendAlarmApi_Factory;
import com.ixvirio.app.data.net.forum.ForumUpdateCountApi_Factory;
import com.ixvirio.app.data.net.street.HomeStreetApi_Factory;
import com.ixvirio.app.data.net.street.TaskAPI_Factory;
import com.ixvirio.app.data.net.street.TaskCompleteApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.HomeMainDataRepository;
import com.ixvirio.app.data.repository.HomeMainDataRepository_Factory;
import com.ixvirio.app.data.repository.HomeStreetDataRepository;
import com.ixvirio.app.data.repository.HomeStreetDataRepository_Factory;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.data.repository.datasource.home.main.HomeMainDataStoreFactory;
import com.ixvirio.app.data.repository.datasource.home.main.HomeMainDataStoreFactory_Factory;
import com.ixvirio.app.data.repository.datasource.home.street.HomeStreetDataStoreFactory;
import com.ixvirio.app.data.repository.datasource.home.street.HomeStreetDataStoreFactory_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;
import com.ixvirio.app.domain.repository.HomeStreetRepository;
import com.ixvirio.app.domain.repository.ImageRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeActivityComponent implements HomeActivityComponent {
  /**
   * Kept so the forwarding accessors can call it on every request; the same reference is also
   * given to each forwarding provider class below.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Plain API factories, not wrapped in DoubleCheck: each get() builds a new API object from the
   * shared context, params processor, error proxy, Gson and settings providers.
   */
  private CoupleInfoApi_Factory coupleInfoApiProvider;

  private ForumUpdateCountApi_Factory forumUpdateCountApiProvider;

  /**
   * Wrapped in DoubleCheck, so the repository is built on the first get() and that same instance
   * is returned for the life of this component.
   */
  private Provider<HomeMainDataRepository> homeMainDataRepositoryProvider;

  private HomeStreetApi_Factory homeStreetApiProvider;

  private GoToSleepApi_Factory goToSleepApiProvider;

  private Provider<HomeMainDataStoreFactory> homeMainDataStoreFactoryProvider;

  private Provider<HomeStreetDataRepository> homeStreetDataRepositoryProvider;

  private TaskAPI_Factory taskAPIProvider;

  private TaskCompleteApi_Factory taskCompleteApiProvider;

  private Provider<HomeStreetDataStoreFactory> homeStreetDataStoreFactoryProvider;

  /**
   * Forwarding providers: each get() asks applicationComponent again, so any reuse of the returned
   * object is decided by that component.
   */
  private HomeMainCoupleInfoCacheProvider homeMainCoupleInfoCacheProvider;

  private Provider<Activity> activityProvider;

  private ContextProvider contextProvider;

  private SendAlarmApi_Factory sendAlarmApiProvider;

  private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

  private HttpErrorProcessProxyProvider httpErrorProcessProxyProvider;

  private GsonProvider gsonProvider;

  private UserConfigRepositoryProvider userConfigRepositoryProvider;

  private AppSettingsRepositoryProvider appSettingsRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerHomeActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the providers in dependency order: every factory receives providers assigned on
   * earlier lines. For example, xeaHttpParamsProcessorProvider needs
   * appSettingsRepositoryProvider, and sendAlarmApiProvider needs both of them plus the context,
   * error proxy and Gson providers. Moving a line above one of its inputs would hand that factory
   * a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Activity comes from ActivityModule; DoubleCheck makes activity() return one Activity per
    // component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.applicationComponent = builder.applicationComponent;
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.appSettingsRepositoryProvider = new AppSettingsRepositoryProvider(builder.applicationComponent);
    // Only the settings repository feeds the params processor, which every API factory below then
    // shares.
    this.xeaHttpParamsProcessorProvider = XeaHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);
    this.httpErrorProcessProxyProvider = new HttpErrorProcessProxyProvider(builder.applicationComponent);
    this.gsonProvider = new GsonProvider(builder.applicationComponent);
    this.sendAlarmApiProvider = SendAlarmApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider);
    this.userConfigRepositoryProvider = new UserConfigRepositoryProvider(builder.applicationComponent);
    // Besides the shared five providers, this API factory also takes userConfigRepositoryProvider.
    this.coupleInfoApiProvider = CoupleInfoApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider, userConfigRepositoryProvider);
    this.homeMainCoupleInfoCacheProvider = new HomeMainCoupleInfoCacheProvider(builder.applicationComponent);
    this.goToSleepApiProvider = GoToSleepApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider);
    // Cached per component: repeated get() calls return the same HomeMainDataStoreFactory, built
    // from three API factories and the couple info cache.
    this.homeMainDataStoreFactoryProvider = DoubleCheck.provider(HomeMainDataStoreFactory_Factory.create(sendAlarmApiProvider, coupleInfoApiProvider, homeMainCoupleInfoCacheProvider, goToSleepApiProvider));
    // The entity mapper factory is created inline and not stored in a field; the repository is
    // cached, so homeMainRepository() yields one object per component.
    this.homeMainDataRepositoryProvider = DoubleCheck.provider(HomeMainDataRepository_Factory.create(homeMainDataStoreFactoryProvider, HomeMainCoupleInfoEntityDataMapper_Factory.create(), userConfigRepositoryProvider, appSettingsRepositoryProvider));
    this.homeStreetApiProvider = HomeStreetApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider, userConfigRepositoryProvider);
    this.taskAPIProvider = TaskAPI_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider);
    this.taskCompleteApiProvider = TaskCompleteApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider);
    this.forumUpdateCountApiProvider = ForumUpdateCountApi_Factory.create(contextProvider, xeaHttpParamsProcessorProvider, httpErrorProcessProxyProvider, gsonProvider, appSettingsRepositoryProvider);
    // Unlike the main store factory, this one also takes the context provider, plus the street,
    // task, task-complete and forum count API factories.
    this.homeStreetDataStoreFactoryProvider = DoubleCheck.provider(HomeStreetDataStoreFactory_Factory.create(contextProvider, homeStreetApiProvider, taskAPIProvider, taskCompleteApiProvider, forumUpdateCountApiProvider));
    this.homeStreetDataRepositoryProvider = DoubleCheck.provider(HomeStreetDataRepository_Factory.create(homeStreetDataStoreFactoryProvider));
  }

  /**
   * Returns the cached Activity; only the first call reaches ActivityModule.
   */
  @Override
  public Activity activity() {
    return this.activityProvider.get();
  }

  /**
   * Forwards to applicationComponent; a null result throws NullPointerException with this message
   * instead of being returned.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This accessor and the others down to gson() follow the same forward-and-check pattern and
   * cache nothing, so each call reaches applicationComponent again.
   */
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

  /**
   * Served from this component's cached provider rather than from applicationComponent, so two
   * HomeActivityComponent instances give two separate repositories.
   */
  @Override
  public HomeMainRepository homeMainRepository() {
    return this.homeMainDataRepositoryProvider.get();
  }

  /**
   * Same per-component caching as homeMainRepository(), built from the street data store factory.
   */
  @Override
  public HomeStreetRepository homeStreetRepository() {
    return this.homeStreetDataRepositoryProvider.get();
  }

  /**
   * Unlike the two repositories above, this one comes from applicationComponent, not from a
   * provider created in initialize.
   */
  @Override
  public ForumUserRepository forumUserRepository() {
    return Preconditions.checkNotNull(applicationComponent.forumUserRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(SettingAvatarPreviewActivity setting_avatar_preview_Activity) {}

  @Override
  public void inject(BaseActivity baseActivity) {}

  @Override
  public void inject(PublicFragmentActivity publicFragmentActivity) {}

  /**
   * Collects the two required inputs; each setter rejects null at once with NullPointerException
   * and returns the builder so calls can be chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the first input never set; for example,
     * builder().activityModule(m).build() fails on the second check because applicationComponent
     * is still null.
     */
    public HomeActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes itself to the constructor, which reads both fields during initialize.
      return new DaggerHomeActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts applicationComponent.userConfigRepository() to Provider; only the couple info API, the
   * home street API and the home main repository receive it.
   */
  private static class UserConfigRepositoryProvider implements Provider<UserConfigRepository> {
    private final ApplicationComponent applicationComponent;

    UserConfigRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserConfigRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts appSettingsRepository() to Provider; it feeds the params processor, every API factory
   * and the home main repository.
   */
  private static class AppSettingsRepositoryProvider implements Provider<AppSettingsRepository> {
    private final ApplicationComponent applicationComponent;

    AppSettingsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppSettingsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.appSettingsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts httpErrorProcessProxy() to Provider; each of the seven API factories receives it.
   */
  private static class HttpErrorProcessProxyProvider implements Provider<HttpErrorProcessProxy> {
    private final ApplicationComponent applicationComponent;

    HttpErrorProcessProxyProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HttpErrorProcessProxy get() {
      return Preconditions.checkNotNull(applicationComponent.httpErrorProcessProxy(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts gson() to Provider; each of the seven API factories receives it.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts context() to Provider; it goes to every API factory and to the street data store
   * factory.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts homeMainCoupleInfoCache() to Provider; only the home main data store factory receives
   * it.
   */
  private static class HomeMainCoupleInfoCacheProvider implements Provider<HomeMainCoupleInfoCache> {
    private final ApplicationComponent applicationComponent;

    HomeMainCoupleInfoCacheProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HomeMainCoupleInfoCache get() {
      return Preconditions.checkNotNull(applicationComponent.homeMainCoupleInfoCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
