/*
 * Builds a sectioned RecyclerView list of photo groups laid out on a timeline against a reference
 * time given in seconds. initData asks the mapper to build timeline groups from the presenter's
 * list and that time. It then emits one header row per calendar day followed by that day's group
 * rows, and reruns whenever the presenter reports a new list. onBindViewHolder turns each row into
 * SuperSLiM layout params. Header width and margins follow the display mode and the fixed-margin
 * flag, and changing either rebinds every header row.
 */
package com.ixvirio.app.feature.photoalbum.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.PhotoAlbumDataMapper;
import com.ixvirio.app.feature.photoalbum.data.TimeAlxeAlbumData;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPresenter;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity;
import com.ixvirio.app.feature.photoalbum.view.widget.TimeAlxeViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimeAlxeAdapter extends RecyclerView.Adapter<TimeAlxeViewHolder> implements View.OnClickListener {

    private static final int VIEW_TYPE_CONTENT = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    private static final int LINEAR = 0;
    private final PhotoAlbumActivity mActivity;
    private ArrayList<LineItem> mItems = new ArrayList<>();
    /**
     * Maps a group id to the adapter row of that group.
     */
    private Map<Long, Integer> mPositionMap = new HashMap<>();
    private int mHeaderDisplay;
    private boolean mMarginsFixed;
    private AlbumPresenter mAlbumPresenter;
    /**
     * Reference time in milliseconds, passed to the mapper and used by getDays.
     */
    private long mLovetime;
    private View mtimeAlxe;

    public TimeAlxeAdapter(PhotoAlbumActivity activity, View alxeView,int displayflag, long lovetime) {
        mActivity = activity;
        // The constructor takes seconds and stores milliseconds, since the mapper and Calendar
        // work in milliseconds.
        mLovetime = lovetime * 1000;
        mAlbumPresenter = mActivity.getAlbumPresenter();
        mtimeAlxe = alxeView;

        mAlbumPresenter.addOnDataListChangeListener(list -> initData(list));
        List<PhotoAlbum> dataList = mAlbumPresenter.getDataList();
        if (dataList.size() > 0) {
            initData(dataList);
        }
        // The display mode is set after the first initData, which is harmless because rows only
        // read it when bound.
        mHeaderDisplay = displayflag;
    }

    /**
     * Counts whole days between time and the love time in either direction, midnight to midnight
     * in the default time zone. Example: 23:30 on one day and 00:10 two days later give 2.
     */
    private long getDays(long time){
        Calendar dayStart = Calendar.getInstance();
        dayStart.setTimeInMillis(time);
        dayStart.set(Calendar.HOUR_OF_DAY, 0);  //设置为0时
        dayStart.set(Calendar.MINUTE, 0);      //设置为0分
        dayStart.set(Calendar.SECOND, 0);      //设置为0秒
        dayStart.set(Calendar.MILLISECOND, 0);    //设置为0毫秒
        // 获得两个日期（间隔天数）的差
        Calendar loveDayStart = Calendar.getInstance();
        loveDayStart.setTimeInMillis(mLovetime);
        loveDayStart.set(Calendar.HOUR_OF_DAY, 0);  //设置为0时
        loveDayStart.set(Calendar.MINUTE, 0);      //设置为0分
        loveDayStart.set(Calendar.SECOND, 0);      //设置为0秒
        loveDayStart.set(Calendar.MILLISECOND, 0);    //设置为0毫秒

        long between_days = Math.abs((loveDayStart.getTime().getTime() - dayStart.getTime().getTime()) / (1000 * 3600 * 24));

        LogUtil.d("days = {}", between_days);
        return between_days;
    }

    private void initData(List<PhotoAlbum> list) {
        // Unlike TableAdapter there is no early return on an empty list, so an empty list clears
        // all rows and notifies.
        List<TimeAlxeAlbumData> tdlist = new PhotoAlbumDataMapper().transform2TimeAlxe(list, mLovetime);
        // The timeline view is shown once there is data, and nothing here hides it again.
        if(tdlist.size() > 0){
            mtimeAlxe.setVisibility(View.VISIBLE);
        }
        mItems.clear();
        String lastMonth = "";
        int records = 0;
        int prevOffset = 0;
        for (int i = 0; i < tdlist.size(); i++) {
            // Sections are per calendar day, so lastMonth actually holds a "yyyy-MM-dd" string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            final TimeAlxeAlbumData tableAlbumData = tdlist.get(i);
            final String time = simpleDateFormat.format(tableAlbumData.getCreatedTs());
            if (!TextUtils.equals(lastMonth, time)) {
                // This is the new header's row index, from groups so far plus headers so far. For
                // example, groups on days A, A and B put headers at rows 0 and 3 and groups at
                // rows 1, 2 and 4.
                prevOffset = i + records;
                mItems.add(new LineItem(tableAlbumData, true, LINEAR, prevOffset));
                lastMonth = time;
                records++;
            }
            // Stored before the add, so the value is the index this group row takes.
            mPositionMap.put(tdlist.get(i).getGroupId(), mItems.size());
            mItems.add(new LineItem(tableAlbumData, false, LINEAR, prevOffset));
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the row of the group that holds the photo at this index in the presenter's list. That
     * group id must have been recorded by initData.
     */
    public int getIndexFromOffset(int offset) {
        long groupId = mAlbumPresenter.getDataList().get(offset).getGroupId();
        return mPositionMap.get(groupId);
    }

    public boolean isItemHeader(int position) {
        return mItems.get(position).isHeader;
    }

    public String itemToString(int position) {
        return mItems.get(position).data.toString();
    }

    @Override
    public TimeAlxeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimeAlxeViewHolder vh;
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_item, parent, false);
            vh = new TimeAlxeViewHolder(mActivity, v, true, this, mAlbumPresenter);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_album_time_alxe, parent, false);
            vh = new TimeAlxeViewHolder(mActivity, v, false, this, mAlbumPresenter);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(TimeAlxeViewHolder holder, int position) {
        final LineItem item = mItems.get(position);
        View view = holder.itemView;
        holder.bindItem(item, this, position);

        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());
        if (item.isHeader) {
            lp.headerDisplay = mHeaderDisplay;

            // Inline headers take the full width, and so do non-overlay headers when margins are
            // fixed. All others wrap their content.
            if (lp.isHeaderInline() || (mMarginsFixed && !lp.isHeaderOverlay())) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // With fixed margins the header keeps its own margins, and otherwise SuperSLiM sizes
            // them.
            if (mMarginsFixed) {
                lp.headerEndMarginIsAuto = lp.headerStartMarginIsAuto = false;
            } else {
                lp.headerEndMarginIsAuto = lp.headerStartMarginIsAuto = true;
            }
        }
        // Every row is created with LINEAR, so each section uses LinearSLM.
        lp.setSlm(item.sectionManager == LINEAR ? LinearSLM.ID : GridSLM.ID);
        lp.setColumnWidth(120);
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

    @Override
    public void onClick(View v) {
        // Clicks only log here.
        LogUtil.d("onClick:{}", v);
    }

    /**
     * One adapter row, either a day header or a group. sectionFirstPosition is the row index of
     * its section's header.
     */
    public static class LineItem {

        public TimeAlxeAlbumData data;
        public int sectionFirstPosition;
        public int sectionManager;
        public boolean isHeader;

        public LineItem(TimeAlxeAlbumData data, boolean isHeader, int sectionManager, int sectionFirstPosition) {
            this.isHeader = isHeader;
            this.data = data;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
        }
    }
}
