/*
 * Sends an edit of one diary to the repository and returns the repository's Observable of the
 * updated Diary. buildUseCaseObservable reads "id" plus the same "content" and "ext_info_Json"
 * keys that DiaryAddUseCase reads. The executors go to the UseCase parent, and the repository is
 * kept for building.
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
 * 日记更新接口
 */
public class DiaryUpdateUseCase extends UseCase {

    private final DiaryRepository mDiaryRepository;

    @Inject
    public DiaryUpdateUseCase(DiaryRepository mDiaryRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor,postExecutionThread);
        this.mDiaryRepository = mDiaryRepository;
    }

    @Override
    protected Observable<Diary> buildUseCaseObservable(UseCaseParams params) {
        // A missing id becomes 0 and is passed to update together with the strings, without a
        // check.
        long id = params.getLong("id",0);
        String content = params.getString("content");
        String extInfoJson = params.getString("ext_info_Json");
        return this.mDiaryRepository.update(id,content,extInfoJson);
    }
}
