/*
 * Shows a grid of games, each with a name, an icon, an optional badge image and a running marker.
 * Data arrives either as a bare list through setDataList or as a whole entity through setData,
 * which also keeps the entity whose current game id getView reads. Each bind loads images with
 * Glide and wires a click that reports the position to the registered listener. It then searches
 * the list for the item whose mg_id equals that id, which decides whether this cell shows the
 * running marker.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;

import java.util.ArrayList;
import java.util.List;

public class GridViewGameAdapter extends BaseAdapter {

    private List<PartyGameListEntity.ListBean> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Read in every getView for its current game id, so setData has to have run before the grid
     * draws.
     */
    private PartyGameListEntity entity;
    /**
     * -1 means no item is marked as running.
     */
    private int runningGamePosition = -1;

    public GridViewGameAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    public void setDataList(List<PartyGameListEntity.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    public void setData(PartyGameListEntity entity) {
        this.entity = entity;
        this.dataList = entity.getList();
        notifyDataSetChanged();
    }

    /**
     * getView recomputes this field from the entity on every bind, so a value set here holds only
     * until the next cell is drawn. No redraw is requested.
     */
    public void setRunningGamePosition(int runningGamePosition) {
        this.runningGamePosition = runningGamePosition;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_party_chat_games, viewGroup, false);
            holder = new MyHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        holder.tv_gameName.setText(dataList.get(position).getName());
        GlideApp.with(context).load(dataList.get(position).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_gameIcon);
        // When the tag is empty, the pending Glide load is cleared and the drawable removed, so a
        // recycled cell does not keep another game's badge.
        if (!dataList.get(position).getTag().isEmpty()) {
            GlideApp.with(context).load(dataList.get(position).getTag()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_gameBadge);
        } else {
            GlideApp.with(context).clear(holder.iv_gameBadge);
            holder.iv_gameBadge.setImageDrawable(null);
        }

        // A new listener is attached on every bind, so the captured position matches the item this
        // cell now shows.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(position);
            }
        });
        String curr_mg_id = entity.getCurr_mg_id();

        // Every item's mg_id is compared. A match records that item's position, and no match
        // clears the mark. An empty or null curr_mg_id clears the mark.
        if (!TextUtils.isEmpty(curr_mg_id)) {
            runningGamePosition = -1;
            for (int i = 0; i < dataList.size(); i++) {
                if (curr_mg_id.equals(dataList.get(i).getMg_id())) {
                    runningGamePosition = i;
                    break;
                }
            }
        } else {
            runningGamePosition = -1;
        }

        // Example: with items whose mg_id values are a, b and c and a current id of b, the search
        // sets the mark to 1, and only the second cell shows the marker. GONE in the other branch
        // removes it from the layout for recycled cells.
        if (position == runningGamePosition) {
            holder.tv_gameRunning.setVisibility(View.VISIBLE);
        } else {
            holder.tv_gameRunning.setVisibility(View.GONE);
        }

        return view;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MyHolder {
        private ShapedImageView iv_gameIcon;
        private TextView tv_gameName;
        private ImageView iv_gameBadge;
        private TextView tv_gameRunning;
        private View parent;

        public MyHolder(View view) {
            parent = view.findViewById(R.id.parent);
            iv_gameIcon = view.findViewById(R.id.iv_gameIcon);
            iv_gameBadge = view.findViewById(R.id.iv_gameBadge);
            tv_gameName = view.findViewById(R.id.tv_gameName);
            tv_gameRunning = view.findViewById(R.id.tv_gameRunning);
        }
    }
}
