/*
 * Drives a screen of deleted photos: it asks PhotoRepository for pages of timeline entries and for
 * delete and restore operations, then pushes the results to a PhotoRestoreViewInterface.
 * loadMoreData keeps a paged list in mDataList, guarded by two flags and a page counter, while
 * loadData sends page 1 straight to the view without touching that state. Delete and restore
 * report success through toasts and the adapter's listeners; only onNext is overridden for them,
 * so failures are left to DefaultSubscriber.
 */
package com.ixvirio.app.feature.photoalbum.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.feature.photoalbum.api.PhotoRepository;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestorePositionData;
import com.ixvirio.app.feature.photoalbum.view.adapter.PhotoRestoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @module: 相册被删除的照片-恢复条目-----Presenter层
 */
public class PhotoRestorePresenter {
    private PhotoRepository mPhotoRepository;
    private PhotoRestoreViewInterface mView;
    /**
     * Set while a loadMoreData request is in flight and cleared in both onNext and onError, so
     * repeated triggers issue one request at a time.
     */
    private boolean isLoadingData = false;
    /**
     * Becomes false on the first empty or null page, and nothing shown sets it back, so later
     * loadMoreData calls return at once.
     */
    private boolean hasMoreData = true;
    /**
     * Next page loadMoreData will request; it advances only after a non-empty page, so after
     * onError the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * The same list instance is handed to the view after each successful load.
     */
    private List<PhotoRestoreData.TimelinesBean> mDataList = new ArrayList<>();

    public PhotoRestorePresenter(PhotoRepository repository, PhotoRestoreViewInterface view) {
        this.mPhotoRepository = repository;
        this.mView = view;
    }

    public void loadData() {
        mPhotoRepository.obtainPhotoDeleteData(1, new DefaultSubscriber<PhotoRestoreData>() {
            @Override
            public void onNext(PhotoRestoreData data) {
                super.onNext(data);
                mView.loadData(data.getTimelines());
            }
        });
    }

    public void loadMoreData() {
        if (!hasMoreData || isLoadingData) {
            return;
        }
        isLoadingData = true;
        mPhotoRepository.obtainPhotoDeleteData(pageIndex, new DefaultSubscriber<PhotoRestoreData>() {
            @Override
            public void onError(Throwable e) {
                isLoadingData = false;
                super.onError(e);
            }

            @Override
            public void onNext(PhotoRestoreData data) {
                isLoadingData = false;
                super.onNext(data);
                if (data == null || data.getTimelines() == null || data.getTimelines().size() == 0) {
                    hasMoreData = false;
                } else {
                    // Page 1 replaces the list and later pages append: starting at 1, the first
                    // call clears and fills it and pageIndex becomes 2, then the next call adds
                    // page 2 after it.
                    if (pageIndex == 1) {
                        mDataList.clear();
                        mDataList.addAll(0, data.getTimelines());
                    } else {
                        mDataList.addAll(data.getTimelines());
                    }
                    pageIndex++;
                    mView.loadMoreData(mDataList);
                }
            }
        });
    }

    /**
     * @param position            条目的详细位置
     * @param imageDeleteListener 照片删除成功的监听器
     * @module: 单个照片删除接口实现
     */
    public void deletePhoto(int position, PhotoRestoreAdapter.onImageDeleteListener imageDeleteListener) {
        mPhotoRepository.deletePhoto(position, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ToastUtils.showLong("删除照片成功");
                imageDeleteListener.onImageDeleteSuccess();
            }
        });
    }

    /**
     * @param position             条目的详细位置
     * @param imageRestoreListener 照片恢复成功的监听器
     * @module: 单个照片恢复接口实现
     */
    public void restorephoto(int position, PhotoRestoreAdapter.onImageRestoreListener imageRestoreListener) {
        // The position is sent as the only id, with mode value 1; restoreAllPhotos sends mode 2
        // with no ids.
        int[] ids = {position};
        mPhotoRepository.restorePhoto(1, ids, new DefaultSubscriber<PhotoRestorePositionData>() {
            @Override
            public void onNext(PhotoRestorePositionData data) {
                super.onNext(data);
                ToastUtils.showLong("恢复照片成功");
                imageRestoreListener.onImageRestoreSuccess();
            }
        });
    }

    /**
     * @module: 所有照片恢复接口
     */
    public void restoreAllPhotos() {
        int[] ids = {};
        mPhotoRepository.restorePhoto(2, ids, new DefaultSubscriber<PhotoRestorePositionData>() {
            @Override
            public void onNext(PhotoRestorePositionData data) {
                super.onNext(data);
                ToastUtils.showLong("恢复所有照片成功");
                // After a full restore the local list is emptied and the view is handed that empty
                // list.
                mDataList.clear();
                mView.loadMoreData(mDataList);
            }
        });
    }
}
