/*
 * Builds the per-activity object graph for the web view and about screens on top of an
 * ApplicationComponent that the caller must supply. Builder collects the two modules and the
 * parent component, and the private constructor then runs initialize once. initialize wires the
 * providers in dependency order: thin wrappers that ask the parent again for shared objects,
 * uncached factories for the network APIs, and DoubleCheck-cached providers for the activity, the
 * forum helper, the share statistics use case and the street repository chain. The accessor
 * methods forward to the parent with a null check, and the inject methods push dependencies into
 * an activity's fields through its members injector.
 */
package com.ixvirio.app.presentation.internal.di.components;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.classes.common.webview.WebViewActivity;
import com.ixvirio.app.classes.common.webview.WebViewActivity_MembersInjector;
import com.ixvirio.app.classes.settings.AboutActivity;
import com.ixvirio.app.classes.settings.AboutActivity_MembersInjector;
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
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.forum.ForumUpdateCountApi_Factory;
import com.ixvirio.app.data.net.street.HomeStreetApi_Factory;
import com.ixvirio.app.data.net.street.TaskAPI_Factory;
import com.ixvirio.app.data.net.street.TaskCompleteApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.HomeStreetDataRepository;
import com.ixvirio.app.data.repository.HomeStreetDataRepository_Factory;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.data.repository.datasource.home.street.HomeStreetDataStoreFactory;
import com.ixvirio.app.data.repository.datasource.home.street.HomeStreetDataStoreFactory_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.HomeStreetTaskCompleteUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.HomeStreetRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumHelper_Factory;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule_ProvideForumShareStaticsUseCaseFactory;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule_ProvideHomeStreetRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the wiring for one activity scope. Each instance keeps its own cached objects, so
 * components built for different activities share only what the parent ApplicationComponent hands
 * out.
 */
public final class DaggerIxvirioActivityComponent implements IxvirioActivityComponent {
  /**
   * Parent graph, set once in initialize. Every forwarding accessor and
   * getHomeStreetTaskCompleteUseCase read from it, so it must be non-null, which Builder.build
   * enforces.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Wrapped in DoubleCheck, so activity() returns the same Activity for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * The wrapper providers hold nothing but the parent reference, and each get call asks the parent
   * again.
   */
  private ForumUserRepositoryProvider forumUserRepositoryProvider;

  private AppSettingsRepositoryProvider appSettingsRepositoryProvider;

  private GsonProvider gsonProvider;

  private ForumRepositoryProvider forumRepositoryProvider;

  private ThreadExecutorProvider threadExecutorProvider;

  private PostExecutionThreadProvider postExecutionThreadProvider;

  private ContextProvider contextProvider;

  /**
   * The HTTP layer factories are stored without DoubleCheck, so this component does not cache what
   * they produce; only the store factory built from them is cached.
   */
  private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

  private HttpErrorProcessProxyProvider httpErrorProcessProxyProvider;

  private UserConfigRepositoryProvider userConfigRepositoryProvider;

  private HomeStreetApi_Factory homeStreetApiProvider;

  private TaskAPI_Factory taskAPIProvider;

  private TaskCompleteApi_Factory taskCompleteApiProvider;

  private ForumUpdateCountApi_Factory forumUpdateCountApiProvider;

  /**
   * The street chain runs store factory, then data repository, then the module's
   * HomeStreetRepository binding. Each link is cached, so AboutActivity injections on one
   * component reuse one repository.
   */
  private Provider<HomeStreetDataStoreFactory> homeStreetDataStoreFactoryProvider;

  private Provider<HomeStreetDataRepository> homeStreetDataRepositoryProvider;

  private Provider<HomeStreetRepository> provideHomeStreetRepositoryProvider;

  private Provider<UseCase> provideForumShareStaticsUseCaseProvider;

  private Provider<ForumHelper> forumHelperProvider;

  /**
   * Reached only through Builder.build, which has already checked the required inputs.
   */
  private DaggerIxvirioActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. The create calls take the provider objects
   * as they are at that moment, so moving an assignment below a factory that uses it would pass
   * null into that factory. For example, homeStreetApiProvider needs the context, params
   * processor, error proxy, Gson, settings and user config providers, and all of them are assigned
   * above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ActivityModule supplies the Activity, and DoubleCheck keeps the first result.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    this.applicationComponent = builder.applicationComponent;

    this.forumUserRepositoryProvider = new ForumUserRepositoryProvider(builder.applicationComponent);

    this.appSettingsRepositoryProvider =
        new AppSettingsRepositoryProvider(builder.applicationComponent);

    this.gsonProvider = new GsonProvider(builder.applicationComponent);

    // ForumHelper is cached per component and built from the parent's forum user repository,
    // settings repository and Gson.
    this.forumHelperProvider =
        DoubleCheck.provider(
            ForumHelper_Factory.create(
                forumUserRepositoryProvider, appSettingsRepositoryProvider, gsonProvider));

    this.forumRepositoryProvider = new ForumRepositoryProvider(builder.applicationComponent);

    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);

    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);

    // IxvirioActivityModule creates the use case from the forum repository and the two thread
    // providers, and the result is cached, so every WebViewActivity injected by this component
    // gets the same instance.
    this.provideForumShareStaticsUseCaseProvider =
        DoubleCheck.provider(
            IxvirioActivityModule_ProvideForumShareStaticsUseCaseFactory.create(
                builder.ixvirioActivityModule,
                forumRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.contextProvider = new ContextProvider(builder.applicationComponent);

    // All four API factories below share this params processor factory.
    this.xeaHttpParamsProcessorProvider =
        XeaHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);

    this.httpErrorProcessProxyProvider = new HttpErrorProcessProxyProvider(builder.applicationComponent);

    this.userConfigRepositoryProvider = new UserConfigRepositoryProvider(builder.applicationComponent);

    this.homeStreetApiProvider =
        HomeStreetApi_Factory.create(
            contextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            gsonProvider,
            appSettingsRepositoryProvider,
            userConfigRepositoryProvider);

    this.taskAPIProvider =
        TaskAPI_Factory.create(
            contextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            gsonProvider,
            appSettingsRepositoryProvider);

    this.taskCompleteApiProvider =
        TaskCompleteApi_Factory.create(
            contextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            gsonProvider,
            appSettingsRepositoryProvider);

    this.forumUpdateCountApiProvider =
        ForumUpdateCountApi_Factory.create(
            contextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            gsonProvider,
            appSettingsRepositoryProvider);

    // Cached per component; it is the root of the street repository chain assigned below.
    this.homeStreetDataStoreFactoryProvider =
        DoubleCheck.provider(
            HomeStreetDataStoreFactory_Factory.create(
                contextProvider,
                homeStreetApiProvider,
                taskAPIProvider,
                taskCompleteApiProvider,
                forumUpdateCountApiProvider));

    this.homeStreetDataRepositoryProvider =
        DoubleCheck.provider(HomeStreetDataRepository_Factory.create(homeStreetDataStoreFactoryProvider));

    // Assigned last because it depends on homeStreetDataRepositoryProvider. The module turns the
    // data repository into the HomeStreetRepository binding.
    this.provideHomeStreetRepositoryProvider =
        DoubleCheck.provider(
            IxvirioActivityModule_ProvideHomeStreetRepositoryFactory.create(
                builder.ixvirioActivityModule, this.homeStreetDataRepositoryProvider));
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Forwards to the parent. Preconditions.checkNotNull throws NullPointerException with the given
   * message if the parent returns null. The accessors that follow work the same way for their own
   * types.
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

  /**
   * Returns the parent's Gson directly. The Gson given to ForumHelper and the API factories comes
   * through gsonProvider, which calls the same parent method.
   */
  @Override
  public Gson gson() {
    return Preconditions.checkNotNull(
        applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills WebViewActivity's forum helper, forum user repository and share statistics use case
   * fields.
   */
  @Override
  public void inject(WebViewActivity webViewActivity) {
    injectWebViewActivity(webViewActivity);
  }

  /**
   * No members are injected for a plain BaseActivity, so the call returns without touching it.
   */
  @Override
  public void inject(BaseActivity baseActivity) {}

  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  /**
   * Builds a new use case on every call. Its repository comes from the cached provider, so use
   * cases from one component share one HomeStreetRepository. The executor and post-execution
   * thread are fetched from the parent each time and must not be null.
   */
  private HomeStreetTaskCompleteUseCase getHomeStreetTaskCompleteUseCase() {
    return new HomeStreetTaskCompleteUseCase(
        this.provideHomeStreetRepositoryProvider.get(),
        Preconditions.checkNotNull(
            applicationComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The forum helper is injected as a Lazy over the cached provider, so it is not built until the
   * activity first calls get, and the component's single instance is then returned. The forum user
   * repository is read straight from the parent here rather than through
   * forumUserRepositoryProvider, and the share statistics use case is resolved at injection time.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    WebViewActivity_MembersInjector.injectMForumHelper(instance, DoubleCheck.lazy(forumHelperProvider));
    WebViewActivity_MembersInjector.injectMForumUserRepository(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.forumUserRepository(),
            "Cannot return null from a non-@Nullable component method"));
    WebViewActivity_MembersInjector.injectMForumShareStaticsUseCase(
        instance, provideForumShareStaticsUseCaseProvider.get());
    return instance;
  }

  /**
   * AboutActivity gets a fresh HomeStreetTaskCompleteUseCase on each injection.
   */
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectMHomeStreetTaskCompleteUseCase(
        instance, getHomeStreetTaskCompleteUseCase());
    return instance;
  }

  /**
   * Collects the inputs for one component. The fields start null, and build decides which nulls
   * are fatal.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private IxvirioActivityModule ixvirioActivityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule and applicationComponent are required, and leaving either unset throws
     * IllegalStateException. ixvirioActivityModule is optional and falls back to a new default
     * instance.
     */
    public IxvirioActivityComponent build() {
      // Checked first, so when both required inputs are missing the message names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The default is stored back into the builder so that initialize can read
      // builder.ixvirioActivityModule just as it reads a value that was set.
      if (ixvirioActivityModule == null) {
        this.ixvirioActivityModule = new IxvirioActivityModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIxvirioActivityComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining. Calling a setter again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder ixvirioActivityModule(IxvirioActivityModule ixvirioActivityModule) {
      this.ixvirioActivityModule = Preconditions.checkNotNull(ixvirioActivityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Defers to the parent on every get, with no caching, and a null result throws
   * NullPointerException. The other wrapper classes below follow the same pattern for their own
   * types.
   */
  private static class AppSettingsRepositoryProvider implements Provider<AppSettingsRepository> {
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
   * Feeds the four API factories and the store factory.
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
   * Used only by the share statistics use case binding.
   */
  private static class ForumRepositoryProvider implements Provider<ForumRepository> {
    private final ApplicationComponent applicationComponent;

    ForumRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ForumRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.forumRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by ForumHelper. WebViewActivity's own forum user repository field bypasses this
   * wrapper.
   */
  private static class ForumUserRepositoryProvider implements Provider<ForumUserRepository> {
    private final ApplicationComponent applicationComponent;

    ForumUserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ForumUserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.forumUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by ForumHelper and the four API factories.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to each of the four API factories.
   */
  private static class HttpErrorProcessProxyProvider implements Provider<HttpErrorProcessProxy> {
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
   * Together with ThreadExecutorProvider, feeds only the share statistics use case.
   * getHomeStreetTaskCompleteUseCase calls the parent directly instead.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only at the share statistics use case binding.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only HomeStreetApi_Factory takes this provider; the task, task complete and forum count APIs
   * do not.
   */
  private static class UserConfigRepositoryProvider implements Provider<UserConfigRepository> {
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
