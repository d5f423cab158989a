package com.ixvirio.app.xlove.chat.manager;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.database.bean.MessageDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.xlove.chat.api.WCMessageLocalDataSource;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.event.NewPushMsgEvent;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.repository.api.WCFateApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps chat messages pushed over the IM socket in the user's database: "/chat/new" stores the
 * message and updates its contact, "/chat/recall" turns a stored message into a recall notice.
 * Both tell the open chat screen and the conversation list.
 */
public class ProcessChatPushMsg {

    /** Group whose chat screen is open now ("" when none): its messages are read there and raise no notification. */
    public static volatile String currentGroupId = "";

    /** Groups whose info (the other user's name and avatar) was asked for in this login; cleared on logout. */
    public static final Set<String> hasGroupIds = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Stores a new pushed message. Returns null for a push without a message or one already kept.
     */
    public static WCMessageObject processPushChatMsg(XTcpPush push, DatabaseFactory databaseFactory) {
        Msg msg = push.getPushMsg();
        if (msg == null || msg.getGroupId().isEmpty()) {
            return null;
        }
        WCMessageLocalDataSource dataSource = new WCMessageLocalDataSource(databaseFactory);
        if (dataSource.loadMessage(msg.getGroupId(), msg.getSeq()) != null) {
            LogUtil.d("wctcp push already kept {} {}", msg.getGroupId(), msg.getSeq());
            return null;
        }
        MessageDBEntity entity = WCMessageMapper.transform(msg);
        boolean read = entity.getSendUid() == AccountManager.getAccount().getUid() || msg.getGroupId().equals(currentGroupId);
        if (!read && entity.getMsgType() != 6) {
            entity.setReadState(1);
        }
        ContactDBEntity contact = dataSource.getContactByGroupId(msg.getGroupId());
        boolean newContact = contact == null;
        if (newContact) {
            contact = new ContactDBEntity();
            contact.setGroupId(msg.getGroupId());
            contact.setUserId(entity.getSendUid());
            contact.setType(2);
            contact.setUploadReadSeq(-1);
            // name and avatar stay empty until the conversation's info is loaded; the chat compares them
            contact.setName("");
            contact.setAvatar("");
        }
        dataSource.getMessageDBEntityDao().insert(entity);
        contact.setMId(entity.getId());
        contact.setLastSeq(entity.getSeq());
        contact.setLastTs(entity.getDate());
        contact.setHasEmpty(false);
        if (!read && entity.getMsgType() != 1314) {
            contact.setUnReadCount(contact.getUnReadCount() + 1);
        }
        dataSource.getContactDBEntityDao().insertOrReplace(contact);

        WCMessageObject messageObject = WCMessageMapper.transform(entity);
        Map<String, List<WCMessageObject>> newMsgMap = new HashMap<>();
        List<WCMessageObject> list = new ArrayList<>();
        list.add(messageObject);
        newMsgMap.put(msg.getGroupId(), list);
        EventBus.postMain(NewPushMsgEvent.class).newMsg(newMsgMap);
        if (newContact) {
            EventBus.postMain(ContactDbEvent.class).onContactAdd(WCContactsModelMapper.mapper(contact));
        } else {
            // false redraws the message tab's list, true rings for the new message (NewsFragment)
            EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contact), false);
            EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contact), true);
        }
        // the group's info (the other user's name and avatar) is asked for at its first message in a login
        if (hasGroupIds.add(msg.getGroupId())) {
            new WCFateApi().obtainGroupInfo(0L, msg.getGroupId()).subscribe(info -> {
                if (info != null && info.getGroup() != null && info.getGroup().getMatch_info() != null) {
                    dataSource.updateContactWhenGroupInfoNew(info);
                }
            }, e -> LogUtil.e("group info of {}: {}", msg.getGroupId(), e.getMessage()));
        }
        return messageObject;
    }

    /**
     * Turns the stored message the push names (group and seq) into a recall notice. Returns null
     * when that message is not kept here.
     */
    public static WCMessageObject processRecallMsg(XTcpPush push, DatabaseFactory databaseFactory) {
        Msg msg = push.getPushMsg();
        if (msg == null) {
            return null;
        }
        WCMessageLocalDataSource dataSource = new WCMessageLocalDataSource(databaseFactory);
        MessageDBEntity entity = dataSource.loadMessage(msg.getGroupId(), msg.getSeq());
        if (entity == null) {
            return null;
        }
        entity.setContent("对方撤回了一条消息");
        entity.setMsgType(7);
        dataSource.updateMessage(entity);
        WCMessageObject messageObject = WCMessageMapper.transform(entity);
        EventBus.postMain(SendMsgEvent.class).onMsgTypeChanged(messageObject);
        ContactDBEntity contact = dataSource.getContactByGroupId(msg.getGroupId());
        if (contact != null) {
            EventBus.postMain(ContactDbEvent.class).onContactChanged(WCContactsModelMapper.mapper(contact), false);
        }
        return messageObject;
    }

    /** Unread messages (read state 1) that this sender sent to the user. */
    public static int getUnreadMsg(long sendUid, DatabaseFactory databaseFactory) {
        return (int) databaseFactory.getUserDaoSession().getMessageDBEntityDao().queryBuilder().where(
                MessageDBEntityDao.Properties.SendUid.eq(sendUid),
                MessageDBEntityDao.Properties.ReadState.eq(1),
                MessageDBEntityDao.Properties.Delete.eq(false)).count();
    }
}
