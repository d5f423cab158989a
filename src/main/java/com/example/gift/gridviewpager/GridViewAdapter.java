/*
 * Adapts one page of a shared gift list for a grid. Each adapter holds the whole list together
 * with its own page index and page size. getView reuses item views through a MyHolder tag, loads
 * the icon and an optional label image with Glide, and highlights the item whose absolute list
 * index equals selectedPosition. setSelectedPosition changes that index and redraws the grid.
 */
package com.example.gift.gridviewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.gift.R;
import com.example.gift.model.GiftListBean;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.log.LogUtil;

import java.util.List;

/**
 * Shows one page of the gift list; items are offset by curIndex * pageSize.
 */
public class GridViewAdapter extends BaseAdapter {
    /**
     * Holds an absolute index into mData, not a page-local position, because getView compares it
     * with pos; the starting value 0 highlights the list's first item.
     */
    private int selectedPosition = 0;
    private LayoutInflater inflater;
    private Context context;

    private List<GiftListBean.ListBean> mData;
    private int pageSize;
    private int curIndex;

    public GridViewAdapter(Context context, List<GiftListBean.ListBean> mData,
                           int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A page that reaches the list's end shows only the items left over. For example, with 23
        // items and pageSize 8, page 2 gives 23 <= 24, so the count is 23 - 16 = 7, while page 0
        // gives 23 > 8, so the count is 8.
        return mData.size() <= (curIndex + 1) * pageSize ? (mData.size() - curIndex * pageSize)
                : pageSize;
    }

    @Override
    public GiftListBean.ListBean getItem(int position) {
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's absolute index in mData.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // Every data lookup below uses this absolute index rather than the page-local position.
        final int pos = position + curIndex * pageSize;
        GlideApp.with(context).load(mData.get(pos).getShow_icon()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_gift);
        if (!TextUtils.isEmpty(mData.get(pos).getLabel())) {
            GlideApp.with(context).load(mData.get(pos).getLabel()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_label);
        } else {
            // Clearing is needed because a recycled view would otherwise keep the label image of
            // the item it showed before.
            GlideApp.with(context).clear(holder.iv_label);
        }

        holder.tv_giftName.setText(mData.get(pos).getName());
        holder.tv_coin.setText(mData.get(pos).getCoin());
        LogUtil.d("alex selectedPosition:"+selectedPosition+" -- pos:"+pos+ " -- position:"+position+" -- curIndex:"+curIndex);
        if(selectedPosition == pos){
            holder.ll_parent.setBackgroundResource(R.mipmap.ic_gift_select);
        }else{
            // Resets the highlight that a recycled view may still carry from a selected item.
            holder.ll_parent.setBackground(null);
        }
        return convertView;
    }


    /**
     * Expects an absolute list index; notifyDataSetChanged makes getView run again so the
     * highlight moves.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }


}
