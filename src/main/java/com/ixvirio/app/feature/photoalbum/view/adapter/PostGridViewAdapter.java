/*
 * Supplies the cells of a photo-picking grid: up to 20 cells of image URLs, with one "add image"
 * cell after them while fewer than 20 URLs are set. refreshImageUrls replaces the list and
 * redraws. getView reuses ImageViews, tags each with its position for the shared click listener,
 * and loads URLs through Glide into square cells a quarter of the available width wide.
 */
package com.ixvirio.app.feature.photoalbum.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * GridViewAdapter
 */
public class PostGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private int mItemHeight;
    private List<String> imageUrls = new ArrayList<>();
    private View.OnClickListener listener;

    public PostGridViewAdapter(Context context) {
        mContext = context;
        // Decode size for Glide: a quarter of the full screen width, with no padding removed.
        mItemHeight = ScreenUtils.getScreenWidth(context) / 4;
    }

    public void refreshImageUrls(List<String> urls) {
        imageUrls.clear();
        // Copies the given URLs into this adapter's list, so later changes to the caller's list
        // have no effect here.
        imageUrls.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts the trailing add cell. 0 URLs gives 1 cell; 5 gives 6, the last being the add
        // cell; 20 or more gives 20 cells and no add cell.
        if (imageUrls == null || imageUrls.size() == 0) {
            return 1;
        }
        if (imageUrls.size() < 20) {
            return imageUrls.size() + 1;
        }
        return 20;
    }

    @Override
    public String getItem(int position) {
        if (imageUrls == null || imageUrls.size() == 0) {
            return null;
        }
        // Only ever called by getView for image cells, never for the add cell at index size().
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(getImageLayoutParams());
            // The listener is attached only to new views. setListener must therefore be called
            // before the first getView, or early cells never get one.
            imageView.setOnClickListener(listener);
            v = imageView;
        } else {
            imageView = (ImageView) convertView;
            v = imageView;
        }

        // The click listener reads this tag to tell which cell was pressed.
        imageView.setTag(R.id.id_position, position);
        // Position 0 is redrawn only while the grid has no children yet. Later calls for position
        // 0 leave the view as it is.
        if (position != 0 || parent.getChildCount() == 0) {
            imageView.setImageBitmap(null);
            // The cell right after the last URL is the add button, as long as the limit has not
            // been reached.
            if (imageUrls.size() < 20 && position == imageUrls.size()) {
                imageView.setImageResource(R.drawable.album_add_image);
            } else {
                GlideApp.with(imageView.getContext())
                        .load(new GlideUriBuilder(getItem(position)).build())
                        .override(mItemHeight)
                        .fitCenter()
                        .placeholder(android.R.color.darker_gray)
                        .defaultOptions(getItem(position))
                        .into(imageView);
            }
        }
        LogUtil.d("getView {} {} ", position, parent.getChildCount());
        return v;
    }

    private AbsListView.LayoutParams getImageLayoutParams() {
        // Screen width minus 16dp on each side and three 12dp gaps, split over 4 columns. For
        // example, if 16dp is 48px and 12dp is 36px on a 1080px screen, (1080 − 96 − 108) / 4 =
        // 219px per square cell.
        int widthPixels = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 16.0F) * 2 - (ScreenUtils.dip2px(mContext, 12.0F) * 3);
        int column = 4;
        int ITEM_WIDTH = widthPixels / column;//图片高度等于宽度
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ITEM_WIDTH, ITEM_WIDTH);
        return layoutParams;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
