/*
 * Adapter for a row of selectable gift quantities. It tracks one selected index and highlights
 * that row with a background drawable. The selection changes on a tap, which rebinds all rows and
 * reports the index to the click listener. It also changes through setSelectPosition, or by
 * matching a default quantity in setDataList or updateDefault. getSelectCount reads the quantity
 * at the selected index from the list currently held.
 */
package com.ixvirio.app.xlove.party.gift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送礼物的数量适配器
 */
public class GiftSendNumAdapter extends RecyclerView.Adapter<GiftSendNumAdapter.NumViewHolder> {

    private List<Integer> dataList = new ArrayList<>();
    private Context context;
    /**
     * This is an index into dataList, not a quantity; it starts on the first entry.
     */
    private int selectPosition = 0;
    private OnItemClickListener clickListener;

    public GiftSendNumAdapter(List<Integer> dataList) {
        this.dataList = dataList;
    }

    /**
     * Example: with list [1, 10, 66] and default_num 10, selectPosition becomes 1. With
     * default_num 5, there is no match and it stays 0.
     */
    public void setDataList(List<Integer> dataList, int default_num) {
        this.dataList = dataList;
        // Selects the first index whose value equals default_num. If nothing matches,
        // selectPosition falls back to the first entry.
        this.selectPosition = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // The Integer element is unboxed for the comparison, so values are compared, and a
            // null element would throw.
            if (dataList.get(i) == default_num) {
                this.selectPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * This recomputes the selection against the given list but neither stores that list nor
     * notifies. The index only lines up when the list matches the held one, and rows keep their
     * old highlight until a later notify.
     */
    public void updateDefault(List<Integer> dataList, int default_num) {
        this.selectPosition = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == default_num) {
                this.selectPosition = i;
                break;
            }
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The index is stored without a bounds check or a rebind.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * An empty list or an out-of-range selectPosition makes List.get throw
     * IndexOutOfBoundsException.
     */
    public int getSelectCount() {
        return dataList.get(selectPosition);
    }

    @NonNull
    @Override
    public NumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new NumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_gift_send_num, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NumViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tv_sendNum.setText(String.valueOf(dataList.get(position)));
        if (selectPosition == position) {
            holder.tv_sendNum.setBackgroundResource(R.drawable.bg_party_gift_send_num_selecter);
        } else {
            // The background is cleared explicitly so a recycled row that was highlighted loses
            // its background.
            holder.tv_sendNum.setBackground(null);
        }
        holder.tv_sendNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the position captured at bind time. Rebinding every row moves the
                // highlight. The listener is called without a null check, so it must be set before
                // any tap.
                selectPosition = position;
                notifyDataSetChanged();
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class NumViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_sendNum;

        public NumViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_sendNum = itemView.findViewById(R.id.tv_sendNum);
        }
    }

    /**
     * Receives the index of the tapped quantity, not its value.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
