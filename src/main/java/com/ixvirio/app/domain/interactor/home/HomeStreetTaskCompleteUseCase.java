/*
 * Reports a task's completion through HomeStreetRepository.completeTask. It reads the task id and
 * the done value from UseCaseParams under this class's keys and returns the repository's Boolean
 * stream.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import javax.inject.Inject;

import rx.Observable;

public class HomeStreetTaskCompleteUseCase extends UseCase {

    private final HomeStreetRepository mHomeStreetRepository;

    public static final int TASK_RECOMMEND = 11;

    public static final int TASK_SCORE = 5;

    /**
     * Callers must store the task id under this key, or the -1 fallback is used.
     */
    public static final String KEY_TASK_ID = "task_id";

    public static final String KEY_TASK_DONE = "task_done";

    @Inject
    public HomeStreetTaskCompleteUseCase(HomeStreetRepository repository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mHomeStreetRepository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        // -1 is the fallback for both values and goes to completeTask unchanged, so a missing
        // entry is not caught here.
        int taskId =  params.getInt(KEY_TASK_ID, -1);
        int taskDone =  params.getInt(KEY_TASK_DONE, -1);
        return mHomeStreetRepository.completeTask(taskId, taskDone);
    }
}
