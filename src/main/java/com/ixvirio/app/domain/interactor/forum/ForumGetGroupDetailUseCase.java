/*
 * Loads one page of topics for a forum group or category as ForumDataBase items.
 * buildUseCaseObservable reads five values from the params, applying defaults to two, and forwards
 * them in a fixed order to the repository's getGroupTopicList. The class carries the PerFragment
 * scope annotation.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerFragment
public class ForumGetGroupDetailUseCase extends UseCase {

    /**
     * Default page size, used when the params hold no "limit" entry.
     */
    private final int LIMIT = 20;
    private final ForumRepository mForumRepository;

    @Inject
    public ForumGetGroupDetailUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable<List<ForumDataBase>> buildUseCaseObservable(UseCaseParams params) {
        // Only limit and offset have defaults here, so the first-load flag, category id and
        // timestamp must be set by the caller under these exact keys.
        boolean fist = params.getBoolean("category_first_load");
        int id = params.getInt("category_id");
        // For example, params holding only "category_id" 7 give limit 20 and offset 0, along with
        // whatever the params return for the three keys read without defaults.
        int limit = params.getInt("limit", LIMIT);
        long id_post = params.getLong("last_updated_at");
        int offset = params.getInt("offset", 0);
        // The argument order is first-load flag, category id, limit, timestamp, offset; swapping
        // the two ints or the long would still compile.
        return mForumRepository.getGroupTopicList(fist, id, limit, id_post, offset);
    }
}
