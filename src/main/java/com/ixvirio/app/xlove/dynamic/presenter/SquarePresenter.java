/*
 * Drives the square feed screen by turning its requests into repository calls and sending the
 * results back out. The constructor builds its own SquareRepository over SquareRemoteDataSource
 * and SquareApi, plus a WCAdoreRepository chain for adore actions. Feed results go to the
 * DynamicListView passed in through setView, while adore results are broadcast as an
 * AttentionEvent instead. The config and like calls only hand their results to the base
 * DefaultSubscriber.
 */
package com.ixvirio.app.xlove.dynamic.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.dynamic.entity.DynamicListEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.event.AttentionEvent;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.dynamic.view.DynamicListView;
import com.ixvirio.app.xlove.repository.WCAdoreRepository;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.datasource.WCAdoreRemoteDataSource;

public class SquarePresenter {

    private String content;
    private String oldJson = "";

    private SquareRepository squareRepository;
    /**
     * Null until setView runs; the getDynamicList callbacks call it directly, so setView must come
     * before any feed response arrives.
     */
    private DynamicListView mView;
    private final WCAdoreRepository adoreRepository;


    public SquarePresenter() {
        squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));
        adoreRepository = new WCAdoreRepository(new WCAdoreRemoteDataSource(new WCAdoreApi()));
    }

    public void setView(DynamicListView dynamicListView) {
        this.mView = dynamicListView;
    }

    /**
     * Forwards the tab, sex and paging cursor unchanged; the server gets them as tab_id, sex,
     * last_ts and last_id. A successful page goes to showDynamicList and a failure to
     * showGetDynamicError, each after the base subscriber's own handling.
     */
    public void getDynamicList(int tabId, int sex, long lastTopicTs, long lastTopicId) {

        squareRepository.getDynamicList(tabId, sex, lastTopicTs, lastTopicId, new DefaultSubscriber<DynamicListEntity>() {

            @Override
            public void onNext(DynamicListEntity dynamicListEntity) {
                super.onNext(dynamicListEntity);
                mView.showDynamicList(dynamicListEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showGetDynamicError(e);
            }
        });
    }

    public void getSquareConfig() {

        squareRepository.getSquareConfig(new DefaultSubscriber<SquareConfigEntity>() {
            @Override
            public void onNext(SquareConfigEntity squareConfigEntity) {
                super.onNext(squareConfigEntity);
            }
        });
    }

    public void doLike(int likeType, int action, int topicId, int replyId) {

        squareRepository.doLike(likeType, action, topicId, replyId, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }
        });
    }

    /**
     * The parameters are final so the anonymous subscriber can capture them and echo the same
     * user_id and action in the event. On error only the base onError runs, so no AttentionEvent
     * is posted.
     */
    public void get_V1_Adore_Do(final long user_id, final int action) {
        this.adoreRepository.get_V1_Adore_Do(user_id, action, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                LogUtil.d("onNext({})", s);
                LogUtil.d("attentionSuccess user_id {}", user_id);
                // Broadcasts through EventBus.postMain to AttentionEvent listeners, so screens
                // without a reference to this presenter still learn of the change.
                EventBus.postMain(AttentionEvent.class).attentionSuccess(user_id, action);
            }
        });
    }
}
