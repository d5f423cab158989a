/*
 * Downloads a short video for preview and reports progress and the outcome to a view.
 * downloadShortVideo packs the URL, the app cache path and the account's vid key into params, then
 * runs the privacy download use case with an inner subscriber. That subscriber passes each
 * DownloadResult to showResultInView and turns any error into downloadFailed. setView must run
 * before a download starts, and destroy unsubscribes the use case.
 */
package com.ixvirio.app.classes.chat.persenter.impl;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.classes.chat.persenter.ShortVideoPreviewPresenter;
import com.ixvirio.app.classes.chat.view.ShortVideoPreviewView;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.DownloadResult;
import com.ixvirio.app.domain.net.http.HttpError;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class ShortVideoPreviewPresenterImpl implements ShortVideoPreviewPresenter {

    /**
     * Stays null until setView runs, and the subscriber callbacks use it without a null check.
     */
    private ShortVideoPreviewView mView;

    private final UseCase mPrivacyDownloadUseCase;

    @Inject
    public ShortVideoPreviewPresenterImpl(@Named("privacy_download") UseCase privacyDownloadUseCase) {
        mPrivacyDownloadUseCase = privacyDownloadUseCase;
    }

    @Override
    public void setView(ShortVideoPreviewView view) {
        mView = view;
    }

    /**
     * Only destroy does any work among the lifecycle hooks, so pause and stop leave a running
     * download going.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        mPrivacyDownloadUseCase.unsubscribe();
    }

    @Override
    public void downloadShortVideo(String fileUrl) {
        UseCaseParams useCaseParams = new UseCaseParams();
        useCaseParams.setString("download_url", fileUrl);
        useCaseParams.setString("download_file_path", AppTools.getFileCachePath());
        // The key is read from AccountManager when the download starts, not when the presenter is
        // built.
        useCaseParams.setString("download_privacy_key", AccountManager.getAccount().getVidKey());
        mPrivacyDownloadUseCase.execute(new DownloadShortVideoSubscriber(), useCaseParams);
    }

    private void showResultInView(DownloadResult downloadResult) {
        if (downloadResult != null) {
            // Below 100 only progress is shown. At exactly 100, progress is shown and then the
            // file is checked. A null result, or a percent above 100, shows nothing. For example,
            // 40 gives updateProgress(40, ...), and 100 with an existing file gives updateProgress
            // followed by downloadSuccess with the file's absolute path.
            if (downloadResult.getPercent() < 100) {
                mView.updateProgress(downloadResult.getPercent(), downloadResult.getDownloadSize(), downloadResult.getTotalSize());
            } else if (downloadResult.getPercent() == 100) {
                mView.updateProgress(downloadResult.getPercent(), downloadResult.getDownloadSize(), downloadResult.getTotalSize());
                File resultFile = downloadResult.getResultFile();
                if (resultFile != null && resultFile.exists()) {
                    mView.downloadSuccess(resultFile.getAbsolutePath());
                } else {
                    // A finished download with a missing file is only logged, so the view gets
                    // neither success nor failure.
                    LogUtil.d("resultFile not exists");
                }
            }
        }
    }

    private class DownloadShortVideoSubscriber extends DefaultSubscriber<DownloadResult> {

        @Override
        public void onCompleted() {
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Only API exceptions carry an HttpError to log, but every error ends in
            // downloadFailed.
            if (e instanceof BaseApiException) {
                HttpError httpError = ((BaseApiException) e).getHttpError();
                LogUtil.d("error code = {} , message = {}", httpError.getCode(), httpError.getMessage());
            }
            mView.downloadFailed();
        }

        @Override
        public void onNext(DownloadResult downloadResult) {
            super.onNext(downloadResult);
            showResultInView(downloadResult);
        }
    }
}
