/*
 * Adapts one page of a shared game list to a grid. Each instance only sees the slice that starts
 * at curIndex * pageSize, so position arguments are page-local and are shifted to list indexes
 * before lookup. getView reuses cells through a MyHolder stored in the view tag. It loads the icon
 * as a circle-cropped bitmap and shows the name cut to six characters.
 */
package com.ixvirio.app.xlove.supei.view.gridviewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.supei.entity.GameListEntity;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;    //视图容器
    private int pageSize;
    private int curIndex;//当前页

    private List<GameListEntity.GameList> mData;
    private int selectedPosition = 0;

    public GridViewAdapter(Context context, List<GameListEntity.GameList> mData, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;

    }

    @Override
    public int getCount() {
        // A full page holds pageSize items, and the last page holds the remainder; with 10 items
        // and pageSize 8, page 0 gets 8 (10 <= 8 fails) and page 1 gets 10 - 8 = 2.
        return mData.size() <= (curIndex + 1) * pageSize ? mData.size() - curIndex * pageSize : pageSize;
    }

    @Override
    public GameListEntity.GameList getItem(int position) {
        // Converts the page-local position to an index in the whole list, e.g. position 1 on page
        // 1 with pageSize 8 is item 9.
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the full list, so ids stay unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyHolder holder = null;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_game, parent, false);
            holder = new MyHolder(convertView);

            convertView.setTag(holder);  //绑定ViewHolder对象
        } else {
            holder = (MyHolder) convertView.getTag();  //取出ViewHolder对象
        }

        // The same page-to-list shift as getItem, used for every lookup below.
        final int pos = position + curIndex * pageSize;  //这个代表第几页第几个
        // With an empty icon no image request is made, so the cell keeps whatever its ImageView
        // already holds.
        if (!TextUtils.isEmpty(mData.get(pos).getIcon())) {
            GlideApp.with(context)
                    .asBitmap()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .load(mData.get(pos).getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_game_icon);

        }
        //取前6个。
        String sub_name = mData.get(pos).getName();
        // Names longer than six characters are cut, e.g. "ABCDEFGHI" becomes "ABCDEF"; shorter or
        // empty names pass through unchanged.
        if (!TextUtils.isEmpty(sub_name) && sub_name.length() > 6) {
            sub_name = sub_name.substring(0, 6);
        }
        holder.tv_gameName.setText(sub_name);

        LogUtil.d("ming selectedPosition:" + selectedPosition + " -- pos:" + pos + " -- position:" + position + " -- curIndex:" + curIndex);
        return convertView;
    }

    /**
     * Stores the value and redraws every cell of this page through notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
