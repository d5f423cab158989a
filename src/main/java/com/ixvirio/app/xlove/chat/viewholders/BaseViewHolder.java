/*
 * Common base for chat message holders. Its initView binds the views that message layouts share
 * through helper holders, then routes avatar taps, message taps and long presses to a
 * ChatAdapter.OnMsgItemClickListener. The listener and the MessageModel are kept in fields and
 * read only when a click happens, so they can be set or replaced after initView. Subclasses call
 * super.initView first and then bind their own views.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;

import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;
import com.ixvirio.recycleradapter.AbsViewHolder;

public abstract class BaseViewHolder extends AbsViewHolder {

    private CommonViewHolder commonViewHolder = new CommonViewHolder();
    private SendViewHolder sendViewHolder = new SendViewHolder();
    private ReceiveViewHolder receiveViewHolder = new ReceiveViewHolder();
    private AudioVoiceCallViewHolder audioVoiceCallViewHolder = new AudioVoiceCallViewHolder();

    /**
     * Read inside the click lambdas at click time and passed on as is, even when null.
     */
    private MessageModel mMessageModel;
    private ChatAdapter.OnMsgItemClickListener mMsgItemClickListener;

    public CommonViewHolder getCommonViewHolder() {
        return commonViewHolder;
    }

    public SendViewHolder getSendViewHolder() {
        return sendViewHolder;
    }

    public ReceiveViewHolder getReceiveViewHolder() {
        return receiveViewHolder;
    }

    public MessageModel getMessageModel() {
        return mMessageModel;
    }

    public void setMessageModel(MessageModel messageModel) {
        this.mMessageModel = messageModel;
    }


    public void setMsgItemClickListener(ChatAdapter.OnMsgItemClickListener listener) {
        this.mMsgItemClickListener = listener;
    }

    @Override
    protected void initView(View view) {
        commonViewHolder.initView(view);
        sendViewHolder.initView(view);
        receiveViewHolder.initView(view);
        // findViewById returns null when the layout has no iv_msg_avatar, so the avatar listener
        // is attached only when that view exists.
        if (commonViewHolder.iv_avatar != null) {
            commonViewHolder.iv_avatar.setOnClickListener(v -> {
                if (mMsgItemClickListener != null) {
                    mMsgItemClickListener.onAvatarClicked(v, mMessageModel, getAdapterPosition());
                }
            });
        }
        // This branch uses whatever model is set when initView runs. With no model or no message
        // object at that moment, the tap listener is attached unconditionally, and a later
        // setMessageModel does not undo that choice.
        if(mMessageModel!=null&&mMessageModel.getMessageObject()!=null){
            // audio/video call messages (types 11 and 10) get no click listener
            if(!mMessageModel.getMessageObject().getTypeDes().equals(11)&&
                    !mMessageModel.getMessageObject().getTypeDes().equals(10)
            ){
                commonViewHolder.content.setOnClickListener(v -> {
                    if (mMsgItemClickListener != null) {
                        mMsgItemClickListener.onMessageClicked(v, mMessageModel, getAdapterPosition());
                    }
                });
            }
        }else{
            commonViewHolder.content.setOnClickListener(v -> {
                if (mMsgItemClickListener != null) {
                    mMsgItemClickListener.onMessageClicked(v, mMessageModel, getAdapterPosition());
                }
            });
        }


        // content is used without a null check here, so every layout must contain R.id.content.
        // The press is consumed (returns true) only when a listener is set; otherwise it falls
        // through to default handling.
        commonViewHolder.content.setOnLongClickListener(v -> {
            if (mMsgItemClickListener != null) {
                mMsgItemClickListener.onMessageLongClicked(v, mMessageModel, getAdapterPosition());
                return true;
            }
            return false;
        });
    }
}
