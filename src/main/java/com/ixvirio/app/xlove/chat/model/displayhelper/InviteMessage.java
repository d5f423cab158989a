/*
 * Binds an invitation row for both directions. If the message is hidden for the current account,
 * the content view is gone; otherwise the invitation's text and button label from the media are
 * shown.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.InviteViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

public class InviteMessage<T extends InviteViewHolder> extends BaseMessage<T> {


    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull  T viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<T> adapter, @NonNull List<Object> payloads){
        super.onBindViewHolder(context, viewHolder, data, pos,adapter,payloads);

        // Visibility is set in both branches because holders are reused; the text views are
        // refreshed only when shown, so a hidden row keeps old text behind GONE.
        if (data.getMessageObject().getHide()==AccountManager.getAccount().getUid()){
            viewHolder.mContentView.setVisibility(View.GONE);
        }else{
            viewHolder.mContentView.setVisibility(View.VISIBLE);
            viewHolder.mTvContent.setText(data.getMessageObject().getMedia().getInvite().getText());
            viewHolder.mTvBtn.setText(data.getMessageObject().getMedia().getInvite().getBtn());
        }
    }

    /**
     * Nothing runs when this row's view attaches or detaches.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull T viewHolder) {}

    @Override
    public void onViewDetachedFromWindow(@NonNull T viewHolder) {}
}
