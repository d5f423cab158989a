/*
 * Backs the room-number screen: it fetches a random room id and creates a room, forwarding
 * successes to SelectRoomNumView. Failures are sorted by type: a BizException's numeric code picks
 * a specific view method or dialog. In getRandomRoomId only, any other error shows a fixed error
 * tip using the stored context. createRoom dialogs use the current activity and the shared content
 * field. setView must run first, because callbacks call mView directly.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotro.common.app.dialog.ForbidDialogUtils;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.party.entity.RandomRoomIdEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.SelectRoomNumView;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectRoomNumPresenter {
    private final PartyMixerRepository repository;
    private Context context;

    public SelectRoomNumPresenter(Context context) {
        this.context = context;
        repository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    private SelectRoomNumView mView;

    public void setView(SelectRoomNumView mView) {
        this.mView = mView;
    }

    /**
     * The force flag is passed straight to the repository.
     */
    public void getRandomRoomId(final boolean force) {
        repository.getRandomRoomId(force, new DefaultSubscriber<RandomRoomIdEntity>() {
            @Override
            public void onNext(RandomRoomIdEntity roomIdEntity) {
                super.onNext(roomIdEntity);
                mView.showRoomId(roomIdEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Among business errors only code 663803 is handled here, through
                // showGoldNotEnough. Other codes get only DefaultSubscriber's handling, while
                // non-business errors show the tip dialog.
                if (e instanceof BizException) {
                    BizException bizException = (BizException) e;
                    BizErrorData errorBean = bizException.getErrorBean();
                    if (errorBean.getCode() == 663803) {
                        mView.showGoldNotEnough();
                    }
                } else {
                    TipDialogTools.showError(context, "网络不给力，请稍后再试");
                }
            }
        });
    }

    /**
     * Holds the text shown by createRoom's dialogs. As an instance field it keeps its value
     * between calls, but it is only read on paths where it was just set.
     */
    private String content;
    public void createRoom(int roomType, String name, String password, String cover, int maxMember, String extra) {
        repository.createRoom(roomType, name, password, cover, maxMember, extra, new DefaultSubscriber<RoomInfoEntity>() {
            @Override
            public void onNext(RoomInfoEntity entity) {
                super.onNext(entity);
                mView.showCreateSuc(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Errors that are not a BizException get no handling beyond DefaultSubscriber
                // here, unlike in getRandomRoomId.
                if (e instanceof BizException) {
                    BizException bizException = (BizException) e;
                    BizErrorData errorBean = bizException.getErrorBean();
                    int code = errorBean.getCode();
                    String message = errorBean.getMessage();
                    // content starts as the raw message. If the message is a JSON object, its
                    // "content" field replaces it, or an empty string if that field is absent. For
                    // example, a message {"content":"x"} gives "x", while a plain "x" throws
                    // JSONException and stays "x".
                    if (!TextUtils.isEmpty(message)) {
                        content = message;
                        try {
                            JSONObject object = new JSONObject(message);
                            content = object.optString("content");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    // Codes 663803 and 663901 call the view even when the message is empty. 664004
                    // and 664005 open dialogs only with a non-empty message, and any other code
                    // shows a tip only when a message exists. The checks run in this order, so the
                    // first matching code wins.
                    if (code == 663803) {
                        mView.showGoldNotEnough();
                    } else if (code == 663901) {
                        mView.showRoomNumExpired();
                    } else if (code == 664004 && !TextUtils.isEmpty(message)) {
                        ForbidDialogUtils.showForbidForeverDialog(AppUtils.currentActivity(), content);
                    } else if (code == 664005 && !TextUtils.isEmpty(message)) {
                        ForbidDialogUtils.showForbidTempDialog(AppUtils.currentActivity(), content);
                    } else if (!TextUtils.isEmpty(message)) {
                        TipDialogTools.showError(AppUtils.currentActivity(), content);
                    }
                }
            }
        });
    }
}
