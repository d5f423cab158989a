/*
 * Wires the home screen objects for one activity scope. Abstract @Binds methods map each
 * repository, presenter and local database interface to its concrete class. Static @Provides
 * methods build the forum and track reply use cases from a repository, a ThreadExecutor and a
 * PostExecutionThread. Every binding carries PerActivity, so one activity component creates each
 * object once and shares it. The factory classes in this package call the static provider methods
 * directly, which works only because they share this package.
 */
package com.ixvirio.app.presentation.home.internal.di.modules;

import com.ixvirio.app.data.database.apps.AppsDatabase;
import com.ixvirio.app.data.database.apps.impl.AppsDatabaseImpl;
import com.ixvirio.app.data.database.news.DynamicDataBase;
import com.ixvirio.app.data.database.news.impl.DynamicDataBaseImpl;
import com.ixvirio.app.data.database.test.TestEntityDataBase;
import com.ixvirio.app.data.database.test.impl.TestEntityDataBaseImpl;
import com.ixvirio.app.data.repository.HomeMainDataRepository;
import com.ixvirio.app.data.repository.HomeStreetDataRepository;
import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationCountUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.interactor.forum.HasNewEventUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;
import com.ixvirio.app.domain.repository.HomeStreetRepository;
import com.ixvirio.app.domain.repository.LoveTrackRepository;
import com.ixvirio.app.presentation.home.presenter.HomeNewsDetailsPresenter;
import com.ixvirio.app.presentation.home.presenter.HomeNewsPresenter;
import com.ixvirio.app.presentation.home.presenter.HomePresenter;
import com.ixvirio.app.presentation.home.presenter.HomeReplyPresenter;
import com.ixvirio.app.presentation.home.presenter.LoveTrackPresenter;
import com.ixvirio.app.presentation.home.presenter.TrackDetailPresenter;
import com.ixvirio.app.presentation.home.presenter.impl.HomeNewsDetailsPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.HomeNewsPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.HomePresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.HomeReplyPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.LoveTrackPresenterImpl;
import com.ixvirio.app.presentation.home.presenter.impl.TrackDetailPresenterImpl;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public abstract class HomeActivityModule {
    @Binds
    @PerActivity
    public abstract HomeMainRepository provideHomeMainRepository(HomeMainDataRepository repository);

    @Binds
    @PerActivity
    public abstract HomeStreetRepository provideHomeStreetRepository(HomeStreetDataRepository useCaseRepository);


    /**
     * Every injection point in the same activity component gets the same HomePresenterImpl
     * instance.
     */
    @Binds
    @PerActivity
    public abstract HomePresenter provideHomePresenter(HomePresenterImpl homePresenter);

    @Binds
    @PerActivity
    public abstract LoveTrackPresenter provideLoveTrackPresenter(LoveTrackPresenterImpl loveTrackPresenter);

    /**
     * Builds the reply use case by hand from three collaborators; the LoveTrackRepository argument
     * resolves through the LoveTrackDataRepository binding below.
     */
    @Provides
    @PerActivity
    static GetLoveTrackNewReplyUseCase provideLoveTrackNewReplyUseCase(ThreadExecutor threadExecutor,
                                                                        LoveTrackRepository loveTrackRepository,
                                                                        PostExecutionThread postExecutionThread) {
        // Argument order follows the use case constructor (executor, post-execution thread,
        // repository), not this method's parameter order, and differs from the forum use cases
        // below, which take the repository first.
        return new GetLoveTrackNewReplyUseCase(threadExecutor, postExecutionThread, loveTrackRepository);
    }


    /**
     * The reply use case above and any other request for LoveTrackRepository share one
     * LoveTrackDataRepository per activity.
     */
    @Binds
    @PerActivity
    public abstract LoveTrackRepository provideLoveTrackRepository(LoveTrackDataRepository repository);

    @Binds
    @PerActivity
    abstract TrackDetailPresenter provideTrackDetailPresenter(TrackDetailPresenterImpl trackDetailPresenter);


    /**
     * Only the parameter's type decides the binding; its name has no effect.
     */
    @Binds
    @PerActivity
    public abstract HomeNewsPresenter provideHomeNewsPresenter(HomeNewsPresenterImpl loveTrackPresenter);

    /**
     * The database interfaces below are bound per activity, so each activity component holds its
     * own implementation instances rather than sharing them with other activities.
     */
    @Binds
    @PerActivity
    public abstract TestEntityDataBase provideTestDataBase(TestEntityDataBaseImpl testEntityDataBase);

    //消息页详情
    @Binds
    @PerActivity
    public abstract HomeNewsDetailsPresenter provideHomeNewsDetailsPresenter(HomeNewsDetailsPresenterImpl newsDetailsPresenter);

    @Binds
    @PerActivity
    public abstract DynamicDataBase provideDynamicDataBase(DynamicDataBaseImpl newsDataBaseImpl);

    @Binds
    @PerActivity
    abstract AppsDatabase provideAppsDatabase(AppsDatabaseImpl appsDatabase);

    //评论列表页
    @Binds
    @PerActivity
    public abstract HomeReplyPresenter provideHomeReplyPresenter(HomeReplyPresenterImpl homeReplyPresenter);
    @Provides
    @Named("forum_has_new_event")
    @PerActivity
    static UseCase provideForumHasNewEventUseCase(ForumRepository forumRepository,
                                                ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        // Forum use cases take the repository first, then the two threads, in this method's own
        // parameter order.
        return new HasNewEventUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
    /**
     * Returns the concrete use case type, so callers inject it without a qualifier.
     */
    @Provides
    @PerActivity
    static ForumHasNewFollowUserUseCase provideForumHasNewFollowUserUseCase(ForumRepository forumRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread) {
        return new ForumHasNewFollowUserUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * ForumRepository is not bound in this module, so it has to come from another module in the
     * component.
     */
    @Provides
    @PerActivity
    static ForumNotifyInfoUseCase provideForumNotifyInfoUseCase(ForumRepository forumRepository,
                                                                      ThreadExecutor threadExecutor,
                                                                      PostExecutionThread postExecutionThread) {
        return new ForumNotifyInfoUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
    /**
     * Because of PerActivity, the use case is built once per activity component and later requests
     * reuse it.
     */
    @Provides
    @PerActivity
    static ForumGetNotificationCountUseCase provideForumGetNotificationCountUseCase(ForumRepository forumRepository,
                                                                                  ThreadExecutor threadExecutor,
                                                                                  PostExecutionThread postExecutionThread) {
        return new ForumGetNotificationCountUseCase(forumRepository, threadExecutor, postExecutionThread);
    }
}
