/*
 * Declares the per-activity Dagger component, built on ApplicationComponent plus ActivityModule.
 * Its provision methods re-export bindings so components depending on it can obtain them, and the
 * inject method fills the @Inject members of BaseActivity. An instance needs an
 * ApplicationComponent supplied when it is built, since every listed type except Activity is
 * exposed there and can be satisfied through that dependency.
 */
package com.ixvirio.app.common.internal.di.components;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.data.cache.ForumUserInfoCache;
import com.ixvirio.app.data.cache.HomeMainCoupleInfoCache;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ImageRepository;

import dagger.Component;

/**
 * A base component upon which fragment's components may depend.  Activity-level components
 * should extend this component.
 *
 * <p>Subtypes of ActivityComponent should be decorated with annotation:
 * {@link PerActivity}
 *
 *
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    //Exposed to sub-graphs.
    Context context();
    /**
     * Activity is the one type here that ApplicationComponent does not expose, so its binding has
     * to come from ActivityModule.
     */
    Activity activity();
    BaseApplication application();
    ThreadExecutor threadExecutor();
    PostExecutionThread postExecutionThread();
    /**
     * A dependent component can use only the types listed in this interface; dropping one breaks
     * any graph that needs it.
     */
    UserConfigRepository userConfigRepository();
    LocationManager locationManager();
    DatabaseFactory databaseFactory();
    AppSettingsRepository appSettingsRepository();
    HomeMainCoupleInfoCache homeMainCoupleInfoCache();
    ForumUserInfoCache forumUserInfoCache();
    ImageRepository imageRepository();
    ForumRepository forumRepository();
    Gson gson();
    HttpErrorProcessProxy httpErrorProcessProxy();
    ClassicFaceFactory classicFaceFactory();
    ApplicationActionProxy applicationActionProxy();

    void inject(BaseActivity baseActivity);

}
