/*
 * Turns the presenter's photo list into a flat list of rows for a sectioned RecyclerView, with one
 * header row per calendar month followed by one row per photo group. initData builds these rows
 * whenever the presenter reports a new list, and onBindViewHolder turns each row's header flag and
 * section start into SuperSLiM layout params. In edit mode, clicks on a grid cell update the
 * photo, its group's select count and the presenter's selection maps. A header's checked state is
 * kept in mSelectSet by row index and set through the onHeadItemSelectedStatusChanged callback.
 * Outside edit mode, clicks hand the full list to the preview screen through sticky events.
 */
package com.ixvirio.app.feature.photoalbum.view.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.PhotoAlbumDataMapper;
import com.ixvirio.app.feature.photoalbum.data.TableAlbumData;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;
import com.ixvirio.app.feature.photoalbum.view.etc.PhotoAlbumPreviewManager;
import com.ixvirio.app.feature.photoalbum.view.event.AlbumPreviewEvent;
import com.ixvirio.app.feature.photoalbum.view.widget.TableViewHolder;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TableAdapter extends RecyclerView.Adapter<TableViewHolder> implements View.OnClickListener {

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int LINEAR = 0;
    private final PhotoAlbumActivity mActivity;
    /**
     * Flat adapter rows, with each header placed directly before the group rows of its month.
     */
    private ArrayList<LineItem> mItems = new ArrayList<>();
    /**
     * Maps a "yyyy-MM" month to the row index of the last group row added for that month, because
     * later groups in the same month overwrite earlier entries.
     */
    private Map<String, Integer> mPositionMap = new HashMap<>();
    private int mHeaderDisplay;
    private boolean mMarginsFixed;
    private AlbumPresenter mAlbumPresenter;
    /**
     * Row indices of checked headers. It survives rebuilds, so a header is re-checked only if it
     * lands on the same row index again.
     */
    private Set<Integer> mSelectSet = new HashSet<>();

    private OnHeadItemSelectedStatusChanged onHeadItemSelectedStatusChanged;

    /**
     * Photo count from the previous initData, used to spot photos added since then.
     */
    private int lastPhotoCount = 0;

    public TableAdapter(PhotoAlbumActivity activity) {
        mActivity = activity;
        mAlbumPresenter = mActivity.getAlbumPresenter();
        // The adapter is rebuilt from scratch on every list change the presenter reports.
        mAlbumPresenter.addOnDataListChangeListener(list -> initData(list));
        List<PhotoAlbum> dataList = mAlbumPresenter.getDataList();
        if (dataList.size() > 0) {
            initData(dataList);
        }
    }

    private void initData(List<PhotoAlbum> list) {
        if (list.isEmpty()) {
            return;
        }
        // Rows are built from the mapped groups, not from single photos. mPositionMap and
        // mSelectSet are not cleared here, so their entries carry over between rebuilds.
        List<TableAlbumData> tdlist = new PhotoAlbumDataMapper().transform2Table(list);
        mItems.clear();
        LogUtil.d("相册转换后的数据个数={}", tdlist.size());
        String lastMonth = "";
        int records = 0;
        int prevOffset = 0;
        for (int i = 0; i < tdlist.size(); i++) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            final TableAlbumData tableAlbumData = tdlist.get(i);
            final String time = simpleDateFormat.format(tableAlbumData.getCreatedTs());
            if (!TextUtils.equals(lastMonth, time)) {
                // i groups plus records headers already sit in mItems, so this is the new header's
                // row index. For example, with groups in months A, A, B, the header for A goes to
                // row 0 with groups at rows 1 and 2, and the header for B goes to row 2+1=3 with
                // its group at row 4.
                prevOffset = i + records;
                mItems.add(new LineItem(tableAlbumData, true, LINEAR, prevOffset, mSelectSet.contains(prevOffset)));
                lastMonth = time;
                records++;
            }
            // If photos were added since the last build and the photo at the old count falls in
            // the current month, that month's header is unchecked. Its section is no longer fully
            // selected.
            if (list.size() > lastPhotoCount) {
                if(TextUtils.equals(lastMonth, simpleDateFormat.format(list.get(lastPhotoCount).getCreatedTs()))){
                    mItems.get(prevOffset).isSelect = false;
                    mSelectSet.remove(prevOffset);
                }
            }
            // Stored before the add, so it is the index the group row is about to take.
            mPositionMap.put(time, mItems.size());
            mItems.add(new LineItem(tableAlbumData, false, LINEAR, prevOffset, mSelectSet.contains(prevOffset)));
        }
        LogUtil.d("initData {}  {} {}", list.size(), lastPhotoCount, mItems.size());
        // Updated only after the loop, so the check above compares against the previous build.
        lastPhotoCount = list.size();
        notifyDataSetChanged();

        // The section's header is found through the group row's sectionFirstPosition. mSelectSet
        // is keyed by that header's row index.
        onHeadItemSelectedStatusChanged = new OnHeadItemSelectedStatusChanged() {
            @Override
            public void onStatusChanged(int groupOffSet, boolean isSelect) {
                int headerIndex = mItems.get(groupOffSet).sectionFirstPosition;
                mItems.get(headerIndex).isSelect = isSelect;
                if(isSelect){
                    mSelectSet.add(headerIndex);
                }else {
                    mSelectSet.remove(headerIndex);
                }
                notifyHeaderChanges();
            }
        };
    }

    public boolean isItemHeader(int position) {
        return mItems.get(position).isHeader;
    }

    public String itemToString(int position) {
        return mItems.get(position).data.toString();
    }

    public LineItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TableViewHolder vh;
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_item_table, parent, false);
            vh = new TableViewHolder(mActivity, v, true, mAlbumPresenter);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_album_table, parent, false);
            vh = new TableViewHolder(mActivity, v, false, mAlbumPresenter);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(TableViewHolder holder, int position) {
        final LineItem item = mItems.get(position);
        View view = holder.itemView;
        holder.bindItem(item, position, this, mSelectSet);

        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        if (item.isHeader) {
            // headers are always sticky
            lp.headerDisplay = mHeaderDisplay | 0x10;
            // Sticky headers span the full width, with both side margins left to the layout
            // manager.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.headerEndMarginIsAuto = lp.headerStartMarginIsAuto = true;
        }
        // Every row is created with LINEAR here, so all sections use LinearSLM.
        lp.setSlm(item.sectionManager == LINEAR ? LinearSLM.ID : GridSLM.ID);
        lp.setColumnWidth(120);
        // Each row points to its section header's row, which SuperSLiM uses to group rows into a
        // section.
        lp.setFirstPosition(item.sectionFirstPosition);
        view.setLayoutParams(lp);
        holder.setIsRecyclable(true);
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /*
     * Helper method for updating flags for all visible headers
     */
    public void setHeaderDisplay(int mode) {
        mHeaderDisplay = mode;
        notifyHeaderChanges();
    }

    public void setMarginsFixed(boolean enabled) {
        mMarginsFixed = enabled;
        notifyHeaderChanges();
    }

    private void notifyHeaderChanges() {
        for (int i = 0; i < mItems.size(); i++) {
            LineItem li = mItems.get(i);
            if (li.isHeader) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Maps an index in the presenter's photo list to the adapter row of the last group in that
     * photo's month, via mPositionMap. The month must have been seen by initData.
     */
    public int getIndexFromOffset(int offset) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String time = simpleDateFormat.format(mAlbumPresenter.getDataList().get(offset).getCreatedTs());
        return mPositionMap.get(time);
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("onClick:{}", v);
        TableViewHolder.GridHolder tableHolder = (TableViewHolder.GridHolder) v.getTag();
        // groupOffSet is the adapter row of the tapped group, and position is the photo's index
        // within that group.
        TableAlbumData tableAlbumData = mItems.get(tableHolder.groupOffSet).data;
        List<PhotoAlbum> list = tableAlbumData.getArraylist();
        if (mActivity.isEditing()) {
            PhotoAlbum photoAlbum = list.get(tableHolder.position);
            Map<Long, Integer> selectGroup = mAlbumPresenter.getSelectGroup();
            long groupId = photoAlbum.getGroupId();
            // selectGroup stores a group's selected count, with -1 meaning the whole group. For
            // example, tapping a selected photo in a fully selected group of 3 gives 3-1=2. A
            // first tap with no entry gives 1, or 0 when deselecting.
            Integer count = selectGroup.get(groupId);
            if (count == null) {
                count = tableHolder.isSelected ? 0 : 1;
            } else {
                count = (count == -1 ? list.size() : count) + (tableHolder.isSelected ? -1 : 1);
            }
            tableHolder.isSelected = !tableHolder.isSelected;
            photoAlbum.setIsSelected(tableHolder.isSelected);
            tableHolder.imageSelected.setImageDrawable(tableHolder.imageSelected.getContext()
                    .getResources()
                    .getDrawable(tableHolder.isSelected ? R.drawable.album_item_selected : R.drawable.album_item_unselected));
            // The group's own count moves in step with the toggle and is compared with the group
            // size below.
            tableAlbumData.setSelectCount(tableHolder.isSelected ? tableAlbumData.getSelectCount() + 1 : tableAlbumData.getSelectCount() - 1);
            if (tableHolder.isSelected) {
                // position+offset is the photo's key in the presenter's selection, the same index
                // used to open the preview.
                mAlbumPresenter.putSelectPhoto(tableHolder.position + tableHolder.offset, photoAlbum.getId().intValue());
            } else {
                mAlbumPresenter.removeSelectPhoto(tableHolder.position + tableHolder.offset);
            }
            // A full group is stored as -1 and checks its month header. Any other count stores the
            // number and unchecks a checked header. The header check runs only when its state
            // changes.
            if (list.size() == tableAlbumData.getSelectCount()) {
                selectGroup.put(groupId, -1);
                if (!mItems.get(mItems.get(tableHolder.groupOffSet).sectionFirstPosition).isSelect) {
                    onHeadItemSelectedStatusChanged.onStatusChanged(tableHolder.groupOffSet, true);
                }
            } else {
                selectGroup.put(groupId, count);
                if(mItems.get(mItems.get(tableHolder.groupOffSet).sectionFirstPosition).isSelect) {
                    onHeadItemSelectedStatusChanged.onStatusChanged(tableHolder.groupOffSet, false);
                }
            }
        } else {
            // Outside edit mode, a tap opens the preview at the photo's index in the full list,
            // not just its group.
            go2PreviewActivity(tableAlbumData.getArraylist(), tableHolder.position + tableHolder.offset);
        }
    }

    private void go2PreviewActivity(List<PhotoAlbum> list, int position) {
        List<PhotoAlbum> dataList = mAlbumPresenter.getDataList();
        List<String> urls = new LinkedList<>();
        for (int i = 0; i < dataList.size(); i++) {
            urls.add(dataList.get(i).getUrl());
        }
        // The sticky events carry the full photo list and its URLs and are posted before the
        // activity starts, so the preview screen can read them on creation.
        EventBus.postSticky(AlbumPreviewEvent.class).onRecvPhoto(dataList);
        EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(urls);
        Intent intent = new Intent(mActivity, ImagePreviewActivity.class);
        intent.putExtra("current_index", position);
        intent.putExtra("manager", PhotoAlbumPreviewManager.class);
        // The result comes back to the activity under request code 2.
        mActivity.startActivityForResult(intent, 2);
    }

    /**
     * Drops the sticky events posted by go2PreviewActivity.
     */
    public void onDestroy() {
        EventBus.unregisterSticky(AlbumPreviewEvent.class);
        EventBus.unregisterSticky(ImagePreviewEvent.class);
    }

    interface OnHeadItemSelectedStatusChanged{
        void onStatusChanged(int groupOffset, boolean isSelect);
    }

    /**
     * One adapter row, either a month header or a photo group. sectionFirstPosition is the row
     * index of its section's header, and isSelect is read and written only on header rows.
     */
    public static class LineItem {

        public TableAlbumData data;
        public int sectionFirstPosition;
        public int sectionManager;
        public boolean isHeader;
        public boolean isSelect = false;

        public LineItem(TableAlbumData data, boolean isHeader, int sectionManager, int sectionFirstPosition, boolean isSelect) {
            this.isHeader = isHeader;
            this.data = data;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
            this.isSelect = isSelect;
        }
    }
}
