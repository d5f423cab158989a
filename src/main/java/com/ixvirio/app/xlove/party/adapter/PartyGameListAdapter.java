/*
 * Binds game entries to rows showing a name, an icon, an optional badge image and a running
 * marker. setData supplies both the rows and the id of the game currently running. On every bind
 * the adapter scans the rows for the one whose mg_id equals that id and shows the marker only on
 * that row. The Context captured when the first view is created is reused for Glide loads, and row
 * taps are passed to the listener as the bound position.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;

import java.util.ArrayList;
import java.util.List;

public class PartyGameListAdapter extends RecyclerView.Adapter<PartyGameListAdapter.GamesViewHolder> {
    /**
     * Assigned in onCreateViewHolder, so it is set before any onBindViewHolder uses it for Glide.
     */
    private Context context;
    private List<PartyGameListEntity.ListBean> dataList = new ArrayList<>();
    private PartyGameListEntity entity;

    /**
     * Swaps only the row list; entity keeps its old value, and onBindViewHolder still reads the
     * current game id from it.
     */
    public void setDataList(List<PartyGameListEntity.ListBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * The entity is kept because onBindViewHolder reads getCurr_mg_id from it on every bind.
     */
    public void setData(PartyGameListEntity entity) {
        this.entity = entity;
        this.dataList = entity.getList();
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * -1 marks no row; onBindViewHolder recomputes this field from entity, so a value from the
     * setter lasts only until the next bind.
     */
    private int runningGamePosition = -1;

    public void setRunningGamePosition(int runningGamePosition) {
        this.runningGamePosition = runningGamePosition;
    }

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public GamesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's Context is stored for the Glide calls in onBindViewHolder.
        context = parent.getContext();
        return new GamesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_chat_games, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GamesViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_gameName.setText(dataList.get(position).getName());
        GlideApp.with(context).load(dataList.get(position).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_gameIcon);
        // A non-empty tag is loaded as the badge image; an empty one clears the request and any
        // image a recycled holder still shows.
        if (!dataList.get(position).getTag().isEmpty())
            GlideApp.with(context).load(dataList.get(position).getTag()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_gameBadge);
        else
            GlideApp.with(context).clear(holder.iv_gameBadge);

        // A new listener is attached on each bind and captures that bind's position.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });

        // Example: with curr_mg_id "7" and mg_ids "3", "7", "7", the scan stops at index 1, so the
        // first match wins; if nothing matches, the field keeps its earlier value.
        String curr_mg_id = entity.getCurr_mg_id();
        if (!TextUtils.isEmpty(curr_mg_id)) {
            for (int i = 0; i < dataList.size(); i++) {
                if (curr_mg_id.equals(dataList.get(i).getMg_id())) {
                    runningGamePosition = i;
                    break;
                }
            }
        } else {
            runningGamePosition = -1;
        }


        // Either branch sets visibility, so a recycled holder never keeps a stale running marker.
        if (position == runningGamePosition) {
            holder.tv_gameRunning.setVisibility(View.VISIBLE);
        } else {
            holder.tv_gameRunning.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up the row's child views once, so each bind can reuse them.
     */
    class GamesViewHolder extends RecyclerView.ViewHolder {
        private View parent;
        private TextView tv_gameName, tv_gameRunning;
        private ShapedImageView iv_gameIcon;
        private ImageView iv_gameBadge;

        public GamesViewHolder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parent);
            iv_gameIcon = itemView.findViewById(R.id.iv_gameIcon);
            iv_gameBadge = itemView.findViewById(R.id.iv_gameBadge);
            tv_gameName = itemView.findViewById(R.id.tv_gameName);
            tv_gameRunning = itemView.findViewById(R.id.tv_gameRunning);
        }
    }
}
