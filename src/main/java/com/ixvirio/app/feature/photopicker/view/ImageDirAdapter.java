/*
 * List adapter showing one row per image folder. Each row has a Glide thumbnail of the folder's
 * first image and a label of the folder name with its image count. refresh swaps the data and the
 * click listener together and triggers a redraw. Tapping a row passes that folder's path to the
 * listener.
 */
package com.ixvirio.app.feature.photopicker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.ImageTools;
import com.ixvirio.app.feature.photopicker.R;
import com.ixvirio.app.feature.photopicker.model.ImageDirModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ImageDirAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ImageDirModel> mData;
    /**
     * Null until refresh is called; clicks do nothing before then.
     */
    private OnImageDirSelectListener imageDirSelectListener;

    public ImageDirAdapter(ArrayList<ImageDirModel> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (mData != null && mData.size() > 0) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public ImageDirModel getItem(int position) {
        if (mData != null && mData.size() > 0) {
            // The position is not range-checked; an out-of-range position throws.
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View cell;

        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters of the XML root are not
            // applied.
            cell = LayoutInflater.from(mContext).inflate(R.layout.item_image_dir, null);
            // The view tags itself, so getTag on a recycled view returns that same view.
            cell.setTag(cell);
        } else {
            cell = (View) convertView.getTag();
        }

        render((ImageView) cell.findViewById(R.id.image_dir_photo),
                (TextView) cell.findViewById(R.id.image_dir_name),
                mData.get(position));

        // A fresh listener is set on every bind, capturing the current position, so a recycled row
        // reports its new position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageDirSelectListener != null) {
                    // mData is read at click time, so after refresh the path comes from the new
                    // list.
                    imageDirSelectListener.onSelect(mData.get(position).getPath());
                }

            }
        });
        return cell;
    }

    public void refresh(ArrayList<ImageDirModel> dirs, OnImageDirSelectListener imageDirSelectListener) {
        mData = dirs;
        this.imageDirSelectListener = imageDirSelectListener;
        notifyDataSetChanged();
    }

    private void render(ImageView imageView, TextView textView, ImageDirModel dirEntry) {
        // The file scheme is prepended, and the same string feeds both the rotation lookup and the
        // Glide load.
        String path = "file://" + dirEntry.getFirstImagePath();
        GlideApp.with(imageView.getContext()).load(path).rotateCrop(ImageTools.readPictureDegree(path)).placeholder(R.drawable.space_divider).defaultOptions(path).into(imageView);
        File parentFile = new File(dirEntry.getPath());
        // Example: folder "/sdcard/DCIM/Camera" with 12 images shows "Camera(12)".
        textView.setText(String.format(Locale.getDefault(), "%s(%d)", parentFile.getName(), dirEntry.getImageSize()));
    }

    public interface OnImageDirSelectListener {
        void onSelect(String dirPath);
    }
}
