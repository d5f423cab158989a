/*
 * Routes a diary id to the repository's delete call and returns its Observable of Boolean. The
 * constructor hands the executors to the UseCase parent and keeps the repository. Permanent
 * removal goes through the separate deleteAndUnrecoverable use case instead.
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
 * 日记删除接口
 */
public class DiaryDeleteUseCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryDeleteUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        // With no id in the params, 0 goes to delete; nothing here checks the value.
        long id = params.getLong("id",0);
        return this.mDiaryRepository.delete(id);
    }
}
