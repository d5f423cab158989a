/*
 * Use case that takes a local image path and returns the ImageRepository observable that saves it
 * to the private cloud, run through NewUseCase threading.
 */
package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ImageRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 上传图片.
 */
public class UploadPrivacyImageUseCase extends NewUseCase<ImageResult, String> {
    private final ImageRepository mImageRepository;

    @Inject
    public UploadPrivacyImageUseCase(ThreadExecutor threadExecutor, PostExecutionThread thread, ImageRepository imageRepository) {
        super(threadExecutor, thread);
        this.mImageRepository = imageRepository;
    }

    @Override
    protected Observable<ImageResult> buildUseCaseObservable(String path) {
        // Passes false as the second argument on every call, so callers cannot choose that flag.
        return mImageRepository.savePrivacyCloud(path, false);
    }
}
