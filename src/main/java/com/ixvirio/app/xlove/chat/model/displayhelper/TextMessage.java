/*
 * Shared binding for sent and received text rows, generic over the text holder type so subclasses
 * can reuse it. After the base binding it either hides the content block or fills it with
 * converted message text.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.TextViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

public class TextMessage<T extends TextViewHolder> extends BaseMessage<T> {

    /**
     * No-op override: text rows do no work when attached to or detached from the window.
     */
    @Override
    public void onViewAttachedToWindow(T holder) {
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
    }

    @Override
    public void onBindViewHolder(Context context, T holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<T> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
        // When the message's hide value equals the signed-in account's uid, the whole content
        // block is hidden and no text is set. The else branch must reset VISIBLE because a
        // recycled holder may still be hidden from an earlier row.
        if(messageModel.getMessageObject().getHide() ==  AccountManager.getAccount().getUid()){
            holder.content.setVisibility(View.GONE);
        }else {
            holder.content.setVisibility(View.VISIBLE);
            CharSequence charSequence = ClassicFaceFactory.txtToImg(messageModel.getMessageObject().getContent(), context, (int) holder.tvContent.getTextSize());
            holder.tvContent.setText(charSequence);
        }
    }
}
