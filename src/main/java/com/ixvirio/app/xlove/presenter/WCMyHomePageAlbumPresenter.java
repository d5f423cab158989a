/*
 * Presenter for the album screen. It adds or updates, sorts, and deletes photos through a
 * repository built in the constructor. It implements HasView itself and keeps its own mView, which
 * setView assigns. Every callback checks mView for null before calling the view. Each request
 * follows the same order: show loading on start, hide it on completion, then call a success or
 * failure callback on the view.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_Delete_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_Edit_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.view.MyHomePageAlbumView;

public class WCMyHomePageAlbumPresenter implements HasView<MyHomePageAlbumView> {

    /**
     * Values of type for get_v1_photo_edit: ALBUM_PHOTO_ADD (1) selects addAlbumSuccess and
     * ALBUM_PHOTO_UPDATE (2) selects updateAlbumSuccess.
     */
    public static int ALBUM_PHOTO_ADD = 1; // add photo
    public static final int ALBUM_PHOTO_UPDATE = 2; //update photo

    /**
     * null means no view is attached. Each subscriber callback then skips every view call.
     */
    private MyHomePageAlbumView mView;

    private WCMyHomePageRepository repository;

    public WCMyHomePageAlbumPresenter() {
        WCMyHomePageRemoteDataSource remoteDataSource = new WCMyHomePageRemoteDataSource(new WCMyHomePageApi());
        repository = new WCMyHomePageRepository(remoteDataSource);
    }

    @Override
    public void setView(MyHomePageAlbumView view) {
        // Passing null detaches the view. After that, responses still arriving make no view calls.
        LogUtil.d("setView({})", view);
        if (view == null) {
            mView = null;
        } else {
            mView = view;
        }
    }

    /**
     * A plain null check on mView, used by every callback in this class.
     */
    private boolean isAvailableView() {
        return mView != null;
    }

    /**
     * type = 1 add
     * type = 2 update
     */
    public void get_v1_photo_edit(final int type, String photoPath, int pid, int orderVal) {
        // pid is sent with the request but not logged.
        LogUtil.d("get_v1_photo_edit({},{},{})", type, photoPath, orderVal);
        // type, photoPath, pid and orderVal go to the repository unchanged. type is also captured
        // so that onNext can choose the success callback.
        repository.get_v1_photo_edit(type, photoPath, pid, orderVal, new DefaultSubscriber<Entity_V1_Photo_Edit_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Photo_Edit_Resp entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // Any other value of type still sends the request, but on success it only
                    // hides loading and makes no success callback.
                    if (type == ALBUM_PHOTO_ADD) {
                        mView.addAlbumSuccess(entity);
                    } else if (type == ALBUM_PHOTO_UPDATE) {
                        mView.updateAlbumSuccess(entity);
                    }
                }
            }
        });
    }

    public void get_v1_photo_sort(Entity_V1_Photo_GetList response) {

        // The response object is passed to the repository as is. sortAlbumSuccess receives no
        // data, so the view must already hold the sorted order it sent.
        repository.get_v1_photo_sort(response, new DefaultSubscriber<Entity_V1_Photo_GetList>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // Only sorting reports failure to the view. Errors from edit and delete just
                    // hide loading.
                    mView.sortAlbumFail();
                }
            }

            @Override
            public void onNext(Entity_V1_Photo_GetList entity_v1_photo_getList) {
                super.onNext(entity_v1_photo_getList);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.sortAlbumSuccess();
                }
            }
        });

    }

    /**
     * pid is final so that onNext can return it. deleteAlbumSuccess gets the pid rather than the
     * response, so the view removes the photo by its id.
     */
    public void get_v1_photo_delete(final int pid) {
        repository.get_v1_photo_delete(pid, new DefaultSubscriber<Entity_V1_Photo_Delete_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Photo_Delete_Resp entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.deleteAlbumSuccess(pid);
                }
            }
        });
    }


}
