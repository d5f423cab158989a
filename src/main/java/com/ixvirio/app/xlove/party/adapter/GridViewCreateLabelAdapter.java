/*
 * Supplies a grid of text labels in which one position is shown as selected. getView reuses each
 * cell through a holder kept in the view tag, writes the label text, and then picks the selected
 * or the normal background and text color by comparing the row index with selectedPosition.
 * setSelectedPosition changes that index and redraws the grid.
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

public class GridViewCreateLabelAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> mData;

    /**
     * Starts at 0, so the first label is highlighted before any selection is made; an index
     * outside the list highlights nothing.
     */
    private int selectedPosition = 0;

    private Context context;

    public GridViewCreateLabelAdapter(Context context, List<String> mData) {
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
        // A null view means no recycled cell is available, so a new one is inflated and its holder
        // is stored in the tag for later reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.item_party_create_label, viewGroup, false);
            holder = new MyHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        holder.tv_label.setText(mData.get(i));
        // Both branches set the background and the color because a recycled cell may still carry
        // the other state.
        if (selectedPosition == i) {
            holder.tv_label.setBackgroundResource(R.drawable.bg_party_item_create_label_select);
            holder.tv_label.setTextColor(Color.parseColor("#FD5068"));
        } else {
            holder.tv_label.setBackgroundResource(R.drawable.bg_party_item_create_label_normal);
            holder.tv_label.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class MyHolder {
        public TextView tv_label = null;

        public MyHolder(View view) {
            tv_label = view.findViewById(R.id.tv_label);
        }
    }
}
