/*
 * Binds a recalled-message row. After the shared base binding, the message content is converted by
 * ClassicFaceFactory and shown in the holder's text view. The annotation ties this helper to
 * RecallViewHolder so the registering adapter can choose the holder type.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.RecallViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

@BindViewHolder(viewHolder = RecallViewHolder.class)
public class RecallMessage extends BaseMessage<RecallViewHolder> {

    @Override
    public void onBindViewHolder(Context context, RecallViewHolder holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<RecallViewHolder> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
        // The text view's float text size is truncated to int before conversion, so a size of
        // 15.75px is passed as 15.
        CharSequence charSequence = ClassicFaceFactory.txtToImg(messageModel.getMessageObject().getContent(), context, (int) holder.tvContent.getTextSize());
        holder.tvContent.setText(charSequence);
    }

}
