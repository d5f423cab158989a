/*
 * Adds a reply to an article through the forum repository. The article id and text are taken from
 * keyed UseCaseParams under "article_id" and "content".
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 评论批复
 */
public class ForumReplyKolUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    @Inject
    protected ForumReplyKolUseCase(ForumRepository forumRepository,
                                   ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Both values are read with no default given and passed to addKolReply as id, then text.
        // The Observable it returns is handed back as is.
        int articleId = params.getInt("article_id");
        String content = params.getString("content");
        return this.mForumRepository.addKolReply(articleId,content);
    }
}
