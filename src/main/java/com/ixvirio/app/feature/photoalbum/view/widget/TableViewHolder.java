/*
 * Renders one row of a month-grouped photo album in a RecyclerView: either a header with a date
 * label and a select-all toggle, or a grid of thumbnails with selection badges. Selection state is
 * spread over several places that the toggle keeps in step: AlbumPresenter's selected photos,
 * keyed by global index (group offset plus index) and mapped to photo id; the presenter's group
 * map, keyed by groupId; the caller's set of fully selected header positions; each PhotoAlbum's
 * isSelected flag; and the group's selectCount. The toggle changes all of these and then refreshes
 * the outer TableAdapter, which rebinds the grids so badges follow the PhotoAlbum flags while the
 * activity is editing.
 */
package com.ixvirio.app.feature.photoalbum.view.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.TableAlbumData;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;
import com.ixvirio.app.feature.photoalbum.view.adapter.TableAdapter;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableViewHolder extends RecyclerView.ViewHolder {
    public GridView mGridView;
    public TextView mTime;
    public TextView mChooser;
    private ItemGridAdapter mItemGridAdapter;
    private final boolean isHeader;
    private PhotoAlbumActivity mActivity;
    private AlbumPresenter mAlbumPresenter;
    /**
     * This is the outer adapter, stored as a click listener on every bind.
     */
    private View.OnClickListener mOnClicjListener;
    /**
     * This holds the adapter position from the latest bind.
     */
    private int groupOffset;

    public TableViewHolder(PhotoAlbumActivity activity, View itemView, boolean isHeader, AlbumPresenter albumPresenter) {
        super(itemView);
        // Every row view is tagged with a Long zero when the holder is created.
        itemView.setTag(0L);
        this.mActivity = activity;
        this.isHeader = isHeader;
        this.mAlbumPresenter = albumPresenter;
        if (isHeader) {
            mTime = (TextView) itemView.findViewById(R.id.item_album_list_time);
            mChooser = (TextView) itemView.findViewById(R.id.item_album_list_chooser);
        } else {
            mGridView = (GridView) itemView.findViewById(R.id.item_album_list_gridview);
        }
    }

    public void bindItem(TableAdapter.LineItem item, final int position, final TableAdapter tableAdapter, final Set<Integer> selects) {
        mOnClicjListener = tableAdapter;
        groupOffset = position;
        if (isHeader) {
            mTime.setText(String.format("%s%s%s%s", item.data.getYear(), Utils.getApp().getString(R.string.album_year), item.data.getMonth(), Utils.getApp().getString(R.string.album_month)));
            // 没有任何选中的图片时，重置头部的选中状态
            if (mAlbumPresenter.getSelectPhotoSize() == 0) {
                tableAdapter.getItem(position).isSelect = false;
                item.data.setSelectCount(0);
            }
            if (item.isSelect) {
                mChooser.setText(R.string.album_choose_unable);
            } else {
                mChooser.setText(R.string.album_choose_enable);
            }
            // The toggle is shown only while the activity is in edit mode; outside edit mode it
            // stays bound but is hidden.
            mChooser.setVisibility(mActivity.isEditing() ? View.VISIBLE : View.GONE);
            // The line item travels on the view's tag, so the click handler works on the item
            // bound most recently, not on a captured one.
            mChooser.setTag(item);
            mChooser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TableAdapter.LineItem tag = (TableAdapter.LineItem) v.getTag();
                    // 获取选中的分组集合
                    Map<Long, Integer> selectGroup = mAlbumPresenter.getSelectGroup();
                    List<PhotoAlbum> arraylist = tag.data.getArraylist();
                    // 已全选则取消全选，否则全选
                    if (tag.data.getSelectCount() == arraylist.size()) {
                        for (int i = 0; i < arraylist.size(); i++) {
                            mAlbumPresenter.removeSelectPhoto(tag.data.getOffset() + i);
                            // This removes the group key for each photo's groupId, so photos that
                            // share a groupId remove the same key more than once without harm.
                            selectGroup.remove(arraylist.get(i).getGroupId());
                        }
                        tag.isSelect = false;
                        // position comes from the bind that created this listener, not from the
                        // tag, so it names the row this holder was bound to last.
                        selects.remove(position);
                        mChooser.setText(R.string.album_choose_enable);
                        selectAllPhotos(tag.data, false, tableAdapter);
                        tag.data.setSelectCount(0);
                    } else {
                        tag.isSelect = true;
                        selects.add(position);
                        for (int i = 0; i < arraylist.size(); i++) {
                            mAlbumPresenter.putSelectPhoto(tag.data.getOffset() + i, arraylist.get(i).getId().intValue());
                            // key 是 groupId
                            selectGroup.put(arraylist.get(i).getGroupId(), -1);
                        }
                        mChooser.setText(R.string.album_choose_unable);
                        // Flipping every photo's flag and then refreshing the outer adapter
                        // rebinds the grids, so badges reflect the new state.
                        selectAllPhotos(tag.data, true, tableAdapter);
                        tag.data.setSelectCount(arraylist.size());
                    }
                }
            });
        } else {
            itemView.setPadding(0, ScreenUtils.dip2px(mActivity, 20), 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridView
                    .getLayoutParams();
            // Four columns fit the screen width less two 8dp margins and three 4dp gaps; at 1080px
            // and density 3 this is (1080 - 84) / 4 = 249px.
            final int imageW = (ScreenUtils.getScreenWidth(mActivity) - (ScreenUtils.dip2px(mActivity, 8) * 2 + ScreenUtils.dip2px(mActivity, 4) * 3)) / 4;
            // The height covers ceil(n / 4) rows of cell plus 4dp, minus one trailing gap, because
            // the grid is sized to show every row; 5 photos give 2 * 261 - 12 = 510px.
            params.height = (int) Math.ceil(item.data.getArraylist().size() / 4.0) * (imageW + ScreenUtils.dip2px(mGridView
                    .getContext(), 4)) - ScreenUtils.dip2px(mGridView
                    .getContext(), 4);
            mGridView.setLayoutParams(params);
            // The adapter receives the group's global offset so each cell can match the
            // presenter's offset-plus-index keys. mChooser is only looked up in header holders, so
            // here it is passed as it stands on this content holder.
            mItemGridAdapter = new ItemGridAdapter(mActivity, position, item.data, mChooser, item.data.getOffset(), tableAdapter);
            mItemGridAdapter.refreshAlbumDatas(item.data.getArraylist());
            mGridView.setAdapter(mItemGridAdapter);
        }
    }

    private void selectAllPhotos(TableAlbumData data, boolean isSelect, TableAdapter tableAdapter) {
        // This sets the isSelected flag on every photo in the group, which is what getView reads
        // to pick each badge.
        List<PhotoAlbum> arraylist = data.getArraylist();
        for (int i = 0; i < arraylist.size(); i++) {
            PhotoAlbum photoAlbum = arraylist.get(i);
            photoAlbum.setIsSelected(isSelect);
        }
        tableAdapter.notifyDataSetChanged();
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
            // The cell view holds its GridHolder as its tag, so the shared click listener can read
            // position, offset, groupOffSet and isSelected from it.
            this.root.setTag(this);
            photo.setLayoutParams(getImageLayoutParams());
        }

        public void setListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }

        private android.widget.RelativeLayout.LayoutParams getImageLayoutParams() {
            // This uses the same width formula as bindItem so each square cell fills one column
            // exactly; imageW also sizes the image request.
            imageW = (ScreenUtils.getScreenWidth(mActivity) - (ScreenUtils.dip2px(mActivity, 8) * 2 + ScreenUtils.dip2px(mActivity, 4) * 3)) / 4;
            return new android.widget.RelativeLayout.LayoutParams(imageW, imageW);
        }
    }

    class ItemGridAdapter extends BaseAdapter {
        private PhotoAlbumActivity mActivity;
        private List<PhotoAlbum> albumDataList;
        private TableAlbumData mTableData;
        private TextView mChooser;
        private TableAdapter mTableAdapter;
        private int mGroupOffset;
        private int mOffset;

        public ItemGridAdapter(PhotoAlbumActivity activity, int groupOffset, TableAlbumData data, TextView chooser, int offset, TableAdapter tableAdapter) {
            this.mActivity = activity;
            this.mOffset = offset;
            this.mChooser = chooser;
            this.mTableData = data;
            this.mTableAdapter = tableAdapter;
            this.mGroupOffset = groupOffset;
        }

        public void refreshAlbumDatas(List<PhotoAlbum> albumDataList) {
            this.albumDataList = albumDataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero cells, so getView and getItem are never reached
            // with an index in that state.
            if (albumDataList == null || albumDataList.size() == 0) return 0;
            return albumDataList.size();
        }

        @Override
        public PhotoAlbum getItem(int position) {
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
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.album_image_item, null);
                holder = new GridHolder(convertView);
                // Every cell reports clicks to the outer TableAdapter rather than handling them
                // here.
                holder.setListener(mTableAdapter);
                convertView.setTag(holder);
            } else {
                holder = (GridHolder) convertView.getTag();
            }
            holder.position = position;
            // offset and position together mirror the offset-plus-index keys that the header
            // toggle writes into the presenter.
            holder.offset = mOffset;
            holder.groupOffSet = mGroupOffset;
            // The holder copies the photo's flag on every bind, because recycled views would
            // otherwise keep another photo's state.
            holder.isSelected = getItem(position).getIsSelected();
            String url = getItem(position).getUrl();
            url = ImageTools.getImageUrl(url, holder.imageW, holder.imageW);
            GlideApp.with(mActivity)
                    .load(new GlideUriBuilder(url).build())
                    .override(holder.imageW, holder.imageW)
                    .placeholder(R.drawable.album_stub_images)
                    .defaultOptions(url)
                    .into(holder.photo);
            // The badge drawable follows the copied flag only in edit mode; outside edit mode the
            // badge is hidden whatever the flag says.
            if (mActivity.isEditing()) {
                holder.imageSelected.setVisibility(View.VISIBLE);
                holder.imageSelected.setImageDrawable(mActivity.getResources()
                        .getDrawable(holder.isSelected ? R.drawable.album_items_selected : R.drawable.album_items_unselected));
            } else {
                holder.imageSelected.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
