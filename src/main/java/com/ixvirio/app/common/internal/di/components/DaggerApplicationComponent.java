/*
 * Builds and holds one application-wide object graph: it wires application module provide methods,
 * caches, repositories, network API factories and data mappers into providers, and exposes the
 * results through the ApplicationComponent accessors. A caller obtains a Builder, supplies the
 * ApplicationModule, and calls build, which runs initialize once to create every provider in
 * dependency order. Most providers are wrapped in DoubleCheck, so the first get() builds the
 * object and every later get() on this component returns that same instance. The network API
 * factories are kept unwrapped and feed ForumDataFactory, ImageDataRepository and the other data
 * sources that assemble the cached repositories.
 */
package com.ixvirio.app.common.internal.di.components;

import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.common.UIThread;
import com.ixvirio.app.common.UIThread_Factory;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.BaseApplication_MembersInjector;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy_Factory;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideApplicationActionProxyListenerFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideApplicationFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideClassicFaceFactoryFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideContextFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideForumProfileCacheFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideForumRepositoryFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideForumSettingRepositoryFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideForumUserInfoCacheFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideForumUserRepositoryFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideGsonFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideHomeMainCoupleInfoCacheFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideHttpErrorProcessProxyListenerFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideImageRepositoryFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideLocationManagerFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule_UploadTokenRepositoryFactory;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.cache.ForumSettingCache;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.cache.impl.ForumSettingCacheImpl;
import com.ixvirio.app.data.cache.impl.ForumSettingCacheImpl_Factory;
import com.ixvirio.app.data.cache.impl.ForumUserInfoCacheImpl;
import com.ixvirio.app.data.cache.impl.ForumUserInfoCacheImpl_Factory;
import com.ixvirio.app.data.cache.impl.HomeMainCoupleInfoCacheImpl;
import com.ixvirio.app.data.cache.impl.HomeMainCoupleInfoCacheImpl_Factory;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseFactory_Factory;
import com.ixvirio.app.data.entity.mapper.ForumReplyEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.ImageResultDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.forum.ForumEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.forum.ForumEventEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.forum.ForumSettingEntityDataMapper;
import com.ixvirio.app.data.entity.mapper.forum.ForumSettingEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.forum.ForumTopicEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.forum.ForumTopicRepliesEntityDataMapper_Factory;
import com.ixvirio.app.data.entity.mapper.forum.ForumUserInfoEntityDataMapper_Factory;
import com.ixvirio.app.data.executor.JobExecutor;
import com.ixvirio.app.data.executor.JobExecutor_Factory;
import com.ixvirio.app.data.net.GetUploadTokenApi_Factory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.HttpErrorProcessProxy_Factory;
import com.ixvirio.app.data.net.XHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.forum.CollectApi_Factory;
import com.ixvirio.app.data.net.forum.EventFavorReplyApi_Factory;
import com.ixvirio.app.data.net.forum.EventRepliesApi_Factory;
import com.ixvirio.app.data.net.forum.EventReplyDeleteApi_Factory;
import com.ixvirio.app.data.net.forum.EventReportApi_Factory;
import com.ixvirio.app.data.net.forum.ForumEventApi_Factory;
import com.ixvirio.app.data.net.forum.ForumEventListApi_Factory;
import com.ixvirio.app.data.net.forum.ForumFollowApi_Factory;
import com.ixvirio.app.data.net.forum.ForumGroupApi_Factory;
import com.ixvirio.app.data.net.forum.ForumHasNewEventApi_Factory;
import com.ixvirio.app.data.net.forum.ForumIndexListApi_Factory;
import com.ixvirio.app.data.net.forum.ForumMyFavorApi_Factory;
import com.ixvirio.app.data.net.forum.ForumMyTopicsApi_Factory;
import com.ixvirio.app.data.net.forum.ForumNotificationApi_Factory;
import com.ixvirio.app.data.net.forum.ForumNotificationEventReplyApi_Factory;
import com.ixvirio.app.data.net.forum.ForumNotificationTopicReplyApi_Factory;
import com.ixvirio.app.data.net.forum.ForumPersonApi_Factory;
import com.ixvirio.app.data.net.forum.ForumPostApi_Factory;
import com.ixvirio.app.data.net.forum.ForumReplyApi_Factory;
import com.ixvirio.app.data.net.forum.ForumReplyEventApi_Factory;
import com.ixvirio.app.data.net.forum.ForumReplyKolApi_Factory;
import com.ixvirio.app.data.net.forum.ForumReviewApi_Factory;
import com.ixvirio.app.data.net.forum.ForumShareStatisticsApi_Factory;
import com.ixvirio.app.data.net.forum.ForumTopicApi_Factory;
import com.ixvirio.app.data.net.forum.ForumTopicDeleteApi_Factory;
import com.ixvirio.app.data.net.forum.ForumTopicListApi_Factory;
import com.ixvirio.app.data.net.forum.ForumUserInfoApi_Factory;
import com.ixvirio.app.data.net.forum.RepliesDetailApi_Factory;
import com.ixvirio.app.data.net.forum.TopicRepliesApi_Factory;
import com.ixvirio.app.data.net.forum.TopicRepliesDeleteApi_Factory;
import com.ixvirio.app.data.net.forum.TopicReportApi_Factory;
import com.ixvirio.app.data.net.forum.TopicUserRepliesApi_Factory;
import com.ixvirio.app.data.net.image.ForumUploadApi_Factory;
import com.ixvirio.app.data.net.image.PrivacyUploadApi_Factory;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.AppSettingsRepository_Factory;
import com.ixvirio.app.data.repository.ForumDataRepository;
import com.ixvirio.app.data.repository.ForumDataRepository_Factory;
import com.ixvirio.app.data.repository.ForumSettingDataRepository;
import com.ixvirio.app.data.repository.ForumSettingDataRepository_Factory;
import com.ixvirio.app.data.repository.ForumUserDataRepository;
import com.ixvirio.app.data.repository.ForumUserDataRepository_Factory;
import com.ixvirio.app.data.repository.ImageDataRepository;
import com.ixvirio.app.data.repository.ImageDataRepository_Factory;
import com.ixvirio.app.data.repository.UploadTokenDataRepository_Factory;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.data.repository.UserConfigRepository_Factory;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataFactory;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataFactory_Factory;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataNotificationFactory;
import com.ixvirio.app.data.repository.datasource.forum.ForumDataNotificationFactory_Factory;
import com.ixvirio.app.data.repository.datasource.forum.ForumSettingStoreFactory;
import com.ixvirio.app.data.repository.datasource.forum.ForumSettingStoreFactory_Factory;
import com.ixvirio.app.data.repository.datasource.forum.ForumUserInfoFactory;
import com.ixvirio.app.data.repository.datasource.forum.ForumUserInfoFactory_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.domain.repository.UploadTokenRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each accessor below reads one provider field. Because initialize fills all fields in the
 * constructor, an accessor never sees an unassigned field once build has returned.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Shared by most network API factories, the database factory and the forum user info cache. It
   * is wrapped once, so they all resolve to the single Context that the module returns.
   */
  private Provider<Context> provideContextProvider;

  private Provider<BaseApplication> provideApplicationProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<UIThread> uIThreadProvider;

  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  /**
   * Only consumer is applicationActionProxyProvider. It must be assigned before that provider is
   * created, because create() captures the field value at that moment.
   */
  private Provider<ApplicationActionProxyListener>
      provideApplicationActionProxyListenerProvider;

  private Provider<ApplicationActionProxy> applicationActionProxyProvider;

  private Provider<LocationManager> provideLocationManagerProvider;

  /**
   * Concrete cache holder. The module's provide method receives it and returns it as the
   * HomeMainCoupleInfoCache interface held in the next field, so the interface and the
   * implementation resolve to the same cached object.
   */
  private Provider<HomeMainCoupleInfoCacheImpl> homeMainCoupleInfoCacheImplProvider;

  private Provider<HomeMainCoupleInfoCache> provideHomeMainCoupleInfoCacheProvider;

  /**
   * Shared by the forum user info cache and the forum setting cache implementation, so both hold
   * the same UserConfigRepository instance.
   */
  private Provider<UserConfigRepository> userConfigRepositoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ForumUserInfoCacheImpl> forumUserInfoCacheImplProvider;

  private Provider<ForumUserInfoCache> provideForumUserInfoCacheProvider;

  /**
   * Passed to every network API factory and to both params processors, so all of them read the
   * same settings object.
   */
  private Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private Provider<HttpErrorProcessProxyListener>
      provideHttpErrorProcessProxyListenerProvider;

  /**
   * Wraps the module-supplied HttpErrorProcessProxyListener and is handed to every network API
   * factory, so HTTP error handling runs through one shared proxy.
   */
  private Provider<HttpErrorProcessProxy> httpErrorProcessProxyProvider;

  private Provider<DatabaseFactory> databaseFactoryProvider;

  private Provider<FilesBatchUploadApi> filesBatchUploadApiProvider;

  private Provider<ClassicFaceFactory> provideClassicFaceFactoryProvider;

  /**
   * Kept as the concrete factory and not wrapped in DoubleCheck, so this component caches no
   * instance for it. It is the params processor handed to every forum and image API factory.
   */
  private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

  /**
   * This and the other fields typed as an API _Factory are unscoped. Each consumer that asks for
   * one gets whatever the factory builds per call, not an instance shared through this component.
   */
  private ForumUploadApi_Factory forumUploadApiProvider;

  private PrivacyUploadApi_Factory privacyUploadApiProvider;

  /**
   * Created once from the forum and privacy upload API factories and an image result mapper, then
   * exposed only through the ImageRepository interface field that follows.
   */
  private Provider<ImageDataRepository> imageDataRepositoryProvider;

  private Provider<ImageRepository> provideImageRepositoryProvider;

  private Provider<ForumSettingCacheImpl> forumSettingCacheImplProvider;

  /**
   * Typed as ForumSettingCache but named for a profile cache. The forumProfileCache accessor
   * returns this same cached ForumSettingCache.
   */
  private Provider<ForumSettingCache> provideForumProfileCacheProvider;

  private Provider<ForumSettingStoreFactory> forumSettingStoreFactoryProvider;

  private Provider<ForumSettingEntityDataMapper> forumSettingEntityDataMapperProvider;

  private Provider<ForumSettingDataRepository> forumSettingDataRepositoryProvider;

  private Provider<ForumSettingRepository> provideForumSettingRepositoryProvider;

  /**
   * Used only by ForumUserInfoFactory, paired there with the forum user info cache.
   */
  private ForumUserInfoApi_Factory forumUserInfoApiProvider;

  private Provider<ForumUserInfoFactory> forumUserInfoFactoryProvider;

  private Provider<ForumUserDataRepository> forumUserDataRepositoryProvider;

  private Provider<ForumUserRepository> provideForumUserRepositoryProvider;

  private ForumGroupApi_Factory forumGroupApiProvider;

  private ForumTopicApi_Factory forumTopicApiProvider;

  private ForumPostApi_Factory forumPostApiProvider;

  private TopicRepliesApi_Factory topicRepliesApiProvider;

  private ForumEventApi_Factory forumEventApiProvider;

  private EventRepliesApi_Factory eventRepliesApiProvider;

  private EventFavorReplyApi_Factory eventFavorReplyApiProvider;

  private EventReportApi_Factory eventReportApiProvider;

  private EventReplyDeleteApi_Factory eventReplyDeleteApiProvider;

  private TopicRepliesDeleteApi_Factory topicRepliesDeleteApiProvider;

  private TopicReportApi_Factory topicReportApiProvider;

  private CollectApi_Factory collectApiProvider;

  private RepliesDetailApi_Factory repliesDetailApiProvider;

  private ForumEventListApi_Factory forumEventListApiProvider;

  private ForumHasNewEventApi_Factory forumHasNewEventApiProvider;

  private ForumReplyEventApi_Factory forumReplyEventApiProvider;

  private ForumReplyApi_Factory forumReplyApiProvider;

  private ForumTopicListApi_Factory forumTopicListApiProvider;

  private ForumIndexListApi_Factory forumIndexListApiProvider;

  private ForumNotificationEventReplyApi_Factory forumNotificationEventReplyApiProvider;

  private ForumNotificationTopicReplyApi_Factory forumNotificationTopicReplyApiProvider;

  private ForumTopicDeleteApi_Factory forumTopicDeleteApiProvider;

  private ForumMyFavorApi_Factory forumMyFavorApiProvider;

  private ForumMyTopicsApi_Factory forumMyTopicsApiProvider;

  private ForumReplyKolApi_Factory forumReplyKolApiProvider;

  private ForumFollowApi_Factory forumFollowApiProvider;

  private ForumPersonApi_Factory forumPersonApiProvider;

  private ForumShareStatisticsApi_Factory forumShareStatisticsApiProvider;

  private TopicUserRepliesApi_Factory topicUserRepliesApiProvider;

  private ForumNotificationApi_Factory forumNotificationApiProvider;

  /**
   * Receives the context, the params processor, the error proxy and every forum API factory field
   * below. Because it is wrapped, the whole bundle is captured once, when the forum repository is
   * first requested.
   */
  private Provider<ForumDataFactory> forumDataFactoryProvider;

  /**
   * Combines the notification API with the database factory. It shares the API factory with
   * forumDataFactoryProvider but no cached API instance.
   */
  private Provider<ForumDataNotificationFactory> forumDataNotificationFactoryProvider;

  private Provider<ForumDataRepository> forumDataRepositoryProvider;

  private Provider<ForumRepository> provideForumRepositoryProvider;

  /**
   * A second params processor, distinct from the Xea one. It is used only by GetUploadTokenApi,
   * and both processors are passed to UploadTokenDataRepository.
   */
  private XHttpParamsProcessor_Factory xHttpParamsProcessorProvider;

  private GetUploadTokenApi_Factory getUploadTokenApiProvider;

  /**
   * Unscoped on its own; caching happens one level up, in uploadTokenRepositoryProvider.
   */
  private UploadTokenDataRepository_Factory uploadTokenDataRepositoryProvider;

  private Provider<UploadTokenRepository> uploadTokenRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that the module is set
   * before initialize reads it.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts a Builder with no module set. build fails until applicationModule(...) has been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider in an order where every dependency is assigned before anything that
   * consumes it. Each create() call captures the field's current value, so moving a dependency
   * below its consumer would give the consumer a null provider. Only provider objects are wired
   * here; no application object is constructed until an accessor or injection calls get().
   */
  private void initialize(final Builder builder) {

    // Assigned first because the action proxy below captures it.
    this.provideApplicationActionProxyListenerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationActionProxyListenerFactory.create(
                builder.applicationModule));

    // This cached instance is both what applicationActionProxy() returns and what inject writes
    // into BaseApplication, so the two always see the same proxy.
    this.applicationActionProxyProvider =
        DoubleCheck.provider(
            ApplicationActionProxy_Factory.create(
                this.provideApplicationActionProxyListenerProvider));

    // Wrapped so the module's context method runs at most once, on first get().
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    // The module's thread executor method receives this cached JobExecutor provider and returns
    // the ThreadExecutor interface. Both wrappers hold the result, so threadExecutor() returns the
    // same object on every call.
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());

    this.provideThreadExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));

    // Same pattern as the job executor: a cached UIThread is fed to the module, which supplies the
    // PostExecutionThread interface.
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());

    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));

    // The module alone decides how the LocationManager is obtained; the wrapper only ensures it is
    // asked once.
    this.provideLocationManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocationManagerFactory.create(builder.applicationModule));

    this.homeMainCoupleInfoCacheImplProvider =
        DoubleCheck.provider(HomeMainCoupleInfoCacheImpl_Factory.create());

    // Both the implementation and the module result are cached. Calling homeMainCoupleInfoCache()
    // twice therefore runs the module method once and returns the identical object the second
    // time.
    this.provideHomeMainCoupleInfoCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHomeMainCoupleInfoCacheFactory.create(
                builder.applicationModule, homeMainCoupleInfoCacheImplProvider));

    // Assigned before the two caches that take it as a constructor dependency.
    this.userConfigRepositoryProvider = DoubleCheck.provider(UserConfigRepository_Factory.create());

    // A single Gson is built through the module and passed to the forum user info cache and every
    // API factory.
    this.provideGsonProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));

    // Needs the context, user config and Gson providers, all three of which are assigned above.
    // The order matters here.
    this.forumUserInfoCacheImplProvider =
        DoubleCheck.provider(
            ForumUserInfoCacheImpl_Factory.create(
                provideContextProvider, userConfigRepositoryProvider, provideGsonProvider));

    this.provideForumUserInfoCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideForumUserInfoCacheFactory.create(
                builder.applicationModule, forumUserInfoCacheImplProvider));

    // Must precede every API factory and both params processors, which all capture it.
    this.appSettingsRepositoryProvider = DoubleCheck.provider(AppSettingsRepository_Factory.create());

    // Module-supplied listener, captured by the error proxy on the next step.
    this.provideHttpErrorProcessProxyListenerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideHttpErrorProcessProxyListenerFactory.create(
                builder.applicationModule));

    this.httpErrorProcessProxyProvider =
        DoubleCheck.provider(
            HttpErrorProcessProxy_Factory.create(provideHttpErrorProcessProxyListenerProvider));

    // Built lazily from the shared context. It is used by the notification data factory and
    // returned by databaseFactory().
    this.databaseFactoryProvider =
        DoubleCheck.provider(DatabaseFactory_Factory.create(provideContextProvider));

    // No dependencies. It is cached so filesBatchUploadApi() returns one instance.
    this.filesBatchUploadApiProvider = DoubleCheck.provider(FilesBatchUploadApi_Factory.create());

    // Module-supplied. It is reached only through the classicFaceFactory() accessor.
    this.provideClassicFaceFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideClassicFaceFactoryFactory.create(builder.applicationModule));

    // Assigned before any API factory, since all image and forum API factories capture it.
    this.xeaHttpParamsProcessorProvider =
        XeaHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);

    // Takes the same five dependencies as the other API factories. Only the factory type differs.
    this.forumUploadApiProvider =
        ForumUploadApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.privacyUploadApiProvider =
        PrivacyUploadApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    // The ImageResultDataMapper factory is created inline and is not kept in a field, so nothing
    // else in this component can reach that mapper.
    this.imageDataRepositoryProvider =
        DoubleCheck.provider(
            ImageDataRepository_Factory.create(
                forumUploadApiProvider, privacyUploadApiProvider, ImageResultDataMapper_Factory.create()));

    // The module receives the concrete repository and returns it as ImageRepository; both layers
    // are cached.
    this.provideImageRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideImageRepositoryFactory.create(
                builder.applicationModule, imageDataRepositoryProvider));

    // Depends only on user config. The module then exposes it as ForumSettingCache in the next
    // step.
    this.forumSettingCacheImplProvider =
        DoubleCheck.provider(ForumSettingCacheImpl_Factory.create(userConfigRepositoryProvider));

    this.provideForumProfileCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideForumProfileCacheFactory.create(
                builder.applicationModule, forumSettingCacheImplProvider));

    // Wraps the interface-typed cache provider, not the concrete one, so it sees exactly what the
    // module returned.
    this.forumSettingStoreFactoryProvider =
        DoubleCheck.provider(ForumSettingStoreFactory_Factory.create(provideForumProfileCacheProvider));

    // Held in a cached field, unlike the other mappers, which are created inline per consumer.
    this.forumSettingEntityDataMapperProvider =
        DoubleCheck.provider(ForumSettingEntityDataMapper_Factory.create());

    // Combines the setting store factory and the mapper. It is then exposed as
    // ForumSettingRepository by the module.
    this.forumSettingDataRepositoryProvider =
        DoubleCheck.provider(
            ForumSettingDataRepository_Factory.create(
                forumSettingStoreFactoryProvider, forumSettingEntityDataMapperProvider));

    this.provideForumSettingRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideForumSettingRepositoryFactory.create(
                builder.applicationModule, forumSettingDataRepositoryProvider));

    // Its only consumer is ForumUserInfoFactory, which pairs it with the interface-typed user info
    // cache.
    this.forumUserInfoApiProvider =
        ForumUserInfoApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumUserInfoFactoryProvider =
        DoubleCheck.provider(
            ForumUserInfoFactory_Factory.create(
                forumUserInfoApiProvider, provideForumUserInfoCacheProvider));

    // The user info mapper factory is created inline here, as the image mapper was.
    this.forumUserDataRepositoryProvider =
        DoubleCheck.provider(
            ForumUserDataRepository_Factory.create(
                forumUserInfoFactoryProvider, ForumUserInfoEntityDataMapper_Factory.create()));

    // Last link of the user chain: API and cache go into the data factory, which goes into the
    // data repository, which the module exposes as ForumUserRepository.
    this.provideForumUserRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideForumUserRepositoryFactory.create(
                builder.applicationModule, forumUserDataRepositoryProvider));

    // From here to the notification API, each forum endpoint gets its own unscoped factory with
    // the identical set of five dependencies.
    this.forumGroupApiProvider =
        ForumGroupApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumTopicApiProvider =
        ForumTopicApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumPostApiProvider =
        ForumPostApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.topicRepliesApiProvider =
        TopicRepliesApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumEventApiProvider =
        ForumEventApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.eventRepliesApiProvider =
        EventRepliesApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.eventFavorReplyApiProvider =
        EventFavorReplyApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.eventReportApiProvider =
        EventReportApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.eventReplyDeleteApiProvider =
        EventReplyDeleteApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.topicRepliesDeleteApiProvider =
        TopicRepliesDeleteApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.topicReportApiProvider =
        TopicReportApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.collectApiProvider =
        CollectApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.repliesDetailApiProvider =
        RepliesDetailApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumEventListApiProvider =
        ForumEventListApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumHasNewEventApiProvider =
        ForumHasNewEventApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumReplyEventApiProvider =
        ForumReplyEventApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumReplyApiProvider =
        ForumReplyApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumTopicListApiProvider =
        ForumTopicListApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumIndexListApiProvider =
        ForumIndexListApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumNotificationEventReplyApiProvider =
        ForumNotificationEventReplyApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumNotificationTopicReplyApiProvider =
        ForumNotificationTopicReplyApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumTopicDeleteApiProvider =
        ForumTopicDeleteApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumMyFavorApiProvider =
        ForumMyFavorApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumMyTopicsApiProvider =
        ForumMyTopicsApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumReplyKolApiProvider =
        ForumReplyKolApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumFollowApiProvider =
        ForumFollowApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumPersonApiProvider =
        ForumPersonApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.forumShareStatisticsApiProvider =
        ForumShareStatisticsApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    this.topicUserRepliesApiProvider =
        TopicUserRepliesApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    // Referenced twice below, by ForumDataFactory and by ForumDataNotificationFactory, so it must
    // be assigned before both.
    this.forumNotificationApiProvider =
        ForumNotificationApi_Factory.create(
            provideContextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    // Every API factory it receives must already be assigned. The ForumReview API factory is
    // created inline with no dependencies, unlike the other forum APIs.
    this.forumDataFactoryProvider =
        DoubleCheck.provider(
            ForumDataFactory_Factory.create(
                provideContextProvider,
                xeaHttpParamsProcessorProvider,
                httpErrorProcessProxyProvider,
                forumGroupApiProvider,
                forumTopicApiProvider,
                forumPostApiProvider,
                topicRepliesApiProvider,
                forumEventApiProvider,
                eventRepliesApiProvider,
                eventFavorReplyApiProvider,
                eventReportApiProvider,
                eventReplyDeleteApiProvider,
                topicRepliesDeleteApiProvider,
                topicReportApiProvider,
                collectApiProvider,
                repliesDetailApiProvider,
                forumEventListApiProvider,
                forumHasNewEventApiProvider,
                forumReplyEventApiProvider,
                forumReplyApiProvider,
                forumTopicListApiProvider,
                forumIndexListApiProvider,
                forumNotificationEventReplyApiProvider,
                forumNotificationTopicReplyApiProvider,
                forumTopicDeleteApiProvider,
                forumMyFavorApiProvider,
                forumMyTopicsApiProvider,
                forumReplyKolApiProvider,
                forumFollowApiProvider,
                forumPersonApiProvider,
                forumShareStatisticsApiProvider,
                topicUserRepliesApiProvider,
                forumNotificationApiProvider,
                ForumReviewApi_Factory.create()));

    // Assigned after the database factory and notification API provider it captures.
    this.forumDataNotificationFactoryProvider =
        DoubleCheck.provider(
            ForumDataNotificationFactory_Factory.create(
                forumNotificationApiProvider, databaseFactoryProvider));

    // The five entity mapper factories are created inline with no dependencies, so only this
    // repository receives them.
    this.forumDataRepositoryProvider =
        DoubleCheck.provider(
            ForumDataRepository_Factory.create(
                forumDataFactoryProvider,
                forumDataNotificationFactoryProvider,
                ForumEntityDataMapper_Factory.create(),
                ForumTopicEntityDataMapper_Factory.create(),
                ForumTopicRepliesEntityDataMapper_Factory.create(),
                ForumEventEntityDataMapper_Factory.create(),
                ForumReplyEntityDataMapper_Factory.create()));

    // Exposed through forumRepository(). The first call builds the forum data factory, the
    // notification factory and this repository; later calls reuse them all.
    this.provideForumRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideForumRepositoryFactory.create(
                builder.applicationModule, forumDataRepositoryProvider));

    // Assigned after the settings repository it captures and before the upload token API that uses
    // it.
    this.xHttpParamsProcessorProvider =
        XHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);

    // The only API factory built with the X params processor instead of the Xea one.
    this.getUploadTokenApiProvider =
        GetUploadTokenApi_Factory.create(
            provideContextProvider,
            xHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            provideGsonProvider,
            appSettingsRepositoryProvider);

    // Receives both params processors plus the token API. It is left unwrapped because the module
    // provider below caches the result.
    this.uploadTokenDataRepositoryProvider =
        UploadTokenDataRepository_Factory.create(
            getUploadTokenApiProvider,
            xHttpParamsProcessorProvider,
            xeaHttpParamsProcessorProvider,
            appSettingsRepositoryProvider);

    // Last assignment. After it returns, every accessor field is non-null.
    this.uploadTokenRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_UploadTokenRepositoryFactory.create(
                builder.applicationModule, uploadTokenDataRepositoryProvider));
  }

  /**
   * Supports field injection only. It writes the shared action proxy into the given
   * BaseApplication and sets no other member.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    injectBaseApplication(baseApplication);
  }

  /**
   * This and the accessors below each call get() on a DoubleCheck-wrapped field, so repeated calls
   * return the same instance and only the first call does any construction.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public BaseApplication application() {
    return provideApplicationProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  @Override
  public ApplicationActionProxy applicationActionProxy() {
    return applicationActionProxyProvider.get();
  }

  @Override
  public LocationManager locationManager() {
    return provideLocationManagerProvider.get();
  }

  @Override
  public HomeMainCoupleInfoCache homeMainCoupleInfoCache() {
    return provideHomeMainCoupleInfoCacheProvider.get();
  }

  @Override
  public ForumUserInfoCache forumUserInfoCache() {
    return provideForumUserInfoCacheProvider.get();
  }

  @Override
  public UserConfigRepository userConfigRepository() {
    return userConfigRepositoryProvider.get();
  }

  @Override
  public AppSettingsRepository appSettingsRepository() {
    return appSettingsRepositoryProvider.get();
  }

  @Override
  public HttpErrorProcessProxy httpErrorProcessProxy() {
    return httpErrorProcessProxyProvider.get();
  }

  @Override
  public DatabaseFactory databaseFactory() {
    return databaseFactoryProvider.get();
  }

  @Override
  public FilesBatchUploadApi filesBatchUploadApi() {
    return filesBatchUploadApiProvider.get();
  }

  @Override
  public ClassicFaceFactory classicFaceFactory() {
    return provideClassicFaceFactoryProvider.get();
  }

  /**
   * Calling this first triggers construction of the image repository and the upload API objects
   * its factories produce.
   */
  @Override
  public ImageRepository imageRepository() {
    return provideImageRepositoryProvider.get();
  }

  /**
   * Returns the same cached object as the setting cache that the forum setting store factory
   * received.
   */
  @Override
  public ForumSettingCache forumProfileCache() {
    return provideForumProfileCacheProvider.get();
  }

  @Override
  public ForumSettingRepository forumSettingRepository() {
    return provideForumSettingRepositoryProvider.get();
  }

  @Override
  public ForumUserRepository forumUserRepository() {
    return provideForumUserRepositoryProvider.get();
  }

  /**
   * Returns the object the module built from ForumDataRepository. See the trace at the provider's
   * assignment.
   */
  @Override
  public ForumRepository forumRepository() {
    return provideForumRepositoryProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * Returns the cached module result. The token data repository factory is invoked only on the
   * first call.
   */
  @Override
  public UploadTokenRepository uploadTokenRepository() {
    return uploadTokenRepositoryProvider.get();
  }

  /**
   * Calling get() here builds the action proxy and its listener on first use. The instance is
   * returned only so the call can be chained; the single caller ignores it.
   */
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    BaseApplication_MembersInjector.injectMActionProxy(
        instance, applicationActionProxyProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before the component is created. build can be called more
   * than once; each call creates a separate component with its own cached instances.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Checks for the module here so that initialize can dereference builder.applicationModule
     * without a null check.
     */
    public ApplicationComponent build() {
      // Failing here raises IllegalStateException naming the module class, before any provider is
      // wired.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Accepts the module and returns this Builder so calls can be chained. Calling it again
     * replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument is rejected immediately with a NullPointerException from Dagger's
      // Preconditions, so build never sees a null that was explicitly passed.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
