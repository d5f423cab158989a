/*
 * Drives a three-column photo grid for picking images. refresh or refreshSubDir supplies the
 * ImageModel list, and getView builds square cells, drawing either a selection badge or, in
 * single-pick mode, the photo alone. Tapping a badge toggles the model's selection in the
 * PhotoPickerPresenter, within the maximum count, and reports the new count to
 * OnImagePickListener. Tapping a cell, or a badge in single-pick mode, opens ImageViewPager: the
 * URL list goes out as a sticky event and the selection state goes in intent extras. The maximum
 * count is static, so all instances share it until destroy resets it.
 */
package com.ixvirio.app.feature.photopicker.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.photopicker.R;
import com.ixvirio.app.feature.photopicker.model.ImageModel;
import com.ixvirio.app.feature.photopicker.presenter.PhotoPickerPresenter;
import com.ixvirio.app.feature.photopreview.view.impl.ImageViewPager;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图片选择 图片列表适配器
 */
public class PhotoPickerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Used whenever max_selected_Size is still -1, meaning no maximum has been set.
     */
    private static final int DEFAULT_MAX_SELECTED = 20;
    /**
     * Static, so a value set by setMaxSelectedSize holds for every adapter until destroy puts it
     * back to -1.
     */
    private static int max_selected_Size = -1;
    /**
     * Static and recomputed by each constructor: a 1080-pixel-wide screen gives (1080 - 8) / 3 =
     * 357 pixels per cell.
     */
    private static int ITEM_SIZE;
    /**
     * Taken from the constructor's showOrigin and passed to the preview as "show_origin".
     */
    private boolean originalFlag = true;
    /**
     * Passed to the preview as "SHOULD_CHOOSE_ORIGIN".
     */
    private boolean isShowOrigin = true;
    private boolean singlePreviewFlag = false;
    /**
     * -1 until setSelectMode is called. isSinglePickerMode treats every value except 0 as allowing
     * single-pick mode.
     */
    private int imageSelectMode = -1;
    /**
     * Forwarded as "image_url_origin", but only when the presenter already holds a selection.
     */
    private int[] mSelectData;
    private Activity mContext;
    private ArrayList<ImageModel> imageEntries = null;
    private com.ixvirio.app.feature.photopicker.view.PhotoPickerAdapter.OnImagePickListener mOnImagePickListener;
    private PhotoPickerPresenter imageProxy;

    public PhotoPickerAdapter(Activity context, OnImagePickListener onImagePickListener, PhotoPickerPresenter imageProxy, boolean showOrigin) {
        this.mContext = context;
        this.mOnImagePickListener = onImagePickListener;
        this.imageProxy = imageProxy;
        this.originalFlag = showOrigin;
        ITEM_SIZE = (ScreenUtils.getScreenWidth(this.mContext) - 8) / 3;
    }

    public void setIsShowOrigin(boolean isShowOrigin) {
        this.isShowOrigin = isShowOrigin;
    }

    public void setSelectData(int[] selectData) {
        this.mSelectData = selectData;
    }

    /**
     * Returns 0 both when no list has been supplied and when the list is empty.
     */
    public int getCount() {
        if (imageEntries != null && imageEntries.size() > 0) {
            return imageEntries.size();
        }
        return 0;
    }

    @Override
    public ImageModel getItem(int position) {
        // Returns null without a list. With a list, an out-of-range position throws from
        // ArrayList.get.
        if (imageEntries != null && imageEntries.size() > 0) {
            return imageEntries.get(position);
        }
        return null;
    }

    public static int getMaxSelectedSize() {

        if (-1 != max_selected_Size)
            return max_selected_Size;

        return DEFAULT_MAX_SELECTED;
    }

    public static void setMaxSelectedSize(int max) {
        max_selected_Size = max;
    }

    public void setSinglePreviewFlag(boolean flag) {
        singlePreviewFlag = flag;
    }

    public int getSelectMode() {
        return imageSelectMode;
    }

    public void setSelectMode(int mode) {
        imageSelectMode = mode;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows reuse the ViewHolder kept in the view's tag, so only new rows are inflated and
     * sized. The badge listener is still replaced on every bind so that it captures this position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_picker, null);
            viewHolder = new ViewHolder();
            viewHolder.photo = (ImageView) convertView.findViewById(R.id.photo);
            viewHolder.imageSelectedState = (ImageView) convertView.findViewById(R.id.imageSelected);
            viewHolder.selectedLayout = (RelativeLayout) convertView.findViewById(R.id.photoSelected);
            ViewGroup.LayoutParams imageParams = viewHolder.photo.getLayoutParams();
            // The photo and its selection overlay both get the same square size, so the grid lines
            // up in three equal columns.
            imageParams.width = imageParams.height = ITEM_SIZE;
            viewHolder.photo.setLayoutParams(imageParams);

            ViewGroup.LayoutParams selectedLayoutParams = viewHolder.selectedLayout.getLayoutParams();
            selectedLayoutParams.width = selectedLayoutParams.height = ITEM_SIZE;
            viewHolder.selectedLayout.setLayoutParams(selectedLayoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isSinglePickerMode()) {
            renderSingleMode(viewHolder, getItem(position));
        } else {
            render(viewHolder, getItem(position));
        }
        viewHolder.imageSelectedState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("isSinglePickerMode {}", isSinglePickerMode());
                // In single-pick mode the badge replaces the whole selection with this item and
                // then opens the preview.
                if (isSinglePickerMode()) {
                    imageProxy.clearSelectedItem();
                    imageProxy.addSelectItem(getItem(position));
                    imageClickAction(position);
                } else {
                    imageStateClickAction(viewHolder, getItem(position));
                }
            }
        });
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("position = {} id = {}", position, id);
        // A cell tap in single-pick mode also replaces the selection, before deciding whether to
        // preview.
        if (isSinglePickerMode()) {
            imageProxy.clearSelectedItem();
            imageProxy.addSelectItem(getItem(position));
        }

        // Reads the raw field, so this branch runs only after an explicit setMaxSelectedSize(1).
        // Without singlePreviewFlag, the listener gets -1 and no preview opens.
        if (1 == max_selected_Size) {
            if (singlePreviewFlag) {
                imageClickAction(position);
            } else {
                mOnImagePickListener.onPick(-1);
            }
        } else {
            imageClickAction(position);
        }
    }

    /**
     * Builds the preview intent. "position" indexes the URL list posted just before, because
     * getImageUrls keeps the grid order.
     */
    private void imageClickAction(int position) {
        Intent intent = new Intent(mContext, ImageViewPager.class);
        if (this.getImageUrls() != null) {
            EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(Arrays.asList(this.getImageUrls()));

        }
        intent.putExtra("position", position);
        intent.putExtra("SHOULD_CHOOSE_ORIGIN", isShowOrigin);
        intent.putExtra("single_preview", singlePreviewFlag);
        intent.putExtra("image_select_map", getSelectedArrays());
        intent.putExtra("from", 4);
        intent.putExtra("max_selected_size", getMaxSelectedSize());
        intent.putExtra("selected_count", imageProxy.getSelectSize());
        final ArrayList<String> selectList = imageProxy.getSelectItemList();
        // The preview starts only if the presenter holds at least one selected item. With an empty
        // selection the tap does nothing.
        if (selectList != null && selectList.size() > 0) {
            intent.putExtra("selected_image_url", selectList);
            intent.putExtra("image_url_origin", mSelectData);
            intent.putExtra("show_origin", originalFlag);
            mContext.startActivityForResult(intent, 1);
        }
    }

    /**
     * Returns an array sized to the maximum. Slot i holds the id of the i-th selected model if its
     * flag is set, otherwise -1. For example, a maximum of 3 with selected ids 7 and 9 gives [7,
     * 9, -1].
     */
    private int[] getSelectedArrays() {
        int[] ids = new int[getMaxSelectedSize()];
        for (int i = 0; i < ids.length; i++) {
            if (i < imageProxy.getSelectList().size() && imageProxy.getSelectList().get(i).isSelected()) {
                ids[i] = imageProxy.getSelectList().get(i).getId();
            } else {
                ids[i] = -1;
            }
        }
        return ids;
    }

    private int[] getImageArrays() {
        int[] ids = new int[imageEntries.size()];
        for (int i = 0; i < imageEntries.size(); i++) {
            ids[i] = imageEntries.get(i).getId();
        }
        return ids;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws the grid.
     */
    public void refresh(ArrayList<ImageModel> entries) {
        imageEntries = entries;
        this.notifyDataSetChanged();
    }

    private String[] getImageUrls() {
        String[] urls = new String[imageEntries.size()];
        for (int i = 0; i < imageEntries.size(); i++) {
            urls[i] = imageEntries.get(i).getUrl();
        }
        return urls;
    }

    /**
     * Synchronized while swapping in the presenter's list for the chosen directory.
     */
    public synchronized void refreshSubDir(String dir) {
        imageEntries = imageProxy.getImageEntriesByDir(dir);
        this.notifyDataSetChanged();
    }

    /**
     * Blocks only new selections at the limit, while deselecting is always allowed. With 20 of 20
     * selected, tapping an unselected image shows the limit message for 1500 ms, but tapping a
     * selected one removes it. The model flag flips first, then the icon and the presenter follow
     * it, and finally the listener gets the new count.
     */
    private void imageStateClickAction(ViewHolder holder, ImageModel imageModel) {
        LogUtil.d("{} {}", imageProxy.getSelectList().size(), imageModel.isSelected());
        if (imageProxy.getSelectList().size() >= getMaxSelectedSize() && !imageModel.isSelected()) {
            TipDialogTools.showError(mContext, String.format(mContext.getString(R.string.photopicker_image_max_selected), PhotoPickerAdapter.getMaxSelectedSize()), 1500L);
            return;
        }
        imageModel.setSelected(!imageModel.isSelected());
        if (imageModel.isSelected()) {
            holder.imageSelectedState.setImageResource(R.drawable.album_item_selected);
            imageProxy.addSelectItem(imageModel);
        } else {
            holder.imageSelectedState.setImageResource(R.drawable.album_item_unselected);
            imageProxy.removeSelectItem(imageModel);
        }
        mOnImagePickListener.onPick(imageProxy.getSelectSize());
    }

    /**
     * The badge icon is set on every bind from the model's flag, because a recycled view may still
     * show another image's state.
     */
    private void render(final ViewHolder holder, ImageModel imageModel) {
        GlideApp.with(holder.photo).load(new GlideUriBuilder(imageModel.getUrl()).build()).placeholder(R.drawable.space_divider).defaultOptions(imageModel.getUrl()).into(holder.photo);
        if (imageModel.isSelected()) {
            holder.imageSelectedState.setImageResource(R.drawable.album_item_selected);
        } else {
            holder.imageSelectedState.setImageResource(R.drawable.album_item_unselected);
        }
    }

    /**
     * Hides the badge, so single-pick cells show the photo only.
     */
    private void renderSingleMode(ViewHolder holder, ImageModel imageModel) {
        GlideApp.with(holder.photo)
                .load(new GlideUriBuilder(imageModel.getUrl()).build())
                .defaultOptions(imageModel.getUrl()).into(holder.photo);
        holder.imageSelectedState.setVisibility(View.GONE);
    }

    /**
     * True only when the maximum is 1 and the mode is not 0. For example, mode -1 with a maximum
     * of 1 gives true, while mode 0 with a maximum of 1 gives false.
     */
    private boolean isSinglePickerMode() {
        return (getSelectMode() == -1 || getSelectMode() != 0) && getMaxSelectedSize() == 1;
    }

    /**
     * Clears the shared static maximum so the next picker starts from the default of 20.
     */
    public void destroy() {
        max_selected_Size = -1;
    }

    static class ViewHolder {
        public RelativeLayout selectedLayout;
        public ImageView imageSelectedState;
        public ImageView photo;
    }

    /**
     * onPick receives the selection count after a badge toggle. It receives -1 when a cell is
     * tapped with a maximum of 1 and no single preview.
     */
    public interface OnImagePickListener {
        void onPick(int selectSize);
    }

}
