/*
 * Binds love-show entities to card rows through BaseQuickAdapter. Each card loads its first image
 * with Glide and shows a title and type label. Taps on the wish button and the image go to the
 * base adapter's child-click listener.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirio.app.data.entity.showlove.LoveShowDetailEntity;
import com.ixvirio.app.feature.forum.R;

import java.util.List;

public class ShowLoveCardAdapter extends BaseQuickAdapter<LoveShowDetailEntity, BaseViewHolder> {

    public ShowLoveCardAdapter(@Nullable List<LoveShowDetailEntity> data) {
        super(R.layout.item_card, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LoveShowDetailEntity item) {
        // Registering these ids lets the item-child click listener receive taps on them.
        helper.addOnClickListener(R.id.btn_wish);
        helper.addOnClickListener(R.id.iv_love);
        ImageView ivTeda = helper.getView(R.id.iv_love);
        // Expects at least one entry in the image list, and loads only the first.
        Glide.with(mContext).load(item.getImages_list().get(0).getUrl()).into(ivTeda);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_label, item.getType_name());
    }
}
