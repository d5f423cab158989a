package com.ixvirio.app.xlove.chat.presenter;

import android.view.View;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.xlove.chat.model.GiftModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;

import java.util.List;

/**
 * @描述：聊天Activity的Presenter
 */
public interface WuCaiChatPresenter extends Presenter {

    /**
     * Results of the calls below come back through the view set here, so set it first.
     */
    void setView(WCChatActivityView view);

    /**
     * 设置交谈用户
     *
     * @param userId
     */
    void setUserId(long userId);

    /**
     * 加入群聊
     */
    void setGroupId(String id);

    /**
     * Group details for a group chat, used alongside setGroupId.
     */
    void setGroupInfo(GroupInfo info);

    /**
     * 界面创建
     */
    void onCreate();

    /**
     * 获取消息列表
     *
     * @param maxMsgCount 消息数目
     */
    void loadMsg(int maxMsgCount);

    /**
     * 根据上一条消息加载
     *
     * @param msgId
     */
    void loadBeforeMsg(long msgId, int maxMsgCount);

    /**
     * 加载追比列表
     */
    void loadChaseList();

    /**
     * Same load as loadChaseList(), but keeps the View that the result is shown against, matching
     * the parent in showChaseList.
     */
    void loadChaseList(View v);

    /**
     * 发送爱心动画
     */
    void sendHeartGif();

    /**
     * 追比对方
     *
     * @param gift
     */
    void postChaseOther(long loverId, GiftModel gift, onDialogListener listener);

    /**
     * 加载爱意信息
     */
    void loadLoveInfo();

    /**
     * 获得爱意相关词条
     */
    void obtainLoveWords(String type);

    /**
     * 发送文字消息
     *
     * @param msg
     */
    void sendTextMsg(String msg);

    /**
     * 发送礼物消息
     *
     * @param gift
     */
    void sendGifttMsg(GiftModel gift);

    /**
     * 发送表情
     *
     * @param resId
     */
    void sendFaceEmotion(String errorMsg, int messageId, int resId);

    /**
     * 发送一般图片
     *
     * @param filePath
     * @param isOriginal
     */
    void sendImageMsg(String filePath, boolean isOriginal);

    /**
     * 获取情侣礼物状态
     *
     * @param flagId
     */
    void obtainLoverGiftStatus(long flagId);

    /**
     * 查看图片内容
     */
    void browseImage(View v, WCMessageObject msg);

    /**
     * 发送语音消息
     */
    void sendVoice(String filePath, int duration);

    /**
     * 删除单条消息
     *
     * @param id
     */
    void deleteMessage(long id);

    /**
     * 声音消息已读状态
     */
    void sendVoiceReadState(final long id);

    /**
     * Requests the stranger chat check; its result matches showStrangerDialog on the view.
     */
    void postStrangerDialog();

    /**
     * 获取聊天界面的本地缓存数据
     *
     * @return 返回消息对象列表
     */
    List<WCMessageObject> getLocalChatDbData();

    /**
     * 请求TIPS 数据
     */
    void postDialogTips();

    /**
     * 跳转到聊天设置页面
     *
     */
    void goChatSetting();

    /**
     * Reports the outcome of postChaseOther back to the caller.
     */
    interface onDialogListener {
        void onSuccess();
        void onFail();
    }
}
