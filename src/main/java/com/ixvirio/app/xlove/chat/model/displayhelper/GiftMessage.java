/*
 * Binds the gift part shared by sent and received gift rows. When the media carries a gift model,
 * it shows the name-and-count label and loads the gift icon as a circle. Otherwise it resets both
 * views to an empty label and the default gift icon. Subclasses call this first, then set their
 * own heading and visibility.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.GiftViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

/**
 * 礼物抽象，方便多态
 *
 */
public class GiftMessage<T extends GiftViewHolder> extends BaseMessage<T> {

    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull T viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<T> adapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, data, pos, adapter, payloads);
        if (data.getMessageObject().getMedia().getGiftModel() != null) {
            // The label is the name, the letter x, then the count with no spaces; e.g. name "Rose"
            // and count 3 give "Rosex3".
            viewHolder.mGiftCount.setText(data.getMessageObject().getMedia().getGiftModel().getName()+"x"+data.getMessageObject().getMedia().getGiftModel().getCount());

            String giftIconUrl = data.getMessageObject().getMedia().getGiftModel().getIcon();
            GlideApp.with(viewHolder.mGiftIcon)
                    .load(new GlideUriBuilder(giftIconUrl).build())
                    .circleCrop()
                    .placeholder(R.drawable.wc_chat_gift_icon)
                    .error(R.drawable.wc_chat_gift_icon)
                    .into(viewHolder.mGiftIcon);
        } else {
            viewHolder.mGiftCount.setText("");
            // Holders are recycled, so any earlier icon request is cleared first; otherwise it
            // could finish later and overwrite the default icon set next.
            GlideApp.with(viewHolder.mGiftIcon).clear(viewHolder.mGiftIcon);
            viewHolder.mGiftIcon.setImageResource(R.drawable.wc_chat_gift_icon);
        }
    }

    /**
     * Empty bodies: nothing runs for this row when its view attaches to or detaches from the
     * window.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull T viewHolder) {}

    @Override
    public void onViewDetachedFromWindow(@NonNull T viewHolder) {}
}
