/*
 * Records a share action: share_id, share_type and share_channel are read from UseCaseParams,
 * passed to ForumRepository.shareStatics, and its Observable<Boolean> is returned as is.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class ForumShareStaticsUseCase extends UseCase {

    /**
     * The three SHARE_TYPE values are 1, 2 and 3. This class never reads them itself, and
     * buildUseCaseObservable forwards share_type without comparing it to any of them.
     */
    public static int SHARE_TYPE_TOPIC = 1;
    public static int SHARE_TYPE_KOL = 2;
    public static int SHARE_TYPE_EVENT = 3;

    private final ForumRepository mForumRepository;

    @Inject
    public ForumShareStaticsUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {

        // share_channel passes -1 as the fallback argument of getInt. share_id and share_type are
        // read with no fallback.
        return mForumRepository.shareStatics(
                params.getInt("share_id"),
                params.getInt("share_type"),
                params.getInt("share_channel", -1)

        );
    }
}
