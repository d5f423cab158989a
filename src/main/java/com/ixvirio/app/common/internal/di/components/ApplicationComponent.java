/*
 * Declares the application-wide Dagger component built from ApplicationModule; scoped bindings
 * there are single instances for the life of one component instance. Its provision methods are the
 * only path by which dependent components such as ActivityComponent reach these objects, and
 * inject fills the @Inject members of BaseApplication. The application therefore has to build this
 * component before any activity component that takes it as a dependency.
 */
package com.ixvirio.app.common.internal.di.components;

import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.data.cache.ForumSettingCache;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.ImageRepository;
import com.ixvirio.app.domain.repository.UploadTokenRepository;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A base component upon which fragment's components may depend.  Activity-level components
 * should extend this component.
 *
 * <p>Subtypes of ApplicationComponent should be decorated with annotation:
 * {@link Singleton}
 *
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    //Exposed to sub-graphs.
    Context context();
    // BaseApplication and Context are both exposed, so dependents can ask for either type.
    BaseApplication application();
    ThreadExecutor threadExecutor();
    PostExecutionThread postExecutionThread();
    UserConfigRepository userConfigRepository();
    LocationManager locationManager();
    DatabaseFactory databaseFactory();
    AppSettingsRepository appSettingsRepository();
    HomeMainCoupleInfoCache homeMainCoupleInfoCache();
    ForumUserInfoCache forumUserInfoCache();
    ImageRepository imageRepository();
    Gson gson();
    HttpErrorProcessProxy httpErrorProcessProxy();
    ClassicFaceFactory classicFaceFactory();
    ApplicationActionProxy applicationActionProxy();
    // This type and the four below ForumRepository are not re-exported by ActivityComponent, so
    // components that depend on ActivityComponent cannot reach them through it.
    FilesBatchUploadApi filesBatchUploadApi();
    ForumRepository forumRepository();
    // Dagger matches bindings by return type, so this exposes ForumSettingCache whatever the
    // method is called.
    ForumSettingCache forumProfileCache();
    ForumSettingRepository forumSettingRepository();
    ForumUserRepository forumUserRepository();
    UploadTokenRepository uploadTokenRepository();


    // Fills fields declared in BaseApplication and its supertypes; a subclass's own @Inject fields
    // need their own inject method.
    void inject(BaseApplication baseApplication);
}
