/*
 * Creates a forum topic. buildUseCaseObservable reads five named values from UseCaseParams and
 * passes them to ForumRepository.addTopic, returning its ForumDataBase stream.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class AddTopicUseCase extends UseCase {
    private final ForumRepository mForumRepository;

    @Inject
    protected AddTopicUseCase(ForumRepository mForumRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = mForumRepository;
    }

    @Override
    protected Observable<ForumDataBase> buildUseCaseObservable(UseCaseParams useCaseParams) {

        // The keys are inline literals, so callers must use exactly title, content, ext_info,
        // lover_id and group_id; no shared constants guard against a misspelt key.
        String title = useCaseParams.getString("title");
        String content = useCaseParams.getString("content");
        String extInfo = useCaseParams.getString("ext_info");
        int loverId = useCaseParams.getInt("lover_id");
        int groupId = useCaseParams.getInt("group_id");
        // The argument order is title, content, extInfo, loverId, groupId, with the two ints last.
        return mForumRepository.addTopic(title, content, extInfo, loverId, groupId);
    }
}
