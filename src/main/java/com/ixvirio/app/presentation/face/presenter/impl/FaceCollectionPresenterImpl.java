/*
 * Drives the face collection screen by running an injected list use case and an injected delete
 * use case and turning their results into calls on the attached view. Both requests share one busy
 * flag, so only one of them can be in flight at a time, and any further call is dropped until a
 * subscriber clears the flag. setView must be called before a delete or before any result arrives,
 * because the delete path and every callback use the view directly. destroy unsubscribes both use
 * cases.
 */
package com.ixvirio.app.presentation.face.presenter.impl;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.face.FaceCollectionData;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;
import com.ixvirio.app.presentation.face.model.FaceCollectionModel;
import com.ixvirio.app.presentation.face.model.mapper.FaceModelMapper;
import com.ixvirio.app.presentation.face.presenter.FaceCollectionPresenter;
import com.ixvirio.app.presentation.face.view.FaceCollectionManagerView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class FaceCollectionPresenterImpl implements FaceCollectionPresenter {

    private UseCase getFaceCollectionListUseCase;
    private UseCase delFaceCollectionUseCase;
    private FaceCollectionRepository mRepository;
    private FaceModelMapper mMapper;
    private FaceCollectionManagerView mView;
    /**
     * Busy guard shared by both operations. It is set when a request starts and cleared only in
     * hideViewLoading.
     */
    private boolean mIsRequesting = false;

    @Inject
    public FaceCollectionPresenterImpl(@Named("get_face_collection_list") UseCase getFaceCollectionList, @Named("delete_face_collection_list") UseCase delFaceCollection
            , FaceCollectionRepository repository, FaceModelMapper mapper) {
        this.getFaceCollectionListUseCase = getFaceCollectionList;
        this.delFaceCollectionUseCase = delFaceCollection;
        this.mRepository = repository;
        this.mMapper = mapper;
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        getFaceCollectionListUseCase.unsubscribe();
        delFaceCollectionUseCase.unsubscribe();
    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(FaceCollectionManagerView view) {
        this.mView = view;

    }

    @Override
    public void start() {

    }

    @Override
    public void getFaceCollectionList() {
        // Example: two quick list calls run a single request, because the second sees true and
        // returns without executing. A delete issued while the list is loading is dropped in the
        // same way.
        if (mIsRequesting)
            return;
        mIsRequesting = true;
        getFaceCollectionListUseCase.execute(new GetFaceCollectionListSubscribe());
    }

    @Override
    public void delFaceCollection(List<String> deleteList) {
        if(mIsRequesting)
            return;
        mIsRequesting = true;
        UseCaseParams params = new UseCaseParams();
        // The list is stored under this string key, so any reader of these params must use the
        // same key to get it back.
        params.setObject("face_collection_del_urls",deleteList);
        mView.showRemovingDialog();
        delFaceCollectionUseCase.execute(new DelFaceCollectionListSubscribe(),params);
    }



    /**
     * Domain data is mapped to view models before rendering, so the view only ever receives
     * FaceCollectionModel objects.
     */
    private void showFaceCollectionListInView(List<FaceCollectionData> faceCollectionData) {
        List<FaceCollectionModel> faceCollectionModelList = mMapper.transformFaceModelList(faceCollectionData);
        mView.renderFaceCollectionList(faceCollectionModelList);
    }



    /**
     * This can run from onNext and again from onCompleted when both fire. The second call just
     * leaves the flag false.
     */
    private void hideViewLoading() {
        mView.hideLoading();
        mIsRequesting = false;
    }



    private class GetFaceCollectionListSubscribe extends DefaultSubscriber<List<FaceCollectionData>> {
        @Override
        public void onCompleted() {
            super.onCompleted();
            hideViewLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.e("onError {} ",e.getMessage());
            hideViewLoading();
        }

        /**
         * The busy flag is cleared before rendering, so a list call made from inside the view's
         * render callback is not dropped.
         */
        @Override
        public void onNext(List<FaceCollectionData> faceCollectionData) {
            super.onNext(faceCollectionData);
            hideViewLoading();
            showFaceCollectionListInView(faceCollectionData);
        }
    }

    private class DelFaceCollectionListSubscribe extends DefaultSubscriber<Boolean> {
        @Override
        public void onCompleted() {
            hideViewLoading();
            mView.hideRemovingDialog();
            super.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            // Errors also close the dialog and clear the flag. Without this, every later delete or
            // list call would return early for the life of the presenter.
            hideViewLoading();
            mView.hideRemovingDialog();
            super.onError(e);
            LogUtil.e("onError {} ",e.getMessage());
        }

        @Override
        public void onNext(Boolean isSuccess) {
            super.onNext(isSuccess);
            hideViewLoading();
            mView.hideRemovingDialog();
            // The success message, refresh and deleteSuccess run only for a true result. The
            // dialog and flag reset either way.
            if(isSuccess){
                mView.showRemoveSuccess();
                mView.refreshFaceCollectionList();
                mView.deleteSuccess();
            }
        }
    }
}
