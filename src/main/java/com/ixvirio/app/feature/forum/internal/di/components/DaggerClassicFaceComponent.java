/*
 * Builds the ClassicFaceComponent graph: a Builder gathers the modules and the parent
 * ActivityComponent, build checks them, and the constructor wires a single provider. fragment()
 * returns the Fragment made by FragmentModule, cached by DoubleCheck so one component instance
 * hands back the same Fragment on every call. Both inject methods do nothing.
 */
package com.ixvirio.app.feature.forum.internal.di.components;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.internal.di.modules.FragmentModule_FragmentFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.forum.internal.di.modules.ClassicFaceModule;
import com.ixvirio.app.feature.forum.view.fragment.ClassicFaceFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Dagger's component for ClassicFaceComponent: the fragment comes from FragmentModule; ClassicFaceFragment has no
 * injected members of its own.
 */
public final class DaggerClassicFaceComponent implements ClassicFaceComponent {
  private Provider<Fragment> fragmentProvider;

  private DaggerClassicFaceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor and wraps the module's factory in DoubleCheck.provider, so the
   * Fragment is created on the first get() and reused after that.
   */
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

  @Override
  public void inject(ClassicFaceFragment fragment) {}

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ClassicFaceModule classicFaceModule;
    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * Requires fragmentModule and activityComponent, and a missing one throws
     * IllegalStateException naming its class; classicFaceModule may be left unset.
     */
    public ClassicFaceComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassicFaceComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null with a NullPointerException here at the setter
     * rather than at build; the other two setters do the same.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder classicFaceModule(ClassicFaceModule classicFaceModule) {
      this.classicFaceModule = Preconditions.checkNotNull(classicFaceModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }
}
