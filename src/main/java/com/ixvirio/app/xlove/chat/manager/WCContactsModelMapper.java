/*
 * Builds the WCContactModel used in the contact list from a stored ContactDBEntity. The contact's
 * last stored message is decoded by WCMessageMapper.transform and reduced to a one-line preview
 * string whose form depends on its msgType. The remaining contact attributes are then copied one
 * by one. Both overloads are static and keep no state, and a null row yields null.
 */
package com.ixvirio.app.xlove.chat.manager;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.xlove.chat.model.AudioCallPushContentEntity;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.utils.AudioStatusUtils;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;

/**
 * <p>
 * Dao 转为 首页展示Model
 */

public class WCContactsModelMapper {

    /**
     * Name and avatar are set before the last-message block and all other attributes after it, so
     * a contact with no last message, or with a hidden one, still gets a full model except for the
     * preview, hasLastMsg and lastMessage.
     */
    public static WCContactModel mapper(ContactDBEntity contactDBEntity, boolean canUpdateHasMsg) {
        if (contactDBEntity != null) {
            WCContactModel wcContactModel = new WCContactModel();
            wcContactModel.setName(contactDBEntity.getName());
            wcContactModel.setAvatar(contactDBEntity.getAvatar());
            MessageDBEntity lastMsg = contactDBEntity.getMessageDBEntity();
            LogUtil.d("wcchat 消息是否为空：{} {} {}", lastMsg, contactDBEntity.getLastSeq(), contactDBEntity.getLastTs());
            if (lastMsg != null) {
                WCMessageObject wcMessageObject = WCMessageMapper.transform(lastMsg);
                // A last message whose hide value equals the current account's uid is skipped
                // entirely, leaving content, hasLastMsg and lastMessage unset.
                // AccountManager.getAccount() is used here without a null check, so an account
                // must exist whenever this mapping runs.
                if (wcMessageObject.getHide() != AccountManager.getAccount().getUid()) {
                    if (wcMessageObject.getMsgType() == 11) {
                        // h5 消息
                        LogUtil.d("wcchat 小秘书列表信息：{}", wcMessageObject.getMedia().getLocalH5Url().getText());
                        // The preview is the text held in the decoded LocalH5Url media. It is not
                        // the message content, because transform puts the URL into content for
                        // type 11.
                        wcContactModel.setContent(wcMessageObject.getMedia().getLocalH5Url().getText());
                    } else if (wcMessageObject.getMsgType() == 8) {  //礼物
                        //判断是发送方还是接收方
                        String personName = "";
                        // The wording depends on direction: the current account being the sender
                        // selects the outgoing phrase, and any other sender selects the incoming
                        // one. Either phrase ends with the gift name in brackets.
                        if (wcMessageObject.getSendUid() == AccountManager.getAccount().getUid()) {
                            personName = wcMessageObject.getTypeDes() + "送出了[" + wcMessageObject.getMedia().getGiftModel().getName() + "]";
                        } else {
                            personName = wcMessageObject.getTypeDes() + "收到了[" + wcMessageObject.getMedia().getGiftModel().getName() + "]";
                        }
                        wcContactModel.setContent(wcMessageObject.getTypeDes() + personName);
                    } else if (wcMessageObject.getMsgType() == 9) {  //互动新版 邀请
                        // Invites keep their raw JSON as content, so the preview is read from the
                        // parsed Invite media instead.
                        wcContactModel.setContent(wcMessageObject.getMedia().getInvite().getText());
                    } else if (wcMessageObject.getMsgType() == 12) { //语音通话
                        String content = wcMessageObject.getContent();
                        LogUtil.d("语音通话消息-最后一条消息:" + content);
                        if (content != null) {
                            // Call content is a JSON string parsed with the shared Gson instance.
                            // If the content is null, or the parse yields null, no preview is set.
                            // Malformed JSON makes Gson throw, and the exception leaves mapper.
                            AudioCallPushContentEntity entity = AppTools.getGson().fromJson(content, AudioCallPushContentEntity.class);
                            if (entity != null) {
                                int status = entity.status;
                                String statusT;
                                // Status -1 shows the times value as-is inside the duration
                                // brackets. Any other status is turned into a label by
                                // AudioStatusUtils.swith from the status, the caller uid and the
                                // current uid.
                                if (status == -1) {
                                    statusT = "[通话时长：" + entity.times + "]";
                                    wcContactModel.setContent(statusT);
                                } else {
                                    int targetUid = AccountManager.getAccount().getUid();
                                    statusT = "[" + AudioStatusUtils.swith(status, entity.caller_uid, targetUid) + "]";
                                    wcContactModel.setContent(statusT);
                                }
                            }

                        }
                    } else if (wcMessageObject.getMsgType() == 10) {
                        // Rich text is rendered from the raw stored content by HtmlUtil.fromHtml.
                        // Calling toString on the builder keeps only the characters and drops any
                        // styling spans.
                        SpannableStringBuilder builder = new SpannableStringBuilder(HtmlUtil.fromHtml(lastMsg.getContent()));
                        wcContactModel.setContent(builder.toString());
                    } else {
                        // Every other type is shown as the type description followed by the
                        // content string that transform produced.
                        wcContactModel.setContent(wcMessageObject.getTypeDes() + wcMessageObject.getContent());
                    }

                    LogUtil.d("wcchat 消息最后一条内容：{} {}", lastMsg.getContent(), lastMsg.getSeq());
                    // hasLastMsg follows the raw stored content, not the preview built above. For
                    // example, a call row with null content gets no preview and false, while a
                    // photo row whose content is JSON gets true.
                    if (TextUtils.isEmpty(lastMsg.getContent())) {
                        wcContactModel.setHasLastMsg(false);
                    } else {
                        wcContactModel.setHasLastMsg(true);
                    }
                    LogUtil.d("wcchat --hasMsg:" + wcContactModel.isHasLastMsg());
                    // The full decoded message is kept next to the preview string, so callers can
                    // reach its type, sender and media.
                    wcContactModel.setLastMessage(wcMessageObject);
                }
            }
            // These attributes are copied whether or not a last message was found or shown.
            wcContactModel.setUnReadCount(contactDBEntity.getUnReadCount());
            wcContactModel.setType(contactDBEntity.getType());
            wcContactModel.setGroupId(contactDBEntity.getGroupId());
            wcContactModel.setUid(contactDBEntity.getUserId());
            wcContactModel.setStatus(contactDBEntity.getStatus());
            wcContactModel.setHasLoadAllHistoryMsg(contactDBEntity.getHasLoadAllHistory());
            wcContactModel.setHasEmpty(contactDBEntity.getHasEmpty());
            wcContactModel.setIntimate(contactDBEntity.getIntimate());
            wcContactModel.setRemark(contactDBEntity.getRemark());
            wcContactModel.setBlock(contactDBEntity.getBlock());
            wcContactModel.setLocation(contactDBEntity.getLocation());
            wcContactModel.setFresh(contactDBEntity.getFresh());
            wcContactModel.setAdore(contactDBEntity.getAdore());
            wcContactModel.setChase(contactDBEntity.getChase());
            wcContactModel.setTop(contactDBEntity.getIsTop());
            wcContactModel.setTrue(contactDBEntity.getIsTrue());
            wcContactModel.setLove(contactDBEntity.getIsLove());
            wcContactModel.setFriend(contactDBEntity.getIsFriend());
            wcContactModel.setLoveView(contactDBEntity.getIsLoveView());
            wcContactModel.setIs_vip(contactDBEntity.getIs_vip());
            return wcContactModel;
        }
        return null;

    }

    /**
     * Uses false as the flag value.
     */
    public static WCContactModel mapper(ContactDBEntity contactDBEntity) {
        return mapper(contactDBEntity, false);

    }
}
