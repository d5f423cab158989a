/*
 * Feeds the picture grid of a multi-picture post. getView reuses cells through a view holder and
 * makes each cell a square, 88 dp when the column count is 3 and 98 dp otherwise. It loads each
 * picture's cover URL with 8 dp rounded corners and the same placeholder as the list.
 * setSelectedPosition stores a position and can refresh the grid, but getView does not read it.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DynamicPhotoGvAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DynamicPicture> mData;
    private Context context;
    /**
     * Only the value 3 changes anything; any other column count, including the picture count
     * passed by the list adapter, gives 98 dp cells.
     */
    private int numColumns = 3;
    private int selectedPosition = -1;


    public DynamicPhotoGvAdapter(Context context, List<DynamicPicture> list, int columns) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The list given is kept as is, not copied, and must not be null, since getCount and
        // getView read it directly.
        mData = list;
        numColumns = columns;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DynamicPicture getItem(int position) {
        return mData.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dynamic_photo, parent, false);
            vh = new MyHolder(convertView);
            // 设置Tag用于复用
            convertView.setTag(vh);
        } else {
            // 读取Tag复用组件
            vh = (MyHolder) convertView.getTag();
        }
        // The cell size is set on every call, so reused and new cells always match the column
        // count.
        ViewGroup.LayoutParams layoutParams = vh.iv_photo.getLayoutParams();
        if (numColumns == 3) {
            layoutParams.width = SizeUtils.dp2px(88);
            layoutParams.height = SizeUtils.dp2px(88);
        } else {
            layoutParams.width = SizeUtils.dp2px(98);
            layoutParams.height = SizeUtils.dp2px(98);
        }
        vh.iv_photo.setLayoutParams(layoutParams);
        //圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
        // Each load is tied to the current activity, not to the stored context.
        GlideApp.with(AppUtils.currentActivity())
                .load(mData.get(position).getCoverUrl())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .apply(options)
                .into(vh.iv_photo);
        return convertView;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * With notify false the position is only recorded and the grid is not redrawn.
     */
    public void setSelectedPosition(int position, boolean notify) {
        selectedPosition = position;
        if (notify) {
            notifyDataSetChanged();
        }
    }


    // ViewHolder用于复用控件，避免每次都要通过findViewById寻找控件
    class MyHolder {
        public ShapedImageView iv_photo = null;

        public MyHolder(View view) {
            iv_photo = (ShapedImageView) view.findViewById(R.id.iv_dynamic_photo);
        }
    }

}
