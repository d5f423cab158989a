/*
 * Renders one row of a photo restore listing inside a RecyclerView: either a month header or a
 * grid of square photo thumbnails. The isHeader flag picks which views the constructor looks up
 * and which branch bindItem runs. Content rows size their GridView by hand to fit every row of
 * cells, then attach a fresh nested ItemGridAdapter whose cells are GridHolder objects. Each
 * cell's click goes to the outer PhotoRestoreAdapter, and the cell view carries its GridHolder as
 * its tag, with position and groupOffSet filled in.
 */
package com.ixvirio.app.feature.photoalbum.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.view.adapter.PhotoRestoreAdapter;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.utils.extras.TimeUtils;

import java.util.List;

public class PhotoRestoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only one of mGridView and mTime is assigned, depending on isHeader, so a holder must only be
     * bound with line items of its own kind.
     */
    public GridView mGridView;
    public TextView mTime;
    private final boolean isHeader;
    private ItemGridAdapter mItemGridAdapter;
    private Activity mActivity;

    public PhotoRestoreViewHolder(Activity activity, @NonNull View itemView, boolean isHeader) {
        super(itemView);
        this.isHeader = isHeader;
        this.mActivity = activity;
        if (isHeader) {
            mTime = (TextView) itemView.findViewById(R.id.item_album_list_time);
            // The shared header layout has a chooser control, and restore headers hide it, so no
            // group-select action is offered here.
            itemView.findViewById(R.id.item_album_list_chooser).setVisibility(View.GONE);
        } else {
            mGridView = itemView.findViewById(R.id.item_album_list_gridview);
        }
    }

    public void bindItem(PhotoRestoreAdapter.LineItem item, int position, final PhotoRestoreAdapter tableAdapter) {
        if (isHeader) {
            LogUtil.d("相册头部展示");
            mTime.setText(TimeUtils.getFormatTime(item.createTs, "yyyy年MM月"));
        } else {
            LogUtil.d("相册内容展示");
            itemView.setPadding(0, ScreenUtils.dip2px(mActivity, 20), 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridView
                    .getLayoutParams();
            // Four columns fit the screen width less two 8dp side margins and three 4dp gaps; for
            // example, 1080px at density 3 gives (1080 - (48 + 36)) / 4 = 249px per cell.
            final int imageW = (ScreenUtils.getScreenWidth(mActivity) - (ScreenUtils.dip2px(mActivity, 8) * 2 + ScreenUtils.dip2px(mActivity, 4) * 3)) / 4;
            // The height covers ceil(n / 4) rows of a cell plus a 4dp gap, minus the trailing gap;
            // with 6 photos and the numbers above that is 2 * (249 + 12) - 12 = 510px.
            params.height = (int) Math.ceil(item.data.size() / 4.0) * (imageW + ScreenUtils.dip2px(mGridView
                    .getContext(), 4)) - ScreenUtils.dip2px(mGridView
                    .getContext(), 4);
            mGridView.setLayoutParams(params);
            // A new adapter is built on every bind, and the row's adapter position is passed in as
            // the group offset for its cells.
            mItemGridAdapter = new ItemGridAdapter(mActivity, position, tableAdapter);
            mGridView.setAdapter(mItemGridAdapter);
            mItemGridAdapter.refreshAlbumDatas(item.data);
        }
    }

    public class GridHolder {
        public int imageW;
        public int position;
        public boolean isSelected = false;
        private final View root;
        private final ImageView photo;
        public ImageView imageSelected;
        public int offset;
        public int groupOffSet;

        public GridHolder(View root) {
            this.root = root;
            photo = (ImageView) root.findViewById(R.id.photo);
            imageSelected = (ImageView) root.findViewById(R.id.imageSelected);
            // The cell view holds its GridHolder as its tag, which makes the cell's position and
            // groupOffSet available to the click listener.
            this.root.setTag(this);
            photo.setLayoutParams(getImageLayoutParams());
        }

        public void setListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }

        private android.widget.RelativeLayout.LayoutParams getImageLayoutParams() {
            // This is the same formula bindItem uses for row height, so cells and rows line up;
            // the result is also stored in imageW to size the image request.
            imageW = (ScreenUtils.getScreenWidth(mActivity) - (ScreenUtils.dip2px(mActivity, 8) * 2 + ScreenUtils.dip2px(mActivity, 4) * 3)) / 4;
            return new android.widget.RelativeLayout.LayoutParams(imageW, imageW);
        }
    }

    class ItemGridAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<PhotoRestoreData.TimelinesBean.ImageGroupsBean> albumDataList;
        private PhotoRestoreAdapter mTableAdapter;
        private int mGroupOffset;


        public ItemGridAdapter(Activity activity, int offset, PhotoRestoreAdapter tableAdapter) {
            this.mActivity = activity;
            this.mTableAdapter = tableAdapter;
            this.mGroupOffset = offset;
        }

        public void refreshAlbumDatas(List<PhotoRestoreData.TimelinesBean.ImageGroupsBean> albumDataList) {
            this.albumDataList = albumDataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero cells, so getView is never asked for a position
            // here.
            if (albumDataList == null || albumDataList.size() == 0) return 0;
            LogUtil.d("相册子页面个数={}", albumDataList.size());
            return albumDataList.size();
        }

        @Override
        public PhotoRestoreData.TimelinesBean.ImageGroupsBean getItem(int position) {
            if (albumDataList == null || albumDataList.size() == 0) return null;
            return albumDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridHolder holder;
            if (convertView == null) {
                // Inflating without a parent means the root's own layout params are not applied;
                // the photo's size comes from getImageLayoutParams instead.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.album_image_item, null);
                holder = new GridHolder(convertView);
                // Clicks on cells are handled by the outer adapter, which acts as the
                // OnClickListener.
                holder.setListener(mTableAdapter);
                convertView.setTag(holder);
            } else {
                holder = (GridHolder) convertView.getTag();
            }
            holder.position = position;
            holder.groupOffSet = mGroupOffset;
            // getItem is non-null here because getView is only called for positions below
            // getCount.
            String url = getItem(position).getUrl();
            // The URL is built for the cell's pixel size, and Glide is told the same size through
            // override.
            url = ImageTools.getImageUrl(url, holder.imageW, holder.imageW);
            GlideApp.with(mActivity)
                    .load(new GlideUriBuilder(url).build())
                    .override(holder.imageW, holder.imageW)
                    .placeholder(R.drawable.album_stub_images)
                    .defaultOptions(url)
                    .into(holder.photo);
            // Restore cells never show the selection badge.
            holder.imageSelected.setVisibility(View.GONE);
            return convertView;
        }
    }
}
