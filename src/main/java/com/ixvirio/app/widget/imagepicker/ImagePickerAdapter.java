/*
 * Backs a three-column photo grid in either multi-pick mode, with a check icon per cell, or
 * single-pick mode, where the icon is hidden. Entries come from refresh, or from the
 * ImageDataManager by folder through refreshSubDir. The manager also holds the selection list that
 * the check icons add to and remove from, and its size is reported to OnImagePickListener after
 * each change. Opening a preview posts every entry's URL as a sticky ImagePreviewEvent, then
 * starts ImageViewPager with the position, selected ids, all ids and mode flags as extras. The
 * selection limit is static, shared by all instances, and reset by destroy.
 */
package com.ixvirio.app.widget.imagepicker;

import android.content.Context;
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
import com.ixvirio.app.R;
import com.ixvirio.app.feature.photopreview.view.impl.ImageViewPager;
import com.ixvirio.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ImagePickerAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnImagePickListener {
        void onPick(int count);
    }
    /**
     * Limit in force while max_selected_Size still holds -1.
     */
    public static final int DEFAULT_MAX_SELECTED = 9;
    /**
     * Cell side in pixels: a third of the screen width after 8 px is taken off, with integer
     * division; a width of 1080 gives (1080 - 8) / 3 = 357.
     */
    private static final int ITEM_SIZE = (ScreenUtils.getScreenWidth() - 8) / 3;
    /**
     * Static, so a limit set for one picker applies to every instance until destroy or another set
     * call; -1 means unset.
     */
    private static int max_selected_Size = -1;

    private OnImagePickListener mOnImagePickListener;
    private Context mContext;
    private ImageDataManager imageProxy;
    private ArrayList<ImageEntry> imageEntries = null;
    /**
     * Forwarded unchanged to the preview screen as the "from_text" extra.
     */
    private int from = 2;
    private boolean originalFlag = true;
    /**
     * -1 means no mode was chosen; isSinglePickerMode treats -1 like any other value except 0.
     */
    private int imageSelectMode = -1;
    class ViewHolder {

        ImageView photo;
        ImageView imageSelectedState;
        RelativeLayout selectedLayout;

        ViewHolder() {
        }
    }

    public ImagePickerAdapter(Context context, OnImagePickListener onImagePickListener, ImageDataManager dataManager, int from, boolean originalFlag) {
        this.mContext = context;
        this.mOnImagePickListener = onImagePickListener;
        this.imageProxy = dataManager;
        this.from = from;
        this.originalFlag = originalFlag;
    }

    @Override
    public int getCount() {
        return imageEntries != null && imageEntries.size() > 0 ? imageEntries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return imageEntries != null && imageEntries.size() > 0 ? imageEntries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static int getMaxSelectedSize() {
        // Unset (-1) returns 9; after setMaxSelectedSize(1) it returns 1.
        return -1 == max_selected_Size ? DEFAULT_MAX_SELECTED : max_selected_Size;
    }

    public static void setMaxSelectedSize(int max_selected_Size) {
        ImagePickerAdapter.max_selected_Size = max_selected_Size;
    }

    public int getSelectMode() {
        return imageSelectMode;
    }

    public void setSelectMode(int imageSelectMode) {
        this.imageSelectMode = imageSelectMode;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder viewHolder;
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.common_image_picker_item, null);
            // Same self-tag scheme as the folder list; the ViewHolder is rebuilt by findViewById
            // on every bind rather than cached in the tag.
            view.setTag(view);
        } else {
            view = (View) convertView.getTag();
        }

        viewHolder = new ViewHolder();
        viewHolder.photo = view.findViewById(R.id.photo);
        viewHolder.imageSelectedState = view.findViewById(R.id.imageSelected);
        viewHolder.selectedLayout = view.findViewById(R.id.photoSelected);
        //set item width and height to ITEM_SIZE
        ViewGroup.LayoutParams params = viewHolder.photo.getLayoutParams();
        // The photo and its selection overlay are both forced to an ITEM_SIZE square.
        params.width = params.height = ITEM_SIZE;
        viewHolder.photo.setLayoutParams(params);
        ViewGroup.LayoutParams paramsSelected = viewHolder.selectedLayout.getLayoutParams();
        paramsSelected.width = paramsSelected.height = ITEM_SIZE;
        viewHolder.selectedLayout.setLayoutParams(paramsSelected);

        // Single mode hides the check icon; multi mode sets the icon from the entry's selected
        // flag.
        if (isSinglePickerMode()) {
            renderSingleMode(viewHolder, (ImageEntry) getItem(position));
        } else {
            render(viewHolder, (ImageEntry) getItem(position));
        }

        // Recreated on each bind, so the handler captures this bind's holder and position.
        viewHolder.imageSelectedState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isSinglePickerMode()) {
                    // Mirrors onItemClick: in single mode the entry is added to the selection
                    // before the preview opens.
                    imageProxy.addSelectItem((ImageEntry) getItem(position));
                    imageClickAction(position);
                } else {
                    imageStateClickAction(viewHolder, (ImageEntry) getItem(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In single mode a tap selects the entry and then previews it; in multi mode a tap only
        // previews, and selection changes go through the check icon.
        if (isSinglePickerMode()) {
            imageProxy.addSelectItem((ImageEntry) getItem(position));
        }
        imageClickAction(position);
    }

    private void imageClickAction(int position) {
        Intent intent = new Intent(mContext, ImageViewPager.class);
        // The URL list goes through a sticky EventBus event, while the intent carries only ids,
        // indexes and flags.
        if (null != getImageUrls()) {
            EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(Arrays.asList(getImageUrls()));
        }
        intent.putExtra("position", position);
        intent.putExtra("image_select_map", getSelectedArrays());
        intent.putExtra("image_origin_flag", imageProxy.isOriginal());
        intent.putExtra("from", 4);
        intent.putExtra("from_text", from);
        intent.putExtra("image_index_list", getImageArrays());
        intent.putExtra("max_selected_size", getMaxSelectedSize());
        intent.putExtra("image_picker_mode", getSelectMode());
        intent.putExtra("original_flag", originalFlag);
        intent.putExtra("leftButtonType", 1);
        mContext.startActivity(intent);
    }

    private int[] getSelectedArrays() {
        // The array length always equals the current limit. Slot i holds the id of the i-th
        // selection-list entry if that entry is flagged selected, and -1 otherwise. With a limit
        // of 9 and two selected entries with ids 17 and 42, the result is [17, 42] followed by
        // seven -1s.
        int[] selectedArrays = new int[getMaxSelectedSize()];

        for (int index = 0; index < selectedArrays.length; index++) {
            if (index < imageProxy.getSelectList().size() && ((ImageEntry) imageProxy.getSelectList().get(index)).isSelected()) {
                selectedArrays[index] = ((ImageEntry) imageProxy.getSelectList().get(index)).getId();
            } else {
                selectedArrays[index] = -1;
            }
        }
        return selectedArrays;
    }

    private int[] getImageArrays() {
        // Ids in grid order, parallel to the array from getImageUrls; needs imageEntries to be set
        // by refresh or refreshSubDir first.
        int[] imageArrays = new int[imageEntries.size()];
        for (int index = 0; index < imageEntries.size(); index++) {
            imageArrays[index] = imageEntries.get(index).getId();
        }
        return imageArrays;
    }

    /**
     * Synchronized together with refreshSubDir, so two swaps of imageEntries never interleave.
     */
    public synchronized void refresh(ArrayList<ImageEntry> data) {
        imageEntries = data;
        notifyDataSetChanged();
    }

    private String[] getImageUrls() {
        String[] imageUrls = new String[imageEntries.size()];
        for (int i = 0; i < imageEntries.size(); i++) {
            imageUrls[i] = imageEntries.get(i).getUrl();
        }
        return imageUrls;
    }

    public synchronized void refreshSubDir(String key) {
        // Replaces the grid with the manager's entries for the given folder key; selected flags
        // live on the entries, so earlier picks show as checked.
        imageEntries = imageProxy.getImageEntriesByDir(key);
        notifyDataSetChanged();
    }

    private void imageStateClickAction(ViewHolder viewHolder, ImageEntry item) {
        // Deselecting is always allowed; selecting is allowed only while the selection list is
        // below the limit. With a limit of 9 and 9 picked, tapping an unselected cell shows the
        // error tip for 1500 ms, and tapping a selected cell deselects it.
        if (imageProxy.getSelectList().size() < getMaxSelectedSize() || item.isSelected()) {
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                // The icon is set directly instead of through notifyDataSetChanged, so only this
                // cell redraws.
                viewHolder.imageSelectedState.setImageResource(R.drawable.album_item_selected);
                imageProxy.addSelectItem(item);
            } else {
                viewHolder.imageSelectedState.setImageResource(R.drawable.album_item_unselected);
                imageProxy.removeSelectItem(item);
            }
            // The listener is called without a null check, so the constructor must be given one;
            // it receives the manager's count after the change.
            mOnImagePickListener.onPick(imageProxy.getSelectSize());
        } else {
            TipDialogTools.showError(mContext, String.format(mContext.getString(R.string.image_max_selected), getMaxSelectedSize()), 1500L);
        }
    }

    private void render(ViewHolder viewHolder, ImageEntry imageEntry) {
        GlideApp
                .with(viewHolder.photo.getContext())
                .load(new GlideUriBuilder(imageEntry.getUrl()).build())
                .placeholder(R.drawable.space_divider)
                .defaultOptions(imageEntry.getUrl())
                .into(viewHolder.photo);

        if (imageEntry.isSelected()) {
            viewHolder.imageSelectedState.setImageResource(R.drawable.album_item_selected);
        } else {
            viewHolder.imageSelectedState.setImageResource(R.drawable.album_item_unselected);
        }
    }

    private void renderSingleMode(ViewHolder viewHolder, ImageEntry imageEntry) {
        GlideApp
                .with(viewHolder.photo.getContext())
                .load(new GlideUriBuilder(imageEntry.getUrl()).build())
                .placeholder(R.drawable.space_divider)
                .defaultOptions(imageEntry.getUrl())
                .into(viewHolder.photo);

        viewHolder.imageSelectedState.setVisibility(View.GONE);
    }

    private boolean isSinglePickerMode() {
        // True only when the limit is 1 and the mode is not 0. Mode -1 with limit 1 gives single
        // mode, mode 0 with limit 1 gives multi mode, and any mode with limit 9 gives multi mode.
        return (-1 == getSelectMode() || getSelectMode() != 0) && getMaxSelectedSize() == 1;
    }

    public void destroy() {
        // Clears the static limit so the next picker starts from DEFAULT_MAX_SELECTED.
        max_selected_Size = -1;
    }
}
