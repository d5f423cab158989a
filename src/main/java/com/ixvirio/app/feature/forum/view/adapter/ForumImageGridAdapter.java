/*
 * Shows post images in a RecyclerView of fixed-size square tiles, with each tile's size worked out
 * from the screen width. When a url equals "image_add", the tile shows the theme's add-image
 * drawable; any other non-empty url is loaded with Glide. A tile click reports the position and
 * url from its last render to the ImageOnClickListener.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.List;

/**
 * 帖子图片列表适配器
 */
public class ForumImageGridAdapter extends RecyclerView.Adapter<ForumImageGridAdapter.ImageViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference; its entries are image urls or the "image_add"
     * marker.
     */
    private List<String> mData;
    private ImageOnClickListener mListener;

    public ForumImageGridAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_post_image, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        if (null != holder) {
            holder.render(position, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setListener(ImageOnClickListener listener) {
        this.mListener = listener;
    }

    protected class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mIvPhoto;

        /**
         * Written on each render, so a click always reports the data from the most recent bind.
         */
        private int mPosition;
        private String mImageUrl;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = itemView.findViewById(R.id.iv_photo);
            // The size is set once, when the holder is created, and is not computed again on bind.
            mIvPhoto.setLayoutParams(getImageLayoutParams());
            mIvPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mIvPhoto.setOnClickListener(this);
        }

        public void render(int position, String url) {

            mImageUrl = url;
            mPosition = position;

            // A new TypedArray is read on every render and recycled at the end of render,
            // whichever branch runs.
            TypedArray array = mContext.obtainStyledAttributes(
                    new int[]{
                            R.attr.forum_post_add_image,
                    });

            // A null or empty url sets nothing, so the view keeps whatever it showed before.
            if (!StringUtils.isEmpty(url)) {

                if ("image_add".equals(url)) {

                    mIvPhoto.setImageDrawable(array.getDrawable(0));

                } else {
                    GlideApp.with(mIvPhoto.getContext())
                            .load(new GlideUriBuilder(url).build())
                            .defaultOptions(url)
                            .into(mIvPhoto);
                }
            }

            array.recycle();
        }

        private RecyclerView.LayoutParams getImageLayoutParams() {
            // Subtracts two 10dp spans and three 8dp spans from the screen width, then divides by
            // four. For example, on a 1080 px screen where dip2px gives 30 for 10 and 24 for 8,
            // the tile is (1080 - 60 - 72) / 4 = 237 px square.
            int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 10) * 2 - ScreenUtils.dip2px(mContext, 8) * 3) / 4;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, width);
            // Only the top margin is set, at 8dp.
            params.setMargins(0, ScreenUtils.dip2px(mContext, 8), 0, 0);
            return params;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped silently until a listener has been set.
            if (mListener != null) {
                mListener.onImageClick(mPosition, mImageUrl);
            }
        }
    }


    public interface ImageOnClickListener {
        void onImageClick(int position, String imageUrl);
    }

}
