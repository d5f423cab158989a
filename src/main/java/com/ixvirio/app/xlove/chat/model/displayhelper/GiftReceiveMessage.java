/*
 * Binds a received-gift row on top of the shared gift binding. The row's content is hidden when
 * the message's hide value equals the signed-in account's uid. Otherwise it is shown with a
 * heading chosen from the gift's type and sub-type.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.GiftReceiveViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

/**
 * 接收到的礼物
 *
 */
@BindViewHolder(viewHolder = GiftReceiveViewHolder.class)
public class GiftReceiveMessage extends GiftMessage<GiftReceiveViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull GiftReceiveViewHolder viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<GiftReceiveViewHolder> adapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, data, pos, adapter, payloads);
        // The parent binding has already filled the icon and count, so this only changes
        // visibility; VISIBLE is set again in the other branch because a reused holder may still
        // be hidden from an earlier bind.
        if (data.getMessageObject().getHide()==AccountManager.getAccount().getUid()){
            viewHolder.mContent.setVisibility(View.GONE);
            LogUtil.d("wcchat 收到礼物隐藏");
        }else{
            LogUtil.d("wcchat 收到礼物展示");
            viewHolder.mContent.setVisibility(View.VISIBLE);
            if(data.getMessageObject().getMedia().getGiftModel()!=null) {
                // Only type 2 looks at the sub-type: 102 and 104 pick the two special headings,
                // and any other sub-type or type gets the plain "received a gift" heading. With no
                // gift model, the heading keeps whatever text it already had.
                if(data.getMessageObject().getMedia().getGiftModel().getType()==2){
                    if(data.getMessageObject().getMedia().getGiftModel().getSub_type()==102){//追求者礼物
                        viewHolder.mGiftName.setText("收到追求者礼物");
                    }else if(data.getMessageObject().getMedia().getGiftModel().getSub_type()==104){//恋人礼物
                        viewHolder.mGiftName.setText("收到恋人礼物");
                    }else{
                        viewHolder.mGiftName.setText("收到礼物");
                    }
                }else{
                    viewHolder.mGiftName.setText("收到礼物");
                }

            }
        }
    }
}
