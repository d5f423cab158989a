/*
 * Supplies activity-scoped bindings to a Dagger graph: a UseCase built from a forum repository and
 * two executors, plus two repository interfaces bound to their data-layer classes. Because every
 * method is @PerActivity, a component with that scope keeps one instance of each binding. The
 * matching factory classes call these methods and reject a null result.
 */
package com.ixvirio.app.presentation.internal.di.modules;

import com.ixvirio.app.data.repository.HomeMainDataRepository;
import com.ixvirio.app.data.repository.HomeStreetDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumShareStaticsUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * A module to expose the IxvirioActivity dependencies to the graph.
 */
@Module
public class IxvirioActivityModule {

    public IxvirioActivityModule() {
    }

    @Provides
    @Named("forum_share_statics")
    @PerActivity
    UseCase provideForumShareStaticsUseCase(ForumRepository forumRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        return new ForumShareStaticsUseCase(forumRepository, threadExecutor, postExecutionThread);
    }


    /**
     * Binds the interface by returning the injected instance unchanged, so the graph must be able
     * to construct HomeMainDataRepository itself.
     */
    @Provides
    @PerActivity
    HomeMainRepository provideHomeMainRepository(HomeMainDataRepository repository){
        return repository;
    }

    /**
     * Same interface-to-implementation binding as above, for the street repository.
     */
    @Provides
    @PerActivity
    HomeStreetRepository provideHomeStreetRepository(HomeStreetDataRepository repository){
        return repository;
    }
}
