/*
 * Declares fragment-scoped Dagger bindings for the forum group detail screen. The first is a
 * UseCase qualified as forum_group_topic_list, built from the forum repository and the two
 * executors. The second is a ForumGroupDetailPresenterImpl that receives that same qualified
 * UseCase plus a ForumDataMapper.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetGroupDetailUseCase;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumGroupDetailPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumGroupDetailPresenterImpl;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ForumFragmentModule {

    /**
     * The name is the only thing that separates this binding from other UseCase bindings, so the
     * consumer below must repeat it exactly.
     */
    @PerFragment
    @Provides
    @Named("forum_group_topic_list")
    UseCase provideForumGetGroupDetailUseCase(ForumRepository forumRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
        return new ForumGetGroupDetailUseCase(forumRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Depends on the named UseCase declared above.
     */
    @PerFragment
    @Provides
    ForumGroupDetailPresenter provideForumGroupDetailPresenter(@Named("forum_group_topic_list") UseCase forumGroupTopicUseCase,
                                                               ForumDataMapper forumDataMapper) {
        return new ForumGroupDetailPresenterImpl(forumGroupTopicUseCase, forumDataMapper);
    }

}
