/*
 * Runs the checks before entering a party room: a local join guard, a user status request, and an
 * optional room request, with a loading dialog shown over the network calls. enterRoomCheckEvent
 * shows the dialog and calls userCheckStatus. When that succeeds and isCheckRoom is set,
 * roomEnterCheck asks about the room. Its reply either opens a password dialog or posts
 * GetRoomDataEvent. Errors from either request close the dialog and are turned into forbid
 * dialogs, a blacklist dialog or error tips.
 */
package com.ixvirio.app.xlove.party.event;

import android.graphics.Color;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.app.dialog.ForbidDialogUtils;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ServiceUtils;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.PartyRoomPasswordDialog;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterRoomCheckEventImpl implements EnterRoomCheckEvent {
    /**
     * One repository per instance serves both checks and the unfollow request.
     */
    private PartyMixerRepository roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    /**
     * Holds the text parsed from the last status-check error. It is reassigned only when that
     * error's message is non-empty, and each branch that shows it also requires a non-empty
     * message.
     */
    private String content;

    @Override
    public void enterRoomCheckEvent(boolean isCheckRoom, final int rid) {
        //判断当前是否可以进入派对
        if (!PartyCommon.isCanJoinParty()) {
            // If the guard fails, no dialog is shown and no request is sent.
            return;
        }
        // Every error path, the password path and a successful status check with isCheckRoom false
        // dismiss this dialog. On the no-password room path it is not dismissed here.
        EventBus.postMain(EnterRoomLoadDialogEvent.class).showLoadDialog();
        roomRepository.userCheckStatus(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // With isCheckRoom the loading dialog stays open while roomEnterCheck takes over;
                // without it only the user status is checked.
                if (isCheckRoom) {
                    roomEnterCheck(rid);
                } else {
                    EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                if (e instanceof BizException) {
                    BizErrorData errorBean = ((BizException) e).getErrorBean();
                    int code = errorBean.getCode();
                    String message = errorBean.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // The message is parsed as JSON carrying "content". A parse failure falls
                        // back to the raw message.
                        try {
                            JSONObject object = new JSONObject(message);
                            content = object.optString("content");
                        } catch (JSONException exception) {
                            content = message;
                            e.printStackTrace();
                        }
                    }
                    // Code 664004 picks the permanent forbid dialog and 664005 the temporary one.
                    // Any other code with a non-empty message shows content as an error tip. A
                    // message that is not JSON, such as plain text, is shown as it stands.
                    if (code == 664004 && !TextUtils.isEmpty(message)) {
                        ForbidDialogUtils.showForbidForeverDialog(AppUtils.currentActivity(), content);
                    } else if (code == 664005 && !TextUtils.isEmpty(message)) {
                        ForbidDialogUtils.showForbidTempDialog(AppUtils.currentActivity(), content);
                    } else if (!TextUtils.isEmpty(message)){
                        TipDialogTools.showError(AppUtils.currentActivity(),content);
                    }
                } else {
                    // Errors that are not BizException get only DefaultSubscriber's default
                    // handling and no dialog.
                    super.onError(e);
                }
            }
        });
    }

    /**
     * Asks the server whether room rid may be entered and reads is_password, is_follow and
     * back_ground from the JSON reply.
     */
    private void roomEnterCheck(final int rid) {
        roomRepository.roomEnterCheck(rid, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject object = new JSONObject(s);
                    // optBoolean yields false when the key is missing, so a reply without
                    // is_password is treated as a room with no password.
                    boolean is_password = object.optBoolean("is_password");
                    if (is_password){
                        EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                    }
                    boolean is_follow = object.optBoolean("is_follow");
                    // getInt throws when back_ground is absent or not a number, which jumps to the
                    // catch before either branch below runs.
                    int backGround = object.getInt("back_ground");
                    if (is_password){
                        // The password dialog gets rid and is_follow; the loading dialog was
                        // already closed above.
                        new XPopup.Builder(AppUtils.currentActivity())
                                .dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .autoOpenSoftInput(true)
                                .hasShadowBg(true)
                                .asCustom(new PartyRoomPasswordDialog(AppUtils.currentActivity(),rid,is_follow))
                                .show();
                    }else{
                        // If the room service is running, userKick is posted before the room data
                        // request, so the current room is left before the new one loads.
                        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
                            EventBus.postMain(PartyRoomEvent.class).userKick();
                        }
                        // Posts with isRefresh false and isNeedLoading true; the loading dialog is
                        // not closed on this path.
                        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid,false,true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable e) {
                // Default error handling runs first, then the loading dialog is closed.
                super.onError(e);
                EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                LogUtil.d("你已被此房间 msg:{}", e.getMessage());
                if (e instanceof BizException) {
                    BizErrorData errorBean = ((BizException) e).getErrorBean();
                    // Code 663909 opens the blacklist dialog, which neither back nor an outside
                    // touch can close. The cancel button closes it and then sends the follow
                    // request; the ensure button only closes it.
                    if (errorBean.getCode() == 663909) {
                        CommonCenterDialog dialog = new CommonCenterDialog(AppUtils.currentActivity());
                        dialog.setContent("你已被此房间/房主拉入黑名单，无法进入此房间");
                        dialog.setContentLeftMargin(21);
                        dialog.setContentRightMargin(21);
                        dialog.hasCancel(true);
                        dialog.setCancelText("取消关注");
                        dialog.setEnsureText("我知道了");
                        dialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
                            @Override
                            public void cancelClick(CommonCenterDialog commonCenterDialog) {
                                commonCenterDialog.dismiss();
                                roomRepository.doFollowAction(0, rid, 2, "", new DefaultSubscriber<Void>() {
                                    @Override
                                    public void onNext(Void aVoid) {
                                        super.onNext(aVoid);
                                        // The tip is shown only on success; failures go to default
                                        // error handling.
                                        TipDialogTools.showOk(AppUtils.currentActivity(), "取消关注成功");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                            }

                            @Override
                            public void ensureClick(CommonCenterDialog commonCenterDialog) {
                                commonCenterDialog.dismiss();
                            }
                        });
                        new XPopup.Builder(AppUtils.currentActivity())
                                .shadowBgColor(Color.parseColor("#B3000000"))
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(dialog)
                                .show();
                    } else {
                        // Other codes show the "content" field of the JSON message. If the message
                        // is not JSON, only the stack trace is printed and no tip appears.
                        String message = errorBean.getMessage();
                        try {
                            JSONObject object = new JSONObject(message);
                            String contentDesc = object.optString("content");
                            TipDialogTools.showError(AppUtils.currentActivity(),contentDesc);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    // Errors that are not BizException show a fixed network tip.
                    TipDialogTools.showError(AppUtils.currentActivity(),"网络不给力，请稍后再试");
                }
            }
        });
    }
}
