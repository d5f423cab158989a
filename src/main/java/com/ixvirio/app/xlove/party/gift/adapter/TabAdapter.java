/*
 * Adapter for the gift category tabs. It shows each tab's name and styles the selected tab bold in
 * an accent color, while the others are normal and gray. A tap updates the selection, rebinds all
 * rows and reports the index to the listener. setSelectedPosition lets the owner change the
 * selection from code. Rows are inflated with the Context given to the constructor.
 */
package com.ixvirio.app.xlove.party.gift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.gift.model.GiftTabsBean;

import java.util.List;

/**
 * 标签适配器
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.MyViewHolder> {

    private List<GiftTabsBean.listBean> dataList;
    private Context context;
    /**
     * The first tab is selected until a tap or setSelectedPosition changes it.
     */
    private int selectedPosition = 0;
    private OnItemClickListener clickListener;

    public TabAdapter(Context context, List<GiftTabsBean.listBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the constructor's context rather than the parent's.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_gift_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.tv_tab.setText(dataList.get(position).getName());
        // Color and typeface are both set in each branch because recycled holders keep the styling
        // of their previous row.
        if (selectedPosition == position) {
            holder.tv_tab.setTextColor(Color.parseColor("#FD5068"));
            holder.tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置加粗显示
        } else {
            holder.tv_tab.setTextColor(Color.parseColor("#333333"));
            holder.tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setSelectedPosition stores the index and rebinds everything, so the old tab
                // loses its highlight. The listener is then called without a null check, so it
                // must already be set.
                selectedPosition = position;
                setSelectedPosition(position);
                clickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the tab text, the indicator view and the clickable parent view of one row, all looked
     * up by id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tab;
        private View tabIndicator;
        private View parent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tab = itemView.findViewById(R.id.tv_tab);
            tabIndicator = itemView.findViewById(R.id.tabIndicator);
            parent = itemView.findViewById(R.id.parent);
        }
    }

    /**
     * Receives the index of the tapped tab after the selection has already moved to it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
