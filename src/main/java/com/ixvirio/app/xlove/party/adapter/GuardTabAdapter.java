/*
 * Renders a row of text tabs in a RecyclerView, with the selected tab showing its indicator and
 * highlight color. Tapping a tab makes it the selection, redraws all tabs and then tells the
 * registered listener the tapped position. Callers can also set and read the selection and the tab
 * list directly.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;

import java.util.ArrayList;
import java.util.List;

public class GuardTabAdapter extends RecyclerView.Adapter<GuardTabAdapter.MyViewHolder> {
    private List<String> dataList = new ArrayList<>();
    /**
     * -1 selects no tab, so every indicator starts hidden until a tab is tapped or set.
     */
    private int selectedPosition = -1;
    private Context context;
    private OnItemClickListener clickListener;

    public GuardTabAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<String> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_guard_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_tab.setText(dataList.get(position));

        if (selectedPosition == position) {
            holder.tabIndicator.setVisibility(View.VISIBLE);
            holder.tv_tab.setTextColor(Color.parseColor("#FD5068"));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout for unselected
            // tabs.
            holder.tabIndicator.setVisibility(View.INVISIBLE);
            holder.tv_tab.setTextColor(Color.parseColor("#333333"));
        }

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time. setSelectedPosition redraws every tab,
                // so the old selection loses its indicator before the listener runs.
                selectedPosition = position;
                setSelectedPosition(position);
                // The listener is invoked directly, so setClickListener has to be called before
                // any tab can be tapped.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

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
}
