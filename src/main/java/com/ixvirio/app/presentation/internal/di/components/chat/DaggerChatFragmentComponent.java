/*
 * Builds the chat fragment scope from a required FragmentModule and a required
 * ChatActivityComponent. initialize wires only a cached Fragment provider, so fragment() returns
 * one Fragment per component instance, and inject has no work to do.
 */
package com.ixvirio.app.presentation.internal.di.components.chat;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.internal.di.modules.FragmentModule_FragmentFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerChatFragmentComponent implements ChatFragmentComponent {
    /**
     * DoubleCheck-wrapped, so FragmentModule is asked only on the first fragment() call and later
     * calls return that same Fragment.
     */
    private Provider<Fragment> fragmentProvider;

    private DaggerChatFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Reads only the fragment module, which build has already confirmed is set.
     */
    private void initialize(final Builder builder) {
        this.fragmentProvider =
                DoubleCheck.provider(
                        FragmentModule_FragmentFactory.create(builder.fragmentModule));
    }

    @Override
    public Fragment fragment() {
        return this.fragmentProvider.get();
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        // nothing to inject
    }

    public static final class Builder {
        private FragmentModule fragmentModule;

        private ChatActivityComponent chatActivityComponent;

        private Builder() {}

        /**
         * Both inputs are required; the fragment module is checked first, so when neither was set
         * the exception names FragmentModule.
         */
        public ChatFragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(
                        FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (chatActivityComponent == null) {
                throw new IllegalStateException(
                        ChatActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChatFragmentComponent(this);
        }

        /**
         * Passing null throws NullPointerException here, before build is reached.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        @Deprecated
        public Builder chatFragmentModule(ChatFragmentModule chatFragmentModule) {
            Preconditions.checkNotNull(chatFragmentModule);
            return this;
        }

        /**
         * Required: build throws IllegalStateException with the interface's canonical name if this
         * was never called.
         */
        public Builder chatActivityComponent(ChatActivityComponent chatActivityComponent) {
            this.chatActivityComponent = Preconditions.checkNotNull(chatActivityComponent);
            return this;
        }
    }
}
