/*
 * Shows a list of pictures as swipeable pages, giving a host listener the first say at each step:
 * it may supply its own page view, load the image itself, or keep a destroyed view from being
 * reused. Otherwise the adapter builds a default page, reusing detached ones from a queue. It
 * loads the picture as a bitmap, showing the cached cover image or a black fill until the full
 * bitmap arrives, and a progress bar follows the download. Taps and long presses on the image send
 * the page's url back to the listener.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.log.LogUtil;
import com.shizhefei.view.largeimage.LargeImageView;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnLongClickListener {


    private Context mContext;
    /**
     * Queue of detached default pages: destroyItem appends to it and instantiateItem polls from it
     * before inflating a new page.
     */
    private LinkedList<Item> mItems;
    private List<DynamicPicture> mContents;
    /**
     * Fill shown while loading when no cover bitmap can be decoded from the disk cache.
     */
    private ColorDrawable mDefDrawable;
    private PreviewImgListener mListener;


    public PreviewPagerAdapter(@NonNull Context context,
                               @NonNull List<DynamicPicture> contents,
                               @NonNull PreviewImgListener listener) {
        mContext = context;
        mContents = contents;
        mListener = listener;
        mItems = new LinkedList<>();
        mDefDrawable = new ColorDrawable(Color.BLACK);
    }

    @Override
    public int getItemPosition(Object object) {
        // During a refresh every page is reported as gone, so after notifyDataSetChanged the pager
        // destroys and rebuilds all pages; otherwise the default answer keeps existing pages in
        // place.
        if(mListener.isRefreshing()){
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private ImageView imageView;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        LargeImageView iv = container.findViewById(R.id.iv_image);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public int getCount() {
        return mContents == null ? 0 : mContents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A non-null view from the listener replaces the default page completely; it is only
        // attached, with no image loading or click wiring.
        View itemView = mListener.onBindContainer(container, position);
        if (itemView == null) {
            final Item item;
            if (mItems.isEmpty()) {
                item = new Item();
                item.itemView = LayoutInflater.from(mContext).inflate(R.layout.item_def_image_pager,
                        container, false);
                item.imageIv = item.itemView.findViewById(R.id.iv_image);
                item.progressBar = item.itemView.findViewById(R.id.progress_bar);
                // Both tags point to the same Item: destroyItem reads the root's tag to queue the
                // page for reuse, and the click handlers read the image's tag to find the url.
                item.itemView.setTag(item);
                item.imageIv.setTag(item);
                item.imageIv.setOnClickListener(this);
                item.imageIv.setLongClickable(true);
                item.imageIv.setOnLongClickListener(this);
            } else {
                item = mItems.poll();
            }
            // The url is stored before loading starts so that a late result for an earlier request
            // on a reused item can be recognised.
            item.uri = mContents.get(position).getUrl();
            container.addView(item.itemView);
            item.progressBar.setVisibility(View.GONE);
            // The item is handed over as a progress listener; returning true means the listener
            // loaded the image and the built-in request is skipped.
            if (!mListener.onLoadImage(item.imageIv, position, item) && position < mContents.size()) {


                // Url of this request, checked on completion against the item's current url.
                final String requestUri = item.uri;
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(new GlideUriBuilder(mContents.get(position).getUrl(), item).build())
                        .addListener(new SimpleLoadingListener<Bitmap>() {
                            @Override
                            public void onLoadingStarted() {
                                super.onLoadingStarted();
                                if (item.imageIv != null) {
                                    // While the full picture loads, the cover picture is looked up
                                    // in the disk cache and decoded; if it cannot be decoded,
                                    // decodeFile returns null and the black fill is used.
                                    String diskCacheFilePath = GlideAppTools.getDiskCacheFilePath(mContents.get(position).getCoverUrl());
                                    Bitmap bitmap = BitmapFactory.decodeFile(diskCacheFilePath);
                                    if (bitmap != null) {
                                        item.imageIv.setImage(bitmap);
                                    } else {
                                        item.imageIv.setImage(mDefDrawable);
                                    }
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
                                // If the item was reused for another page since this request
                                // started, this bitmap is dropped so it cannot overwrite the newer
                                // picture.
                                if (!TextUtils.equals(requestUri, item.uri)) {
                                    return;
                                }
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

                        }).override(1080, 1920).submit();

            }
            itemView = item.itemView;
        } else {
            // Listener-supplied page, attached as is.
            container.addView(itemView);
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        // Returning true lets the listener keep the view; otherwise only views tagged with an
        // Item, meaning default pages, go back into the queue.
        if (!mListener.onDestroyItem(itemView)) {
            if (itemView.getTag() instanceof Item) {
                mItems.add((Item) itemView.getTag());
            }
        }
        container.removeView(itemView);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the file name only when the url is an existing local file path; any other
        // url gives an empty title.
        File file = new File(mContents.get(position).getUrl());
        if (file.exists()) {
            return file.getName();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // v is the image view, whose tag was set to its Item when the page was inflated.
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

    private ImageProgressListener mProgressListener;

    /**
     * Per-page holder that also receives download progress for its picture.
     */
    private class Item extends ImageProgressListener {
        private View itemView;
        private LargeImageView imageIv;
        private ProgressBar progressBar;
        private String uri;
        @Override
        public void onProgress(long current, long total, int p) {
            LogUtil.d("onProgress current:{} total:{} progress:{}", current, total, p);
            if (progressBar != null) {
                // A progress of 100 hides the bar and any other value shows it; the visibility
                // checks avoid redundant calls.
                if (p == 100) {
                    if (progressBar.getVisibility() != View.GONE) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else if (progressBar.getVisibility() !=View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Host hooks; each boolean return means the host handled that step itself.
     */
    public interface PreviewImgListener {

        /**
         * Return null to use the default page.
         */
        View onBindContainer(ViewGroup container, int position);

        boolean onLoadImage(View view, int position, ImageProgressListener listener);

        /**
         * Return true to keep the view out of the reuse queue.
         */
        boolean onDestroyItem(View view);

        void onImageClick(String uri);

        void onImageLongClick(String uri);

        /**
         * While true, getItemPosition reports every page as changed.
         */
        boolean isRefreshing();

    }

    private SimpleLoadingListener<Bitmap> mDisplayListener;

}
