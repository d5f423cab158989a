/*
 * Passes an image path and a compression flag from UseCaseParams to ImageRepository.saveForumCloud
 * and returns its Observable<ImageResult>.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ImageRepository;

import javax.inject.Inject;

import rx.Observable;

public class ForumUploadUseCase extends UseCase {

    private final ImageRepository mImageRepository;

    @Inject
    protected ForumUploadUseCase(ImageRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mImageRepository = repository;
    }

    @Override
    protected Observable<ImageResult> buildUseCaseObservable(UseCaseParams params) {
        // path is read with getString and need_compress with getBoolean; neither has a fallback.
        return mImageRepository.saveForumCloud(
                params.getString("path"),
                params.getBoolean("need_compress")
        );
    }
}
