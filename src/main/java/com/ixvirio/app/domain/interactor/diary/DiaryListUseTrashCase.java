/*
 * Loads the getDiaryListTrash list one page at a time. It takes a single page index, unlike the
 * offset and limit pair that DiaryListUseCase reads, and returns the repository's Observable of
 * the list. The executors go to the UseCase parent.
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
 * 回收站日记列表接口
 */
public class DiaryListUseTrashCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryListUseTrashCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable<List<Diary>> buildUseCaseObservable(UseCaseParams params) {
        // The default page index is 1, not 0, so a caller that omits the key asks for page 1. The
        // value is passed on without any bounds check.
        int page_index = params.getInt("page_index",1);
        return this.mDiaryRepository.getDiaryListTrash(page_index);
    }
}
