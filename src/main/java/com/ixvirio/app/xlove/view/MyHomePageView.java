/*
 * Declares callbacks for a profile home page: profile info and album data, like, block and unblock
 * results, loading states and an unRegister hook. It stands apart from IWCView, and
 * AbsMyHomePageView gives all nine methods empty bodies, so a screen overrides only those it
 * needs.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;

public interface MyHomePageView {

    void updateInfoData(Entity_V1_Profile_GetInfoByUid entityV1ProfileGetInfoByUid);

    void showModifyLoading();

    void showDownLoading();

    void updateAlbumData(Entity_V1_Photo_GetList entityV1PhotoGetList);

    void unRegister();


    /**
     * 点赞返回
     *
     * @param uid
     */
    void doLikeSuccess(long uid);

    void hideLoading();

    /**
     * The block and unblock callbacks carry no arguments, so the implementer must already know
     * which user the page shows.
     */
    void on_V1_Block_Do();

    void on_V1_Block_Remove();

    abstract class AbsMyHomePageView implements MyHomePageView {
        @Override
        public void updateInfoData(Entity_V1_Profile_GetInfoByUid entityV1ProfileGetInfoByUid) {

        }

        @Override
        public void showModifyLoading() {

        }

        @Override
        public void showDownLoading() {

        }

        @Override
        public void updateAlbumData(Entity_V1_Photo_GetList entityV1PhotoGetList) {

        }

        @Override
        public void unRegister() {

        }

        @Override
        public void doLikeSuccess(long uid) {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void on_V1_Block_Do() {

        }

        @Override
        public void on_V1_Block_Remove() {

        }
    }
}
