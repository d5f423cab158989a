/*
 * Builds a fragment-level graph for the home screen from a FragmentModule and a
 * HomeActivityComponent. builder() collects both, build() checks that they were set, and
 * initialize creates one cached provider for the Fragment. fragment() is the only value this class
 * supplies from its own providers.
 */
package com.ixvirio.app.presentation.home.internal.di.components;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.internal.di.modules.FragmentModule_FragmentFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  /**
   * Wrapped in DoubleCheck, so fragment() returns the same Fragment for the life of this
   * component.
   */
  private Provider<Fragment> fragmentProvider;

  private DaggerHomeFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.fragmentProvider = DoubleCheck.provider(FragmentModule_FragmentFactory.create(builder.fragmentModule));
  }

  @Override
  public Fragment fragment() {
    return this.fragmentProvider.get();
  }

  @Override
  public void inject(BaseFragment baseFragment) {}

  public static final class Builder {
    private FragmentModule fragmentModule;

    private HomeActivityComponent homeActivityComponent;

    private Builder() {
    }

    /**
     * Both inputs are required: a missing one raises IllegalStateException naming its class, while
     * the setters reject null arguments with NullPointerException.
     */
    public HomeFragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (homeActivityComponent == null) {
        throw new IllegalStateException(HomeActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder homeActivityComponent(HomeActivityComponent homeActivityComponent) {
      this.homeActivityComponent = Preconditions.checkNotNull(homeActivityComponent);
      return this;
    }
  }
}
