/*
 * Binds a sent-gift row the same way as the received one. It hides the content when the hide value
 * matches the current account's uid, and uses sender-side headings otherwise.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.GiftSendViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

/**
 * 发送的礼物
 *
 */
@BindViewHolder(viewHolder = GiftSendViewHolder.class)
public class GiftSendMessage extends GiftMessage<GiftSendViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull GiftSendViewHolder viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<GiftSendViewHolder> adapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, data, pos, adapter, payloads);
        // Logged on every bind of a sent-gift row, including rebinds while scrolling, not once per
        // send.
        LogUtil.d("wctcp 发送新消息成功礼物");
        if (data.getMessageObject().getHide()==AccountManager.getAccount().getUid()) {
            viewHolder.mContent.setVisibility(View.GONE);
        }else {
            // Reset to visible because a reused holder may still be hidden from an earlier bind.
            viewHolder.mContent.setVisibility(View.VISIBLE);
            if(data.getMessageObject().getMedia().getGiftModel()!=null) {
                // For type 2, sub-types 102 and 104 get their own headings and every other
                // sub-type falls back to the greeting-gift heading; any other type shows the
                // generic sent heading. Without a gift model, the heading is left as previously
                // bound.
                if(data.getMessageObject().getMedia().getGiftModel().getType()==2){
                    if(data.getMessageObject().getMedia().getGiftModel().getSub_type()== 102){//追求者礼物
                        viewHolder.mGiftName.setText("追求者礼物");
                    }else if(data.getMessageObject().getMedia().getGiftModel().getSub_type()==104){//恋人礼物
                        viewHolder.mGiftName.setText("恋人礼物");
                    }else{
                        viewHolder.mGiftName.setText("打招呼礼物");
                    }
                }else{
                    viewHolder.mGiftName.setText("发出礼物");
                }
            }

        }
    }
}
