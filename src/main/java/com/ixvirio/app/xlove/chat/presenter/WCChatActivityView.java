/*
 * Defines the calls a chat screen implements so a presenter can read its context and input state
 * and push UI updates to it. WuCaiChatPresenter receives an implementation through setView and
 * then drives it with local history, contact models, dialogs, message list changes and connection
 * events. Paging results arrive through three outcomes: loadMoreSuccess, loadMoreFinish when no
 * further pages follow, and loadMoreFailed.
 */
package com.ixvirio.app.xlove.chat.presenter;

import android.content.Context;
import android.view.View;

import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.repository.entity.LoverGiftStatusEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseListEntity;
import com.ixvirio.app.xlove.repository.entity.chat.DialogTipsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.LoveWordsEntity;
import com.ixvirio.app.xlove.repository.entity.chat.StrangerChatCheckEntity;
import com.ixvirio.app.xlove.view.dialog.GifCenterDialog;

import java.util.List;

/**
 * @描述：聊天页面的UI响应处理类
 */
public interface WCChatActivityView {

    /**
     * Supplies the Context a presenter needs for Android work without holding its own reference to
     * an Activity.
     */
    Context getContext();

    /**
     * Delivers messages read from the local chat database, as returned by the presenter's
     * getLocalChatDbData.
     */
    void passLocalChatDbData(List<WCMessageObject> localMessageList);

    /**
     * Takes the id of the current chat partner so the screen can clear that chat's notification.
     */
    void clearCurrentNotification(long chatToId);

    /**
     * 刷新UI，显示新的沟通对象
     *
     * @param model
     */
    void refreshChatUi(WCContactModel model);

    /**
     * 初始化UI
     *
     * @param model
     */
    void initChatUi(WCContactModel model);

    /**
     * 显示聊天界面的提示
     */
    void showChatTips(boolean isFirstIn);

    /**
     * 追比列表
     */
    void showChaseList(ChaseListEntity data, View parent, WCContactModel wcContactModel);

    /**
     * 爱意信息词条
     */
    void showLoveInfo(WCContactModel chatContactModel, LoveInfoEntity weChatEntity);

    /**
     * 陌生人对话弹框
     */
    void showStrangerDialog(StrangerChatCheckEntity data);

    /**
     * 显示情侣专属显示框
     *
     * @param data 情侣数据信息
     * @param v
     */
    void showLoverDialog(LoverInfoEntity data, View v);

    /**
     * Shows the love-related phrases fetched by the presenter's obtainLoveWords.
     */
    void showLoveWords(LoveWordsEntity words);

    /**
     * 显示情侣专享礼物面板
     *
     * @param giftStatusEntity
     */
    void showLoverGiftDialog(LoverGiftStatusEntity giftStatusEntity);

    /**
     * Shows the tips fetched by the presenter's postDialogTips.
     */
    void showDialogTips(DialogTipsEntity entity);

    /**
     * 显示聊天照片预览
     */
    void showChatPhotoPreviewUi(View v, List<WCMessageObject> previewImageList, int clickIndex);

    /**
     * 追比结果通知
     *
     * @param giftCenterEntity    礼物实体
     */
    void showChaseDo(GifCenterDialog.GiftCenterEntity giftCenterEntity);

    /**
     * 显示爱心动画
     *
     * @param isHeart
     */
    void showHeart(boolean isHeart, boolean isProtect);

    /**
     * Returns the text now in the input box.
     */
    String getInputText();

    /**
     * Returns a time value tied to the current input, as a long.
     */
    long getInputTime();

    /**
     * Writes text into the input box.
     */
    void setInputText(String inputText);

    /**
     * 请求加载消息列表成功
     *
     * @param msgList 消息实体类列表
     */
    void loadMoreSuccess(List<MessageModel> msgList);

    /**
     * 不再加载更多的消息列表
     */
    void loadMoreFinish(List<MessageModel> msgList);

    /**
     * 请求加载消息列表失败
     */
    void loadMoreFailed();

    /**
     * 添加新消息
     *
     * @param newMessage
     */
    void addNewMsg(MessageModel newMessage);

    /**
     * 更新消息显示
     *
     * @param newMessage
     */
    void updateMsg(MessageModel newMessage);

    /**
     * 更新声音消息阅读状态
     *
     * @param id
     */
    void updateMsgRead(long id);

    /**
     * Reports a connection state code together with a detail string.
     */
    void onConnectStateChanged(int state, String detail);

    /**
     * Receives the code used to show that the account is banned or logged off.
     */
    void bannedOrLogOff(int bann);

}
