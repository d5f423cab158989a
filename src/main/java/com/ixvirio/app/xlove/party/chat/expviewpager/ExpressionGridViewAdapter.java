/*
 * Adapts one page of a shared expression list for a GridView, mapping each cell position to index
 * position + curIndex * pageSize. Each cell loads its icon with Glide, caching on disk, and shows
 * the item's name. While an expression is playing, every cell is drawn at 0.4 alpha.
 * setSelectedPosition stores the value and refreshes the cells.
 */
package com.ixvirio.app.xlove.party.chat.expviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;

import java.util.List;

public class ExpressionGridViewAdapter extends BaseAdapter {
    /**
     * Stored by setSelectedPosition; getView only logs it.
     */
    private int selectedPosition = 0;//选中的Position
    private int pageSize; //每页显示的表情数量
    private int curIndex;//当前显示的是第几页
    private Context context;
    private LayoutInflater inflater;
    private List<PartyChatExpressionEntity.ListBean> mData;
    private boolean isPlayExpression = false;


    public ExpressionGridViewAdapter(Context context, List<PartyChatExpressionEntity.ListBean> data, int curIndex, int pageSize, boolean isPlayExpression) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = data;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.isPlayExpression = isPlayExpression;
    }

    @Override
    public int getCount() {
        // Shows a full page unless this is the last one. With 25 items and pageSize 10, page 2 has
        // 25 > 30 false, so 25 - 20 = 5 cells.
        return mData.size() > (curIndex + 1) * pageSize ? pageSize : mData.size() - curIndex * pageSize;
    }

    @Override
    public PartyChatExpressionEntity.ListBean getItem(int position) {
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute index into the shared list, not the position within the page.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionHolder holder = null;
        // Reuses recycled cells: the holder is created once per inflated view and kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_party_chat_exp_view, parent, false);
            holder = new ExpressionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExpressionHolder) convertView.getTag();
        }

        // Absolute index of this cell in the shared list.
        int pos = position + curIndex * pageSize;
        //加载图像
        GlideApp.with(context).load(mData.get(pos).getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv_icon);
        //表情名称
        holder.tv_name.setText(mData.get(pos).getName());

        //正在播放表情时置灰
        holder.iv_icon.setAlpha(isPlayExpression ? 0.4f : 1f);
        holder.tv_name.setAlpha(isPlayExpression ? 0.4f : 1f);

        LogUtil.d("ming selectedPosition:" + selectedPosition + " -- pos:" + pos + " -- position:" + position + " -- curIndex:" + curIndex);
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the GridView rebind all visible cells.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


}
