/*
 * Fetches a page of trending web stickers from the sticker repository as a use case emitting a
 * list. Callers describe the page with an offset and a limit through Params.create, and
 * buildUseCaseObservable passes both unchanged to the repository.
 */
package com.ixvirio.app.domain.interactor.sticker;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.sticker.WebSticker;
import com.ixvirio.app.domain.repository.StickerRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class TrendingStickerUseCase extends NewUseCase<List<WebSticker>, TrendingStickerUseCase.Params> {

    private StickerRepository mStickerRepository;

    @Inject
    public TrendingStickerUseCase(StickerRepository stickerRepository,
                                  ThreadExecutor useCaseExecutor,
                                  PostExecutionThread postExecutionThread){
        super(useCaseExecutor, postExecutionThread);
        mStickerRepository = stickerRepository;
    }

    @Override
    protected Observable<List<WebSticker>> buildUseCaseObservable(Params params) {

        // Neither number is checked, so a zero or negative limit or offset goes to the repository
        // as given.
        return mStickerRepository.getTrendingStickers(params.offset, params.limit);
    }

    public static final class Params{

        private final int offset;
        private final int limit;

        /**
         * Private, so Params can only be made through create; with both fields final, a Params
         * cannot change once built.
         */
        private Params(int offset, int limit){
            this.offset = offset;
            this.limit = limit;
        }

        public static Params create(int offset, int limit){
            return new Params(offset, limit);
        }
    }
}
