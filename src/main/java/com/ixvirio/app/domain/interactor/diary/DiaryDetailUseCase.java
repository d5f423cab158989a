/*
 * Fetches a single diary by id. buildUseCaseObservable reads "id" and returns the repository's
 * Observable of Diary for it, built but not subscribed. The constructor passes both executors to
 * the UseCase parent and keeps the repository.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.diary.Diary;
import com.ixvirio.app.domain.repository.DiaryRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 日记详情接口
 */
public class DiaryDetailUseCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryDetailUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable<Diary> buildUseCaseObservable(UseCaseParams params) {
        long id = params.getLong("id",0);
        // When the params carry no id, 0 is requested here. This class does not check what the
        // repository emits for an id that matches no diary.
        return this.mDiaryRepository.getDiaryDetail(id);
    }
}
