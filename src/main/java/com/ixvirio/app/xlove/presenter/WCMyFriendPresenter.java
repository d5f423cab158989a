/*
 * Loads the whole friend list one page at a time. Each successful page is handed to the view, and
 * then the next page is requested, using the id of the page's last friend as the new beginId. The
 * chain continues while pages come back non-empty and the view stays available. An error or an
 * empty or null page ends it.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.WCMyFriendRepository;
import com.ixvirio.app.xlove.repository.api.WCMyFriendApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyFriendRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Friend_List_Resp;
import com.ixvirio.app.xlove.view.MyFriendView;

public class WCMyFriendPresenter extends IWCPresenter.AbsWCPresenter<MyFriendView> {
    private WCMyFriendRepository repository;

    public WCMyFriendPresenter() {
        WCMyFriendRemoteDataSource remoteDataSource = new WCMyFriendRemoteDataSource(new WCMyFriendApi());
        repository = new WCMyFriendRepository(remoteDataSource);
    }

    /**
     * Each page in the chain shows and hides loading separately, so the spinner toggles once per
     * page.
     */
    public void get_V1_Friend_List(long beginId) {
        repository.get_V1_Friend_List(beginId, new DefaultSubscriber<Entity_V1_Friend_List_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView()) {
                    mView.hideLoading();
                }

            }

            @Override
            public void onNext(Entity_V1_Friend_List_Resp entity_v1_friend_list_resp) {
                super.onNext(entity_v1_friend_list_resp);
                LogUtil.d("onNext({})", entity_v1_friend_list_resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // Called before the emptiness check, so the view also receives the final null
                    // or empty page that ends the chain.
                    mView.on_V1_Friend_List(entity_v1_friend_list_resp);

                    // Example: if a page's last friend has id 57, the next call is
                    // get_V1_Friend_List(57). If the view becomes unavailable, the recursion
                    // stops, because this code runs only under the isAvailableView() check.
                    if (null != entity_v1_friend_list_resp && null != entity_v1_friend_list_resp.list && entity_v1_friend_list_resp.list.size() > 0) {
                        Entity_V1_Friend_List_Resp._Friend friend = entity_v1_friend_list_resp.list.get(entity_v1_friend_list_resp.list.size() - 1);
                        get_V1_Friend_List(friend.id);
                    }
                }
            }
        });
    }
}
