/*
 * Shows one mixed list of college rows (empty, head, banner, sort and music) from a single list of
 * ForumCollegeDataBaseModel. The holder type for each row comes from that model's getDataType
 * value. During binding, each row's position and model are stored as view tags. The click handlers
 * read those tags back and report the model to one OnItemClickListener with a type code.
 * updateCurrent re-renders a single music row through a "music" payload, and that payload decides
 * whether the bind renders with auto-load on.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumCollegeListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.college.CollegeBannerViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.college.CollegeEmptyViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.college.CollegeHeadViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.college.CollegeMusicViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.college.CollegeSortViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

public class ForumCollegeAdapter extends RefreshRecyclerViewAdapter<ForumCollegeListItemBaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Holds only the most recently created holder. updateCurrent checks the type of the row at
     * the given position, not this holder's type.
     */
    private ForumCollegeListItemBaseViewHolder viewHolder;
    /**
     * The adapter owns this list: refresh changes it in place and getModelList returns the same
     * object.
     */
    private List<ForumCollegeDataBaseModel> mModelList = new ArrayList<>();
    private boolean mAutoLoad = true;
    private ForumCollegeAdapter.OnItemClickListener mListener;

    @Override
    public void onClick(View v) {
        ForumCollegeDataBaseModel model;
        Object tag = v.getTag(R.id.id_key_1);
        Object type = v.getTag(R.id.id_key_2);
        int viewType = 0;
        // If the view has no Integer under id_key_2, the type reported is 0.
        viewType = type instanceof Integer ? (int) type : 0;
        if (null != mListener && tag != null && mModelList != null) {
            if (tag instanceof Integer) {
                // The Integer tag is the position stored at bind time, and it is looked up in the
                // current list when the click happens. A model tag is passed on directly, and any
                // other tag type is ignored.
                mListener.onItemClick(viewType, mModelList.get((int) tag));
            } else if (tag instanceof ForumCollegeDataBaseModel) {
                mListener.onItemClick(viewType, (ForumCollegeDataBaseModel) tag);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public ForumCollegeListItemBaseViewHolder onCreateAdapterViewHolder(ViewGroup parent, int viewType) {

        // Any viewType that matches none of these branches leaves the shared field as it was.
        if (viewType == ForumCollegeDataBaseModel.NO_DATA_TYPE) {
            LogUtil.d("NO_DATA_TYPE");
            viewHolder = new CollegeEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_college_empty, parent, false));
        } else if (viewType == ForumCollegeDataBaseModel.HEAD_TYPE) {
            LogUtil.d("HEAD_TYPE");
            viewHolder = new CollegeHeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colleage_head, parent, false));
        } else if (viewType == ForumCollegeDataBaseModel.BANNER_TYPE) {
            LogUtil.d("BANNER_TYPE");
            viewHolder = new CollegeBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_college_banner, parent, false));
        } else if (viewType == ForumCollegeDataBaseModel.SORT_TYPE) {
            //筛选
            LogUtil.d("SORT_TYPE");
            viewHolder = new CollegeSortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colleage_sort, parent, false));
            LinearLayout play_all_ly = viewHolder.itemView.findViewById(R.id.le_play_all);
            ImageView play_img = viewHolder.itemView.findViewById(R.id.img_play);
            // The sort row's buttons keep a reference to the row's itemView. When clicked, they
            // read the model that the latest bind stored under tag_item_data, so a recycled row
            // reports its current data rather than the data it was created with.
            play_all_ly.setTag(R.id.id_view, viewHolder.itemView);
            //全部播放
            play_all_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View itemView = (View) v.getTag(R.id.id_view);
                    // Reports CLICK_COLLEGE_PLAY with the sort row's bound model; the sort button
                    // below does the same with CLICK_COLLEGE_SORT.
                    mListener.onItemClick(ForumConstant.CLICK_COLLEGE_PLAY, (ForumCollegeDataBaseModel) itemView.getTag(R.id.tag_item_data));
                }
            });
            final LinearLayout up_down_ly = viewHolder.itemView.findViewById(R.id.le_up_down);
            up_down_ly.setTag(R.id.id_view, viewHolder.itemView);
            //升降序排列
            up_down_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View itemView = (View) v.getTag(R.id.id_view);
                    mListener.onItemClick(ForumConstant.CLICK_COLLEGE_SORT, (ForumCollegeDataBaseModel) itemView.getTag(R.id.tag_item_data));
                }
            });
        } else if (viewType == ForumCollegeDataBaseModel.MUSIC_TYPE) {
            LogUtil.d("MUSIC_TYPE");
            viewHolder = new CollegeMusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directory, parent, false));
        }
        // Each holder built here also gets this adapter as its click and long-click listener, and
        // those clicks go through onClick above.
        if (viewHolder != null) {
            viewHolder.setOnClickListener(this);
            viewHolder.setOnLongClickListener(this);
        }

        return viewHolder;
    }

    /**
     * 刷新数据
     */
    public void refresh(List<ForumCollegeDataBaseModel> list) {
        // Clears and refills the same list so that references from getModelList stay valid;
        // notifyDataSetChanged then rebinds every row.
        this.mModelList.clear();
        this.mModelList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 刷新当前
     * 这里尽量不破坏binding的经过
     */
    public void updateCurrent(int currPlay) {
        if (viewHolder != null) {
            // Only rows whose model type is MUSIC_TYPE are refreshed. The "music" payload should
            // reach onBindAdapterViewHolder as a non-empty list, which makes the music holder
            // render with autoLoad true. For example, updateCurrent(4) on a music row at index 4
            // leads to render(model, true).
            if (getAdapterItemViewType(currPlay) == ForumCollegeDataBaseModel.MUSIC_TYPE) {
                notifyItemChanged(currPlay, "music");
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        int type = 0;
        // A position at or past the end of the list gets type 0.
        if (mModelList != null && position < mModelList.size()) {
            type = mModelList.get(position).getDataType();
        }
        LogUtil.d("大学 type={}", type);
        return type;
    }

    @Override
    public void onBindAdapterViewHolder(ForumCollegeListItemBaseViewHolder holder, int position, @NonNull List<Object> list) {
        if (null != mModelList && position < mModelList.size()) {
            // mAutoLoad is overwritten on every bind. It is true only for a music holder that is
            // bound with a payload, and false on a full bind or for any other holder.
            if (holder instanceof CollegeMusicViewHolder && !list.isEmpty()) {
                mAutoLoad = true;
            } else {
                mAutoLoad = false;
            }
            holder.render(mModelList.get(position), mAutoLoad);
            ForumCollegeDataBaseModel dataBaseModel = mModelList.get(position);
            // These two tags are read back later: id_key_1 by onClick, tag_item_data by the sort
            // row's buttons.
            holder.itemView.setTag(R.id.id_key_1, position);
            holder.itemView.setTag(R.id.tag_item_data, dataBaseModel);
            holder.setDataPosition(position);
        }
    }

    public List<ForumCollegeDataBaseModel> getModelList() {
        return mModelList;
    }

    public void setOnItemClickListener(ForumCollegeAdapter.OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int type, ForumCollegeDataBaseModel dataModel);
    }
}
