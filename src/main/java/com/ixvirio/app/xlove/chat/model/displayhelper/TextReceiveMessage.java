/*
 * Extends text binding for received rows with an icon slot and a points badge. For bag messages
 * the icon slot shows an image that depends on expiry. For other messages it is hidden on male
 * profiles; otherwise it offers a love-word action driven by the showLove flags of the previous
 * and current message models, and a tap posts a SendMsgEvent. The points badge is shown only when
 * the profit config is on, a score is present and the message has not yet expired.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.TextReceiveViewHolder;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;
import com.ixvirio.recycleradapter.BindViewHolder;

import java.util.List;

@BindViewHolder(viewHolder = TextReceiveViewHolder.class)
public class TextReceiveMessage extends TextMessage<TextReceiveViewHolder> {

    @Override
    public void onBindViewHolder(Context context, TextReceiveViewHolder holder, MessageModel messageModel, int position, AbsRegisterRecyclerViewAdapter<TextReceiveViewHolder> absRegisterRecyclerViewAdapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, holder, messageModel, position, absRegisterRecyclerViewAdapter, payloads);
        //是否红包
        if (messageModel.getMessageObject().getBag() == 1) {
            holder.mImgRedPackage.setVisibility(View.VISIBLE);
            // Clears any listener left on a recycled holder by the love-word branch, so tapping a
            // bag icon does nothing.
            holder.mImgRedPackage.setOnClickListener(null);
            long currentTime = TimeTools.getAdjustCurrentSeconds();
            // Expire is compared with the adjusted current time in seconds. With expire 1000, a
            // time of 999 gives the pressed icon, and 1000 or later gives the normal one.
            if (currentTime < messageModel.getMessageObject().getExpire()) {
                holder.mImgRedPackage.setImageResource(R.drawable.wc_red_press_icon);
            } else {
                holder.mImgRedPackage.setImageResource(R.drawable.wc_red_normal_icon);
            }
        } else {
            //非红包
           if (WCProfileDataHelper.isMale()) {
                holder.mImgRedPackage.setVisibility(View.GONE);
            } else {
                // This block may set visibility and a listener from the previous message. The
                // block below always sets visibility again, so the final state follows the current
                // message's flag.
                if (messageModel.getPreMessageModel() != null) {
                    if (messageModel.getPreMessageModel().isShowLove()) {
                        holder.mImgRedPackage.setVisibility(View.VISIBLE);
                        holder.mImgRedPackage.setImageResource(R.drawable.wc_icon_haixiu);
                        holder.mImgRedPackage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.postMain(SendMsgEvent.class).sendLoveWords(messageModel.getMessageObject().getContent());
                                SPTools.getUserSP().put("flid_click", -1L);
                                holder.mImgRedPackage.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        holder.mImgRedPackage.setVisibility(View.GONE);
                    }
                }
                //当前
                if (messageModel.isShowLove()) {
                    holder.mImgRedPackage.setVisibility(View.VISIBLE);
                    holder.mImgRedPackage.setImageResource(R.drawable.wc_icon_haixiu);
                    holder.mImgRedPackage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.postMain(SendMsgEvent.class).sendLoveWords(messageModel.getMessageObject().getContent());
                            SPTools.getUserSP().put("flid_click", -1L);
                            holder.mImgRedPackage.setVisibility(View.GONE);
                            // Clearing the flag on the model keeps the icon hidden when this row
                            // is bound again.
                            messageModel.setShowLove(false);
                        }
                    });
                } else {
                    holder.mImgRedPackage.setVisibility(View.GONE);
                }
            }
        }

        if (UserConfig.getBoolean("profit", true)) {
            if (!StringUtils.isEmpty(messageModel.getMessageObject().getScore()) && TimeTools.getAdjustCurrentSeconds() < messageModel.getMessageObject().getExpire()) {
                //是否能分
                holder.mLeCoin.setVisibility(View.VISIBLE);
                // For score 5 and mult 2 the badge reads +5积分↑ with (x2). A mult of zero or less
                // empties the second label so recycled text does not linger.
                holder.mTvCoin.setText("+" + messageModel.getMessageObject().getScore() + "积分↑");
                if (messageModel.getMessageObject().getMult() > 0) {
                    holder.mTvCoinRed.setText("(x" + messageModel.getMessageObject().getMult() + ")");
                } else {
                    holder.mTvCoinRed.setText("");
                }
            } else {
                holder.mLeCoin.setVisibility(View.GONE);
            }
        } else {
            holder.mLeCoin.setVisibility(View.GONE);
        }


    }
}
