/*
 * Implements ChatFragmentComponent by delegating to the ActivityComponent passed to its builder.
 * Callers get a builder through builder(), set activityComponent and then call build(); build
 * throws IllegalStateException if the activity component was never set. Both the exposed
 * repository and the one injected into VoicePanelFragment are fetched from the activity component
 * on every call and null-checked, so a null there throws NullPointerException instead of reaching
 * the fragment. FragmentModule adds nothing, so its setter only checks its argument.
 */
package com.ixvirio.app.di.components;

import com.ixvirio.app.classes.chat.VoicePanelFragment;
import com.ixvirio.app.classes.chat.VoicePanelFragment_MembersInjector;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.internal.Preconditions;

public final class DaggerChatFragmentComponent implements ChatFragmentComponent {
    private ActivityComponent activityComponent;

    private DaggerChatFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Only the activity component is kept; no bindings are cached here.
        this.activityComponent = builder.activityComponent;
    }

    @Override
    public UserConfigRepository userConfigRepository() {
        return Preconditions.checkNotNull(
                activityComponent.userConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(VoicePanelFragment voicePanelFragment) {
        injectVoicePanelFragment(voicePanelFragment);
    }

    private VoicePanelFragment injectVoicePanelFragment(VoicePanelFragment instance) {
        // The repository is set on the fragment through its members injector; the instance is
        // returned, but inject discards it.
        VoicePanelFragment_MembersInjector.injectUserConfigRepository(instance,
                Preconditions.checkNotNull(
                        activityComponent.userConfigRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ActivityComponent activityComponent;

        private Builder() {
        }

        public ChatFragmentComponent build() {
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChatFragmentComponent(this);
        }

        /**
         * @deprecated This module does not need to be explicitly set.
         */
        @Deprecated
        public Builder fragmentModule(FragmentModule fragmentModule) {
            // The module is null-checked and then dropped; the builder stores nothing from it.
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
