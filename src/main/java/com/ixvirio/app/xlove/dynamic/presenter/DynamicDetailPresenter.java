/*
 * Sends the detail screen's network requests for one dynamic post: liking, loading the detail,
 * replying, paging replies and like users, changing visibility or deleting, the adore action and
 * loading a single reply. Each request goes through SquareRepository or WCAdoreRepository with a
 * DefaultSubscriber whose onNext pushes the result to the DynamicDetailView given to setView, so
 * setView has to run before any callback fires. Business failures arrive as BizException. reply
 * and modifyStatus read an optional "content" text from the error message JSON through getTips and
 * show it as a toast, while getDynamicDetail reacts to a single error code.
 */
package com.ixvirio.app.xlove.dynamic.presenter;

import android.text.TextUtils;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyInfoEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.dynamic.view.DynamicDetailView;
import com.ixvirio.app.xlove.dynamic.widget.TipsToastTools;
import com.ixvirio.app.xlove.repository.WCAdoreRepository;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.datasource.WCAdoreRemoteDataSource;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailPresenter {

    /**
     * Receives every result; callbacks use it without a check, so it must be set before the first
     * request returns.
     */
    private DynamicDetailView mView;

    public void setView(DynamicDetailView mView) {
        this.mView = mView;
    }

    /**
     * Created once per presenter and shared by all square requests; the adore call uses the
     * separate adoreRepository below.
     */
    private SquareRepository squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));

    /**
     * The view receives the server's like_cnt together with the likeType that was passed in, so
     * it can tell which action the count answers.
     */
    public void doLike(int likeType, int action, int topicId,int replyId) {
        squareRepository.doLike(likeType,action, topicId,replyId, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String body) {
                super.onNext(body);
                // If the body is not valid JSON, the exception is only printed and the view gets
                // no like result; a missing like_cnt gives 0 from optLong, so the view would be
                // told the count is 0.
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    long like_cnt = jsonObject.optLong("like_cnt");
                    mView.showLikeResult(like_cnt,likeType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    public void getDynamicDetail(int topic_id){
        squareRepository.getDynamicDetail(topic_id, new DefaultSubscriber<DynamicDetailEntity>() {
            @Override
            public void onNext(DynamicDetailEntity dynamicDetailEntity) {
                super.onNext(dynamicDetailEntity);
                mView.showDynamicDetail(dynamicDetailEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only BizException carries a server error code; any other failure, such as a
                // network error, gets no view callback here.
                if (e instanceof BizException) {
                    BizException bizException = (BizException) e;
                    BizErrorData bizErrorData = bizException.getErrorBean();
                    int errorCode = bizErrorData.getCode();
                    String json = bizErrorData.getMessage();
                    // 770101 is the only code that switches the view to its gone state; any other
                    // business error leaves the screen unchanged.
                    if (errorCode == 770101){
                        mView.showDynamicGone();
                    }

                }
            }
        });
    }


    public void reply(int topic_id,int reply_id,long chosen_id,String content){
        squareRepository.reply(topic_id, reply_id,chosen_id,content, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                mView.replyTopicSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof BizException) {
                    BizException bizException = (BizException) e;
                    BizErrorData bizErrorData = bizException.getErrorBean();
                    int errorCode = bizErrorData.getCode();
                    String json = bizErrorData.getMessage();
                    // getTips returns an empty string when the message is not JSON or has no
                    // content field, and that empty value is what selects the fixed fallback text
                    // below.
                    String content = getTips(json);
                    // For 770107 an empty server text is replaced by a built-in message shown with
                    // ToastUtils; every other code shows the server text, possibly empty, through
                    // TipsToastTools on the current activity.
                    if (errorCode == 770107){
                        ToastUtils.showShort(TextUtils.isEmpty(content)?"您已被禁止发表评论，详情请咨询客服~":content);
                    }else {
                        TipsToastTools.showErrorToastShort(AppUtils.currentActivity(), content);
                    }
                }
            }
        });
    }


    public void getReplyList(int topic_id, int lastId){
        // lastId is forwarded unchanged as the page cursor, and each page reaches the view as
        // returned, including an empty one.
        squareRepository.getReplyList(topic_id, lastId, new DefaultSubscriber<ReplyListEntity>() {
            @Override
            public void onNext(ReplyListEntity replyListEntity) {
                super.onNext(replyListEntity);
                mView.showDynamicReplies(replyListEntity);
            }
        });
    }


    public void getTopicLikeUsers(int topic_id,int lastTs){
        // lastTs is forwarded unchanged as the page cursor for the like-user list.
        squareRepository.getTopicLikeUsers(topic_id, lastTs, new DefaultSubscriber<TopicLikeUsersEntity>() {
            @Override
            public void onNext(TopicLikeUsersEntity topicLikeUsersEntity) {
                super.onNext(topicLikeUsersEntity);
                mView.showDynamicLikeUsers(topicLikeUsersEntity);
            }
        });
    }


    public void modifyStatus(int type, int target_id, int visible, boolean is_del){
        squareRepository.modifyStatus(type, target_id, visible, is_del, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                // The view gets back the same four arguments it sent, so it can update the
                // matching item without any data from the reply.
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
                    // other codes show whatever getTips found.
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
     * Separate repository used only by the adore action, created along with the presenter.
     */
    private WCAdoreRepository adoreRepository = new WCAdoreRepository(new WCAdoreRemoteDataSource(new WCAdoreApi()));

    /**
     * The view is told the action that was sent, not anything parsed from the reply; a failure
     * produces no view call.
     */
    public void get_V1_Adore_Do(long userId, int action) {
        adoreRepository.get_V1_Adore_Do(userId, action, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.d("onNext({})", json);

                mView.adoreResult(action);

            }
        });
    }


    public void getReplyInfo(long reply_id){
        squareRepository.getReplyInfo(reply_id, new DefaultSubscriber<ReplyInfoEntity>() {
            @Override
            public void onNext(ReplyInfoEntity replyInfoEntity) {
                super.onNext(replyInfoEntity);
                mView.showDynamicReplyInfo(replyInfoEntity);
            }
        });
    }


    /**
     * Reads the "content" string from an error message JSON, returning an empty string both for
     * unparsable input and for a missing key, since optString defaults to empty; callers therefore
     * test the result with TextUtils.isEmpty.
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

}
