/*
 * Declares callbacks for album photo update, add, delete by position and sort results, plus its
 * own loading calls, since it does not extend IWCView; the adapter gives all seven methods empty
 * bodies.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;

public interface MyHomePageAlbumView {

    void updateAlbumSuccess(Entity_V1_Photo_GetList._Photo albumEntity);

    void sortAlbumSuccess();

    void deleteAlbumSuccess(int postion);

    /**
     * Only sorting has a failure callback; the other album operations report success alone.
     */
    void sortAlbumFail();

    void addAlbumSuccess(Entity_V1_Photo_GetList._Photo photo);

    void showLoading();

    void hideLoading();

    abstract class AbsMyHomePageAlbumView implements MyHomePageAlbumView {
        @Override
        public void updateAlbumSuccess(Entity_V1_Photo_GetList._Photo albumEntity) {

        }

        @Override
        public void sortAlbumSuccess() {

        }

        @Override
        public void deleteAlbumSuccess(int postion) {

        }

        @Override
        public void sortAlbumFail() {

        }

        @Override
        public void addAlbumSuccess(Entity_V1_Photo_GetList._Photo photo) {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    }
}
