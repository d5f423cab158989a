package com.ixvirio.app.common.internal.di.modules;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.domain.internal.di.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fragment scope means every request in one fragment component gets this same instance.
     */
    @PerFragment
    @Provides
    Fragment fragment() {
        return fragment;
    }
}
