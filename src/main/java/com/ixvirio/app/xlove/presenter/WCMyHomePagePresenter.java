/*
 * Drives a user home page screen: blocking and unblocking a user, loading profile info and the
 * photo list, and sending a like. Each public method hands the repository an anonymous
 * DefaultSubscriber. Its onStart shows the modify-loading indicator, its onError hides it, and its
 * onNext hides it and passes the result to the view. The view is held in mView and set through
 * setView. Every callback checks isAvailableView first, so results that arrive after the view is
 * detached with null skip all view calls. Blocking and unblocking also post contact events through
 * EventBus so other listeners can refresh that user.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Like_Do;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;
import com.ixvirio.app.xlove.view.MyHomePageView;

public class WCMyHomePagePresenter implements HasView<MyHomePageView> {

    /**
     * The repository is built once per presenter over a remote data source and an API object, and
     * all five requests go through it.
     */
    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));

    private MyHomePageView mView;

    /**
     * Accepts null to detach the view, after which every callback skips its view calls. setView
     * does not cancel requests already in flight.
     */
    @Override
    public void setView(MyHomePageView view) {

        LogUtil.d("setView({})", view);

        if (view == null) {
            this.mView = null;
        } else {
            this.mView = view;
        }
    }

    private boolean isAvailableView() {
        return mView != null;
    }

    /**
     * target_uid is final because the onNext callback captures it to post the contact update after
     * the server answers.
     */
    public void get_V1_Block_Do(final long target_uid) {
        repository.get_V1_Block_Do(target_uid, new DefaultSubscriber<String>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if(isAvailableView()){
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if(isAvailableView()){
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                LogUtil.d("onNext({})", result);
                if(isAvailableView()){
                    mView.hideLoading();
                    mView.on_V1_Block_Do();
                    // The contact update is posted only while a view is attached, after the view
                    // has been told, so a detached screen also skips it.
                    EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(target_uid, "");
                }
            }
        });
    }

    public void get_V1_Block_Remove(final long target_uid){
        repository.get_V1_Block_Remove(target_uid, new DefaultSubscriber<String>(){

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if(isAvailableView()){
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if(isAvailableView()){
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                // Unlike the contact update below, this DeleteMsgEvent is posted before the view
                // check. It fires on every successful unblock even with no view attached, with
                // false as its second argument.
                EventBus.postMain(DeleteMsgEvent.class).onBlcokContact(target_uid,false);
                LogUtil.d("onNext({})", result);
                if(isAvailableView()){
                    mView.hideLoading();
                    mView.on_V1_Block_Remove();
                    EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(target_uid, "");
                }
            }
        });
    }
    public void get_v1_profile_getinfobyuid(long userId){
        repository.get_v1_profile_getinfobyuid(userId, new DefaultSubscriber<Entity_V1_Profile_GetInfoByUid>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                // Only a BizException carries server error data here. For one specific code the
                // view is asked to unRegister before the loading indicator is hidden; every other
                // error just hides the indicator.
                if(e instanceof BizException){
                    BizErrorData eventBizException = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", eventBizException.getCode());
                    if (eventBizException.getCode() == 760227) {
                        if (isAvailableView()) {
                            mView.unRegister();
                        }
                    }
                }
                if(isAvailableView()){
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Profile_GetInfoByUid uid) {
                super.onNext(uid);
                LogUtil.d("onNext({})", uid);
                if(isAvailableView()){
                    mView.hideLoading();
                    mView.updateInfoData(uid);
                }
            }
        });
    }

    /**
     * Follows the same start, error and success pattern as the profile request but without
     * logging, and the photo list entity goes to updateAlbumData.
     */
    public void get_v1_photo_getlist(long userId){
        repository.get_v1_photo_getlist(userId, new DefaultSubscriber<Entity_V1_Photo_GetList>() {

            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(isAvailableView()){
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Photo_GetList list) {
                super.onNext(list);
                if(isAvailableView()){
                    mView.hideLoading();
                    mView.updateAlbumData(list);
                }
            }
        });
    }

    /**
     * type and pid go to the repository unchanged, and target_uid is captured so the success
     * callback can name the liked user.
     */
    public void get_v1_like_do (final long target_uid, int type, long pid){
        repository.get_v1_like_do(target_uid, type, pid, new DefaultSubscriber<Entity_V1_Like_Do>() {

            @Override
            public void onStart() {
                super.onStart();
                if(isAvailableView()){
                    mView.showModifyLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(isAvailableView()){
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Like_Do like_do) {
                super.onNext(like_do);
                if(isAvailableView()){
                    mView.hideLoading();
                    // doLikeSuccess runs only when the response is non-null and its is_valid flag
                    // is true. For example, a response with is_valid false only hides the loading
                    // indicator, and the view gets no other call.
                    if (like_do != null && like_do.is_valid) {
                        mView.doLikeSuccess(target_uid);
                    }
                }
            }
        });
    }
}
