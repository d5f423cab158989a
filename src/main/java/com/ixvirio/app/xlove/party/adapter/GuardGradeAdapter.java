/*
 * Lists a room's guard ranking in a RecyclerView, one row per entry, with an avatar, a nickname, a
 * guard value and a rank. onBindViewHolder loads the avatar as a circle with Glide and shows medal
 * images for the first three rows and a numeric rank for the rest. It also colors the nickname by
 * the vip flag and opens the user's home page when the avatar is tapped. The rank comes only from
 * the row position, so the order of dataList decides each rank.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;

import java.util.ArrayList;
import java.util.List;

public class GuardGradeAdapter extends RecyclerView.Adapter<GuardGradeAdapter.MyViewHolder> {

    private List<PartyRoomGuardRankListEntity.RankList> dataList = new ArrayList<>();
    private int selectedPosition = -1;
    private Context context;
    private OnItemClickListener clickListener;

    /**
     * The given list is held as is and read on every bind, so later changes to it appear after a
     * notify call.
     */
    public GuardGradeAdapter(Context context, List<PartyRoomGuardRankListEntity.RankList> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps the list and redraws every row, which re-derives every rank from the new order.
     */
    public void setDataList(List<PartyRoomGuardRankListEntity.RankList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the stored context with the parent's context, which Glide and the avatar click
        // then use on every later bind.
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_guard_grade, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        GlideApp.with(context).load(new GlideUriBuilder(dataList.get(position).getAvatar()).build()).circleCrop(SizeUtils.dp2px(39.0F)).into(holder.iv_avatar);
        holder.tv_name.setText(dataList.get(position).getNickname());
        holder.tv_guardianValue.setText("守护值：" + dataList.get(position).getGuard_val());
        LogUtil.d("guard position:{} Nickname:{}", position, dataList.get(position).getNickname());
        // Rows 0 to 2 show a medal image and hide the text. Every other row shows its 1-based rank
        // as text; for example, position 3 reads "4". Each branch sets both visibilities because
        // recycled holders keep the previous row's state.
        if (position == 0) {
            holder.tv_grade.setVisibility(View.GONE);
            holder.iv_grade.setVisibility(View.VISIBLE);
            holder.iv_grade.setImageResource(R.drawable.ic_party_grade_one);
        } else if (position == 1) {
            holder.tv_grade.setVisibility(View.GONE);
            holder.iv_grade.setVisibility(View.VISIBLE);
            holder.iv_grade.setImageResource(R.drawable.ic_party_grade_two);
        } else if (position == 2) {
            holder.tv_grade.setVisibility(View.GONE);
            holder.iv_grade.setVisibility(View.VISIBLE);
            holder.iv_grade.setImageResource(R.drawable.ic_party_grade_three);
        } else {
            holder.tv_grade.setVisibility(View.VISIBLE);
            holder.iv_grade.setVisibility(View.GONE);
            holder.tv_grade.setText(String.valueOf(position + 1));
        }
        // A vip entry gets a distinct nickname color, and the else branch restores the default
        // color for recycled rows.
        if (dataList.get(position).isIs_vip()) {
            holder.tv_name.setTextColor(Color.parseColor("#F35B2C"));
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
        }
        // The listener captures the position at bind time, which is what the suppressed
        // RecyclerView lint check flags. Rows rebound after a data change get a fresh listener.
        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while PartyCommon.isFastClick returns true. Otherwise, the home
                // page of the row's uid is opened with the current context.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                Router.Wucai.createMyHomePageStation().setTargetId(dataList.get(position).getUid()).start(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_grade;
        private ImageView iv_grade;
        private ShapedImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_guardianValue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_grade = itemView.findViewById(R.id.tv_grade);
            iv_grade = itemView.findViewById(R.id.iv_grade);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_guardianValue = itemView.findViewById(R.id.tv_guardianValue);
        }
    }
}
