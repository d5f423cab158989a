/*
 * Passes the two executors to NewUseCase and keeps the ThemeRepository. buildUseCaseObservable
 * hands the page and page size from Params to getThemeList and returns that Observable unchanged.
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

/**
 * Use case that loads one page of the theme list from the repository.
 */
public class GetThemeListUseCase extends NewUseCase<List<Theme>, GetThemeListUseCase.Params> {

    private ThemeRepository mThemeRepository;

    @Inject
    public GetThemeListUseCase(ThemeRepository themeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mThemeRepository = themeRepository;
    }

    @Override
    protected Observable<List<Theme>> buildUseCaseObservable(Params params) {
        // params must not be null. A Params that was never set passes page 0 and pageSize 0 on as
        // they are.
        return mThemeRepository.getThemeList(params.getPage(), params.getPageSize());
    }

    /**
     * Mutable paging arguments, read when the observable is built.
     */
    public static class Params {
        private int page;
        private int pageSize;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
