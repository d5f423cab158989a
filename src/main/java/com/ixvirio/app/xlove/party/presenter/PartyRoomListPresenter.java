/*
 * Loads paged party-room and single-user lists and runs the checks done before entering a room,
 * sending results to a PartyRoomListView and error messages to tip or custom dialogs. Every
 * request goes through one PartyMixerRepository built in the constructor, and each result arrives
 * in a DefaultSubscriber callback. The two list loaders share completeRefresh and noDataRefresh,
 * which end a pull-to-refresh or a load-more depending on the page number. userCheckStatus shows a
 * loading dialog through EventBus. That dialog is dismissed on its error path, on roomEnterCheck's
 * error path, or when roomEnterCheck reports a password requirement. The view must be set with
 * setView before the list loaders or userCheckStatus deliver a result.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.app.dialog.ForbidDialogUtils;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.AppUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.entity.PartySingleListEntity;
import com.ixvirio.app.xlove.party.entity.RoomListInfoEntity;
import com.ixvirio.app.xlove.party.event.EnterRoomLoadDialogEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 派对房间列表 Presenter
 */
public class PartyRoomListPresenter {

    /**
     * Receives every result; set through setView, and only roomEnterCheck checks it for null
     * before use.
     */
    private PartyRoomListView mView;

    private final PartyMixerRepository roomRepository;

    /**
     * Error text for userCheckStatus: the raw server message, replaced by its JSON "content" field
     * when the message parses.
     */
    private String content;


    public PartyRoomListPresenter() {
        // The repository is built here with its data source and API and is shared by all requests
        // of this presenter.
        roomRepository = new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setView(PartyRoomListView mView) {
        this.mView = mView;
    }


    /**
     * room_type and pageNo go to the repository with an empty third argument; pageNo also picks
     * which refresh footer or header is finished.
     */
    public void getRoomList(RefreshLayout refreshLayout, int room_type, int pageNo) {
        roomRepository.getRoomList(room_type, pageNo, "", new DefaultSubscriber<RoomListInfoEntity>() {
            @Override
            public void onNext(RoomListInfoEntity roomListInfoEntity) {
                super.onNext(roomListInfoEntity);
                // The view gets the entity before the refresh check, so it is shown even when
                // refreshLayout is null or the list is empty.
                mView.showRoomList(roomListInfoEntity);
                if (refreshLayout == null) return;
                // A null entity, null list or empty list all count as "no data", so the layout
                // stops offering more pages.
                if (roomListInfoEntity == null || roomListInfoEntity.getList() == null || roomListInfoEntity.getList().size() <= 0) {
                    noDataRefresh(pageNo, refreshLayout);
                } else {
                    completeRefresh(pageNo, true, refreshLayout);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (refreshLayout == null) {
                    return;
                }
                // A failed request finishes the refresh or load-more with isSuccess false.
                completeRefresh(pageNo, false, refreshLayout);
            }
        });
    }

    /**
     * 进房间前置检查
     * <p>
     * is_password	bool	否	需要验证房间密码  对应显示 输入密码dialog
     * is_follow	bool	是	是否展示关注提醒彈窗
     */
    public void roomEnterCheck(final int rid) {
        // The result is a raw JSON string parsed here; optBoolean gives false for a missing key,
        // so a response without "is_password" counts as no password.
        roomRepository.roomEnterCheck(rid, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String reponse) {
                super.onNext(reponse);
                try {
                    JSONObject reobject = new JSONObject(reponse);
                    boolean is_password = reobject.optBoolean("is_password");
                    // With a password needed, the loading dialog is closed before the view is
                    // told, so it won't cover the password dialog.
                    if (is_password) EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                    boolean is_follow = reobject.optBoolean("is_follow");
                    if (mView != null) mView.showEnterCheckResult(is_password, is_follow);
                } catch (JSONException e) {
                    // On unparsable JSON the view is never called and the loading dialog stays
                    // open unless closed elsewhere.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The loading dialog is closed first on every error path, before any tip or dialog
                // is shown.
                EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                // Errors that are not BizException, such as network failures, get a fixed error
                // tip and no server message.
                if (!(t instanceof BizException)) {
                    TipDialogTools.showError(AppUtils.currentActivity(), "网络不给力，请稍后再试");
                    return;
                }
                BizErrorData error = ((BizException) t).getErrorBean();
                int code = error.getCode();

                // For this server code a two-button CommonCenterDialog is shown; all other codes
                // show the message's "content" field as an error tip.
                if (code == 663909) {
                    CommonCenterDialog dialog = new CommonCenterDialog(AppUtils.currentActivity());
                    dialog.setContent("你已被此房间/房主拉入黑名单，无法进入此房间");
                    dialog.setContentLeftMargin(21f);
                    dialog.setContentRightMargin(21f);
                    dialog.hasCancel(true);
                    dialog.setCancelText("取消关注");
                    dialog.setEnsureText("我知道了");
                    dialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
                        @Override
                        public void cancelClick(CommonCenterDialog dialog) {
                            dialog.dismiss();
                            // The cancel button, labelled as unfollow, sends doFollowAction for
                            // this room id and shows a success tip; a failure of that call shows
                            // nothing.
                            roomRepository.doFollowAction(0, rid, 2, "", new DefaultSubscriber<Void>() {
                                @Override
                                public void onNext(Void aVoid) {
                                    super.onNext(aVoid);
                                    TipDialogTools.showOk(AppUtils.currentActivity(), "取消关注成功");
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);

                                }
                            });
                        }

                        @Override
                        public void ensureClick(CommonCenterDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog ignores taps outside and the back key, so it closes only through
                    // one of its two buttons.
                    new XPopup.Builder(AppUtils.currentActivity())
                            .shadowBgColor(Color.parseColor("#B3000000"))
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(dialog)
                            .show();
                } else {
                    String message = error.getMessage();
                    // The error message is expected to be JSON; if it isn't, the exception is
                    // printed and no tip appears.
                    try {
                        JSONObject object = new JSONObject(message);
                        String content = object.optString("content");
                        TipDialogTools.showError(AppUtils.currentActivity(), content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void userCheckStatus() {
        //展示加载动画
        EventBus.postMain(EnterRoomLoadDialogEvent.class).showLoadDialog();
        roomRepository.userCheckStatus(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Passing the check only calls the view; the response string is not read.
                mView.userCheckPast();
            }

            @Override
            public void onError(Throwable throwable) {
                EventBus.postMain(EnterRoomLoadDialogEvent.class).dismissLoadDialog();
                // Only BizException errors show anything; other errors just close the loading
                // dialog.
                if (throwable instanceof BizException) {
                    BizErrorData error = ((BizException) throwable).getErrorBean();
                    int code = error.getCode();
                    String message = error.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // Example: message {"content":"x"} leaves content as "x"; a plain-text
                        // message fails to parse and content keeps the raw text.
                        content = message;
                        try {
                            JSONObject object = new JSONObject(message);
                            content = object.optString("content");
                        } catch (JSONException e) {
                            throwable.printStackTrace();
                        }
                    }
                    // Each branch needs a non-empty message, so a BizException with an empty
                    // message shows no dialog.
                    if (code == 664004 && !TextUtils.isEmpty(message)) {//永封
                        ForbidDialogUtils.showForbidForeverDialog(AppUtils.currentActivity(), content);
                    } else if (code == 664005 && !TextUtils.isEmpty(message)) {//临时封禁
                        ForbidDialogUtils.showForbidTempDialog(AppUtils.currentActivity(), content);
                    } else if (!TextUtils.isEmpty(message)) {
                        TipDialogTools.showError(AppUtils.currentActivity(), content);
                    }
                }
            }
        });
    }

    /**
     * Like getRoomList, but with no early null check on refreshLayout; the two helpers below skip
     * a null layout themselves.
     */
    public void getSingleUserList(RefreshLayout refreshLayout, int pageNo) {
        roomRepository.getSingleUserList(pageNo, new DefaultSubscriber<PartySingleListEntity>() {
            @Override
            public void onNext(PartySingleListEntity listEntity) {
                super.onNext(listEntity);
                mView.showSingleUserList(listEntity);
                if (listEntity == null || listEntity.getList() == null || listEntity.getList().size() <= 0) {
                    noDataRefresh(pageNo, refreshLayout);
                } else {
                    completeRefresh(pageNo, true, refreshLayout);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                completeRefresh(pageNo, false, refreshLayout);
            }
        });
    }


    /**
     * Page 1 ends the pull-to-refresh; any other page, 0 included, ends the load-more. Example:
     * pageNo 3 with isSuccess false calls finishLoadMore(false).
     */
    private void completeRefresh(int pageNo, boolean isSuccess, RefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        if (pageNo == 1) {
            refreshLayout.finishRefresh(isSuccess);
        } else {
            refreshLayout.finishLoadMore(isSuccess);
        }
    }

    /**
     * Here pageNo 0 or 1 takes the refresh branch, so page 0 finishes the refresh with no more
     * data, while completeRefresh would finish load-more for it.
     */
    private void noDataRefresh(int pageNo, RefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        if (pageNo <= 1) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
