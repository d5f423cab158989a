/*
 * Binds one page of a paged gift grid. Each instance looks at the shared list through a window
 * that starts at curIndex * pageSize. For every cell it shows the icon, the optional tag label,
 * the name, the price and the charm value. It then shows either a limited-time block with count
 * and expiry or a description. The cell whose global index equals selectedPosition is highlighted.
 */
package com.ixvirio.app.xlove.party.gift.gridviewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.TimeUtils;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private int pageSize;
    private Context context;
    private LayoutInflater inflater;
    private List<GiftListBean.ListBean> mData;
    private int curIndex;
    /**
     * A global index into the whole list, not a position within this page, so -1 highlights
     * nothing.
     */
    private int selectedPosition = 0;

    public GridViewAdapter(Context context, List<GiftListBean.ListBean> data, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    public void setData(List<GiftListBean.ListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // On the last page only the remainder is counted. For example, with 23 items and pageSize
        // 10, page 2 gives 23 - 20 = 3 cells and page 0 gives 10.
        return mData.size() <= (curIndex + 1) * pageSize ? (mData.size() - curIndex * pageSize) : pageSize;
    }

    @Override
    public GiftListBean.ListBean getItem(int position) {
        // Converts the page-local position to a global index; getItemId returns the same offset
        // value.
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHolder vh;
        // A recycled cell keeps its MyHolder in the view tag, so findViewById runs only once per
        // inflated cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_party_gift, parent, false);
            vh = new MyHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (MyHolder) convertView.getTag();
        }

        int index = position + curIndex * pageSize;
        GlideApp.with(context)
                .load(mData.get(index).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.iv_gift);
        // An empty tag clears the label image so a recycled cell does not show the previous gift's
        // label.
        if (!TextUtils.isEmpty(mData.get(index).getTag())) {
            GlideApp.with(context)
                    .load(mData.get(index).getTag())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vh.iv_label);
        } else {
            GlideApp.with(context).clear(vh.iv_label);
        }
        vh.tv_giftName.setText(mData.get(index).getName());
        vh.tv_coin.setText(mData.get(index).getPrice() + "金");

        // A charm value of zero or less blanks the text, which also resets recycled cells.
        if (mData.get(index).getCharm_val() > 0) {
            vh.tv_charm.setText("魅力+" + mData.get(index).getCharm_val());
        } else {
            vh.tv_charm.setText("");
        }

        final long endTime = mData.get(index).getEnd_ts();
        // A positive end timestamp marks a limited-time gift. It hides the label and price and
        // shows the owned count plus the formatted expiry. Both branches set every view they
        // touch, so recycled cells switch cleanly.
        if (endTime > 0) {
            //如果是限时礼物逻辑处理
            vh.iv_label.setVisibility(View.GONE);
            vh.ll_total.setVisibility(View.VISIBLE);
            vh.tv_total.setText("x" + mData.get(index).getTotal());
            String time = TimeUtils.getFormatTime(endTime, "MM.dd HH:mm");
            vh.tv_present.setText(time + "失效");
            vh.tv_coin.setVisibility(View.GONE);
        } else {
            vh.tv_present.setText(mData.get(index).getDesc());
            vh.iv_label.setVisibility(View.VISIBLE);
            vh.ll_total.setVisibility(View.GONE);
            vh.tv_coin.setVisibility(View.VISIBLE);
        }

        // Compared against the global index, so with pageSize 10 a selection of 13 lights cell 3
        // on page 1 only.
        if (this.selectedPosition == index) {
            vh.ll_parent.setBackgroundResource(R.drawable.bg_party_gift_select);
        } else {
            vh.ll_parent.setBackground(null);
        }
        return convertView;
    }

    /**
     * Rebinds the whole page so the old highlight is cleared along with the new one drawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
