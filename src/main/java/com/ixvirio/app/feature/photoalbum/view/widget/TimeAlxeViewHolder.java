/*
 * Binds one row of a photo timeline, either a date header or a group of photos shown in a
 * three-column grid, with the row kind fixed when the holder is created. Group rows build an inner
 * grid adapter for the group's photos, where a cell position plus the group's offset gives the
 * photo's index in the presenter's flat data list. Selection state lives in the AlbumPresenter:
 * single photos are put or removed by that index, and a per-group map holds either a selected
 * count or -1 for a fully selected group. The group's choose button and the grid cells both update
 * that map and the photos' isSelected flags. Outside edit mode a cell tap opens the image preview
 * over the whole data list.
 */
package com.ixvirio.app.feature.photoalbum.view.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.TimeAlxeAlbumData;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;
import com.ixvirio.app.feature.photoalbum.view.adapter.TimeAlxeAdapter;
import com.ixvirio.app.feature.photoalbum.view.etc.PhotoAlbumPreviewManager;
import com.ixvirio.app.feature.photoalbum.view.event.AlbumPreviewEvent;
import com.ixvirio.app.utils.extras.CalendarUtil;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TimeAlxeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only used to read edit mode and resources and to start the preview; every grid and
     * choose-button branch checks isEditing() again on each bind or tap.
     */
    private PhotoAlbumActivity mActivity;
    /**
     * Decides which set of views was looked up; the other set's fields stay null, so bindItem must
     * only be given items of the same row kind.
     */
    private boolean isHeader;
    /**
     * The same listener is set on the row view and on every grid cell's root view in getView.
     */
    private View.OnClickListener imageClickListener;

    private TextView mFeeling;
    private TextView mTime;
    private TextView mDate;
    private TextView mMonth;
    private TextView mYear;
    private TextView mAnniversary;
    private GridView mItemGridView;
    private TextView mChooser;
    private ItemGridAdapter mItemGridAdapter;
    private ImageView mCircle;
    private FrameLayout mAnniversaryLayout;
    private AlbumPresenter mAlbumPresenter;

    /**
     * Only the header views or only the group views are looked up, depending on isHeader.
     */
    public TimeAlxeViewHolder(PhotoAlbumActivity activity, View itemView, boolean isHeader, View.OnClickListener clickListener, AlbumPresenter albumPresenter) {
        super(itemView);
        itemView.setOnClickListener(clickListener);
        this.imageClickListener = clickListener;
        this.mAlbumPresenter = albumPresenter;

        if (isHeader) {
            mDate = itemView.findViewById(R.id.tv_date);
            mMonth = itemView.findViewById(R.id.tv_month);
            mYear = itemView.findViewById(R.id.tv_year);
            mAnniversary = itemView.findViewById(R.id.tv_anniversary);
            mAnniversaryLayout = itemView.findViewById(R.id.fl_anniversary);
            mCircle = itemView.findViewById(R.id.im_circle);
        } else {
            mItemGridView = itemView.findViewById(R.id.item_album_time_alxe_gridview);
            mFeeling = itemView.findViewById(R.id.item_album_text);
            mTime = itemView.findViewById(R.id.item_album_time);
            mChooser = itemView.findViewById(R.id.item_album_choose);
        }
        this.isHeader = isHeader;
        this.mActivity = activity;
    }

    /**
     * The item's creation timestamp is loaded into a Calendar that feeds the date text of headers
     * and the time text of group rows.
     */
    public void bindItem(final TimeAlxeAdapter.LineItem item, TimeAlxeAdapter adapter, int position) {
        long time = item.data.getCreatedTs();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        if (isHeader) {
            // The header at adapter position 0 is drawn in pink with a pink circle; every other
            // header gets dark date text, grey month and year, and a white circle.
            if (position == 0) {
                mDate.setTextColor(Color.rgb(244, 85, 147));
                mMonth.setTextColor(Color.rgb(244, 85, 147));
                mYear.setTextColor(Color.rgb(244, 85, 147));
                mCircle.setImageResource(R.drawable.icon_circle_pink);
            } else {
                mDate.setTextColor(Color.rgb(51, 51, 51));
                mMonth.setTextColor(Color.rgb(175, 175, 175));
                mYear.setTextColor(Color.rgb(175, 175, 175));
                mCircle.setImageResource(R.drawable.icon_circle_white);
            }
            // A non-empty anniversary text shows its box; an empty one hides the whole box so no
            // blank label is left behind.
            if (item.data.getAnnnivesary().length() > 0) {
                mAnniversary.setText(item.data.getAnnnivesary());
                mAnniversaryLayout.setVisibility(View.VISIBLE);
            } else {
                mAnniversaryLayout.setVisibility(View.GONE);
            }

            mDate.setText(CalendarUtil.getDays(calendar));
            // The month number is followed by the localized month suffix from resources.
            mMonth.setText(CalendarUtil.getMonth(calendar) + mActivity.getString(R.string.album_month));
            mYear.setText(CalendarUtil.getYear(calendar));
        } else {
            // Only position 1 gets the 20dp top padding. Every other position has it cleared.
            if (1 == position) {
                itemView.setPadding(0, ScreenUtils.dip2px(mActivity, 20), 0, 0);
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }

            if (StringUtils.isEmpty(item.data.getFeeling())) {
                mFeeling.setVisibility(View.GONE);
            } else {
                mFeeling.setVisibility(View.VISIBLE);
                mFeeling.setText(item.data.getFeeling());
            }
            mTime.setText(CalendarUtil.getTimeString(calendar));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mItemGridView.getLayoutParams();// 取控件当前的布局参数
            // Cell width is the screen width minus a fixed margin, split into three columns; the
            // inner term is 8dp*2 - 4dp*2, a net 8dp. If 8dp, 4dp and 85dp come out as 24, 12 and
            // 255 px on a 1080 px screen, this gives (1080 - 24 - 255) / 3 = 267.
            int imageW = (ScreenUtils.getScreenWidth(mActivity) - ((ScreenUtils.dip2px(mActivity, 8) * 2) - (ScreenUtils.dip2px(mActivity, 4) * 2)) - ScreenUtils.dip2px(mActivity, 85)) / 3;
            // Height is the row count times (cell + 4dp spacing) minus one trailing spacing;
            // dividing by 3d keeps the fraction so ceil rounds up. With 5 photos and the numbers
            // above: ceil(5/3) = 2 rows, 2 * (267 + 12) - 12 = 546 px.
            params.height = (int) Math.ceil((item.data.getArraylist().size()) / 3d) * (imageW + ScreenUtils.dip2px(itemView.getContext(), 4)) - ScreenUtils.dip2px(itemView.getContext(), 4);

            mItemGridView.setLayoutParams(params);

            // -1 marks a fully selected group
            Integer groupStatus = mAlbumPresenter.getSelectGroup().get(item.data.getGroupId());
            // The button label shows the deselect-all text only for the -1 marker; a partial count
            // or no entry shows the select-all text.
            if (groupStatus != null && -1 == groupStatus) {
                mChooser.setText(R.string.album_choose_unable);
            } else {
                mChooser.setText(R.string.album_choose_enable);
            }

            // A fresh listener is attached on every bind so it acts on the item currently bound to
            // this row.
            mChooser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("onClick:{}", v);
                    Map<Long, Integer> modelIdsMap = mAlbumPresenter.getSelectGroup();
                    List<PhotoAlbum> list = item.data.getArraylist();

                    Integer groupStatus = modelIdsMap.get(item.data.getGroupId());
                    // The map is read again at tap time because cell taps may have changed it
                    // since the bind.
                    if (groupStatus != null && -1 == groupStatus) {
                        //如果是全选状态
                        for (int i = 0; i < list.size(); i++) {
                            // Keys are the group's offset plus each index, the same keys the grid
                            // cells use, so removing them here also clears photos selected one by
                            // one.
                            mAlbumPresenter.removeSelectPhoto(item.data.getOffset() + i);
                        }
                        modelIdsMap.remove(item.data.getGroupId());

                        //修改按钮状态
                        mChooser.setText(R.string.album_choose_enable);
                        //修改图片状态
                        selectAllPhotos(item.data, false, adapter);
                    } else {
                        // Every photo in the group is registered with its id, then the group is
                        // marked as fully selected.
                        for (int i = 0; i < list.size(); i++) {
                            mAlbumPresenter.putSelectPhoto(item.data.getOffset() + i, list.get(i).getId().intValue());
                        }
                        modelIdsMap.put(item.data.getGroupId(), -1);

                        ((TextView) v).setText(mChooser.getResources().getString(R.string.album_choose_unable));
                        selectAllPhotos(item.data, true, adapter);
                    }
                }
            });

            // The choose button only shows in edit mode.
            mChooser.setVisibility(mActivity.isEditing() ? View.VISIBLE : View.GONE);
            // A new grid adapter is built on every bind, taking the group's offset so cell taps
            // map to indexes in the flat list.
            mItemGridAdapter = new ItemGridAdapter(mItemGridView.getContext(), item.data.getOffset());
            mItemGridAdapter.refreshAlbumDatas(item.data.getArraylist());
            mItemGridView.setAdapter(mItemGridAdapter);

        }
        // Stores the bound line item as the row view's tag, where code holding the row view can
        // read it back.
        itemView.setTag(item);
    }

    /**
     * Sets the flag on every photo model in the group, then refreshes the outer RecyclerView
     * adapter so the rows rebind and the cells redraw from those flags.
     */
    private void selectAllPhotos(TimeAlxeAlbumData data, boolean selectFlag, TimeAlxeAdapter adapter) {
        List<PhotoAlbum> list = data.getArraylist();
        for (int i = 0; i < list.size(); i++) {
            PhotoAlbum photoAlbum = list.get(i);
            photoAlbum.setIsSelected(selectFlag);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Feeds one group's photos to the grid; mOffset is the group's start in the presenter's flat
     * list.
     */
    class ItemGridAdapter extends BaseAdapter {
        private final Context mContext;
        private final View.OnClickListener onClickListener;
        private int mOffset;
        private List<PhotoAlbum> albumDataList = null;

        public ItemGridAdapter(Context context, int offset) {
            mContext = context;
            mOffset = offset;
            // One listener serves every cell's photo view; it reads the cell position and the
            // holder back from the tags that getView sets, and returns early when either is
            // missing.
            onClickListener = view -> {
                LogUtil.d("view:{}", view);
                Integer position = null;
                Object objPosition = view.getTag(R.id.id_position);
                if (objPosition instanceof Integer) {
                    position = (Integer) objPosition;
                }

                if (position == null) {
                    return;
                }

                // In edit mode a tap toggles the cell's selection; otherwise it opens the preview.
                if (mActivity.isEditing()) {
                    GridHolder holder = null;
                    Object objHolder = view.getTag(R.id.id_view_holder);

                    if (objHolder instanceof WeakReference) {
                        WeakReference<Object> weakReference = (WeakReference<Object>) objHolder;
                        if (weakReference.get() instanceof GridHolder) {
                            holder = (GridHolder) weakReference.get();
                        }
                    }

                    if (holder == null) {
                        return;
                    }

                    Map<Long, Integer> modelIdsMap = mAlbumPresenter.getSelectGroup();

                    //取出相册的ID号
                    long key = getItem(position).getGroupId();
                    // The stored value is turned into a count: no entry counts as 0 and -1 counts
                    // as the full group size.
                    Integer selectCount = modelIdsMap.get(key);

                    // The holder's flag is flipped before the count changes, so the branch below
                    // follows the new state.
                    holder.isSelected = !holder.isSelected;
                    if (selectCount == null) {
                        selectCount = 0;
                    } else if (-1 == selectCount) {
                        selectCount = albumDataList.size();
                    }

                    //所有选中数量
                    if (holder.isSelected) {
                        mAlbumPresenter.putSelectPhoto(mOffset + position, getItem(position).getId().intValue());
                        selectCount++;
                    } else {
                        //缓存中移除数据
                        mAlbumPresenter.removeSelectPhoto(mOffset + position);
                        selectCount--;
                    }
                    getItem(position).setIsSelected(holder.isSelected);
                    holder.imageSelected.setImageDrawable(holder.imageSelected.getContext().getResources().getDrawable(holder.isSelected ? R.drawable.album_items_selected : R.drawable.album_items_unselected));

                    //如果长度等于分组的长度就标记为全选功能
                    if (albumDataList.size() == selectCount) {
                        modelIdsMap.put(key, -1);
                        mChooser.setText(R.string.album_choose_unable);
                    } else {
                        modelIdsMap.put(key, selectCount);
                        mChooser.setText(R.string.album_choose_enable);
                    }
                } else {
                    // The preview gets the flat-list index, not the cell's position within the
                    // group.
                    go2PreviewActivity(position + mOffset);
                }
            };
        }

        /**
         * 刷新适配器数据
         *
         * @param albumDataList
         */
        public void refreshAlbumDatas(List<PhotoAlbum> albumDataList) {
            // Keeps the caller's list object itself, since assignment does not copy it; a null
            // list skips the refresh and getCount then reports 0.
            this.albumDataList = albumDataList;
            if (this.albumDataList != null) {
                notifyDataSetChanged();
            }
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        public void clear() {
            // Empties that shared list, which is the same object the group data handed to
            // refreshAlbumDatas.
            albumDataList.clear();
        }

        @Override
        public int getCount() {
            // Reports 0 for a null or empty list.
            return (null != albumDataList && 0 != albumDataList.size()) ? albumDataList.size() : 0;
        }

        @Override
        public PhotoAlbum getItem(int position) {
            // Returns null when there are no photos; getView and the click listener call methods
            // on the result directly.
            return (null != albumDataList && 0 != albumDataList.size()) ? albumDataList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holders are reused through the root view's tag; the position and holder tags on the
         * photo are reset on every call because a recycled view may now show another position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.album_image_item, null);
                holder = new GridHolder(convertView);
                holder.setOnClickListener(onClickListener);
                convertView.setTag(holder);
            } else {
                holder = (GridHolder) convertView.getTag();
            }

            // The holder is stored through a WeakReference; the click listener unwraps it and
            // ignores the tap if it has been cleared.
            holder.photo.setTag(R.id.id_view_holder, new WeakReference(holder));
            holder.photo.setTag(R.id.id_position, position);

            // The image URL is requested at the square cell size, and Glide is told the same size.
            String url = ImageTools.getImageUrl(getItem(position).getUrl(), holder.imageW, holder.imageW);
            GlideApp.with(mActivity).load(new GlideUriBuilder(url).build()).override(holder.imageW, holder.imageW).placeholder(R.drawable.album_stub_images).into(holder.photo);
            // The selection mark only shows in edit mode, drawn from the photo model's flag.
            if (mActivity.isEditing()) {
                holder.imageSelected.setVisibility(View.VISIBLE);
                if (getItem(position).getIsSelected()) {
                    holder.imageSelected.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.album_item_selected));
                } else {
                    holder.imageSelected.setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.album_items_unselected));
                }
            } else {
                holder.imageSelected.setVisibility(View.GONE);
            }

            // Syncs the holder flag with the model so the next tap toggles from the model's
            // current state.
            holder.isSelected = getItem(position).getIsSelected();

            // The cell's root view gets the outer row listener, while the photo child keeps the
            // grid listener set when the holder was created.
            convertView.setOnClickListener(imageClickListener);
            return convertView;
        }
    }

    //grid holder

    class GridHolder {
        private ImageView photo;
        private final View root;
        private ImageView imageSelected;
        private int imageW;
        private boolean isSelected;

        public void setOnClickListener(View.OnClickListener listener) {
            photo.setOnClickListener(listener);
        }

        /**
         * Tags the root with itself and sizes the photo as a square cell.
         */
        public GridHolder(View root) {
            this.root = root;
            photo = root.findViewById(R.id.photo);
            imageSelected = root.findViewById(R.id.imageSelected);

            this.root.setTag(this);

            photo.setLayoutParams(getImageLayoutParams());
        }

        /**
         * Uses the same width formula as bindItem, so the grid height computed there matches the
         * cells; it also stores the result in imageW.
         */
        private RelativeLayout.LayoutParams getImageLayoutParams() {
            imageW = (ScreenUtils.getScreenWidth(mActivity) - ((ScreenUtils.dip2px(mActivity, 8) * 2) - (ScreenUtils.dip2px(mActivity, 4) * 2)) - ScreenUtils.dip2px(mActivity, 85)) / 3;
            return new RelativeLayout.LayoutParams(imageW, imageW);
        }
    }

    /**
     * The preview always gets every photo in the presenter's list, not just this group. Both
     * sticky events are posted before the activity starts so they are waiting when it reads them.
     * The start index and a preview manager class go in the intent, and the result comes back
     * under request code 2.
     */
    private void go2PreviewActivity(int position) {
        LogUtil.d("go2PreviewActivity position:{}", position);
        List<PhotoAlbum> albumDataList = mAlbumPresenter.getDataList();

        List<String> previewImages = new LinkedList<>();
        for (int i = 0; i < albumDataList.size(); i++) {
            previewImages.add(albumDataList.get(i).getUrl());
        }
        EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(previewImages);
        EventBus.postSticky(AlbumPreviewEvent.class).onRecvPhoto(albumDataList);
        Intent intent = new Intent(mActivity, ImagePreviewActivity.class);
        intent.putExtra("current_index", position);
        intent.putExtra("manager", PhotoAlbumPreviewManager.class);
        mActivity.startActivityForResult(intent, 2);
    }

}
