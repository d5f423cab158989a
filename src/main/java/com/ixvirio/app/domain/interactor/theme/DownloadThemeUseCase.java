/*
 * Wraps a single-theme download as a use case: the caller puts one Theme into Params, and
 * buildUseCaseObservable returns the Observable from ThemeRepository.downloadTheme for it without
 * change. Both executors are handed only to the NewUseCase constructor.
 */
package com.ixvirio.app.domain.interactor.theme;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.theme.Theme;
import com.ixvirio.app.domain.repository.ThemeRepository;

import javax.inject.Inject;

import rx.Observable;

public class DownloadThemeUseCase extends NewUseCase<Theme, DownloadThemeUseCase.Params> {

    private ThemeRepository mThemeRepository;

    @Inject
    public DownloadThemeUseCase(ThemeRepository themeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mThemeRepository = themeRepository;
    }

    @Override
    protected Observable<Theme> buildUseCaseObservable(Params params) {
        return mThemeRepository.downloadTheme(params.getTheme());
    }

    public static class Params {
        /**
         * Package-private, so same-package code may bypass the setter; if unset, null reaches the
         * repository.
         */
        Theme theme;

        public Theme getTheme() {
            return theme;
        }

        public void setTheme(Theme theme) {
            this.theme = theme;
        }
    }
}
