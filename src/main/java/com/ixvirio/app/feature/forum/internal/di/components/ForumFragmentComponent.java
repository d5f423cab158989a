/*
 * Declares a fragment-scoped Dagger component that depends on ForumActivityComponent and uses
 * FragmentModule and ForumFragmentModule; DaggerForumFragmentComponent implements it.
 */
package com.ixvirio.app.feature.forum.internal.di.components;

import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumFragmentModule;
import com.ixvirio.app.feature.forum.view.fragment.ForumGroupDetailFragment;

import dagger.Component;

/**
 * Forum Fragment 模块注入
 */
@PerFragment
@Component(modules = {FragmentModule.class, ForumFragmentModule.class}, dependencies = ForumActivityComponent.class)
public interface ForumFragmentComponent extends FragmentComponent {

    // Only ForumGroupDetailFragment is injected here, and its presenter comes from
    // ForumFragmentModule.
    void inject(ForumGroupDetailFragment fragment);
}
