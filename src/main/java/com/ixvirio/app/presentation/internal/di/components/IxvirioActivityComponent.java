/*
 * Declares the activity-scoped graph that DaggerIxvirioActivityComponent implements. It needs an
 * ApplicationComponent plus ActivityModule and IxvirioActivityModule, and it inherits the shared
 * accessors from ActivityComponent.
 */
package com.ixvirio.app.presentation.internal.di.components;

import com.ixvirio.app.classes.common.webview.WebViewActivity;
import com.ixvirio.app.classes.settings.AboutActivity;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.presentation.internal.di.modules.IxvirioActivityModule;

import dagger.Component;

/**
 * An activity component. Dependent on {@link ApplicationComponent}.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, IxvirioActivityModule.class})
public interface IxvirioActivityComponent extends ActivityComponent {
    // The overload is chosen by static type, so an activity referenced as BaseActivity goes to the
    // inherited overload, which the implementation leaves empty.
    void inject(WebViewActivity webViewActivity);

    void inject(AboutActivity aboutActivity);
}
