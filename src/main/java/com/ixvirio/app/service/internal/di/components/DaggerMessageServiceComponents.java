package com.ixvirio.app.service.internal.di.components;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor_Factory;
import com.ixvirio.app.data.net.loveTrack.LoveTrackApi_Factory;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackDataRepository_Factory;
import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackDataSyncImpl_Factory;
import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackLocalDataSource_Factory;
import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackRemoteDataSource_Factory;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;
import com.ixvirio.app.service.MessageService;
import com.ixvirio.app.service.MessageService_MembersInjector;
import com.ixvirio.app.service.internal.di.module.MessageServiceModule_ProvideSyncLoveTrackUseCaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageServiceComponents implements MessageServiceComponents {
  private ApplicationComponentThreadExecutorProvider threadExecutorProvider;

  private ApplicationComponentPostExecutionThreadProvider postExecutionThreadProvider;

  private ApplicationComponentContextProvider contextProvider;

  private ApplicationComponentAppSettingsRepositoryProvider appSettingsRepositoryProvider;

  private XeaHttpParamsProcessor_Factory xeaHttpParamsProcessorProvider;

  private ApplicationComponentHttpErrorProcessProxyProvider httpErrorProcessProxyProvider;

  private ApplicationComponentGsonProvider gsonProvider;

  private LoveTrackApi_Factory loveTrackApiProvider;

  private LoveTrackDataSyncImpl_Factory loveTrackDataSyncImplProvider;

  private LoveTrackRemoteDataSource_Factory loveTrackRemoteDataSourceProvider;

  private LoveTrackDataRepository_Factory loveTrackDataRepositoryProvider;

  private Provider<LoveTrackRepository> provideLoveTrackRepositoryProvider;

  private Provider<SyncLoveTrackUseCase> provideSyncLoveTrackUseCaseProvider;

  private DaggerMessageServiceComponents(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.threadExecutorProvider =
        new ApplicationComponentThreadExecutorProvider(builder.applicationComponent);

    this.postExecutionThreadProvider =
        new ApplicationComponentPostExecutionThreadProvider(builder.applicationComponent);

    this.contextProvider = new ApplicationComponentContextProvider(builder.applicationComponent);

    this.appSettingsRepositoryProvider =
        new ApplicationComponentAppSettingsRepositoryProvider(builder.applicationComponent);

    this.xeaHttpParamsProcessorProvider =
        XeaHttpParamsProcessor_Factory.create(appSettingsRepositoryProvider);

    this.httpErrorProcessProxyProvider =
        new ApplicationComponentHttpErrorProcessProxyProvider(builder.applicationComponent);

    this.gsonProvider = new ApplicationComponentGsonProvider(builder.applicationComponent);

    this.loveTrackApiProvider =
        LoveTrackApi_Factory.create(
            contextProvider,
            xeaHttpParamsProcessorProvider,
            httpErrorProcessProxyProvider,
            gsonProvider,
            appSettingsRepositoryProvider);

    this.loveTrackDataSyncImplProvider = LoveTrackDataSyncImpl_Factory.create(loveTrackApiProvider);

    this.loveTrackRemoteDataSourceProvider =
        LoveTrackRemoteDataSource_Factory.create(
            loveTrackApiProvider, loveTrackDataSyncImplProvider);

    this.loveTrackDataRepositoryProvider =
        LoveTrackDataRepository_Factory.create(
            LoveTrackLocalDataSource_Factory.create(),
            loveTrackRemoteDataSourceProvider,
            loveTrackDataSyncImplProvider);

    this.provideLoveTrackRepositoryProvider =
        (Provider) DoubleCheck.provider((Provider) loveTrackDataRepositoryProvider);

    this.provideSyncLoveTrackUseCaseProvider =
        DoubleCheck.provider(
            MessageServiceModule_ProvideSyncLoveTrackUseCaseFactory.create(
                threadExecutorProvider, postExecutionThreadProvider, provideLoveTrackRepositoryProvider));
  }

  @Override
  public void inject(MessageService service) {
    injectMessageService(service);
  }

  private MessageService injectMessageService(MessageService instance) {
    MessageService_MembersInjector.injectSyncLoveTrackUseCase(
        instance, provideSyncLoveTrackUseCaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MessageServiceComponents build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageServiceComponents(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ApplicationComponentThreadExecutorProvider
      implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentPostExecutionThreadProvider
      implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentPostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentAppSettingsRepositoryProvider
      implements Provider<AppSettingsRepository> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentAppSettingsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppSettingsRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.appSettingsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentHttpErrorProcessProxyProvider
      implements Provider<HttpErrorProcessProxy> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentHttpErrorProcessProxyProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HttpErrorProcessProxy get() {
      return Preconditions.checkNotNull(
          applicationComponent.httpErrorProcessProxy(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentGsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentGsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
