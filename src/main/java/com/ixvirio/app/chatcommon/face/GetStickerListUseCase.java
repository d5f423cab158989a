/*
 * Builds the sticker tabs for the face picker from the packs the repository reports as downloaded.
 * Packs are sorted newest update first, each pack's config.json is read from disk through
 * BigFaceUtils, and every pack with at least one sticker becomes a FaceCategory of type STICKER
 * with its page count. All of this runs inside Observable.defer, so the repository and disk work
 * happen at subscription time, once per subscription, and a single list is emitted.
 */
package com.ixvirio.app.chatcommon.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.store.StickerData;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

/**
 * 获取贴纸列表
 *
 */

public class GetStickerListUseCase extends NewUseCase<List<FaceCategory<Sticker>>, Object> {

    /**
     * Number of stickers shown per page.
     */
    public final int PRE_PAGE_NUM = 8;

    private StoreStickerRepository mStoreStickerRepository;

    @Inject
    public GetStickerListUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                 StoreStickerRepository storeStickerRepository) {
        super(threadExecutor, postExecutionThread);
        mStoreStickerRepository = storeStickerRepository;
    }


    @Override
    protected Observable<List<FaceCategory<Sticker>>> buildUseCaseObservable(final Object o) {

        // Deferring postpones the repository call and file reads until subscription rather than
        // running them when the observable is built.
        return Observable.defer(new Func0<Observable<List<FaceCategory<Sticker>>>>() {

            @Override
            public Observable<List<FaceCategory<Sticker>>> call() {
                List<StickerData> stickerDataList = mStoreStickerRepository.getDownloadedStickerList();
                //贴纸排序
                stickerSort(stickerDataList);

                List<FaceCategory<Sticker>> result = new ArrayList<>();

                for (int i = 0; i < stickerDataList.size(); i++) {
                    String categoryName = stickerDataList.get(i).getName();
                    // Reads this pack's config.json from disk and caches each sticker image as a
                    // side effect.
                    List<Sticker> stickerList = BigFaceUtils.getStickerList(categoryName);
                    // Packs with no readable config or an empty emotions array are left out, so
                    // result can be shorter than stickerDataList.
                    if (stickerList != null && !stickerList.isEmpty()) {
                        FaceCategory<Sticker> category = new FaceCategory<>();
                        category.setType(FaceCategory.STICKER);
                        category.setFaceList(stickerList);
                        category.setCategoryName(categoryName);
                        // No extra slot is counted here, unlike collections: 8 stickers give 1
                        // page, and 9 give 2.
                        category.setPageNum((int) Math.ceil((stickerList.size() / ((double) PRE_PAGE_NUM))));
                        result.add(category);
                    }
                }

                return Observable.just(result);

            }
        });
    }


    /**
     * 贴纸排序
     *
     * @param result
     */
    private void stickerSort(List<StickerData> result) {
        // Orders by updateTs, largest first; equal timestamps return 0, and Collections.sort is
        // stable, so such packs keep their repository order.
        Collections.sort(result, new Comparator<StickerData>() {
            @Override
            public int compare(StickerData lhs, StickerData rhs) {
                if (lhs.getUpdateTs() > rhs.getUpdateTs()) {
                    return -1;
                } else if (lhs.getUpdateTs() < rhs.getUpdateTs()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /***
     *
     * @see GetStickerListUseCase
     */
    public static class Params {

        private String inviteCode;

        public Params(String inviteCode) {
            this.inviteCode = inviteCode;
        }


    }
}
