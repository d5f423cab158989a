/*
 * Dagger module that only keeps the fragment passed to its constructor and declares no provider
 * methods.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.view.fragment.ClassicFaceFragment;

import dagger.Module;

@Module
public class ClassicFaceModule {
    private final ClassicFaceFragment fragment;

    public ClassicFaceModule(ClassicFaceFragment fragment) {
        this.fragment = fragment;
    }
}
