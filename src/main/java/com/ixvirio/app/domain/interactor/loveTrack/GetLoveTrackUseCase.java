/*
 * Emits love track entries in two stages for a given limit: the current local list first, and
 * then, only if a remote sync reports success, a second local list read after the sync.
 * Subscribers can therefore receive one or two lists and should let the later one replace the
 * earlier. For a limit of 20, the first emission holds up to 20 stored entries and, after a
 * successful sync, a second emission holds up to 20 entries from the refreshed store.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

/**
 * 同步远程数据到本地，并获取最新的limit条数据
 */

public class GetLoveTrackUseCase extends NewUseCase<List<LoveTrackEntity>, Integer> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    GetLoveTrackUseCase(ThreadExecutor threadExecutor
            , PostExecutionThread postExecutionThread
            , LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }


    @Override
    protected Observable<List<LoveTrackEntity>> buildUseCaseObservable(final Integer limit) {
        // A null limit completes at once with no list and no error.
        if (limit == null) return Completable.complete().toObservable();

        //先从本地取，再从远程同步

        return loveTrackRepository.getLocalLoveTrackListByLimit(limit)
                .concatWith(loveTrackRepository.syncRemoteToLocal()
                        .onErrorReturn(new Func1<Throwable, Boolean>() {
                            // Sync errors are printed and mapped to false, so the list already
                            // emitted stands and the stream still completes normally.
                            @Override
                            public Boolean call(Throwable throwable) {
                                throwable.printStackTrace();
                                return false;
                            }
                        }).flatMap(new Func1<Boolean, Observable<List<LoveTrackEntity>>>() {
                                      @Override
                                      public Observable<List<LoveTrackEntity>> call(Boolean synced) {
                                          // Only a true sync result triggers a second local read;
                                          // false, whether reported by the repository or produced
                                          // from an error, adds nothing.
                                          if (synced) {
                                              return loveTrackRepository.getLocalLoveTrackListByLimit(limit);
                                          } else {
                                              return Observable.empty();
                                          }
                                      }
                                  }
                        )
                );
    }
}
