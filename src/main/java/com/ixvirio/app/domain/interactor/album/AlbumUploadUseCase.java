/*
 * Uploads each local file path in a list through the image repository's privacy-cloud save,
 * merging the per-path results into one stream of ImageResult. The base UseCase receives the
 * thread executor and the post-execution thread. buildUseCaseObservable reads its two inputs by
 * key from the UseCaseParams bag.
 */
package com.ixvirio.app.domain.interactor.album;

import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ImageRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class AlbumUploadUseCase extends UseCase {

    private final ImageRepository mImageRepository;

    @Inject
    public AlbumUploadUseCase(ImageRepository imageRepository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mImageRepository = imageRepository;
    }

    @Override protected Observable<ImageResult> buildUseCaseObservable(UseCaseParams params) {
        // The caller must set both keys. An empty list gives a stream that completes without
        // emitting anything.
        final List<String> pathList = (List<String>) params.getObject("pathList");
        final boolean compress = params.getBoolean("need_compress");
        // flatMap subscribes to every upload at once, so results may arrive in a different order
        // from pathList.
        return Observable.from(pathList).flatMap(new Func1<String, Observable<ImageResult>>() {
            @Override public Observable<ImageResult> call(String path) {
                return mImageRepository.savePrivacyCloud(path, compress);
            }
        });
    }
}
