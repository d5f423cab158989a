/*
 * Builds the per-fragment object graph for ForumGroupDetailFragment on top of a
 * ForumActivityComponent. The Builder collects the modules and the parent component, build()
 * checks them, and the constructor wires providers in dependency order: repository, executors and
 * mapper come from the activity component on every get(), while the fragment, the group-detail use
 * case and its presenter are cached once per component. inject() then hands the presenter and
 * several activity-level objects to the fragment's fields. Call builder(), set fragmentModule and
 * forumActivityComponent, call build(), then inject.
 */
package com.ixvirio.app.feature.forum.internal.di.components;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.internal.di.modules.FragmentModule_FragmentFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumFragmentModule;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumFragmentModule_ProvideForumGetGroupDetailUseCaseFactory;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumFragmentModule_ProvideForumGroupDetailPresenterFactory;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumGroupDetailPresenter;
import com.ixvirio.app.feature.forum.view.fragment.ForumGroupDetailFragment;
import com.ixvirio.app.feature.forum.view.fragment.ForumGroupDetailFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForumFragmentComponent implements ForumFragmentComponent {
    /**
     * Wrapped in DoubleCheck, so each fragment() call on one component yields the same Fragment
     * supplied by FragmentModule.
     */
    private Provider<Fragment> fragmentProvider;

    /**
     * This provider, the next two and the mapper provider are not cached: every get() asks the
     * activity component again and throws NullPointerException if it returns null.
     */
    private ForumRepositoryProvider forumRepositoryProvider;

    private ThreadExecutorProvider threadExecutorProvider;

    private PostExecutionThreadProvider postExecutionThreadProvider;

    /**
     * Cached, so one use case exists per component and the presenter below shares it.
     */
    private Provider<UseCase> provideForumGetGroupDetailUseCaseProvider;

    private ForumDataMapperProvider forumdataMapperProvider;

    /**
     * Also cached, so repeated injection through one component hands out the same presenter.
     */
    private Provider<ForumGroupDetailPresenter> provideForumGroupDetailPresenterProvider;

    /**
     * Kept for the injection helper, which reads activity-level objects from it directly instead
     * of through providers.
     */
    private ForumActivityComponent forumActivityComponent;

    /**
     * Private: only Builder.build() calls it, and only after its checks have passed.
     */
    private DaggerForumFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory call reads provider fields assigned earlier, so the three
     * delegating providers come before the use case and the use case comes before the presenter;
     * moving a line up would pass a field that is still null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.fragmentProvider =
                DoubleCheck.provider(FragmentModule_FragmentFactory.create(builder.fragmentModule));
        this.forumRepositoryProvider =
                new ForumRepositoryProvider(builder.forumActivityComponent);
        this.threadExecutorProvider = new ThreadExecutorProvider(builder.forumActivityComponent);
        this.postExecutionThreadProvider =
                new PostExecutionThreadProvider(builder.forumActivityComponent);
        this.provideForumGetGroupDetailUseCaseProvider =
                DoubleCheck.provider(
                        ForumFragmentModule_ProvideForumGetGroupDetailUseCaseFactory.create(
                                builder.forumFragmentModule,
                                forumRepositoryProvider,
                                threadExecutorProvider,
                                postExecutionThreadProvider));
        this.forumdataMapperProvider = new ForumDataMapperProvider(builder.forumActivityComponent);
        // Example: the first presenter get() builds the use case from the repository, thread
        // executor and post-execution thread, then builds the presenter from that use case and the
        // mapper; later get() calls return both cached objects.
        this.provideForumGroupDetailPresenterProvider =
                DoubleCheck.provider(
                        ForumFragmentModule_ProvideForumGroupDetailPresenterFactory.create(
                                builder.forumFragmentModule,
                                provideForumGetGroupDetailUseCaseProvider,
                                forumdataMapperProvider));
        // Assigned last because only the injection helper reads it.
        this.forumActivityComponent = builder.forumActivityComponent;
    }

    @Override
    public Fragment fragment() {
        return fragmentProvider.get();
    }

    @Override
    public void inject(BaseFragment baseFragment) {
    }

    /**
     * All field setting is done in the helper below.
     */
    @Override
    public void inject(ForumGroupDetailFragment forumGroupDetailFragment) {
        injectForumGroupDetailFragment(forumGroupDetailFragment);
    }

    /**
     * Sets six fields: the presenter comes from its cached provider, and the other five come from
     * calls on the activity component each time, with NullPointerException if any accessor returns
     * null.
     */
    private ForumGroupDetailFragment injectForumGroupDetailFragment(
            ForumGroupDetailFragment instance) {
        ForumGroupDetailFragment_MembersInjector.injectMPresenter(
                instance, provideForumGroupDetailPresenterProvider.get());
        ForumGroupDetailFragment_MembersInjector.injectMFaceFactory(
                instance,
                Preconditions.checkNotNull(
                        forumActivityComponent.classicFaceFactory(),
                        "Cannot return null from a non-@Nullable component method"));
        ForumGroupDetailFragment_MembersInjector.injectMAppSettingsRepository(
                instance,
                Preconditions.checkNotNull(
                        forumActivityComponent.appSettingsRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        ForumGroupDetailFragment_MembersInjector.injectMForumHelper(
                instance,
                Preconditions.checkNotNull(
                        forumActivityComponent.forumHelper(),
                        "Cannot return null from a non-@Nullable component method"));
        // This field and the next both receive the object returned by forumProfileRepository(), a
        // ForumSettingRepository.
        ForumGroupDetailFragment_MembersInjector.injectMForumSettingRepository(
                instance,
                Preconditions.checkNotNull(
                        forumActivityComponent.forumProfileRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        ForumGroupDetailFragment_MembersInjector.injectMConfigRepository(
                instance,
                Preconditions.checkNotNull(
                        forumActivityComponent.forumProfileRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        // Returned for chaining; inject ignores the result.
        return instance;
    }

    /**
     * Collects the inputs; the setters may be called in any order before build().
     */
    public static final class Builder {
        private FragmentModule fragmentModule;

        private ForumFragmentModule forumFragmentModule;

        private ForumActivityComponent forumActivityComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException if fragmentModule or forumActivityComponent was never set;
         * a missing forumFragmentModule is instead created with its no-arg constructor.
         */
        public ForumFragmentComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(
                        FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (forumFragmentModule == null) {
                this.forumFragmentModule = new ForumFragmentModule();
            }
            if (forumActivityComponent == null) {
                throw new IllegalStateException(
                        ForumActivityComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerForumFragmentComponent(this);
        }

        /**
         * Each setter rejects null at once through checkNotNull, so build() only has to catch
         * setters that were never called.
         */
        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public Builder forumFragmentModule(ForumFragmentModule forumFragmentModule) {
            this.forumFragmentModule = Preconditions.checkNotNull(forumFragmentModule);
            return this;
        }

        public Builder forumActivityComponent(ForumActivityComponent forumActivityComponent) {
            this.forumActivityComponent = Preconditions.checkNotNull(forumActivityComponent);
            return this;
        }
    }

    /**
     * Adapts one activity-component accessor to a Provider so the module factories can take it;
     * the three classes below follow the same pattern for other accessors.
     */
    private static class ForumRepositoryProvider implements Provider<ForumRepository> {
        private final ForumActivityComponent forumActivityComponent;

        ForumRepositoryProvider(ForumActivityComponent forumActivityComponent) {
            this.forumActivityComponent = forumActivityComponent;
        }

        @Override
        public ForumRepository get() {
            return Preconditions.checkNotNull(
                    forumActivityComponent.forumRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final ForumActivityComponent forumActivityComponent;

        ThreadExecutorProvider(ForumActivityComponent forumActivityComponent) {
            this.forumActivityComponent = forumActivityComponent;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                    forumActivityComponent.threadExecutor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final ForumActivityComponent forumActivityComponent;

        PostExecutionThreadProvider(ForumActivityComponent forumActivityComponent) {
            this.forumActivityComponent = forumActivityComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                    forumActivityComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ForumDataMapperProvider implements Provider<ForumDataMapper> {
        private final ForumActivityComponent forumActivityComponent;

        ForumDataMapperProvider(ForumActivityComponent forumActivityComponent) {
            this.forumActivityComponent = forumActivityComponent;
        }

        @Override
        public ForumDataMapper get() {
            return Preconditions.checkNotNull(
                    forumActivityComponent.forumdataMapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
