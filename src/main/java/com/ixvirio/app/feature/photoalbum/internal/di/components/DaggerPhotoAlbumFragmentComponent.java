/*
 * Builds the fragment-level object graph. The builder must receive both a FragmentModule and an
 * ActivityComponent before build() succeeds, and the finished component serves the module's
 * fragment through a cached provider. Both inject methods have empty bodies, so injection leaves
 * its target unchanged.
 */
package com.ixvirio.app.feature.photoalbum.internal.di.components;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.internal.di.modules.FragmentModule_FragmentFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.photoalbum.view.fragment.TimeAlxeFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Dagger's component for PhotoAlbumFragmentComponent: the fragment comes from FragmentModule; TimeAlxeFragment has no
 * injected members of its own.
 */
public final class DaggerPhotoAlbumFragmentComponent implements PhotoAlbumFragmentComponent {
  private Provider<Fragment> fragmentProvider;

  private DaggerPhotoAlbumFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck memoises the factory: the first get() asks the module for the fragment, and
    // every later fragment() call returns that same instance.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentModule_FragmentFactory.create(builder.fragmentModule));
  }

  @Override
  public Fragment fragment() {
    return fragmentProvider.get();
  }

  @Override
  public void inject(BaseFragment baseFragment) {}

  @Override
  public void inject(TimeAlxeFragment fragment) {}

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public PhotoAlbumFragmentComponent build() {
      // Missing dependencies fail here with the type's name in the message, rather than later when
      // first used.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoAlbumFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Preconditions.checkNotNull throws a NullPointerException, so a null argument fails at the
      // setter rather than at build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
