/*
 * Loads the user's collected faces from FaceCollectionRepository and wraps them in at most one
 * FaceCategory of type COLLECTION, with a page count for paging. The wrapping happens in a map
 * over the repository observable, so it runs once for each list the repository emits.
 */
package com.ixvirio.app.chatcommon.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.face.FaceCollectionData;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 获取表情收藏的列表数据
 *
 */

public class GetCollectionListUseCase extends NewUseCase<List<FaceCategory<FaceCollectionData>>, Object> {

    private FaceCollectionRepository faceCollectionRepository;

    /**
     * Number of faces shown per page.
     */
    public final int PRE_PAGE_NUM = 8;

    @Inject
    public GetCollectionListUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                    FaceCollectionRepository faceCollectionRepository) {
        super(threadExecutor, postExecutionThread);
        this.faceCollectionRepository = faceCollectionRepository;
    }


    @Override
    protected Observable<List<FaceCategory<FaceCollectionData>>> buildUseCaseObservable(Object params) {
        return faceCollectionRepository.getFaceCollectionList()
                .map(new Func1<List<FaceCollectionData>, List<FaceCategory<FaceCollectionData>>>() {
                    @Override
                    public List<FaceCategory<FaceCollectionData>> call(List<FaceCollectionData> faceList) {
                        List<FaceCategory<FaceCollectionData>> list = new ArrayList<>();
                        // A null or empty collection gives an empty list, so no collection tab is
                        // produced.
                        if (faceList != null && faceList.size() > 0) {
                            FaceCategory<FaceCollectionData> category = new FaceCategory<>();
                            category.setType(FaceCategory.COLLECTION);
                            category.setCategoryName(FaceCategory.COLLECTION_CATEGORY_NAME);
                            category.setFaceList( faceList );
                            // One extra slot is counted before dividing: 7 faces give ceil(8/8)=1
                            // page, and 8 faces give ceil(9/8)=2 pages.
                            category.setPageNum((int) Math.ceil(((faceList.size() + 1) / ((double) PRE_PAGE_NUM))));
                            list.add(category);
                        }
                        return list;
                    }
                });
    }
}
