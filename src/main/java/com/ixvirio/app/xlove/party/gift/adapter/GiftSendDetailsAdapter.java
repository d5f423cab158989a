/*
 * RecyclerView adapter that binds each gift-send record to a row showing the avatar, the nickname
 * and a description. The nickname is colored by the VIP flag. The adapter keeps the list given to
 * it by reference, so an owner can mutate that list and then notify. setDataList swaps in another
 * list and rebinds every row.
 */
package com.ixvirio.app.xlove.party.gift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.gift.model.GiftSendDetailsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼物记录列表适配器
 */
public class GiftSendDetailsAdapter extends RecyclerView.Adapter<GiftSendDetailsAdapter.DetailsViewHolder> {

    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    private List<GiftSendDetailsEntity.ListBean> dataList = new ArrayList<>();
    /**
     * This is captured from the parent in onCreateViewHolder and used for Glide loads while
     * binding.
     */
    private Context context;

    public void setDataList(List<GiftSendDetailsEntity.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public GiftSendDetailsAdapter(List<GiftSendDetailsEntity.ListBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Passing false for attachToRoot leaves attaching the row to RecyclerView itself.
        return new DetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_gift_send_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //头像
        GlideApp.with(context).load(new GlideUriBuilder(dataList.get(position).getUser_ava()).build()).into(holder.iv_avatar);
        //昵称
        holder.tv_nickname.setText(String.valueOf(dataList.get(position).getNickname()));
        //用户说明文本
        holder.tv_desc.setText(String.valueOf(dataList.get(position).getDesc()));
        //判断是否为VIP,对昵称设置不同的文本颜色
        if (dataList.get(position).isIs_vip()) {
            // Both branches set a color because holders are recycled, so a VIP row's accent color
            // cannot carry over to a non-VIP row.
            holder.tv_nickname.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            holder.tv_nickname.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list is currently held, including later in-place changes made
        // by the owner.
        return dataList.size();
    }

    /**
     * Caches the avatar, nickname and description views of one row so binding avoids repeated
     * lookups.
     */
    class DetailsViewHolder extends RecyclerView.ViewHolder {
        private ShapedImageView iv_avatar;
        private TextView tv_nickname, tv_desc;

        public DetailsViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_avatar = itemView.findViewById(R.id.iv_receiveAvatar);
            tv_nickname = itemView.findViewById(R.id.tv_receiveNickname);
            tv_desc = itemView.findViewById(R.id.tv_receiveDesc);
        }
    }
}
