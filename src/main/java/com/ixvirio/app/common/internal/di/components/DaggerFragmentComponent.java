/*
 * Builds the per-fragment graph. The Builder takes a FragmentModule and the ActivityComponent this
 * component depends on, and build insists on both. fragment() serves the module's fragment,
 * computed once through DoubleCheck and reused afterwards.
 */
package com.ixvirio.app.common.internal.di.components;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.internal.di.modules.FragmentModule_FragmentFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Cached provider: the first fragment() call asks the module, and later calls return that same
   * result.
   */
  private Provider<Fragment> fragmentProvider;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.fragmentProvider =
        DoubleCheck.provider(FragmentModule_FragmentFactory.create(builder.fragmentModule));
  }

  @Override
  public Fragment fragment() {
    return fragmentProvider.get();
  }

  @Override
  public void inject(BaseFragment baseFragment) {}

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Both inputs must be set before build, or it throws an IllegalStateException naming what is
      // missing; the setters reject null at once.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
