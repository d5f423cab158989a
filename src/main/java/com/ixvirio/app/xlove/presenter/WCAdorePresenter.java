/*
 * Presenter for a user relation action, its removal and a paged relation list, built on
 * AbsWCPresenter so every callback checks that a view is still bound before touching it. Each
 * method hands an anonymous subscriber to the repository: onStart shows loading, onError hides it,
 * and onNext hides it and delivers the result. Successful action and removal calls also post
 * ContactDbEvent.onUpdateContactsInfo for the user with an empty second argument. The action call
 * additionally posts an AttentionEvent, even when no view is bound.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.dynamic.event.AttentionEvent;
import com.ixvirio.app.xlove.repository.WCAdoreRepository;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.datasource.WCAdoreRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Adore_List_Resp;
import com.ixvirio.app.xlove.view.MyAdoreView;

/**
 * 我的爱慕 Presenter
 *
 */
public class WCAdorePresenter extends IWCPresenter.AbsWCPresenter<MyAdoreView> {

    /**
     * Created once in the constructor; all three requests go through it.
     */
    private WCAdoreRepository repository;

    public WCAdorePresenter() {
        super();
        repository = new WCAdoreRepository(new WCAdoreRemoteDataSource(new WCAdoreApi()));
    }

    /**
     * 关注
     *
     * @param user_id
     * @param action
     */
    public void get_V1_Adore_Do(final long user_id, final int action) {
        // user_id and action are final so the anonymous subscriber can read them in onNext. There
        // action is passed back to the view, and both values go into the posted events.
        repository.get_V1_Adore_Do(user_id, action, new DefaultSubscriber<String>() {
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
            public void onNext(String info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.success();
                    // on_success receives the same action value that was sent, so the view can
                    // tell which action completed.
                    mView.on_success(action);
                    // ContactDbEvent is posted only while a view is bound. The AttentionEvent
                    // below is posted whether or not a view is bound.
                    EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(user_id, "");
                }
                // Placed outside the view check, so the event still goes out after the view has
                // been detached, e.g. with user_id 7 and action 1 it always posts
                // attentionSuccess(7, 1).
                EventBus.postMain(AttentionEvent.class).attentionSuccess(user_id, action);
            }
        });
    }

    /**
     * 解除关注
     *
     * @param user_id
     */
    public void get_V1_Adore_Remove(final long user_id) {
        repository.get_V1_Adore_Remove(user_id, new DefaultSubscriber<String>() {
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
            public void onNext(String info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // Removal posts only the contact event, and only with a view bound; no
                    // AttentionEvent follows a removal.
                    mView.on_V1_Adore_Remove();
                    EventBus.postMain(ContactDbEvent.class).onUpdateContactsInfo(user_id, "");
                }
            }
        });
    }

    /**
     * 我关注 | 关注我的
     *
     * @param isRefresh
     * @param tag
     * @param lastTs
     */
    public void get_V1_Adore_List(final boolean isRefresh, int tag, long lastTs) {
        // isRefresh is never sent to the server. It is handed back to the view with the response,
        // so the view can tell a refresh from a later page. tag and lastTs are sent unchanged.
        repository.get_V1_Adore_List(tag, lastTs, new DefaultSubscriber<Entity_V1_Adore_List_Resp>() {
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
            public void onNext(Entity_V1_Adore_List_Resp info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_get_V1_Adore_List(info, isRefresh);
                }
            }
        });
    }


}
