/*
 * Runs the actions of a room's "more" menu and the invite-to-mic check, passing results to one of
 * two views. The invite check reports to the PartyRoomMoreInviteView, and the other actions report
 * to the PartyRoomMoreDialogView, so the matching setter must be called before a request returns.
 * All calls go through one PartyMixerRepository built in the constructor. updateFollowSetting and
 * callFans turn a BizException's JSON message into an error tip and show a fixed network tip for
 * any other error.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.entity.InviteCheckLoverVerEntity;
import com.ixvirio.app.xlove.party.entity.PartyFollowUpdateSettingEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomMoreDialogView;
import com.ixvirio.app.xlove.party.view.PartyRoomMoreInviteView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 房间更多/邀请上麦通用方法类
 */
public class PartyRoomMoreDialogPresenter {

    private final PartyMixerRepository roomRepository;
    /**
     * Target of the follow-setting, recommend-card and call-fans results; used without a null
     * check.
     */
    private PartyRoomMoreDialogView roomView;
    /**
     * Target of the invite check only; used without a null check.
     */
    private PartyRoomMoreInviteView inviteView;
    private Context context;

    public PartyRoomMoreDialogPresenter(Context context) {
        this.context = context;
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setRoomView(PartyRoomMoreDialogView view) {
        this.roomView = view;
    }

    public void setInviteView(PartyRoomMoreInviteView view) {
        this.inviteView = view;
    }

    public void inviteCheck(long targetUid, int position) {
        // The subscriber is passed before targetUid and position here, unlike the other repository
        // calls.
        roomRepository.inviteCheck(new DefaultSubscriber<InviteCheckLoverVerEntity>() {
            @Override
            public void onNext(InviteCheckLoverVerEntity entity) {
                super.onNext(entity);
                // targetUid is taken from the request and handed back with the entity, so the view
                // knows which user the check was for.
                inviteView.inviteCheckSuccess(entity, targetUid);
            }
        }, targetUid, position);
    }

    public void updateFollowSetting(final PartyFollowUpdateSettingEntity entity) {
        roomRepository.updateFollowSetting(entity, new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Success reports the is_call value from the entity that was sent, not a value
                // read from the response.
                roomView.updateCallSettingSuccess(entity.getIs_call());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Errors that aren't BizException, such as network failures, get a fixed tip; a
                // BizException shows the "content" field of its JSON message.
                if (!(t instanceof BizException)) {
                    TipDialogTools.showError(AppUtils.currentActivity(), "网络不给力，请稍后再试");
                    return;
                }
                BizErrorData error = ((BizException) t).getErrorBean();
                String message = error.getMessage();
                try {
                    JSONObject object = new JSONObject(message);
                    String content = object.optString("content");
                    TipDialogTools.showError(AppUtils.currentActivity(), content);
                } catch (JSONException e) {
                    // A message that isn't JSON is printed and no tip is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    public void userRecommendCard(final int status) {
        // This call has no error handler here, so a failure gives no tip from this presenter.
        roomRepository.userRecommendCard(status, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject reobject = new JSONObject(s);
                    // optInt gives 0 when "left_cnt" is missing, so the view then sees a count of
                    // 0.
                    int left_cnt = reobject.optInt("left_cnt");
                    roomView.userRecommendCardSuccess(left_cnt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void callFans(int status) {
        roomRepository.callFans(status, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject reobject = new JSONObject(s);
                    // The remaining count is read the same way as in userRecommendCard, with 0 for
                    // a missing key.
                    int left_cnt = reobject.optInt("left_cnt");
                    roomView.callFansSuccess(left_cnt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!(t instanceof BizException)) {
                    TipDialogTools.showError(AppUtils.currentActivity(), "网络不给力，请稍后再试");
                    return;
                }
                BizErrorData error = ((BizException) t).getErrorBean();
                String message = error.getMessage();
                try {
                    JSONObject object = new JSONObject(message);
                    String content = object.optString("content");
                    TipDialogTools.showError(AppUtils.currentActivity(), content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
