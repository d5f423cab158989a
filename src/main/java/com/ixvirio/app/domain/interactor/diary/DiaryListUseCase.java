/*
 * Requests a window of diaries by offset and limit and returns the repository's Observable of the
 * list. The constructor passes both executors to the UseCase parent and keeps the repository for
 * building.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.diary.Diary;
import com.ixvirio.app.domain.repository.DiaryRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 日记列表接口
 */
public class DiaryListUseCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryListUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable<List<Diary>> buildUseCaseObservable(UseCaseParams params) {
        // With neither key set, the call is getDiaryList(0, 20). Neither value is range-checked,
        // so a negative offset or a zero limit reaches the repository unchanged.
        int offset = params.getInt("offset",0);
        int limit = params.getInt("limit",20);
        return this.mDiaryRepository.getDiaryList(offset,limit);
    }
}
