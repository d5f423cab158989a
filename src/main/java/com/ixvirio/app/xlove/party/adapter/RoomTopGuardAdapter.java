/*
 * Shows a guard ranking as a row of entries, each with a formatted guard value and a cropped
 * avatar. Its position in the list picks the value's background. A click passes the row position
 * to an optional listener.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;

import java.util.ArrayList;
import java.util.List;

public class RoomTopGuardAdapter extends RecyclerView.Adapter<RoomTopGuardAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read directly by getItemCount and binding, so the list must not be null.
     */
    private List<PartyRoomGuardRankListEntity.RankList> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setDataList(List<PartyRoomGuardRankListEntity.RankList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public RoomTopGuardAdapter(Context context, List<PartyRoomGuardRankListEntity.RankList> dataList){
        this.context = context;
        this.dataList = dataList;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_party_online, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The guard value is formatted by PartyCommon.formatNum with the flag false.
        holder.tv_num.setText(PartyCommon.formatNum(dataList.get(position).getGuard_val(),false));
        // Rank background: position 0 and position 1 each get their own, and every later position
        // shares the third. For example, position 5 uses the third background.
        if (position == 0){
            holder.tv_num.setBackgroundResource(R.drawable.bg_party_online_one);
        }else if (position == 1){
            holder.tv_num.setBackgroundResource(R.drawable.bg_party_online_two);
        }else {
            holder.tv_num.setBackgroundResource(R.drawable.bg_party_online_three);
        }
        // The avatar URL goes through GlideUriBuilder and is cropped at a size of 39dp converted
        // to pixels.
        GlideApp.with(context).load(new GlideUriBuilder(dataList.get(position).getAvatar()).build())
                .circleCrop(SizeUtils.dp2px(39))
                .into(holder.iv_avatar);
        // The listener field is read at click time, so one set after binding still works. When it
        // is null, clicks are ignored. The position is the one fixed at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_avatar;
        private TextView tv_num;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void click(int position);
    }
}
