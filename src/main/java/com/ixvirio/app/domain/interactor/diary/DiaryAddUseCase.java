/*
 * Turns a parameter bag into the repository call that adds a diary. The constructor hands both
 * executors to the UseCase parent and keeps the repository. buildUseCaseObservable reads the
 * content and extra-info strings and returns the repository's Observable of the new Diary as
 * built, without subscribing to it.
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
 * 日记添加接口
 */
public class DiaryAddUseCase extends UseCase {

    /**
     * Source of every Observable this use case builds; assigned once in the constructor.
     */
    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryAddUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable<Diary> buildUseCaseObservable(UseCaseParams params) {
        String content = params.getString("content");
        // The key is spelled "ext_info_Json", mixed case included, and DiaryUpdateUseCase reads
        // the same key, so callers of both must use exactly this spelling.
        String extInfoJson = params.getString("ext_info_Json");
        return this.mDiaryRepository.add(content,extInfoJson);

    }
}
