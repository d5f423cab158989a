/*
 * Reads a download URL, a target file path and a privacy key from UseCaseParams and returns the
 * DownloadRepository observable for a private download. The base UseCase runs it on the worker
 * executor and cancels any earlier run when execute is called again.
 */
package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.DownloadRepository;

import javax.inject.Inject;

import rx.Observable;

import static com.ixvirio.app.domain.components.Constant.KEY_DOWNLOAD_FILE_PATH;
import static com.ixvirio.app.domain.components.Constant.KEY_DOWNLOAD_PRIVACY_KEY;
import static com.ixvirio.app.domain.components.Constant.KEY_DOWNLOAD_URL;

/**
 * 私密下载
 */
@PerActivity
public class PrivacyDownloadUseCase extends UseCase {
    private final DownloadRepository mDownloadRepository;

    @Inject
    public PrivacyDownloadUseCase(ThreadExecutor threadExecutor, PostExecutionThread thread, DownloadRepository downloadRepository) {
        super(threadExecutor, thread);
        this.mDownloadRepository = downloadRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams parameters) {
        // getString returns null for a key that was never set, so an unset value reaches the
        // repository as null.
        final String downloadUrl = parameters.getString(KEY_DOWNLOAD_URL);
        final String downloadFilePath = parameters.getString(KEY_DOWNLOAD_FILE_PATH);
        final String privacyKey = parameters.getString(KEY_DOWNLOAD_PRIVACY_KEY);
        // The repository call is deferred until subscription, so it runs on the executor thread
        // chosen by the base class.
        return mDownloadRepository.downloadPrivacy(downloadUrl, downloadFilePath, privacyKey);
    }
}
