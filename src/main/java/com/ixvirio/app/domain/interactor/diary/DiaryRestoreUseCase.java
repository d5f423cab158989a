/*
 * Restores diaries through the repository, either all at once or by a single id, choosing the call
 * from the "id" parameter. The constructor hands the executors to the UseCase parent.
 * buildUseCaseObservable returns whichever repository Observable was chosen, raw-typed, without
 * subscribing.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.components.Constant;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.DiaryRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 日记还原接口
 */
public class DiaryRestoreUseCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryRestoreUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Constant.INVALID_ID serves both as the fallback and as the sentinel. A caller that
        // explicitly passes an id equal to it gets restoreAll as well, and any other value
        // restores only that id.
        long id = params.getLong("id", Constant.INVALID_ID);
        // no id given: restore every diary in the trash
        if(id == Constant.INVALID_ID){
            return this.mDiaryRepository.restoreAll();
        } else {
            return this.mDiaryRepository.restoreWithId(id);
        }
    }
}
