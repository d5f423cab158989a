/*
 * Wraps the theme repository's local check as a use case: a caller fills a Params with a list of
 * themes, and buildUseCaseObservable hands that list to ThemeRepository.checkLocalTheme and
 * returns its Observable of theme lists unchanged. The thread executor and post-execution thread
 * go only to the NewUseCase constructor.
 */
package com.ixvirio.app.domain.interactor.theme;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.theme.Theme;
import com.ixvirio.app.domain.repository.ThemeRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CheckLocalThemeUseCase extends NewUseCase<List<Theme>, CheckLocalThemeUseCase.Params> {

    private ThemeRepository mThemeRepository;

    @Inject
    public CheckLocalThemeUseCase(ThemeRepository themeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mThemeRepository = themeRepository;
    }

    @Override
    protected Observable<List<Theme>> buildUseCaseObservable(Params params) {
        // A Params whose list was never set passes null straight to the repository.
        return mThemeRepository.checkLocalTheme(params.getThemes());
    }

    public static class Params {
        private List<Theme> themes;

        public List<Theme> getThemes() {
            return themes;
        }

        public void setThemes(List<Theme> themes) {
            this.themes = themes;
        }
    }
}
