/*
 * Downloads a sticker zip to a file path through the store sticker repository. It uses the raw
 * UseCase base, so inputs arrive as keyed values in UseCaseParams, and the Observable it returns
 * carries no element type.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import javax.inject.Inject;

import rx.Observable;

public class DownloadZipUseCase extends UseCase {

    private final StoreStickerRepository mRepository;

    @Inject
    public DownloadZipUseCase(StoreStickerRepository repository,
                              ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {

        // The caller must set both keys under exactly these names; what an absent key returns is
        // up to UseCaseParams.getString.
        String zipUrl = params.getString("sticker_zip_url");
        String filePath = params.getString("sticker_zip_file_path");

        // The url comes first and the path second; swapping them would send the wrong values.
        return mRepository.downloadZip(zipUrl, filePath);
    }
}
