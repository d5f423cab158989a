/*
 * Runs a one-to-one chat screen. It first resolves the other party's contact from the local
 * database, by group id or by user id, and then fills the view and pages local message history. It
 * passes pushed IM events (new messages, send/read/type status changes, connection state) to the
 * view, and sends text, image, voice, face and gift messages through the IM client singleton.
 * Remote repositories back the chase, lover, love-word, heartbeat and tip-dialog features. The
 * caller must run setView and then setGroupId or setUserId, optionally setGroupInfo, before
 * loadMsg; onCreate/destroy and resume/pause are paired, and heContactsModel, mLocalChatDbData and
 * isLover are the state that most methods share.
 */
package com.ixvirio.app.xlove.chat.presenter.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.data.event.ThrowExceptionEvent;
import com.ixvirio.app.data.event.XTcpConnectionStateEvent;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.xlove.chat.api.DeleteMessageUseCase;
import com.ixvirio.app.xlove.chat.api.GetBeforeMessageListUseCase;
import com.ixvirio.app.xlove.chat.api.GetMessageListUseCase;
import com.ixvirio.app.xlove.chat.api.GetPhotoMsgListUseCase;
import com.ixvirio.app.xlove.chat.api.QueryFriendByGroupIdUseCase;
import com.ixvirio.app.xlove.chat.api.QueryFriendByUserIdUseCase;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.event.MsgClickEvent;
import com.ixvirio.app.xlove.chat.event.NewPushMsgEvent;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.event.SoundEvent;
import com.ixvirio.app.xlove.chat.manager.ProcessChatPushMsg;
import com.ixvirio.app.xlove.chat.manager.WuCaiIMClient;
import com.ixvirio.app.xlove.chat.model.Face;
import com.ixvirio.app.xlove.chat.model.GiftModel;
import com.ixvirio.app.xlove.chat.model.ImageSize;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.Photo;
import com.ixvirio.app.xlove.chat.model.Voice;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.presenter.WCChatActivityView;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.chat.utils.ImageUtils;
import com.ixvirio.app.xlove.chat.utils.WCTimeUtils;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.repository.WCAuthRepository;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.WCHeartbeatRepository;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.datasource.WCAuthRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCHeartbeatRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RemindUserResp;
import com.ixvirio.app.xlove.repository.entity.LoverGiftStatusEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseDoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.DialogTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.repository.entity.chat.LoveInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveWordsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.StrangerChatCheckEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.dialog.GifCenterDialog;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftDialog;
import com.ixvirio.recycleradapter.ConvertFunctional;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The event interfaces implemented here are the callbacks this presenter receives once onCreate
 * registers it on EventBus; destroy unregisters it, so the two must be called in pairs or events
 * keep arriving at a dead screen.
 */
public class WCChatPresenterImpl implements WuCaiChatPresenter, NewPushMsgEvent, SendMsgEvent, XTcpConnectionStateEvent, ThrowExceptionEvent, ContactDbEvent, MsgClickEvent {

    /**
     * Assigned by setView; most methods call it without a null check, so setView must run before
     * any load, send or event, while resume and pause tolerate null.
     */
    private WCChatActivityView mView;
    /**
     * The signed-in account as a contact, created lazily in initChatInfo and refreshed there from
     * the account and profile on every call; msgObjectTransform attaches it to the user's own
     * messages.
     */
    private WCContactModel mineContactsModel;
    /**
     * The other party, null until initChatInfo runs; several calls fall back to mUserId while it
     * is null, but loadLoveInfo, the no-argument loadChaseList and postChaseOther dereference it
     * directly.
     */
    private WCContactModel heContactsModel;
    /**
     * Conversation key: it filters pushed message maps, is passed to every send, and prefixes the
     * draft cache keys; when empty, loadMsg resolves the contact by mUserId instead.
     */
    private String mGroupId;
    private long mUserId;
    /**
     * Optional group info handed in by the screen; when no local contact exists,
     * DefaultQueryContactModel builds the contact from it instead of fetching group info remotely.
     */
    private GroupInfo mGroupInfo;
    /**
     * Only queryMsg writes this list: it clears it and then adds the first local page; older pages
     * from loadBeforeMsg never reach it. setData and getLocalChatDbData return this same list
     * object.
     */
    List<WCMessageObject> mLocalChatDbData = new ArrayList<>();
    /**
     * Adapter passed to ConvertFunctional.convert; the position argument is ignored and each item
     * is mapped by sender through msgObjectTransform.
     */
    private ConvertFunctional.Processor<WCMessageObject, MessageModel> displayItemProcessor = new ConvertFunctional.Processor<WCMessageObject, MessageModel>() {
        @Override
        public MessageModel process(WCMessageObject messageObject, int position) {
            return msgObjectTransform(messageObject);
        }
    };
    /**
     * Written only by updateContactsInfo from the server's match info; it stays false until that
     * request answers, so onChaseClick and loadChaseList(View) take the non-lover path before
     * then.
     */
    private boolean isLover;

    private GetMessageListUseCase mGetMessageListUseCase;
    private DeleteMessageUseCase mDeleteMessageUseCase;
    private QueryFriendByGroupIdUseCase mQueryFriendByGroupIdUseCase;
    private QueryFriendByUserIdUseCase mQueryFriendByUserIdUseCase;
    private WCMessageRepository mWCMessageRepository;
    private WCFriendDataRepository mWCFriendDataRepository;
    private GetBeforeMessageListUseCase mGetBeforeMessageListUseCase;
    private GetPhotoMsgListUseCase mGetPhotoMsgListUseCase;
    private WCChatRepository mWCChatRepository;
    private WCFateRepository mWCFateRepository;
    private WCHeartbeatRepository mWCHeartbeatRepository;
    private WCAuthRepository mWCAuthRepository;

    @Inject
    public WCChatPresenterImpl(GetMessageListUseCase getMessageListUseCase,
                               DeleteMessageUseCase deleteMessageUseCase,
                               QueryFriendByGroupIdUseCase queryFriendByGroupIdUseCase,
                               QueryFriendByUserIdUseCase queryFriendByUserIdUseCase,
                               WCMessageRepository WCMessageRepository,
                               WCFriendDataRepository wCFriendDataRepository,
                               GetBeforeMessageListUseCase getBeforeMessageListUseCase,
                               GetPhotoMsgListUseCase getPhotoMsgListUseCase) {
        mGetMessageListUseCase = getMessageListUseCase;
        mDeleteMessageUseCase = deleteMessageUseCase;
        mQueryFriendByGroupIdUseCase = queryFriendByGroupIdUseCase;
        mQueryFriendByUserIdUseCase = queryFriendByUserIdUseCase;
        mWCMessageRepository = WCMessageRepository;
        mWCFriendDataRepository = wCFriendDataRepository;
        mGetBeforeMessageListUseCase = getBeforeMessageListUseCase;
        mGetPhotoMsgListUseCase = getPhotoMsgListUseCase;
        // These four repositories are built here rather than injected, each one wrapping a new Api
        // in its remote data source; every presenter instance gets its own set.
        mWCChatRepository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));
        mWCFateRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
        mWCHeartbeatRepository = new WCHeartbeatRepository(new WCHeartbeatRemoteDataSource(new WCHeartbeatApi()));
        mWCAuthRepository = new WCAuthRepository(new WCAuthRemoteDataSource(new WCAuthApi()));
        // Each construction initialises the shared IM client singleton with the injected message
        // repository before any send can happen.
        WuCaiIMClient.getInstance().init(mWCMessageRepository);
    }

    /**
     * Called once the contact is known. Order matters: heContactsModel must be assigned before
     * onConnectionStatusChanged reads its name and before loadLoveInfo reads its uid.
     */
    private void initChatInfo(WCContactModel model) {
        this.heContactsModel = model;
        //清除当前通知
        mView.clearCurrentNotification(heContactsModel.getUid());
        if (mineContactsModel == null) {
            mineContactsModel = new WCContactModel();
        }
        mineContactsModel.setUid(AccountManager.getAccount().getUid());
        // The profile avatar lookup is guarded; if it throws, the stack trace is printed and
        // mineContactsModel keeps whatever avatar it already had.
        try {
            mineContactsModel.setAvatar(WCProfileDataHelper.getProfileData().avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mineContactsModel.setStatus(AccountManager.getAccount().getAccountStatus());
        mView.initChatUi(this.heContactsModel);
        //查询连接状态
        onConnectionStatusChanged(XTcpManager.getXtcpConnectionState());
        loadLoveInfo();
    }

    //查询本地数据库消息
    private void queryMsg(final int limit) {
        // Asks the use case to run on the calling thread; the looper checks here and in onNext
        // only log when that thread is not the main one.
        mGetMessageListUseCase.setRunOnCurrentThread(true);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogUtil.d("not in mainThread");
        }
        // Cleared before the query so the list holds exactly this result and not pages from an
        // earlier loadMsg.
        mLocalChatDbData.clear();
        mGetMessageListUseCase.execute(new DefaultErrorHandleSubscriber<List<WCMessageObject>>() {
            @Override
            public void onNext(List<WCMessageObject> wcMessageObjects) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    LogUtil.d("not in mainThread");
                }
                LogUtil.d("wcchat im 聊天本地记录:{}", wcMessageObjects);
                // Decided from the raw result before it is copied into mLocalChatDbData; the view
                // receives the raw objects first, then the converted display models.
                boolean isHasLoadAll = isHasLoadAll(wcMessageObjects, limit);
                mLocalChatDbData.addAll(wcMessageObjects);
                mView.passLocalChatDbData(wcMessageObjects);
                LogUtil.d("wcchat im 聊天本地记录全部加载:{}", isHasLoadAll);
                if (isHasLoadAll) {
                    mView.loadMoreFinish(ConvertFunctional.convert(wcMessageObjects, displayItemProcessor));
                } else {
                    mView.loadMoreSuccess(ConvertFunctional.convert(wcMessageObjects, displayItemProcessor));
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the default handler runs first, then the view's load-more state is
                // reset through loadMoreFailed.
                super.onError(e);
                LogUtil.d("wcchat 聊天本地记录加载错误:{}", e.getMessage());
                mView.loadMoreFailed();
            }
        },GetMessageListUseCase.Params.forMsgList(mGroupId, limit));
    }

    /**
     * Returns the live list, not a copy, so callers see the changes queryMsg makes.
     */
    public List<WCMessageObject> setData() {
        return mLocalChatDbData;
    }

    /**
     * True when the page is empty, or when the contact is flagged as having all history loaded and
     * the page came back short. With limit 20 and the flag set, 15 rows gives true
     * (loadMoreFinish); with the flag clear, 15 rows gives false (loadMoreSuccess).
     * heContactsModel is read first, so it must already be set.
     */
    private boolean isHasLoadAll(List<WCMessageObject> wcMessageObjects, int limit) {
        return (heContactsModel.isHasLoadAllHistoryMsg() && wcMessageObjects.size() < limit)
                || wcMessageObjects.size() == 0;
    }

    @NonNull
    private MessageModel msgObjectTransform(WCMessageObject wcMessageObject) {
        // The sender is matched against the signed-in uid: a match renders with mineContactsModel
        // and the flag true, and any other sender renders with heContactsModel.
        if (AccountManager.getAccount().getUid() == wcMessageObject.getSendUid()) {
            return new MessageModel(mineContactsModel, wcMessageObject, true);
        } else {
            return new MessageModel(heContactsModel, wcMessageObject, false);
        }
    }

    //收到新消息
    @Override
    public void newMsg(Map<String, List<WCMessageObject>> messageMap) {
        // Pushed messages arrive grouped by group id; only the list for this conversation is
        // handled and all other groups are ignored.
        List<WCMessageObject> msgList = messageMap.get(mGroupId);
        if (msgList != null && !msgList.isEmpty()) {
            for (final WCMessageObject newMsg : msgList) {
                // A message with type 3 and send state 4 replaces its existing row through
                // updateMsg; every other message is appended as new.
                if (newMsg.getMsgType() == 3 && newMsg.getSendState() == 4) {
                    mView.updateMsg(msgObjectTransform(newMsg));
                } else {
                    mView.addNewMsg(msgObjectTransform(newMsg));
                    // Only appended messages from the other party play the tip sound and send a
                    // read receipt carrying that message's seq; the user's own echoes and messages
                    // arriving before the contact is loaded are appended silently.
                    if (heContactsModel != null && heContactsModel.getUid() == newMsg.getSendUid()) {
                        EventBus.postMain(SoundEvent.class).playTips();
                        WuCaiIMClient.getInstance().sendMsgRead(mUserId, mGroupId, newMsg.getSeq());
                    }
                }
            }
        }
    }

    //更新消息发送状态
    @Override
    public void onMsgSendStatusChanged(WCMessageObject newMsg) {
        // The send, read and type status callbacks all re-map the changed message and ask the view
        // to replace its row in place.
        LogUtil.d("wcchat im 更新发送消息状态");
        mView.updateMsg(msgObjectTransform(newMsg));
    }

    //更新消息读取状态
    @Override
    public void onMsgReadStatusChanged(WCMessageObject newMsg) {
        mView.updateMsg(msgObjectTransform(newMsg));
    }

    //更新消息类型
    @Override
    public void onMsgTypeChanged(WCMessageObject newMsg) {
        mView.updateMsg(msgObjectTransform(newMsg));
    }

    @Override
    public void sendLoveWords(String loveWords) {
        // Sends nothing itself: it only requests love words of the given type and shows them in
        // the view for the user to choose.
        obtainLoveWords(loveWords);
    }

    @Override
    public void sendMsgReadState(MsgReadEntity msgReadEntity) {
        LogUtil.d("wcchat --------接收到的最大seq={}",msgReadEntity.getMax_seq());
        // The view marks as read every message up to the max seq reported by the peer.
        mView.updateMsgRead(msgReadEntity.getMax_seq());
    }


    @Override
    public void onSendFail(int errorCode, String msg) {
        // Codes 760302 and 760304 open dialogs, 760205 is ignored, and any other code inserts a
        // local message holding msg into this group with type 1314, so the failure shows up in the
        // chat.
        switch (errorCode) {
            case 760302:
                WCAuthHelper.showTwoDialog(mView.getContext());
                break;
            case 760205:
                break;
            case 760304:
                // Two-button confirm dialog: cancel only dismisses it, and confirm dismisses it
                // and starts the page from createMyAuthPageRealPersonStation in the view's
                // context.
                ConfirmDialog dialog = new ConfirmDialog(mView.getContext());
                dialog.setTitle("温馨提示");
                dialog.setMessage("你还没真人认证，请先完成认证~");
                dialog.hasCancelButton();
                dialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
                dialog.setCancelText("暂不");
                dialog.setConfirmText("立即认证");
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        Router.Wucai.createMyAuthPageRealPersonStation().start(mView.getContext());

                    }
                });
                dialog.show();

                break;
            default:
                WuCaiIMClient.getInstance().insertErrorMessage(msg, mGroupId, 1314);
                break;
        }


    }

    @Override
    public void setView(WCChatActivityView wechatActivityView) {
        mView = wechatActivityView;
    }

    @Override
    public void onCreate() {
        // Starts event delivery to the callbacks above; it must be paired with destroy.
        EventBus.register(this);
    }

    @Override
    public void setGroupId(String mGroupId) {
        // Must be set before loadMsg, which picks the lookup path from it, and before resume and
        // pause, which key the draft cache with it.
        this.mGroupId = mGroupId;
        LogUtil.d("wcchat groupId:{}", mGroupId);
    }

    @Override
    public void setUserId(long userId) {
        this.mUserId = userId;
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        this.mGroupInfo = groupInfo;
    }

    @Override
    public void sendTextMsg(String wcMsgText) {
        LogUtil.d("wcchat groupId:{}", mGroupId);
        // Only non-empty text goes through the word filter; on a match an error tip is shown on
        // the current activity and nothing is sent, otherwise the text goes out as type 1.
        if (!TextUtils.isEmpty(wcMsgText) && PartyCommon.checkWordFilter(wcMsgText)) {
            TipDialogTools.showError(AppUtils.currentActivity(), "发表内容包含违规词语，无法发表");
            return;
        }
        WuCaiIMClient.getInstance().sendTextMessage(wcMsgText, mGroupId, 1);
    }

    @Override
    public void sendGifttMsg(GiftModel giftModel) {
        // The gift model is wrapped as gif media and sent as type 8 with the gift icon as the
        // payload.
        WCMessageMedia media = WCMessageMedia.newBuilder().gif(giftModel).build();
        WuCaiIMClient.getInstance().sendGiftMessage(giftModel.getIcon(), media, 8, mGroupId);
    }

    @Override
    public void sendImageMsg(String imgUri, boolean selectOriginImg) {
        // The view's size is read, then width and height are swapped when the rotation from
        // readPictureDegree is 90 or 270. For example, a 4000x3000 file rotated 90 is sent as
        // 3000x4000.
        ImageSize imageSize = ImageUtils.getLocalImageWH(imgUri);
        int degree = ImageUtils.readPictureDegree(imgUri);
        if (degree == 90 || degree == 270) {
            imageSize = new ImageSize(imageSize.getHeight(), imageSize.getWidth());
        }
        Photo photo = Photo.newBuilder()
                .width(imageSize.getWidth())
                .height(imageSize.getHeight())
                .isOriginal(selectOriginImg)
                .originalSize(new File(imgUri).length())
                .build();
        WCMessageMedia media = WCMessageMedia.newBuilder().photo(photo).build();
        // Sent as type 2 with the local path, so the client uploads the file along with the photo
        // metadata.
        WuCaiIMClient.getInstance().sendMediaMessage(imgUri, media, 2,mGroupId);
    }

    @Override
    public void sendFaceEmotion(String emotion, int width, int height) {
        Face.Builder builder = Face.newBuilder().url(emotion).width(width).height(height);
        // The emotion type comes from the URL suffix, ignoring case: "x.GIF" gives gif, and
        // anything else, including other image formats, is labelled png.
        if (emotion.toLowerCase().endsWith(".gif")) {
            builder.emotionType("gif");
        } else {
            builder.emotionType("png");
        }
        WuCaiIMClient.getInstance().sendFaceMessage(builder.build(), mGroupId);
    }

    @Override
    public void loadMsg(final int limit) {
        // With no group id the contact is looked up by mUserId, otherwise by mGroupId; both paths
        // use DefaultQueryContactModel, which initialises the chat and loads the first page when
        // the lookup completes.
        if (StringUtils.isEmpty(mGroupId)) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtil.d("not in mainThread");
            }
            mQueryFriendByUserIdUseCase.setRunOnCurrentThread(true);
            mQueryFriendByUserIdUseCase.execute(new DefaultQueryContactModel(limit),
                    QueryFriendByUserIdUseCase.Params.forFriend(mUserId));
        } else {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtil.d("not in mainThread");
            }
            mQueryFriendByGroupIdUseCase.setRunOnCurrentThread(true);
            mQueryFriendByGroupIdUseCase.execute(new DefaultQueryContactModel(limit),
                    QueryFriendByGroupIdUseCase.Params.forFriend(mGroupId));
        }
    }

    @Override
    public void loadBeforeMsg(long beforeId, final int limit) {
        LogUtil.d("wcchat im 拉取历史消息");
        // Older pages go straight to the view through the same finish/success rule as queryMsg and
        // are not added to mLocalChatDbData.
        mGetBeforeMessageListUseCase.execute(new DefaultErrorHandleSubscriber<List<WCMessageObject>>() {
            @Override
            public void onNext(List<WCMessageObject> messageObjects) {
                if (isHasLoadAll(messageObjects, limit)) {
                    mView.loadMoreFinish(ConvertFunctional.convert(messageObjects, displayItemProcessor));
                } else {
                    mView.loadMoreSuccess(ConvertFunctional.convert(messageObjects, displayItemProcessor));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.loadMoreFailed();
            }
        }, GetBeforeMessageListUseCase.Params.forBeforeMsgList(mGroupId, beforeId, limit));
    }

    @Override
    public void onConnectionStatusChanged(int xTcpConnectionState) {
        // An empty name is passed while the contact is not loaded yet, for example when a
        // connection event arrives before loadMsg completes.
        mView.onConnectStateChanged(xTcpConnectionState,
                heContactsModel != null?heContactsModel.getName():"");
    }

    /**
     * The contact add, delete and unread callbacks, and the exception callbacks further down, are
     * received but do nothing in this presenter.
     */
    @Override
    public void onContactAdd(WCContactModel contactModel) {

    }

    @Override
    public void onContactDelete(WCContactModel contactModel) {

    }

    @Override
    public void onContactDeleteChanged(WCContactModel contactModel) {

    }

    @Override
    public void onContactChanged(WCContactModel contactModel, boolean needRefreshAdapter) {

        // Only updates for the current party are applied. Avatar, status and name are compared and
        // copied, and the view is redrawn only if one of them changed; the current avatar and name
        // must be non-null because equals is called on them.
        if (heContactsModel != null && contactModel.getUid() == heContactsModel.getUid()) {
            boolean isNeedRefresh = false;
            if (!heContactsModel.getAvatar().equals(contactModel.getAvatar())) {
                heContactsModel.setAvatar(contactModel.getAvatar());
                isNeedRefresh = true;
            }
            if (heContactsModel.getStatus() != contactModel.getStatus()) {
                heContactsModel.setStatus(contactModel.getStatus());
                isNeedRefresh = true;
            }
            if(!heContactsModel.getName().equals(contactModel.getName())){
                heContactsModel.setName(contactModel.getName());
                isNeedRefresh = true;
            }
            // The history flag is always copied without a redraw; isHasLoadAll reads it on the
            // next page.
            heContactsModel.setHasLoadAllHistoryMsg(contactModel.isHasLoadAllHistoryMsg());
            if (isNeedRefresh) {
                mView.refreshChatUi(heContactsModel);
            }
        }
    }

    @Override
    public void clearContactUnread(WCContactModel contactModel) {

    }

    @Override
    public void onUpdateContactsInfo(long userId, String groupId) {
    }

    @Override
    public void onHttpThrowException(boolean isNetWorkError, Throwable e) {
    }

    @Override
    public void onXTcpThrowException(Throwable e) {
    }

    @Override
    public void onChaseClick() {
        // In a lover relation only a toast is shown. Otherwise the chase list opens anchored to
        // XLoveChatActivity's love image, and in any other context nothing happens.
        if (isLover){
            ToastUtils.showShort("当前是虚拟恋人关系哦~");
            return;
        }
        if (mView.getContext() instanceof XLoveChatActivity){
            loadChaseList(((XLoveChatActivity) mView.getContext()).getImgLove());
        }

    }

    @Override
    public void onTruePersonClick() {
        // Sends the remind request for the other user with type 1 and toasts the tips text the
        // server returns; errors go to DefaultSubscriber's handling.
        mWCAuthRepository.get_v1_index_reminduser(mUserId, 1, new DefaultSubscriber<Entity_V1_Index_RemindUserResp>() {
            @Override
            public void onNext(Entity_V1_Index_RemindUserResp entity_v1_index_remindUserResp) {
                super.onNext(entity_v1_index_remindUserResp);
                LogUtil.d("onNext({})", entity_v1_index_remindUserResp);
                ToastUtils.showShort(entity_v1_index_remindUserResp.tips);
            }
        });
    }

    @Override
    public void deleteMessage(long msgId) {
        // The deletion result is ignored here, so the view is not updated by this call.
        mDeleteMessageUseCase.execute(new DefaultErrorHandleSubscriber<Object>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(Object msgId) {

            }
        }, DeleteMessageUseCase.Params.forDelMsg(msgId));
    }

    @Override
    public void browseImage(final View view, final WCMessageObject clickMessage) {
        // Loads every photo message in the clicked message's group and opens the preview at the
        // clicked one, matched by id. If it sits at position 3, index is 3; if no id matches, the
        // preview starts at 0.
        mGetPhotoMsgListUseCase.execute(new DefaultErrorHandleSubscriber<List<WCMessageObject>>() {
            @Override
            public void onNext(List<WCMessageObject> photoMessages) {
                int index = 0;
                for (int i  = 0; i < photoMessages.size(); i++){
                    if (photoMessages.get(i).getId() == clickMessage.getId()){
                        index = i;
                        break;
                    }
                }
                mView.showChatPhotoPreviewUi(view, photoMessages, index);
            }
        }, GetPhotoMsgListUseCase.Params.forPhotoMsgList(clickMessage.getGroupId()));
    }

    @Override
    public void sendVoice(String voiceUri, int duration) {
        // Voice goes out as type 3 media with the recorded duration as its length and the local
        // file path as payload.
        Voice voice = Voice.newBuilder().length(duration).build();
        WCMessageMedia media = WCMessageMedia.newBuilder().voice(voice).build();
        WuCaiIMClient.getInstance().sendMediaMessage(voiceUri,media,3,mGroupId);
    }

    @Override
    public void sendVoiceReadState(long seqId) {
        // Reports that the voice message with this seq was played.
        WuCaiIMClient.getInstance().sendVoiceMsgRead(mGroupId,seqId);
    }

    @Override
    public void loadChaseList(final View view) {
        // The target uid falls back to mUserId until the contact loads. Lovers get the lover info
        // dialog and return early; everyone else gets the chase list anchored to the given view.
        if (isLover){
            mWCHeartbeatRepository.obtainLoverInfo(heContactsModel == null ? mUserId : heContactsModel.getUid(), new DefaultSubscriber<LoverInfoEntity>() {
                @Override
                public void onNext(LoverInfoEntity loverInfoEntity) {
                    super.onNext(loverInfoEntity);
                    mView.showLoverDialog(loverInfoEntity, view);
                }
            });
            return;
        }
        mWCChatRepository.obtainChaseList(heContactsModel == null ? mUserId : heContactsModel.getUid(), new DefaultSubscriber<ChaseListEntity>() {
            @Override
            public void onNext(ChaseListEntity chaseListEntity) {
                super.onNext(chaseListEntity);
                mView.showChaseList(chaseListEntity, view, heContactsModel);
            }
        });
    }

    @Override
    public void loadChaseList() {
        // Always queries by mUserId and acts only when status is 1. It shows the first product's
        // icon and name, adds times and multiple when the viewer is not male, and needs a
        // non-empty product list and a loaded heContactsModel.
        mWCChatRepository.obtainChaseList(mUserId, new DefaultSubscriber<ChaseListEntity>() {
            @Override
            public void onNext(ChaseListEntity chaseListEntity) {
                super.onNext(chaseListEntity);
                if (chaseListEntity.getStatus() == 1){
                    GifCenterDialog.GiftCenterEntity entity = new GifCenterDialog.GiftCenterEntity();
                    entity.status = chaseListEntity.getStatus();
                    entity.mIcon = chaseListEntity.getProduct_info().get(0).getIcon();
                    entity.mName = chaseListEntity.getProduct_info().get(0).getName();
                    entity.isLook = false;
                    if (!WCProfileDataHelper.isMale()){
                        entity.times = chaseListEntity.getChase().getTimes();
                        entity.multiple = chaseListEntity.getChase().getMultiple();
                    }
                    entity.mUserAvatar = heContactsModel.getAvatar();
                    mView.showChaseDo(entity);
                }
            }
        });
    }

    @Override
    public void postChaseOther(long userId,final GiftModel giftModel, final onDialogListener onDialogListener) {
        // On success the dialog listener is told first, then the status-2 dialog shows the
        // server's intimate and coin values. The gift model takes those values, sub type 102 and
        // type 2 before sendGifttMsg, so the sent message carries them.
        mWCChatRepository.postChaseDo(mUserId, userId, new DefaultSubscriber<ChaseDoEntity>() {
            @Override
            public void onNext(ChaseDoEntity chaseDoEntity) {
                super.onNext(chaseDoEntity);
                onDialogListener.onSuccess();
                GifCenterDialog.GiftCenterEntity entity = new GifCenterDialog.GiftCenterEntity();
                entity.status = 2;
                entity.mUserAvatar = heContactsModel.getAvatar();
                entity.mIcon = giftModel.getIcon();
                entity.mName = giftModel.getName();
                entity.loveCoin = chaseDoEntity.getIntimate();
                entity.coin = chaseDoEntity.getCoin();
                entity.isLook = false;
                ToastUtils.showShort("恭喜！ 你已经成为她的追求者，快去聊天吧!");
                mView.showChaseDo(entity);
                giftModel.setCoin(chaseDoEntity.getCoin());
                giftModel.setIntimate(chaseDoEntity.getIntimate());
                giftModel.setSub_type(102);
                giftModel.setType(2);
                sendGifttMsg(giftModel);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only BizException failures notify onFail and pick a reaction by code; 760703,
                // 760705 and unlisted codes all toast the parsed error content, and other errors
                // leave the listener untold.
                if (e instanceof BizException) {
                    onDialogListener.onFail();
                    BizErrorData errorData = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", errorData.getCode());
                    switch (errorData.getCode()) {
                        case 760403:
                            WCAuthHelper.showTwoDialog(mView.getContext());
                            break;
                        case 760703:
                        case 760705:
                            ToastUtils.showLong(parse(errorData.getMessage()).getContent());
                            break;
                        case 760706://对方未真人认证
                            showChaosDialog(mView.getContext());
                            break;

                        default:
                            ToastUtils.showLong(parse(errorData.getMessage()).getContent());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Turns a server error body into an ErrorMessage. A null Gson result becomes an empty
     * ErrorMessage, and text that is not valid JSON becomes the content as-is, so plain-text
     * errors still reach the toast.
     */
    private ErrorMessage parse(String jsonMessage) {
        ErrorMessage errorMessage;
        try {
            errorMessage = AppTools.getGson().fromJson(jsonMessage, ErrorMessage.class);
            if (errorMessage == null) {
                errorMessage = new ErrorMessage();
            }
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
            errorMessage = new ErrorMessage();
            errorMessage.setContent(jsonMessage);
        }
        return errorMessage;
    }

    /**
     * Confirm dismisses the dialog and posts an invite for mUserId through the repository, with
     * the result ignored; cancel only dismisses.
     */
    private void showChaosDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage("她还未真人认证，不可追求，先去邀请她真人认证吧！");
        dialog.hasCancelButton();
        dialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        dialog.setCancelText("暂不");
        dialog.setConfirmText("邀请认证");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                mWCChatRepository.postInvite(mUserId, new DefaultSubscriber<>());
            }
        });
        dialog.show();
    }

    @Override
    public void goChatSetting() {
        // Does nothing until the contact is loaded. The view's context is cast to Activity for
        // startForResult with request code 769, so it must be an Activity.
        if (heContactsModel != null) {
            Router.Wucai.createChatSettingsActivityStation()
                    .setUserId(heContactsModel.getUid())
                    .setUserAvatar(heContactsModel.getAvatar())
                    .setUserName(heContactsModel.getName())
                    .startForResult((Activity) mView.getContext(), 769);
        }

    }

    @Override
    public void obtainLoverGiftStatus(long flagId) {
        // Looks up the lover gift status for the flag id, with the uid falling back to mUserId,
        // and hands the result to the view's dialog.
        mWCHeartbeatRepository.obtainLoverGiftStatus(heContactsModel == null ? mUserId : heContactsModel.getUid(), flagId, new DefaultSubscriber<LoverGiftStatusEntity>() {
            @Override
            public void onNext(LoverGiftStatusEntity loverGiftStatusEntity) {
                super.onNext(loverGiftStatusEntity);
                mView.showLoverGiftDialog(loverGiftStatusEntity);
            }
        });
    }

    public void updateContactsInfo() {
        // Called from every resume; the uid falls back to mUserId until the contact loads.
        // Responses lacking group or match info are dropped before any view update.
        mWCFateRepository.obtainGroupInfo(heContactsModel == null ? mUserId : heContactsModel.getUid(), mGroupId, new DefaultSubscriber<GroupInfo>() {
            @Override
            public void onNext(GroupInfo groupInfo) {
                super.onNext(groupInfo);
                if (groupInfo == null || groupInfo.getGroup() == null || groupInfo.getGroup().getMatch_info() == null) {
                    return;
                }
                //判断是否是已建立恋人关系
                if (GroupUtils.groupUserIsOperator(groupInfo.getGroup().getGroup_id())) {
                    mView.showHeart(false, false);
                } else {
                    if (groupInfo.getGroup().getMatch_info().isLover()){
                        mView.showHeart(false, true);
                        isLover = true;
                    }else {
                        isLover = false;
                        //判断是否本人是女生 并且对方也是女生则不显示追求
                        if (groupInfo.getGroup().getMatch_info().getUser_sex() == 2 && groupInfo.getGroup().getMatch_info().getSex() == 2) {
                            mView.showHeart(false, false);
                        } else {
                            mView.showHeart(true, false);
                        }
                    }
                }
                // 永久禁言
                if(groupInfo.getGroup().getMatch_info().getForbid_ts() == -1){
                    mView.bannedOrLogOff(Constant.TYPE_BANNED);
                }
                //24小时禁言
                if (groupInfo.getGroup().getMatch_info().getForbid_ts() > 0){
                    mView.bannedOrLogOff(Constant.TYPE_BANNED_24);
                }
                // 是否注销
                if (groupInfo.getGroup().getMatch_info().isIs_logoff()) {
                    mView.bannedOrLogOff(Constant.TYPE_LOG_OFF);
                }
                // Writing the fresh group info into the stored contact runs on an io thread; the
                // empty subscriber only completes the chain on the main thread.
                Observable.just(groupInfo)
                        .doOnNext(new Action1<GroupInfo>() {
                            @Override
                            public void call(GroupInfo wcContactModel) {
                                mWCFriendDataRepository.updateContactWhenGroupInfoNew(wcContactModel);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<GroupInfo>());
            }
        });
    }

    @Override
    public void loadLoveInfo() {
        // Reads heContactsModel's uid without a null check; initChatInfo calls it only after
        // assigning the contact.
        mWCChatRepository.obtainLoveInfo(heContactsModel.getUid(), new DefaultSubscriber<LoveInfoEntity>() {
            @Override
            public void onNext(LoveInfoEntity entity) {
                super.onNext(entity);
                mView.showLoveInfo(heContactsModel, entity);
            }
        });
    }

    @Override
    public void obtainLoveWords(String type) {
        mWCChatRepository.obtainLoveWord(type, new DefaultSubscriber<LoveWordsEntity>() {
            @Override
            public void onNext(LoveWordsEntity loveWordsEntity) {
                super.onNext(loveWordsEntity);
                mView.showLoveWords(loveWordsEntity);
            }
        });
    }

    @Override
    public void sendHeartGif() {
        // Sends the heart request for mUserId. On success a gift popup anchored at the bottom
        // shows the returned icon; it cannot be dismissed by back or outside touches, has no
        // shadow, and lets clicks pass through.
        mWCHeartbeatRepository.get_V1_Heart_Do(mUserId, new DefaultSubscriber<Entity_V1_Heart_Do_Resp>() {
            @Override
            public void onNext(Entity_V1_Heart_Do_Resp entity_V1_Heart_Do_Resp) {
                super.onNext(entity_V1_Heart_Do_Resp);
                WCHeartbeatGiftDialog dialog = new WCHeartbeatGiftDialog(mView.getContext(),
                        entity_V1_Heart_Do_Resp.gift.icon,
                        WCHeartbeatGiftDialog.Direction.BOTTOM);
                new XPopup.Builder(mView.getContext())
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .hasShadowBg(false)
                        .isViewMode(true)
                        .isClickThrough(true)
                        .asCustom(dialog).show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only BizException code 760403 gets a special reaction, the dialog from
                // WCAuthHelper; every other failure is left to DefaultSubscriber.
                if (e instanceof BizException) {
                    BizErrorData errorBean = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", errorBean.getCode());
                    switch (errorBean.getCode()) {
                        case 760403:
                            WCAuthHelper.showTwoDialog(mView.getContext());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void postDialogTips() {
        // Fetches tip dialog content and passes it to the view; resume only calls this when the
        // daily check passes.
        mWCChatRepository.postDialogTips(new DefaultSubscriber<DialogTipsEntity>() {
            @Override
            public void onNext(DialogTipsEntity dialogTipsEntity) {
                super.onNext(dialogTipsEntity);
                mView.showDialogTips(dialogTipsEntity);
            }
        });
    }

    @Override
    public void postStrangerDialog() {
        // Runs on every resume for mUserId, and the view decides what to show from the check
        // result.
        mWCChatRepository.postStrangerCheck(mUserId,new DefaultSubscriber<StrangerChatCheckEntity>(){
            @Override
            public void onNext(StrangerChatCheckEntity strangerChatCheckEntity) {
                super.onNext(strangerChatCheckEntity);
                mView.showStrangerDialog(strangerChatCheckEntity);
            }
        });
    }

    @Override
    public List<WCMessageObject> getLocalChatDbData() {
        return mLocalChatDbData;
    }

    @Override
    public void start() {
        // Posts the open request and ignores its result.
        mWCChatRepository.postOpen(new DefaultSubscriber<>());
    }

    @Override
    public void resume() {
        // Marks this group as current in ProcessChatPushMsg.currentGroupId until pause clears it,
        // then refreshes the contact, restores the draft saved under mGroupId plus "_input", marks
        // new messages read locally and sends a read report with seq 0.
        ProcessChatPushMsg.currentGroupId = mGroupId;
        updateContactsInfo();
        if (mView != null) {
            mView.setInputText(CacheManager.getUserSecurityCacheStore().getString(mGroupId + "_input"));
        }
        mWCMessageRepository.markAllNewMsgRead(mGroupId).subscribe(new DefaultErrorHandleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {

            }
        });
        WuCaiIMClient.getInstance().sendMsgRead(mUserId, mGroupId, 0L);
        // The saved close time is in milliseconds and is divided by 1000 for isToday, so
        // 1,700,000,000,000 ms is checked as 1,700,000,000 s. Tips are requested only when that
        // moment is not today and the group is not an operator group.
        if (!WCTimeUtils.isToday(SPTools.getAppSP().getLong("notify_dialog_close") / 1000L) && !GroupUtils.groupUserIsOperator(mGroupId)) {
            postDialogTips();
        }
        postStrangerDialog();
    }

    @Override
    public void pause() {
        // Clears the current group first, then saves the draft and its time under keys derived
        // from mGroupId; a null input is saved as an empty string, so an old draft is replaced.
        ProcessChatPushMsg.currentGroupId = "";
        if (mView != null) {
            String inputText = mView.getInputText();
            String inputStr = inputText == null ? "" : inputText;
            //更新列表内草稿
            if (!StringUtils.isEmpty(inputStr) && heContactsModel != null && heContactsModel.isHasEmpty()) {
                mWCFriendDataRepository.updateContactFormMessageList(mGroupId, false, true).subscribe(new DefaultSubscriber());
            }
            CacheManager.getUserSecurityCacheStore().save(mGroupId + "_input", inputStr);
            CacheManager.getUserSecurityCacheStore().save(mGroupId + "_input_time", mView.getInputTime());
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        EventBus.unregister(this);
    }

    /**
     * Keeps the last contact emitted by onNext and acts only in onCompleted; after onError,
     * onCompleted is not called, so an error leaves the chat uninitialised apart from the log
     * line.
     */
    public class DefaultQueryContactModel extends DefaultErrorHandleSubscriber<WCContactModel> {
        int limit = 0;
        WCContactModel contact = null;

        DefaultQueryContactModel(int limit){
            this.limit = limit;
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            LogUtil.d("wcchat 查询到联系人信息:{}", contact);
            if (contact != null) {
                // A found contact initialises the chat and then loads the first local page with
                // the limit given to loadMsg.
                initChatInfo(contact);
                queryMsg(limit);
            } else {
                // With no local contact, chat tips are shown and the contact is built from group
                // info and saved as a friend; this branch calls initChatInfo but not queryMsg.
                mView.showChatTips(true);
                if (mGroupInfo == null) {
                    // Without preset group info, it is fetched for mUserId and mGroupId, and
                    // responses missing group or match info leave the chat uninitialised.
                    mWCFateRepository.obtainGroupInfo(mUserId, mGroupId, new DefaultSubscriber<GroupInfo>() {
                        @Override
                        public void onNext(GroupInfo groupInfo) {
                            super.onNext(groupInfo);
                            if (groupInfo == null || groupInfo.getGroup() == null || groupInfo.getGroup().getMatch_info() == null) {
                                return;
                            }
                            contact = mWCFriendDataRepository.saveFriendInfo(groupInfo);
                            LogUtil.d("wcchat 查询到联系人信息:{}", contact);
                            initChatInfo(contact);
                        }
                    });
                } else {
                    // Preset group info is saved as a friend synchronously and used at once, with
                    // no network call.
                    contact = mWCFriendDataRepository.saveFriendInfo(mGroupInfo);
                    LogUtil.d("wcchat 查询到联系人信息:{}", contact);
                    initChatInfo(contact);
                }
            }
        }

        @Override
        public void onNext(WCContactModel contactModel) {
            contact = contactModel;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.d("wcchat 查询到联系人错误信息:{}", e.getMessage());
        }
    }
}
