/*
 * Routes XTcpPush messages by path and turns chat pushes into batched notifications.
 * dispatchXTcpPush posts IM errors as BizException events, converts /chat/new and /chat/recall
 * pushes into message objects through ProcessChatPushMsg and feeds them to receiveNewMsg, and
 * reposts any other non-empty path to PushMessageEvent listeners. The constructor builds the
 * stream behind receiveNewMsg: it gathers entries for 500 ms, keeps the newest per group, looks up
 * each group's contact name and avatar, and posts one onNotificationPush per group on the
 * main-thread bus. receiveNewMsg is set only once the constructor has subscribed, so dispatching
 * relies on construction having finished.
 */
package com.ixvirio.app.event;

import android.content.Context;

import com.google.gson.Gson;
import com.dorrotro.common.event.PushMessageEvent;
import com.dorrotro.common.event.account.AccountAuthFailedEvent;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.event.RelationUpdateEvent;
import com.dorrotro.feature.account.repository.entity.InviteUserEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.tcp.IMError;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.entity.account.ErrorMsgEntity;
import com.ixvirio.app.data.event.ThrowExceptionEvent;
import com.ixvirio.app.data.xtcp.PushDispatcher;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.xlove.chat.manager.ProcessChatPushMsg;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 消息推送事件派发器
 */
public class PushDispatcherImpl implements PushDispatcher {

    private final Gson mGson = AppTools.getGson();
    private Context mContext = Utils.getApp();

    /**
     * Field initializers run before the constructor body, so the database is ready for the stream
     * built there. The cast throws ClassCastException unless the application object is a
     * BaseApplication.
     */
    private DatabaseFactory databaseFactory = ((BaseApplication) mContext).getComponent().databaseFactory();

    public PushDispatcherImpl(){

        // The OnSubscribe runs synchronously when subscribe() is reached below, and that is what
        // assigns receiveNewMsg; each later onReceiveNewMsg call then emits into this chain.
        Observable.unsafeCreate(new Observable.OnSubscribe<NotificationEntity>() {

            @Override
            public void call(final Subscriber<? super NotificationEntity> subscriber) {
                receiveNewMsg = new ReceiveNewMsg() {
                    @Override
                    public void onReceiveNewMsg(NotificationEntity messageObject) {
                        // After unsubscription, entries are dropped silently instead of being
                        // emitted.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        subscriber.onNext(messageObject);
                    }
                };
            }
        }).buffer(500, TimeUnit.MILLISECONDS).filter(new Func1<List<NotificationEntity>, Boolean>() {
            @Override
            public Boolean call(List<NotificationEntity> list) {
                // buffer emits a list at every 500 ms tick even when nothing arrived, so empty
                // batches stop here.
                return list.size() > 0;
            }
        }).subscribe(new DefaultErrorHandleSubscriber<List<NotificationEntity>>() {

            @Override
            public void onNext(List<NotificationEntity> list) {
                //有可能收到不同会话的未读，在这里分组筛选
                Map<String, NotificationEntity> newMessageList = new LinkedHashMap<>();
                // Keeps one entry per group id, in first-seen order, and replaces it when a
                // message has an equal or newer date. For example, dates 100, 90, 120 in one group
                // keep 100, skip 90, then keep 120.
                for (NotificationEntity msg : list) {
                    NotificationEntity tmpMsg = newMessageList.get(msg.getMessageObject().getGroupId());
                    if (tmpMsg != null) {
                        LogUtil.d("newMsg date:{} tmpMsg date:{}", msg.getMessageObject().getDate(), tmpMsg.getMessageObject().getDate());
                    }
                    if (tmpMsg == null || msg.getMessageObject().getDate() >= tmpMsg.getMessageObject().getDate()) {
                        newMessageList.put(msg.getMessageObject().getGroupId(), msg);
                    }
                }

                for (Map.Entry<String, NotificationEntity> entry : newMessageList.entrySet()) {

                    // Contact rows of type 2 that match the push message's group id supply the
                    // display name and avatar; when unique() finds none, both stay empty strings.
                    ContactDBEntity contactDBEntity = databaseFactory.getUserDaoSession().getContactDBEntityDao().queryBuilder()
                            .where(ContactDBEntityDao.Properties.Type.eq(2), ContactDBEntityDao.Properties.GroupId.eq(entry.getValue().getxTcpPush().getPushMsg().getGroupId()))
                            .build().unique();

                    String name = "";
                    String avatar = "";
                    if (contactDBEntity != null){
                        name = contactDBEntity.getName();
                    }
                    if (contactDBEntity != null){
                        avatar = contactDBEntity.getAvatar();
                    }
                    LogUtil.d("新消息 {} {} {}", name, avatar, entry.getValue().getxTcpPush().getPushMsg().getContent());
                    // Posted on the main-thread bus with the group's newest push and its message
                    // object.
                    EventBus.postMain(PushMessageEvent.class).onNotificationPush(entry.getValue().getxTcpPush(), entry.getValue().getMessageObject(), name, avatar);
                }

            }
        });
    }

    /**
     * Set only inside the constructor's OnSubscribe; null until that subscription has run.
     */
    private ReceiveNewMsg receiveNewMsg;

    /**
     * Single-method hook through which dispatchXTcpPush feeds one entry into the buffered stream.
     */
    interface ReceiveNewMsg{
        public void onReceiveNewMsg(NotificationEntity messageObject);
    }

    /**
     * Carries a push together with the message object derived from it. The batch step groups and
     * orders by the message object, then posts both.
     */
    private class NotificationEntity{
        private WCMessageObject messageObject;

        public WCMessageObject getMessageObject() {
            return messageObject;
        }

        public void setMessageObject(WCMessageObject messageObject) {
            this.messageObject = messageObject;
        }

        public XTcpPush getxTcpPush() {
            return xTcpPush;
        }

        public void setxTcpPush(XTcpPush xTcpPush) {
            this.xTcpPush = xTcpPush;
        }

        private XTcpPush xTcpPush;
    }

    /**
     * Forwards invites straight to RelationUpdateEvent listeners, without batching.
     */
    @Override
    public void processBindRequest(InviteUserEntity inviteUserEntity) {
        EventBus.postMain(RelationUpdateEvent.class).onShowInvite(inviteUserEntity);
    }

    /**
     * Returns true for an IM error, for /xtcp_auth/user, for any other non-empty path and for a
     * /chat/new push that produced a message object. Returns false for an empty path, for a
     * /chat/new push with none, and for every /chat/recall push. A caught exception is logged,
     * reported through CrashReport, and the method still returns true.
     */
    @Override
    public boolean dispatchXTcpPush(XTcpPush push) {
        boolean result = true;
        final IMError error = push.getImError();
        // An attached IM error overrides routing whatever the path: its message, code and detail
        // go into BizErrorData and are posted as a BizException.
        if (error != null) {
            final BizErrorData errorData = new BizErrorData();
            errorData.setMessage(error.getMessage());
            errorData.setCode(error.getCode());
            errorData.setMsg(error.getDetail());
            final Throwable throwable = new BizException(errorData);
            EventBus.postMain(ThrowExceptionEvent.class).onXTcpThrowException(throwable);
            return true;
        }
        try {
            if (StringUtils.isEmpty(push.getPath())) {
                return false;
            }
            LogUtil.d("Dispatching push by path. ");
            LogUtil.d("wctcp path -> {} uri -> {}", push.getPath(), push.getPushMsg() == null ? null : push.getPushMsg().getTargetUri());


            final String path = push.getPath();
            WCMessageObject messageObject;
            switch (path) {
                case "/chat/new": {
                    // Builds the message object from the push using the user database; a null
                    // result marks the push as not handled.
                    messageObject = ProcessChatPushMsg.processPushChatMsg(push, databaseFactory);
                    if (messageObject != null) {
                        NotificationEntity messageObjectNotificationEntity = new NotificationEntity();
                        messageObjectNotificationEntity.setxTcpPush(push);
                        messageObjectNotificationEntity.setMessageObject(messageObject);
                        // Goes into the 500 ms batch instead of notifying at once, so a burst in
                        // one group ends as a single notification.
                        receiveNewMsg.onReceiveNewMsg(messageObjectNotificationEntity);
                        int msgType = messageObject.getMsgType();
                        if(msgType == 3 || msgType == 6){
                            XTcpManager.uploadMaxRecvSeq();
                        }
                        result = true;
                    }
                    else {
                        LogUtil.d("messageObject == null");
                        result = false;
                    }
                    break;
                }
                case "/chat/recall": {

                    // A recall that yields a message object is notified through the same batch,
                    // yet the method reports false either way.
                    messageObject = ProcessChatPushMsg.processRecallMsg(push, databaseFactory);
                    LogUtil.d("recallMessageObject:{}", messageObject);
                    if (messageObject != null) {
                        NotificationEntity messageObjectNotificationEntity = new NotificationEntity();
                        messageObjectNotificationEntity.setxTcpPush(push);
                        messageObjectNotificationEntity.setMessageObject(messageObject);
                        receiveNewMsg.onReceiveNewMsg(messageObjectNotificationEntity);
                    }
                    result = false;
                    break;
                }
                // Accepted with no action; result stays true.
                case "/xtcp_auth/user": {
                    break;
                }
                default:
                    // Unknown paths are reposted whole to PushMessageEvent listeners on the
                    // main-thread bus.
                    EventBus.postMain(PushMessageEvent.class).onMessagePush(push);
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            CrashReport.postCatchedException(e);
        }
        return result;
    }

    private void processLogout(XTcpPush push) {
        ErrorMsg error = null;
        try {
            String body = push.getHeader().getStatus();
            LogUtil.d("logout body={}", body);
            ErrorMsgEntity errorMsgEntity = mGson.fromJson(body, ErrorMsgEntity.class);
            if (errorMsgEntity.getCode() == 13) {
                error = new ErrorMsg();
                error.setCode(errorMsgEntity.getCode());
                error.setType(errorMsgEntity.getType());
                error.setMessage(errorMsgEntity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != error) {
            EventBus.postMain(AccountAuthFailedEvent.class).onAuthFailed();
        }
    }
}
