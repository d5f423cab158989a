/*
 * Routes a diary id to the repository's deleteAndUnrecoverable operation, separate from the plain
 * delete that DiaryDeleteUseCase calls. The executors go to the UseCase parent.
 * buildUseCaseObservable reads the id and returns the repository's Observable unchanged. Its raw
 * type leaves the emitted item type to the repository.
 */
package com.ixvirio.app.domain.interactor.diary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.DiaryRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 日记彻底删除接口
 */
public class DiaryDeleteAndUnrecoverableUseCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryDeleteAndUnrecoverableUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // If the params hold no id, 0 is used, and nothing here rejects it before it reaches the
        // repository.
        long id = params.getLong("id",0);
        return this.mDiaryRepository.deleteAndUnrecoverable(id);
    }
}
