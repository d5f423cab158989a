/*
 * Lays out deleted-photo groups by month for the restore screen and offers restore or permanent
 * delete per image. initData flattens the timelines into one list of LineItem rows, putting a
 * header row before each new month, and onBindViewHolder turns those rows into SuperSLIM layout
 * params. A click reads a holder stored in the view's tag to find the row and image, then shows a
 * bottom sheet. Restore is allowed only for VIP users; both actions call the activity, and on
 * success the image is removed from the row's list and the whole adapter is refreshed.
 */
package com.ixvirio.app.feature.photoalbum.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.LocalPhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.data.PhotoAlbumDataMapper;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoRestoreActivity;
import com.ixvirio.app.feature.photoalbum.view.widget.PhotoRestoreViewHolder;
import com.ixvirio.app.ui.dialog.VipDialog;
import com.ixvirio.app.utils.extras.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoRestoreAdapter extends RecyclerView.Adapter<PhotoRestoreViewHolder> implements View.OnClickListener {

    private final PhotoRestoreActivity mActivity;


    /**
     * Passed to the activity's restore call; its success callback removes the restored image from
     * the adapter.
     */
    public interface onImageRestoreListener {
        void onImageRestoreSuccess();
    }

    /**
     * Passed to the activity's delete call; it plays the same role for permanent deletion.
     */
    public interface onImageDeleteListener {
        void onImageDeleteSuccess();
    }

    /**
     * One adapter row: a header, or the image groups of one mapped entry, plus the adapter index
     * of its section header.
     */
    public static class LineItem {
        public List<PhotoRestoreData.TimelinesBean.ImageGroupsBean> data;
        public boolean isHeader;
        public int sectionManager;
        public int sectionFirstPosition;
        public int createTs;

        public LineItem(List<PhotoRestoreData.TimelinesBean.ImageGroupsBean> data, boolean isHeader, int sectionManager, int sectionFirstPosition, int createTs) {
            this.isHeader = isHeader;
            this.data = data;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
            this.createTs = createTs;
        }
    }

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int LINEAR = 0;
    private int mHeaderDisplay;
    private ArrayList<LineItem> mItems = new ArrayList<>();
    /**
     * Maps a "yyyy-MM" month to the index of the last content row added for that month, because
     * later rows of the same month overwrite it.
     */
    private Map<String, Integer> mPositionMap = new HashMap<>();
    private int lastPhotoCount = 0;


    /**
     * The list must not be null here, because size() is called before initData's own null check.
     */
    public PhotoRestoreAdapter(PhotoRestoreActivity activity, List<PhotoRestoreData.TimelinesBean> timelinesBeans) {
        mActivity = activity;
        if (timelinesBeans.size() > 0) {
            initData(timelinesBeans);
        }
    }

    /**
     * Rebuilds every row from scratch. Null or empty input leaves the adapter with no rows.
     */
    public void initData(List<PhotoRestoreData.TimelinesBean> timelinesBeans) {
        if (timelinesBeans == null || timelinesBeans.isEmpty()) {
            mItems.clear();
            notifyDataSetChanged();
            return;
        }
        mItems.clear();
        String lastTime = "";
        List<LocalPhotoRestoreData> localPhotoRestoreData = new PhotoAlbumDataMapper().transformToRestoreData(timelinesBeans);
        int offset = 0;
        int showstartFirstPosition = 0;
        for (int i = 0; i < localPhotoRestoreData.size(); i++) {
            LocalPhotoRestoreData data = localPhotoRestoreData.get(i);
            String time = TimeUtils.getFormatTime(data.creatTs, "yyyy-MM");
            // Rows are grouped by the month of creatTs. A header is added only when the month
            // differs from the previous entry, so grouping relies on the mapper returning entries
            // ordered by month.
            if (!TextUtils.equals(lastTime, time)) {   //每个月的的头定位置
                lastTime = time;
                // i + offset equals mItems.size() at this point, so this is the header's own
                // index. For months A, A, B: the header for A is at 0; A and A are rows 1 and 2;
                // i=2 with offset 1 gives a header for B at 3.
                showstartFirstPosition = i + offset;
                offset++;
                mItems.add(new LineItem(data.data, true, LINEAR, showstartFirstPosition, data.creatTs));
            }
            mPositionMap.put(time, mItems.size());
            mItems.add(new LineItem(data.data, false, LINEAR, showstartFirstPosition, data.creatTs));
        }
        notifyDataSetChanged();
    }

    public LineItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public PhotoRestoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoRestoreViewHolder viewHolder;
        if (viewType == VIEW_TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_table, parent, false);
            viewHolder = new PhotoRestoreViewHolder(mActivity, v, true);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_table, parent, false);
            viewHolder = new PhotoRestoreViewHolder(mActivity, v, false);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoRestoreViewHolder holder, int position) {
        LineItem item = getItem(position);
        View v = holder.itemView;
        holder.bindItem(item, position, this);
        // Every row carries the index of its section header, which lets SuperSLIM decide which
        // header sticks above which rows.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(v.getLayoutParams());

        if (item.isHeader) { //header
            lp.headerDisplay = mHeaderDisplay | 0x10;
            // -1 is MATCH_PARENT, so headers span the full width.
            lp.width = -1;
            lp.headerEndMarginIsAuto = true;
            lp.headerStartMarginIsAuto = true;
        }

        // initData creates every row with LINEAR, so LinearSLM is used for every row and GridSLM
        // only supplies the params type.
        lp.setSlm(item.sectionManager == LINEAR ? LinearSLM.ID : GridSLM.ID);
        lp.setColumnWidth(120);
        lp.setFirstPosition(item.sectionFirstPosition);
        v.setLayoutParams(lp);
        holder.setIsRecyclable(true);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Refreshes header rows one by one rather than the whole list.
     */
    private void notifyHeaderChanges() {
        for (int i = 0; i < mItems.size(); ++i) {
            if (mItems.get(i).isHeader) {
                notifyItemChanged(i);
            }
        }
    }


    @Override
    public void onClick(View v) {
        LogUtil.d("恢复相册onClick:{}", v);
        // The tag holds a GridHolder: groupOffSet indexes mItems and position indexes that row's
        // image list.
        final PhotoRestoreViewHolder.GridHolder gridHolder = (PhotoRestoreViewHolder.GridHolder) v.getTag();
        // This is the same list object the LineItem holds, so removing from it in a callback
        // changes the row the adapter shows.
        final List<PhotoRestoreData.TimelinesBean.ImageGroupsBean> data = mItems.get(gridHolder.groupOffSet).data;
        BottomSheet.BottomActionSheetBuilder builder = new BottomSheet.BottomActionSheetBuilder(mActivity)
                .addAction(R.string.restore_position, (dialog, position) -> {
                    dialog.dismiss();
                    // Restore needs VIP status, which is read from preferences at the moment of
                    // the tap. Non-VIP users see the VIP dialog and nothing is restored.
                    if (isVip()) {
                        mActivity.restoreSinglePhoto(data.get(gridHolder.position).getId(), new onImageRestoreListener() {
                            @Override
                            public void onImageRestoreSuccess() {
                                // Uses the index captured at click time, so the list must not
                                // change between the click and the callback.
                                data.remove(gridHolder.position);
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        VipDialog vipDialog = new VipDialog(mActivity);
                        vipDialog.show();
                    }
                })
                .addAction("彻底删除", 3, (dialog, position) -> {
                    dialog.dismiss();
                    mActivity.deletePhoto(data.get(gridHolder.position).getId(), new onImageDeleteListener() {
                        @Override
                        public void onImageDeleteSuccess() {
                            data.remove(gridHolder.position);
                            notifyDataSetChanged();
                        }
                    });
                });
        builder.build().show();
    }

    private boolean isVip() {
        // Parses the stored VIP JSON with Gson; only a status of exactly 1 counts as VIP.
        String string = SPTools.getUserSP().getString("key_vip_data");
        VipEntity vipEntity = AppTools.getGson().fromJson(string, VipEntity.class);
        return vipEntity.status == 1;
    }
}
