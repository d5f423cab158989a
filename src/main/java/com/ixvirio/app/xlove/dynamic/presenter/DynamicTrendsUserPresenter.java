/*
 * Loads a user's dynamic posts page by page, and changes a post's visibility or deletes it,
 * reporting both to DynamicTrendsUserView. Each page load ends the caller's RefreshLayout as a
 * refresh or a load-more depending on isRefresh, with a no-more-data state when the page's list is
 * null or empty. modifyStatus failures that are BizException show a toast whose text getTips takes
 * from the error message. setView must run before results arrive, since the callbacks use mView
 * directly.
 */
package com.ixvirio.app.xlove.dynamic.presenter;

import android.text.TextUtils;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTrendsUserEntity;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.dynamic.view.DynamicTrendsUserView;
import com.ixvirio.app.xlove.dynamic.widget.TipsToastTools;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicTrendsUserPresenter {

    private DynamicTrendsUserView mView;

    public void setView(DynamicTrendsUserView mView) {
        this.mView = mView;
    }

    /**
     * One repository per presenter, shared by the list and status calls.
     */
    private SquareRepository squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));


    public void getUserTrends(long uid, long cursor, long time, boolean isRefresh, RefreshLayout refreshLayout){
        // uid, cursor and time go to getUserTrendsList unchanged; the refresh state is closed
        // before the view is updated.
        squareRepository.getUserTrendsList(uid, cursor, time, new DefaultSubscriber<DynamicTrendsUserEntity>() {
            @Override
            public void onNext(DynamicTrendsUserEntity dynamicTrendsUserEntity) {
                super.onNext(dynamicTrendsUserEntity);
                // Example: a load-more (isRefresh false) whose list has 0 items calls
                // finishLoadMoreWithNoMoreData, while one with 5 items calls finishLoadMore(true);
                // in both cases the view gets the entity, even a null one.
                if (dynamicTrendsUserEntity == null || dynamicTrendsUserEntity.getList() == null || dynamicTrendsUserEntity.getList().size() == 0){
                    noDataRefresh(isRefresh,refreshLayout);
                }else{
                    completeRefresh(true, isRefresh,refreshLayout);
                }
                mView.showTrendsUser(dynamicTrendsUserEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure only stops the animation with success false; no view method runs and
                // no toast is shown.
                completeRefresh(false, isRefresh,refreshLayout);
            }
        });
    }


    public void modifyStatus(int type, int target_id, int visible, boolean is_del) {
        squareRepository.modifyStatus(type, target_id, visible, is_del, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                // The arguments are echoed so the view can find the item it asked about and update
                // or remove it.
                mView.modifyStatusSuccess(type,target_id,visible,is_del);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof BizException) {
                    BizException bizException = (BizException) e;
                    BizErrorData bizErrorData = bizException.getErrorBean();
                    int errorCode = bizErrorData.getCode();
                    String json = bizErrorData.getMessage();
                    LogUtil.d("message:{}",json);
                    String content = getTips(json);
                    // 770105 falls back to a fixed message when the server sends no content text;
                    // any other code shows the parsed text as it is.
                    if (errorCode == 770105){
                        ToastUtils.showShort(TextUtils.isEmpty(content)?"该动态无法修改可见范围":content);
                    }else {
                        TipsToastTools.showErrorToastShort(AppUtils.currentActivity(), content);
                    }
                }
            }
        });
    }

    /**
     * Returns the error JSON's content field, or an empty string when the text cannot be parsed or
     * the key is absent.
     */
    private  String getTips(String json){
        String content = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            content = jsonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Does nothing for a null layout; otherwise ends the animation that isRefresh names, with the
     * given success flag.
     */
    private void completeRefresh(boolean success, boolean isRefresh,RefreshLayout refreshLayout) {
        if(refreshLayout == null){
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }


    /**
     * Does nothing for a null layout; otherwise ends the refresh or load-more named by isRefresh
     * in the no-more-data state.
     */
    private void noDataRefresh(boolean isRefresh,RefreshLayout refreshLayout) {
        if(refreshLayout == null){
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
