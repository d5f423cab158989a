/*
 * Declares the Dagger bindings for a component scoped with @PerFragment. Abstract @Binds methods
 * map each presenter and repository interface to its concrete class. Static @Provides methods
 * expose use cases to consumers. Most use cases are exposed as the shared UseCase type, so each
 * such binding carries a distinct @Named string, and an injection site must repeat that exact
 * string to receive the intended object. Some providers pass through an instance the graph already
 * supplies by its concrete type. Others call a constructor directly with a repository and the
 * ThreadExecutor and PostExecutionThread.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackDataRepository;
import com.ixvirio.app.data.repository.datasource.loveTrack.WeatherDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.AddTopicCheckUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationCountUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumShareStaticsUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumUserInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.HasNewEventUseCase;
import com.ixvirio.app.domain.interactor.home.HomeMainCoupleInfoUseCase;
import com.ixvirio.app.domain.interactor.home.HomeMainGoToSleepUseCase;
import com.ixvirio.app.domain.interactor.home.HomeStreetHasNewTaskUseCase;
import com.ixvirio.app.domain.interactor.home.StreetForumUpdateCountUseCase;
import com.ixvirio.app.domain.interactor.home.UserMainAlarmUseCase;
import com.ixvirio.app.domain.interactor.home.UserMainInfoUseCase;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;
import com.ixvirio.app.domain.repository.LoveTrackRepository;
import com.ixvirio.app.domain.repository.WeatherRepository;
import com.ixvirio.app.presentation.home.presenter.ForumHomeNewPresenter;
import com.ixvirio.app.presentation.home.presenter.HomeSettingsPresenter;
import com.ixvirio.app.presentation.home.presenter.LoveTrackPresenter;
import com.ixvirio.app.presentation.home.presenter.NewHomeMainPresenter;
import com.ixvirio.app.presentation.home.presenter.NewHomeMePresenter;
import com.ixvirio.app.presentation.home.presenter.impl.ForumHomeNewPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.HomeSettingsPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.LoveTrackPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.NewHomeMainPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.NewHomeMePresenterImpl;

import dagger.Binds;
import dagger.Provides;

import javax.inject.Named;

/**
 * @Description HomeFragment组件管理模块
 */
@dagger.Module
@SuppressWarnings("unused")
public abstract class HomeFragmentModule {

    @Binds
    @PerFragment
    public abstract WeatherRepository provideWeatherRepository(WeatherDataRepository weatherDataRepository);

    /**
     * Requests for LoveTrackRepository resolve to LoveTrackDataRepository in the same way;
     * changing the implementation only needs a change to this parameter type.
     */
    @Binds
    @PerFragment
    public abstract LoveTrackRepository provideLoveTrackRepository(LoveTrackDataRepository loveTrackDataRepository);

    /**
     * Fragments that inject LoveTrackPresenter never reference LoveTrackPresenterImpl directly,
     * and the shared scope means every injection point in one component receives the same
     * presenter object.
     */
    @Binds
    @PerFragment
    public abstract LoveTrackPresenter provideLoveTrackPresenter(LoveTrackPresenterImpl loveTrackPresenterImpl);

    //================================  新 ===============================================
    @Binds
    @PerFragment
    public abstract NewHomeMainPresenter provideNewHomeMainPresenter(NewHomeMainPresenterImpl homeMainPresenter);

    @Binds
    @PerFragment
    public abstract NewHomeMePresenter provideNewHomeMePresenter(NewHomeMePresenterImpl newHomeMePresenterImpl);

    @Binds
    @PerFragment
    public abstract ForumHomeNewPresenter provideForumHomeNewPresenter(ForumHomeNewPresenterImpl forumHomePresenter);

    @Binds
    @PerFragment
    public abstract HomeSettingsPresenter provideHomeSettingsPresenter(HomeSettingsPresenterImpl homeSettingsPresenter);

    //================================ user ===============================================

    @Provides
    @PerFragment
    @Named("home_user_main_info")
    static UseCase provideUserMainInfoUseCase(UserMainInfoUseCase umiuc) {
        // The instance is returned unchanged but widened to UseCase. The @Named qualifier is what
        // lets this binding coexist with the other UseCase bindings in this module; without it
        // Dagger would report duplicate bindings for the same type.
        return umiuc;
    }

    /**
     * 情侣信息
     */
    @Provides
    @PerFragment
    @Named("home_main_couple_info")
    static UseCase provideHomeMainCoupleInfoUseCase(HomeMainCoupleInfoUseCase hmciuc){
        // Consumers must inject @Named("home_main_couple_info") UseCase to receive this object. A
        // misspelled name is reported when Dagger validates the graph rather than at runtime.
        return hmciuc;
    }

    @Provides
    @PerFragment
    @Named("home_user_main_alarm")
    static UseCase provideUserMainAlarmUseCase(UserMainAlarmUseCase umauc) {
        return umauc;
    }

    @Provides
    @PerFragment
    @Named("home_user_main_go_to_sleep")
    static UseCase provideHomeMainGoToSleepUseCase(HomeMainRepository homeMainRepository,
                                            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Unlike the pass-through providers, this one constructs the use case itself. It passes
        // the repository first, then the ThreadExecutor and PostExecutionThread, so the graph must
        // supply all three types.
        return new HomeMainGoToSleepUseCase(homeMainRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerFragment
    @Named("home_street_has_new_task")
    static UseCase provideHomeStreetHasNewTaskUseCase(HomeStreetHasNewTaskUseCase hshntuc) {
        return hshntuc;
    }

    //================================ Forum ===============================================

    @Provides
    @PerFragment
    @Named("forum_share_statics")
    static UseCase provideForumShareStaticsUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // Forum use cases here share the ForumRepository binding from the graph. With
        // @PerFragment, the constructor runs at most once per component, and later requests for
        // this name reuse that object.
        return new ForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerFragment
    @Named("forum_notification_count")
    static UseCase provideForumGetNotificationCountUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ForumGetNotificationCountUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerFragment
    @Named("forum_has_new_event")
    static UseCase provideForumHasNewEventUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The qualifier is forum_has_new_event while the class built is HasNewEventUseCase;
        // injection sites must use the qualifier string, not the class name.
        return new HasNewEventUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerFragment
    @Named("get_forum_user_info")
    static UseCase provideForumUserInfoUseCase(ForumUserRepository forumUserRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // This constructor takes ForumUserRepository instead of ForumRepository, so that
        // repository type must also be bound in the graph.
        return new ForumUserInfoUseCase(forumUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerFragment
    @Named("notify_case")
    static ForumNotifyInfoUseCase provideForumNotifyInfoUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // The return type is the concrete ForumNotifyInfoUseCase rather than UseCase, so the
        // qualifier pairs with that type. An injection site must ask for @Named("notify_case")
        // ForumNotifyInfoUseCase; requesting it as UseCase finds no binding.
        return new ForumNotifyInfoUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerFragment
    @Named("addTopicCheck")
    static UseCase provideAddTopicCheckUseCase(AddTopicCheckUseCase atcuc) {
        // This is a pass-through provider: the graph supplies the AddTopicCheckUseCase itself, and
        // this method only attaches the addTopicCheck name and the UseCase type.
        return atcuc;
    }

    //================================ 公共 ===============================================

    @Provides
    @PerFragment
    @Named("home_street_forum_update_count")
    static UseCase provideStreetForumUpdateCountUseCase(StreetForumUpdateCountUseCase sfucuc) {
        // The name begins with home_street even though it sits under the shared section, so
        // consumers must match this exact string.
        return sfucuc;
    }
}
