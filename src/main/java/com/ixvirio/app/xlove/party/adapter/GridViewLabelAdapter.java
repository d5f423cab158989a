/*
 * Feeds a grid of text labels with one highlighted entry, using item_party_label and its own
 * select and normal drawables. getView reuses cells through a holder kept in the view tag and
 * styles each label by comparing its index with selectedPosition. setSelectedPosition and setMdata
 * each store their value and redraw the grid.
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

public class GridViewLabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> mData;

    /**
     * Defaults to 0, so the first label is highlighted until a caller chooses another.
     */
    private int selectedPosition = 0;

    private Context context;

    public GridViewLabelAdapter(Context context, List<String> mData) {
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
            view = inflater.inflate(R.layout.item_party_label, viewGroup, false);
            holder = new MyHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        holder.tv_label.setText(mData.get(i));
        // Each branch resets both the background and the color, since recycled cells may carry the
        // other style.
        if (selectedPosition == i) {
            holder.tv_label.setBackgroundResource(R.drawable.bg_party_label_item_select);
            holder.tv_label.setTextColor(Color.parseColor("#FD5068"));
        } else {
            holder.tv_label.setBackgroundResource(R.drawable.bg_party_label_item_normal);
            holder.tv_label.setTextColor(Color.parseColor("#999999"));
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The selected index is kept when the list is replaced, so it applies to whichever label now
     * sits at that index.
     */
    public void setMdata(List<String> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    class MyHolder {
        public TextView tv_label = null;

        public MyHolder(View view) {
            tv_label = view.findViewById(R.id.tv_label);
        }
    }
}
