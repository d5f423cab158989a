/*
 * Injects the application object's action proxy from an ApplicationComponent that the builder
 * requires. build throws IllegalStateException when the parent is missing, and initialize stores
 * it. Each inject call asks the parent for the proxy again and throws NullPointerException if it
 * is null.
 */
package com.ixvirio.app.presentation.internal.di.components;

import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.common.application.BaseApplication_MembersInjector;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerIxvirioApplicationComponent implements IxvirioApplicationComponent {
  private ApplicationComponent applicationComponent;

  private DaggerIxvirioApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(Ixvirio ixvirio) {
    injectIxvirio(ixvirio);
  }

  /**
   * Writes the proxy through BaseApplication's members injector, since the field is declared on
   * Ixvirio's base class.
   */
  private Ixvirio injectIxvirio(Ixvirio instance) {
    BaseApplication_MembersInjector.injectMActionProxy(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.applicationActionProxy(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public IxvirioApplicationComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIxvirioApplicationComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so build's check only catches a setter that
     * was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
