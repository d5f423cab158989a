/*
 * Pages a list of image paths in a ViewPager; each page is a LargeImageView with a progress bar,
 * and PreviewImgListener can take over any stage. For each position the listener may supply the
 * whole page view, or it may load the image itself into the adapter's view. Otherwise the adapter
 * loads a bitmap with Glide and forwards the load events to an optional display listener. Pages
 * built by the adapter carry an Item in their tags, and destroyed pages return that Item to a
 * pool, which instantiateItem drains before inflating new pages. Clicks and long clicks on the
 * image report the Item's path to the listener.
 */
package com.ixvirio.localalbum.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.log.LogUtil;
import com.shizhefei.view.largeimage.LargeImageView;
import com.ixvirio.localalbum.R;

import java.io.File;
import java.util.LinkedList;

/**
 * Des:图片预览
 */
public class PreviewPagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener {

    private Context mContext;
    private LinkedList<String> mContents;
    private PreviewImgListener mListener;
    private SimpleLoadingListener<Bitmap> mDisplayListener;
    private ImageProgressListener mProgressListener;

    /**
     * Pool of detached pages ready for reuse; destroyItem fills it and instantiateItem takes from
     * its head with poll.
     */
    private LinkedList<Item> mItems;
    /**
     * Solid black set on the image view as soon as a Glide load starts, so a reused page does not
     * keep showing its previous image.
     */
    private ColorDrawable mDefDrawable;

    public PreviewPagerAdapter(@NonNull Context context, @NonNull LinkedList<String> list,
                               @NonNull PreviewImgListener listener, @Nullable SimpleLoadingListener displayListener,
                               @Nullable ImageProgressListener progressListener) {
        mContext = context;
        mContents = list;
        mListener = listener;
        mDisplayListener = displayListener;
        mProgressListener = progressListener;

        mItems = new LinkedList<>();

        mDefDrawable = new ColorDrawable(Color.BLACK);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on the next
        // notifyDataSetChanged; the default result keeps existing pages in place.
        if (mListener.isRefreshing()) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public int getCount() {
        return mContents == null ? 0 : mContents.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A non-null view from the listener replaces the adapter's page entirely: it is added as
        // is, carries no Item tag, and so is never pooled by destroyItem.
        View view = mListener.onBindContainer(container, position);
        if (view == null) {
            final Item item;
            if (mItems.isEmpty()) {
                item = new Item();
                item.itemView = LayoutInflater.from(mContext).inflate(R.layout.item_def_image_pager, container, false);
                item.imageIv = item.itemView.findViewById(R.id.iv_image);
                item.progressBar = item.itemView.findViewById(R.id.progress_bar);
                // The Item is stored on both views: destroyItem reads it from the page view, and
                // onClick and onLongClick read it from the image view.
                item.itemView.setTag(item);
                item.imageIv.setTag(item);
                item.imageIv.setOnClickListener(PreviewPagerAdapter.this);
                item.imageIv.setLongClickable(true);
                item.imageIv.setOnLongClickListener(PreviewPagerAdapter.this);
            } else {
                item = mItems.poll();
            }
            // A reused Item gets the new path first, so clicks on it report the page now shown.
            item.uri = mContents.get(position);
            container.addView(item.itemView);
            // Hidden until a load starts, because a reused page may still show the bar from its
            // last load.
            item.progressBar.setVisibility(View.GONE);
            // A true result means the listener owns loading; it receives the Item as progress
            // listener, so its own load can drive this page's bar.
            if (!mListener.onLoadImage(item.imageIv, position, item)) {
                if (position < mContents.size()) {
                    SimpleLoadingListener<Bitmap> listener = new SimpleLoadingListener<Bitmap>() {
                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();

                            if (item.imageIv != null) {
                                item.imageIv.setImage(mDefDrawable);
                            }

                            if (mDisplayListener != null) {
                                mDisplayListener.onLoadingStarted();
                            }
                            if (item.progressBar != null) {
                                item.progressBar.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);

                            if (mDisplayListener != null) {
                                mDisplayListener.onLoadingFailed(e);
                            }
                            if (item.progressBar != null) {
                                item.progressBar.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadingComplete(Bitmap resource) {
                            super.onLoadingComplete(resource);
                            if (item.progressBar != null) {
                                item.progressBar.setVisibility(View.GONE);
                            }
                            if (item.imageIv != null) {
                                item.imageIv.setImage(resource);
                            }
                            if (mDisplayListener != null) {
                                mDisplayListener.onLoadingComplete(resource);
                            }
                        }
                    };
                    // submit() loads without a view target, so the image reaches the page only
                    // through the listener above, which calls setImage on the Item's
                    // LargeImageView. The bitmap is requested at 1080 by 1920, and download
                    // progress goes to mProgressListener, not to the Item.
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(new GlideUriBuilder(mContents.get(position), mProgressListener).build())
                            .addListener(listener)
                            .override(1080, 1920)
                            .submit();
                }
            }
            view = item.itemView;
        } else {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // The listener decides first. Only if it returns false and the page carries an Item does
        // that Item go back to the pool, and the view is removed from the container in every case.
        if (!mListener.onDestroyItem(view)) {
            if (view.getTag() instanceof Item) {
                mItems.add((Item) view.getTag());
            }
        }
        container.removeView(view);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        File file = new File(mContents.get(position));
        // The title is the file name only when the path exists as a file; for example, an existing
        // /sdcard/DCIM/a.jpg gives a.jpg, and any other path gives an empty title.
        return file.exists() ? file.getName() : "";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Item set when the page was built, and its uri is updated on every reuse,
        // so this is the path of the page that view shows now.
        LogUtil.d("uri:{}", ((Item) v.getTag()).uri);
        mListener.onImageClick(((Item) v.getTag()).uri);
    }

    @Override
    public boolean onLongClick(View v) {
        LogUtil.d("uri:{}", ((Item) v.getTag()).uri);
        mListener.onImageLongClick(((Item) v.getTag()).uri);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Holds one reusable page's views and the path it currently shows; as an ImageProgressListener
     * it can be passed to onLoadImage so that a load run by the listener moves this page's
     * progress bar.
     */
    private class Item extends ImageProgressListener {
        private View itemView;
        private LargeImageView imageIv;
        private ProgressBar progressBar;
        private String uri;

        @Override
        public void onProgress(long currentBytes, long totalBytes, int percentage) {
            LogUtil.d("onProgress current:{} total:{} progress:{}", currentBytes, totalBytes, percentage);
            if (progressBar != null) {
                // The bar is hidden only at exactly 100 percent and shown for any other value;
                // visibility is set only when it differs from the current state.
                if (percentage == 100) {
                    if (progressBar.getVisibility() != View.GONE) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * For onBindContainer, onLoadImage and onDestroyItem, a non-null or true result means the host
     * handled that stage and the adapter skips its default; isRefreshing controls whether pages
     * are rebuilt on a data change.
     */
    public interface PreviewImgListener {
        void onImageClick(String data);

        void onImageLongClick(String data);

        boolean isRefreshing();

        View onBindContainer(ViewGroup container, int position);

        boolean onLoadImage(View iv, int position, ImageProgressListener listener);

        boolean onDestroyItem(View view);
    }
}
