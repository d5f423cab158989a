/*
 * Declares the activity-scoped home component: it depends on ApplicationComponent, installs
 * ActivityModule and HomeActivityModule, and adds three repositories and two injection targets to
 * what ActivityComponent exposes. Components that list it as a dependency can obtain these
 * repositories from it.
 */
package com.ixvirio.app.presentation.home.internal.di.components;

import com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;
import com.ixvirio.app.domain.repository.HomeStreetRepository;
import com.ixvirio.app.presentation.home.internal.di.modules.HomeActivityModule;

import dagger.Component;

/**
 * A scope {@link dagger.Component} whose lifetime is the same as an activity.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HomeActivityModule.class})
public interface HomeActivityComponent extends ActivityComponent {

    //Exposed to sub-graphs.
    HomeMainRepository homeMainRepository();

    HomeStreetRepository homeStreetRepository();

    // In the implementation this repository is forwarded from ApplicationComponent, while the
    // other two are cached per component.
    ForumUserRepository forumUserRepository();

    void inject(SettingAvatarPreviewActivity setting_avatar_preview_Activity);

    void inject(PublicFragmentActivity publicFragmentActivity);

}
