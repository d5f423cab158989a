/*
 * Binds a list of tab entries into RecyclerView rows, each showing the entry's name and an
 * indicator view. A single selectedPosition decides which row is highlighted, and it starts at 0.
 * A row click stores its position and rebinds every row so the old highlight clears, then reports
 * the position to the registered OnItemClickListener. The list is kept by reference, so its
 * current size drives getItemCount.
 */
package com.example.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gift.model.GiftTabsBean;

import java.util.List;

public class TabAdapter  extends RecyclerView.Adapter<TabAdapter.MyViewHolder>{
    private Context context;
    /**
     * Index of the highlighted row; 0 means the first tab shows as selected before any click or
     * setSelectedPosition call.
     */
    private int selectedPosition = 0;
    private List<GiftTabsBean.listBean> dataList;
    private OnItemClickListener clickListener;
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows, because both the newly selected row and the previously selected one
        // must change their look.
        notifyDataSetChanged();
    }
    public void setClickListener(OnItemClickListener clickListener){
        this.clickListener=clickListener;
    }

    public TabAdapter(Context context, List<GiftTabsBean.listBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_tab, parent,false);
        MyViewHolder holder = new MyViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_tab.setText(dataList.get(position).getName());
        // Only the row equal to selectedPosition shows the indicator and the accent text color.
        // Other rows use INVISIBLE rather than GONE, so the indicator keeps its space and the text
        // does not shift when the selection moves.
        if (selectedPosition == position) {
            holder.tabIndicator.setVisibility(View.VISIBLE);
            holder.tv_tab.setTextColor(Color.parseColor("#FD5068"));
        } else {
            holder.tabIndicator.setVisibility(View.INVISIBLE);
            holder.tv_tab.setTextColor(Color.parseColor("#80FFFFFF"));
        }
        // A new listener is set on every bind, and it captures the position given to this bind.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition=position;
                setSelectedPosition(position);
                // clickListener is called without a null check, so it must be set before any row
                // can be clicked.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_tab;
        private View tabIndicator;
        private View parent;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tab = itemView.findViewById(R.id.tv_tab);
            tabIndicator =itemView.findViewById(R.id.tabIndicator);
            parent=itemView.findViewById(R.id.parent);
        }
    }
    interface OnItemClickListener{
        void onItemClick(int position);
    }
}
