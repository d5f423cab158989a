/*
 * Backs a grid of photo paths capped at maxCount. While the list is below the cap, one extra add
 * cell follows the last photo. Tapping the add cell opens a local picker limited to the free slots
 * and appends the chosen paths. onItemMove and removeItemFromDrag reorder and delete photos with
 * item-level notifications, and the remove path restores the add cell when the list drops below
 * the cap. getItemCount reports to the click listener on every call with a non-empty list, so a
 * listener must be set before the adapter is bound.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;

import java.util.ArrayList;
import java.util.List;

public class RvAddPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getDataList returns this same list, not a copy, so callers see and affect its contents
     * directly.
     */
    private List<String> mData = new ArrayList<>();
    private OnItemClickListener clickListener;
    private Context context;
    private FileExplorerHelper fileExplorerHelper;
    public final int TYPE_EMPTY = 0;
    public final int TYPE_IMG = 1;
    private static final int MAX_COUNT = 4;

    private int selectedPosition = -1;

    /**
     * 判断是否显示删除按钮
     */
    private boolean isVisibleDelete = false;

    /**
     * 当前拖动的字符串
     */
    private String clickLongStr = "";

    /**
     * Maximum number of photos, and the number of cells once the cap is reached.
     */
    private int maxCount = MAX_COUNT;


    public RvAddPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<String> getDataList() {
        return mData;
    }

    public void setData(List<String> data) {
        mData.clear();
        // Copies the entries so the caller's list is not kept.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onListSizeChange();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 photos, positions 0 and 1 are images and position 2 is the add cell; with 4
        // photos all four cells are images; with none, the single cell is the add cell.
        if (mData == null || mData.size() == 0) {
            return TYPE_EMPTY;
        }
        int size = mData.size();
        if (size >= maxCount) {
            return TYPE_IMG;
        } else {
            if (position == size) {
                return TYPE_EMPTY;
            } else {
                return TYPE_IMG;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMG) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_add_photo, parent, false));
        }
        return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_add_photo_empty, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast requires a GridLayoutManager; with other layout managers the params are of a
        // different class and the cast throws ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.bottomMargin = SizeUtils.dp2px(5.0F);
        holder.itemView.setLayoutParams(params);
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).fl_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the free slots may be picked, e.g. 1 photo gives a limit of 3.
                    takePicFromLocalAlbum(maxCount - mData.size());
                }
            });
        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The view's current drawable serves as the placeholder, so rebinding does not flash
            // an empty cell.
            GlideApp.with(context)
                    .load(mData.get(position))
                    .dontAnimate()
                    .placeholder(myViewHolder.iv_photo.getDrawable())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(myViewHolder.iv_photo);
            myViewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time rather than from the bound position, so the
                    // index stays right after moves that do not rebind.
                    clickListener.onItemClick(myViewHolder.getLayoutPosition());
                }
            });

            myViewHolder.itemView.setVisibility(View.VISIBLE);
            myViewHolder.iv_photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consumes the long press without other action, so it does not also fire a
                    // click.
                    return true;
                }
            });
        }
    }

    public void onItemMove(int fromPosition, int toPosition) {
        // Remove then insert: [a, b, c] moved from 0 to 2 gives [b, c, a].
        String bean = mData.get(fromPosition);
        mData.remove(fromPosition);
        mData.add(toPosition, bean);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void removeItemFromDrag(int position) {
        if (mData == null) {
            return;
        }
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        notifyItemRemoved(position);
        // Leaving the cap brings the add cell back after the last photo, so the count stays the same.
        if (mData.size() == maxCount - 1) {
            notifyItemInserted(mData.size());
        }
        // Rebinds the removed position through the end so shifted cells show their new content.
        notifyItemRangeChanged(position, getItemCount() - position, "payload");
        clickListener.onListSizeChange();
    }

    @Override
    public int getItemCount() {
        LogUtil.d("getItemCount");
        // Cell counts: 0 photos give 1, 3 give 4, 4 give 4, and 5 also give 4, so entries past the
        // cap get no cell.
        if (mData == null || mData.size() == 0) {
            return 1;
        } else {
            int size = mData.size();
            if (size < maxCount) {
                clickListener.onListSizeChange();
                return size + 1;
            } else {
                clickListener.onListSizeChange();
                return maxCount;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The add cell always has id 0; photos use the path's hash, so two identical paths share
        // an id.
        if (getItemViewType(position) == TYPE_EMPTY) {
            return 0;
        }
        return mData.get(position).hashCode();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo = null;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout fl_add = null;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_add = (FrameLayout) itemView.findViewById(R.id.fl_add);
        }
    }

    /**
     * 正在拖动的item的处理
     */
    public String getClickLongStr() {

        return clickLongStr;
    }

    /**
     * 从本地相册获取图片
     */
    private void takePicFromLocalAlbum(int maxSelectCount) {
        // Negative counts return without opening the picker; the helper is created on first use
        // and reused afterwards.
        if (maxSelectCount < 0) {
            return;
        }
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // The context must be a BaseCompatActivity, or this cast throws ClassCastException.
        fileExplorerHelper.start((BaseCompatActivity) context,
                maxSelectCount,
                true,
                (files) -> {
                    // Each picked file is converted to a path and appended in order, followed by
                    // one full refresh.
                    if (files != null && !files.isEmpty()) {
                        for (int i = 0; i < files.size(); i++) {
                            String photoFile = FileTools.toPath(files.get(i).getPath());
                            LogUtil.d("fileExplorerHelper:{}", photoFile);
                            mData.add(photoFile);
                        }
                        notifyDataSetChanged();
                    }
                });
    }
}
