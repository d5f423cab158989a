/*
 * Asks the forum repository for new forum notification info, filtered by a follow timestamp and an
 * event timestamp, and emits it as a NotifyInfo. buildUseCaseObservable unpacks a Params, usually
 * made with forNotifyInfo, straight into the repository call.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.forum.NotifyInfo;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 论坛通知信息
 */

public class ForumNotifyInfoUseCase extends NewUseCase<NotifyInfo, ForumNotifyInfoUseCase.Params> {

    private final ForumRepository mForumRepository;
    @Inject
    public ForumNotifyInfoUseCase(ForumRepository indexRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = indexRepository;
    }

    @Override
    protected Observable<NotifyInfo>  buildUseCaseObservable(Params params) {
        // The follow timestamp goes first and the event timestamp second. Both are plain longs, so
        // mixing them up in Params compiles but queries the wrong cutoffs.
        return this.mForumRepository.getNewForumNotifyInfo(params.followLastTs,params.eventLastTs);
    }

    public static final class Params {
        /**
         * These fields are public and not final, so a Params can be changed after it is built.
         */
        public long followLastTs,eventLastTs;

        public Params(long followLastTs,long eventLastTs) {
            this.followLastTs = followLastTs;
            this.eventLastTs = eventLastTs;

        }

        public static Params forNotifyInfo(long followLastTs,long eventLastTs) {
            return new Params(followLastTs,eventLastTs);
        }
    }
}
