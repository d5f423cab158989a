/*
 * Drives a grid of room number labels with at most one shown as selected. getView reuses cells
 * through a tag-held holder and applies the selected or normal background and text color by
 * comparing the row with selectedPosition. Two setters change the selection: one always redraws,
 * and the other redraws only when asked.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvirio.app.R;

import java.util.List;

public class GridViewRoomNumAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> mData;

    /**
     * Starts at -1, which matches no row, so nothing is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    private Context context;

    public GridViewRoomNumAdapter(Context context, List<String> mData) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_party_room_num, viewGroup, false);
            holder = new MyHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        holder.tv_label.setText(mData.get(i));
        // Both style branches are applied on every bind because recycled cells keep their previous
        // look.
        if (selectedPosition == i) {
            holder.tv_label.setBackgroundResource(R.drawable.bg_party_room_num_item_select);
            holder.tv_label.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_label.setBackgroundResource(R.drawable.bg_party_room_num_item_normal);
            holder.tv_label.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
    /**
     * With notify false, the index changes but cells keep their current look until something else
     * triggers a redraw.
     */
    public void setSelectedPosition(int position,boolean notify) {
        this.selectedPosition = position;
        if (notify){
            notifyDataSetChanged();
        }

    }

    class MyHolder {
        public TextView tv_label = null;

        public MyHolder(View view) {
            tv_label = view.findViewById(R.id.tv_roomNum);
        }
    }
}
