/*
 * Lists browsable songs in a RecyclerView, one row per entry, with song and singer names, a
 * channel icon and a collected or not-collected icon. Taps on the collect area and on the request
 * button are passed with the row position to a listener that the caller sets, and the rows call it
 * without a null check.
 */
package com.ixvirio.app.xlove.party.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;

import java.util.ArrayList;
import java.util.List;

public class PartyMusicSongsAdapter extends RecyclerView.Adapter<PartyMusicSongsAdapter.SongsViewHolder> {
    /**
     * Positions reported to the listener index into this list; setDataList replaces it and redraws
     * every row.
     */
    private List<PartyMusicSongsEntity.SongsList> dataList = new ArrayList<>();
    private Context context;

    public PartyMusicSongsAdapter(List<PartyMusicSongsEntity.SongsList> dataList) {
        this.dataList = dataList;
    }

    public void setDataList(List<PartyMusicSongsEntity.SongsList> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public SongsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SongsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_music_songs, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongsViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_songName.setText(dataList.get(position).getSong_name());
        holder.tv_singerName.setText(dataList.get(position).getSinger_name());
        // Channel songs show the extra icon, and the title's maximum width shrinks from 214dp to
        // 160dp to make room.
        if (dataList.get(position).isChannel()) {
            holder.iv_yinsuda.setVisibility(View.VISIBLE);
            holder.tv_songName.setMaxWidth(SizeUtils.dp2px(160f));
        } else {
            holder.iv_yinsuda.setVisibility(View.GONE);
            holder.tv_songName.setMaxWidth(SizeUtils.dp2px(214f));
        }
        // The collected state picks one of the two drawables on every bind, so a recycled row
        // never keeps the previous song's icon.
        if (dataList.get(position).isIs_collect()) {
            holder.iv_Collect.setImageResource(R.drawable.ic_party_music_collected2);
        } else {
            holder.iv_Collect.setImageResource(R.drawable.ic_party_music_collect_no2);
        }
        // Both listeners report the position bound here; the receiver looks up the entry at that
        // index in the list it supplied.
        holder.fl_Collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCollectClick(position);
            }
        });
        holder.tv_requestSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onRequestSong(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Two actions per row, both identified only by position.
     */
    public interface OnItemClickListener {
        void onRequestSong(int position);
        void onCollectClick(int position);
    }

    class SongsViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_songName;
        private TextView tv_singerName;
        private ImageView iv_Collect;
        private FrameLayout fl_Collect;
        private TextView tv_requestSong;
        private ImageView iv_yinsuda;

        public SongsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_songName = itemView.findViewById(R.id.tv_songName);
            tv_singerName = itemView.findViewById(R.id.tv_singerName);
            iv_Collect = itemView.findViewById(R.id.iv_songCollect);
            fl_Collect = itemView.findViewById(R.id.fl_songCollect);
            tv_requestSong = itemView.findViewById(R.id.tv_requestSong);
            iv_yinsuda = itemView.findViewById(R.id.iv_yinsuda);
        }
    }
}
