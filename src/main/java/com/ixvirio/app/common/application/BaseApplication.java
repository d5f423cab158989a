/*
 * Shared Application base that builds the Dagger ApplicationComponent at process start and exposes
 * both the component and this instance through static accessors. onCreate stores the instance
 * first. It then builds an ApplicationModule from three objects that subclasses must supply,
 * creates the component from that module and injects mActionProxy into this object. The statics
 * stay null until onCreate has run, so callers must not read them earlier.
 */
package com.ixvirio.app.common.application;

import com.ixvirio.app.common.application.proxy.ApplicationActionProxy;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.common.internal.di.HasComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.components.DaggerApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ApplicationModule;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.domain.net.http.HttpErrorProcessProxyListener;

import javax.inject.Inject;

/**
 * 在 Application 中有些操作需要由主工程迭代，所以放开抽象方法，让主程序去实现具体细节
 */
public abstract class BaseApplication extends com.dorrotro.common.base.BaseApplication implements HasComponent<ApplicationComponent>{

    //Dagger
    private static ApplicationComponent mApplicationComponent;

    /**
     * Filled by mApplicationComponent.inject(this) in initializeInjector, and null before that
     * call.
     */
    @Inject
    protected ApplicationActionProxy mActionProxy;

    private static BaseApplication  application;

    @Override
    protected void onCreate(String processName) {
        super.onCreate(processName);

        // Set before the injector is built, so getApplication already returns this instance while
        // the component is being created.
        application = this;

        initializeInjector();
        initializeDetectionComponent();
    }

    public static BaseApplication getApplication(){
        return application;
    }

    protected void initializeInjector() {
        // The abstract getters are called here, inside onCreate, so subclass implementations must
        // not depend on state that is set up after super.onCreate returns.
        ApplicationModule applicationModule = new ApplicationModule.Builder()
                .application(this)
                .applicationActionProxyListener(getApplicationActionProxyListener())
                .httpErrorProcessProxyListener(getHttpErrorProcessProxyListener())
                .classicFaceFactory(getClassicFaceFactory())
                .build();

        mApplicationComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(applicationModule)
                .build();

        mApplicationComponent.inject(this);
    }

    @Override
    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    public static ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    protected abstract ApplicationActionProxyListener getApplicationActionProxyListener();
    protected abstract HttpErrorProcessProxyListener getHttpErrorProcessProxyListener();
    protected abstract ClassicFaceFactory getClassicFaceFactory();

    private void initializeDetectionComponent() {
    }


}
