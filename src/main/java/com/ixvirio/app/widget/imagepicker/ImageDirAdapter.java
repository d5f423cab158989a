/*
 * Feeds a list with one row per image folder, showing a cover picture from the folder's first
 * image and a caption of the folder name and image count. getView casts each element of the
 * untyped Object array to ImageDirEntry. refresh swaps the data and the select listener together,
 * then redraws the rows. Tapping a row hands that entry's directory path to the listener, if one
 * is set.
 */
package com.ixvirio.app.widget.imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.app.R;

import java.io.File;
import java.util.Locale;

public class ImageDirAdapter extends BaseAdapter {

    public interface OnImageDirSelectListener {
        void onSelect(String dir);
    }

    /**
     * Every element must be an ImageDirEntry, because getView and the click handler cast it; null
     * or empty data gives zero rows.
     */
    private Object[] mData;
    private Context mContext;
    /**
     * Stays null until refresh supplies one, so taps before that do nothing.
     */
    private OnImageDirSelectListener imageDirSelectListener;

    public ImageDirAdapter(Object[] data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        if (mData != null && mData.length > 0) {
            return mData.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Null or empty data gives null here; a non-empty array still throws for an out-of-range
        // position.
        if (mData != null && mData.length > 0) {
            return mData[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.common_image_dir_item, null);
            // The row is stored as its own tag, so a recycled convertView resolves back to the
            // same view below.
            view.setTag(view);
        } else {
            view = (View) convertView.getTag();
        }

        ImageView coverImage = view.findViewById(R.id.image_dir_photo);
        TextView name = view.findViewById(R.id.image_dir_name);

        render(coverImage, name, (ImageDirEntry) mData[position]);

        // A new listener is attached on every bind, and it reads mData at click time, so a
        // recycled row reports the path for its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != imageDirSelectListener) {
                    imageDirSelectListener.onSelect(((ImageDirEntry) mData[position]).getPath());
                }
            }
        });
        return view;
    }

    public void refresh(Object[] data, OnImageDirSelectListener selectListener) {
        mData = data;
        this.imageDirSelectListener = selectListener;
        notifyDataSetChanged();
    }

    private void render(ImageView coverImage, TextView name, ImageDirEntry imageEntry) {
        // The prefix turns a plain file path into a file URI; the same string is also passed to
        // defaultOptions.
        String url = "file://" + imageEntry.getFirstImagePath();
        GlideApp
                .with(coverImage.getContext())
                .load(new GlideUriBuilder(url).build())
                .placeholder(R.drawable.space_divider)
                .defaultOptions(url)
                .into(coverImage);
        File file = new File(imageEntry.getPath());
        // A path ending in "Camera" with 12 images gives "Camera(12)"; the number is formatted
        // with the default locale.
        name.setText(String.format(Locale.getDefault(), "%s(%d)", file.getName(), imageEntry.getImageSize()));
    }

}
