/*
 * Sends public chat messages and seat expressions for a room. A public message first goes to the
 * server through the repository. The content field of the server's JSON reply decides whether the
 * text is also broadcast in the room through the audio engine before the view is told the send
 * succeeded. Seat expressions need only the server call, and setView must come first because
 * callbacks use chatView directly.
 */
package com.ixvirio.app.xlove.party.presenter.chat;

import android.text.TextUtils;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatApi;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatRepository;
import com.ixvirio.app.xlove.party.view.chat.PartyChatSendView;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PartyChatSendPresenter {
    // 仓库
    private final PartyChatRepository chatRepository = new PartyChatRepository(new PartyChatRemoteDataSource(new PartyChatApi()));

    private PartyChatSendView chatView;

    public void setView(PartyChatSendView chatView) {
        this.chatView = chatView;
    }

    /**
     * 公屏公聊端
     */
    public void chatSendPublic(int rid, String msg) {
        chatRepository.chatSendPublic(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);


                try {
                    // If the reply is not a valid JSON object, the catch below only prints the
                    // trace and the view gets no callback.
                    JSONObject jsonObject = new JSONObject(response);
                    String content = jsonObject.optString("content");


                    // 对内容进行空状态判断
                    if (TextUtils.isEmpty(content)) {
                        chatView.sendPublicSuccess();

                    } else {

                        // 通过音频引擎的广播消息接口发送出去，发送结果回调后通知界面

                        AudioManagerUtil.getInstance(true).sendBroadcastMessage(
                                String.valueOf(rid), content, new IZegoIMSendBroadcastMessageCallback() {
                                    @Override
                                    public void onIMSendBroadcastMessageResult(int errorCode, long messageID) {
                                        LogUtil.d("sendBroadcastMessage errorCode:{}", errorCode);
                                            // Success is reported whatever errorCode is, and the
                                            // code is only logged.
                                            chatView.sendPublicSuccess();
                                    }
                                }
                        );

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, rid, msg);
    }

    /**
     * 发送麦位表情
     */
    public void chatSendSeatExpression(int rid, int uid, int seatId, String expressionId) {
        chatRepository.chatSendSeatExpression(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                chatView.sendSeatExpressionSuccess();
            }
        }, rid, uid, seatId, expressionId);
    }
}
