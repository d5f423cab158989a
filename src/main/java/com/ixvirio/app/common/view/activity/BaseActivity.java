/*
 * Base activity that gives every screen a Dagger ActivityComponent and a status-bar hook. onCreate
 * builds the component before calling the parent onCreate, so it already exists while that call
 * runs and in any subclass code after it. The component combines the application-wide component,
 * taken from the BaseApplication instance, with a fresh ActivityModule bound to this activity, and
 * then injects into this activity. getComponent exposes the result through HasComponent. Each
 * setContentView call ends by running setStatusBar, which does nothing here and is left for
 * subclasses to override.
 */
package com.ixvirio.app.common.view.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.internal.di.HasComponent;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.components.DaggerActivityComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;

public class BaseActivity extends BaseCompatActivity implements HasComponent<ActivityComponent> {

    /**
     * Taken from the runtime class, so each subclass logs under its own name rather than
     * BaseActivity.
     */
    private final String mSimpleName = getClass().getSimpleName();
    protected ActivityComponent mActivityComponent;

    /**
     * getComponent returns null until initializeInjector has run, so the injector must be built
     * before super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化依赖注入器
        initializeInjector();

        super.onCreate(savedInstanceState);
        LogUtil.d("{}:onCreate#1", mSimpleName);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change so that subclasses can restyle the status bar for the new
        // content.
        setStatusBar();
    }

    public void setStatusBar() {

    }

    /**
     * 初始化 Dagger injector
     */
    protected void initializeInjector() {
        this.mActivityComponent = DaggerActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        this.mActivityComponent.inject(this);
    }

    /**
     * 获取 {@link ApplicationComponent}
     *
     * @return ApplicationComponent
     */
    protected final ApplicationComponent getApplicationComponent() {
        // Throws ClassCastException if the application object is not a BaseApplication.
        return ((BaseApplication) getApplication())
                .getComponent();
    }

    /**
     * 获取 {@link ActivityModule}
     *
     * @return ActivityModule
     */
    public final ActivityModule getActivityModule() {
        // A new module is created on each call and always bound to this activity.
        return new ActivityModule(this);
    }

    /**
     * 获取 {@link ActivityComponent}
     *
     * @return ActivityComponent
     */
    @Override
    public final ActivityComponent getComponent() {
        return mActivityComponent;
    }


}
