/*
 * Supplies application-wide objects to the Dagger graph. Objects created outside the graph are
 * passed in through the nested Builder, stored once in final fields, and returned by the matching
 * provide methods. The other methods bind domain and data interfaces to implementations that
 * Dagger constructs and passes in as parameters. Build the module before the component that uses
 * it; a Builder setter left uncalled leaves its field null, and the provider factory that reads it
 * then fails its non-null check the first time that object is requested.
 */
package com.ixvirio.app.common.internal.di.modules;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.common.UIThread;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.cache.ForumSettingCache;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.cache.impl.ForumSettingCacheImpl;
import com.ixvirio.app.data.cache.impl.ForumUserInfoCacheImpl;
import com.ixvirio.app.data.cache.impl.HomeMainCoupleInfoCacheImpl;
import com.ixvirio.app.data.database.apps.AppsDatabase;
import com.ixvirio.app.data.database.apps.impl.AppsDatabaseImpl;
import com.ixvirio.app.data.executor.JobExecutor;
import com.ixvirio.app.data.repository.ForumDataRepository;
import com.ixvirio.app.data.repository.ForumSettingDataRepository;
import com.ixvirio.app.data.repository.ForumUserDataRepository;
import com.ixvirio.app.data.repository.ImageDataRepository;
import com.ixvirio.app.data.repository.UploadTokenDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.domain.repository.UploadTokenRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module that provides objects which will live during the application lifecycle.
 */
@Module
public class ApplicationModule {
    /**
     * Set from the Builder at construction and never reassigned, so each provide method that
     * returns one of these fields hands out the same instance for the module's whole life.
     */
    private final BaseApplication mApplication;
    private final ApplicationActionProxyListener mApplicationActionProxyListener;
    private final HttpErrorProcessProxyListener mHttpErrorProcessProxyListener;
    private final ClassicFaceFactory mClassicFaceFactory;

    /**
     * Copies the Builder's values at this moment; setting the same Builder again afterwards does
     * not change a module already built.
     */
    public ApplicationModule(Builder builder) {
        this.mApplication = builder.application;
        this.mApplicationActionProxyListener = builder.applicationActionProxyListener;
        this.mHttpErrorProcessProxyListener = builder.httpErrorProcessProxyListener;
        this.mClassicFaceFactory = builder.classicFaceFactory;
    }

    /**
     * Collects the four objects made outside the graph; every setter returns this so calls can be
     * chained in any order before build.
     */
    public static class Builder {
        private BaseApplication application;
        private ApplicationActionProxyListener applicationActionProxyListener;
        private HttpErrorProcessProxyListener httpErrorProcessProxyListener;
        private  ClassicFaceFactory classicFaceFactory;

        public Builder() {
        }

        public Builder application(@NonNull BaseApplication application) {
            this.application = application;
            return this;
        }

        public Builder applicationActionProxyListener(ApplicationActionProxyListener applicationActionProxyListener) {
            this.applicationActionProxyListener = applicationActionProxyListener;
            return this;
        }

        public Builder httpErrorProcessProxyListener(HttpErrorProcessProxyListener httpErrorProcessProxyListener) {
            this.httpErrorProcessProxyListener = httpErrorProcessProxyListener;
            return this;
        }

        public Builder classicFaceFactory(ClassicFaceFactory classicFaceFactory) {
            this.classicFaceFactory = classicFaceFactory;
            return this;
        }

        /**
         * Works even when no setter was called; the module is then built with all four fields
         * null.
         */
        public ApplicationModule build() {
            return new ApplicationModule(this);
        }
    }

    /**
     * Exposes the application object under the plain Context type, so classes that ask for a
     * Context receive the application rather than an activity.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @Singleton
    BaseApplication provideApplication() {
        return this.mApplication;
    }

    /**
     * Asks the application for the location system service and casts the result, which is the type
     * Android returns for LOCATION_SERVICE.
     */
    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    ApplicationActionProxyListener provideApplicationActionProxyListener() {
        return mApplicationActionProxyListener;
    }

    @Provides
    @Singleton
    HttpErrorProcessProxyListener provideHttpErrorProcessProxyListener() {
        return mHttpErrorProcessProxyListener;
    }

    @Provides
    @Singleton
    ClassicFaceFactory provideClassicFaceFactory() {
        return mClassicFaceFactory;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return AppTools.getGson();
    }

    /**
     * Each binder from here on takes a concrete class as its parameter and returns it as its
     * interface, so Dagger must be able to construct that concrete class itself.
     */
    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    @Provides
    @Singleton
    ImageRepository provideImageRepository(ImageDataRepository imageDataRepository) {
        return imageDataRepository;
    }

    @Provides
    @Singleton
    UploadTokenRepository uploadTokenRepository(UploadTokenDataRepository uploadTokenDataRepository) {
        return uploadTokenDataRepository;
    }

    @Provides
    AppsDatabase provideAppsDatabase(AppsDatabaseImpl appsDatabaseImpl) {
        return appsDatabaseImpl;
    }

    @Provides
    @Singleton
    HomeMainCoupleInfoCache provideHomeMainCoupleInfoCache(HomeMainCoupleInfoCacheImpl homeMainCoupleInfoCacheImpl) {
        return homeMainCoupleInfoCacheImpl;
    }

    @Provides
    @Singleton
    ForumRepository provideForumRepository(ForumDataRepository forumDataRepository) {
        return forumDataRepository;
    }

    @Provides
    @Singleton
    ForumUserRepository provideForumUserRepository(ForumUserDataRepository forumUserDataRepository) {
        return forumUserDataRepository;
    }

    @Provides
    @Singleton
    ForumSettingRepository provideForumSettingRepository(ForumSettingDataRepository forumSettingDataRepository) {
        return forumSettingDataRepository;
    }

    /**
     * Returns a ForumSettingCache although named provideForumProfileCache; the factory class that
     * calls it uses the same method name.
     */
    @Provides
    @Singleton
    ForumSettingCache provideForumProfileCache(ForumSettingCacheImpl forumProfileCacheImpl) {
        return forumProfileCacheImpl;
    }

    @Provides
    @Singleton
    ForumUserInfoCache provideForumUserInfoCache(ForumUserInfoCacheImpl forumUserInfoCacheImpl) {
        return forumUserInfoCacheImpl;
    }
}
