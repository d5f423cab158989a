/*
 * Binds a list of visitor records to rows that show an avatar, a nickname, a sex icon, the visit
 * time and an optional activity badge. The list passed in is held by reference, and setDataList
 * swaps it for another and refreshes every row. Each bind sets the badge's visibility and its
 * style from the record's user_status, so recycled rows don't keep an earlier row's badge. Tapping
 * a row opens that user's home page through the router. Tapping the badge text reports the row's
 * position to the OnItemClickListener that the caller set.
 */
package com.ixvirio.app.xlove.visit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;

import java.util.ArrayList;
import java.util.List;

public class SocialVisitsAdapter extends RecyclerView.Adapter<SocialVisitsAdapter.VisitsViewHolder> {
    /**
     * The constructor argument replaces this initial empty list.
     */
    List<VisitPersonListEntity.ListBean> dataList = new ArrayList<>();

    public SocialVisitsAdapter(List<VisitPersonListEntity.ListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Redraws every row, because the new list can differ in length and content.
     */
    public void setDataList(List<VisitPersonListEntity.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();

    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The badge's click handler calls this directly, so the caller sets it through
     * setClickListener before any badge is tapped.
     */
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onPlayStatusClick(int pos);
    }

    class VisitsViewHolder extends RecyclerView.ViewHolder {
        private View parent;
        private ShapedImageView ivAvatar;
        private TextView tvName;
        private ImageView ivSex;
        private TextView tvLocation;
        private TextView tvVisitTime;
        private RelativeLayout rlPlayStatus;
        private LinearLayout llPlayStatus;
        private TextView tvPlayStatus;
        private ImageView ivPlayStatus;

        public VisitsViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSex = itemView.findViewById(R.id.iv_sex);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvVisitTime = itemView.findViewById(R.id.tv_visit_time);
            rlPlayStatus = itemView.findViewById(R.id.rl_play_status);
            llPlayStatus = itemView.findViewById(R.id.ll_play_status);
            tvPlayStatus = itemView.findViewById(R.id.tv_play_status);
            ivPlayStatus = itemView.findViewById(R.id.iv_play_status);
        }
    }

    private Context mContext;


    @NonNull
    @Override
    public VisitsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context kept here is the one from the most recent onCreateViewHolder call; the row
        // click uses it to start the home page.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_visit_people, parent, false);
        return new VisitsViewHolder(view);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull VisitsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final VisitPersonListEntity.ListBean entity = dataList.get(position);

        // The URL is built from the avatar plus the view's measured width and height; the loading
        // drawable serves as both placeholder and error image, and results are cached in memory
        // and on disk.
        GlideApp.with(holder.ivAvatar.getContext())
                .load(new GlideUriBuilder(ImageTools.getImageUrl(entity.getBase_info().getAvatar(),
                        SizeUtils.getMeasuredWidth(holder.ivAvatar),
                        SizeUtils.getMeasuredHeight(holder.ivAvatar)), false).build())
                .placeholder(R.drawable.avatar_loading)
                .error(R.drawable.avatar_loading)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivAvatar);

        holder.tvName.setText(entity.getBase_info().getNickname());

        //性别
        if (entity.getBase_info().getSex() == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
            holder.ivSex.setImageResource(R.drawable.ic_xlove_sex_woman);
        } else {
            holder.ivSex.setImageResource(R.drawable.ic_xlove_sex_man);
        }




        holder.tvVisitTime.setText(entity.getVisit_time());

        // The badge needs non-empty status text; a null user_status or a null or empty status
        // hides it.
        if (entity.getUser_status() != null && entity.getUser_status().getStatus() != null && !entity.getUser_status().getStatus().isEmpty()) {
            // The badge is visible when either id is positive, and each branch below styles it for
            // one id, so a visible badge is always styled.
            holder.rlPlayStatus.setVisibility(entity.getUser_status().getHome_id() > 0 || entity.getUser_status().getRid() > 0 ? View.VISIBLE : View.GONE);
            if (entity.getUser_status().getHome_id() > 0) {
                holder.llPlayStatus.setBackgroundResource(R.drawable.bg_main_item_status_home);
                holder.ivPlayStatus.setImageResource(R.drawable.ic_main_arrow_home);
                holder.tvPlayStatus.setTextColor(Color.parseColor("#30D395"));
                holder.tvPlayStatus.setText(entity.getUser_status().getStatus());
            }
            // If neither id is positive, the badge is hidden above, since no styling applies.
            if (entity.getUser_status().getRid() > 0) {
                holder.llPlayStatus.setBackgroundResource(R.drawable.bg_main_item_status_party);
                holder.ivPlayStatus.setImageResource(R.drawable.ic_main_arrow_party);
                holder.tvPlayStatus.setTextColor(Color.parseColor("#FD5068"));
                holder.tvPlayStatus.setText(entity.getUser_status().getStatus());
            }
        } else {
            holder.rlPlayStatus.setVisibility(View.GONE);
        }


        //点击条目跳转个人主页
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home page for this visitor, passing the user id as the target and the
                // avatar URL as the banner image.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(entity.getBase_info().getUser_id())
                        .setBannerImgUrl(entity.getBase_info().getAvatar())
                        .start(mContext);
            }
        });

        //点击在玩
        holder.tvPlayStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound; the listener receives
                // it as an index into dataList.
                clickListener.onPlayStatusClick(position);
            }
        });

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list currently held, so it changes after setDataList.
        return dataList.size();
    }
}
