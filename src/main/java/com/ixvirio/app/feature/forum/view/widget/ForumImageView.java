/*
 * Shows one forum image inside an inflated layout holding a rounded image, a placeholder
 * background, a progress indicator and a count label. The public showImage with a network flag
 * decides whether to load now or later. If the file is in the disk cache or the network is
 * allowed, it loads at once. Otherwise the view becomes clickable and keeps the URL in a tag, so a
 * tap starts the load through onClick. Loads go through Glide with a listener that records the
 * shown URL under tag id_uri, hides the placeholder and progress on success, and keeps the
 * placeholder on failure.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.NetworkUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.ui.component.view.ProgressView;
import com.ixvirio.app.ui.component.view.shapeimage.ShapeImageView;

import java.io.File;

public class ForumImageView extends FrameLayout implements View.OnClickListener {
    private ShapeImageView mImageView;
    private TextView mTextViewCount;
    private ProgressView mProgressView;
    private ImageView mImageViewBg;

    /**
     * When true, loads use fitCenter; it is set by the two-argument constructor or by setAd, and
     * must be set before showImage to affect that load.
     */
    private boolean isAd = false;
    /**
     * Read only in the ad branch of the private showImage, so changing it has no effect until the
     * next ad load.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public ForumImageView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ForumImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ForumImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs the one-argument constructor first, so the layout is already inflated when isAd is set.
     */
    public ForumImageView(Context context, boolean isadly) {
        this(context);
        isAd = isadly;
    }

    /**
     * Inflates with this view as parent, so the layout's children attach to this FrameLayout; the
     * view fields stay null until this runs, which is why every constructor calls it.
     */
    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_forum_image, this);
        mImageView = (ShapeImageView) root.findViewById(R.id.image);
        mTextViewCount = (TextView) root.findViewById(R.id.txt_count);
        mProgressView = (ProgressView) root.findViewById(R.id.progress);
        mImageViewBg = (ImageView) root.findViewById(R.id.image_bg);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setCornerRadius(int radius) {
        mImageView.setCornerRadius(radius);
    }

    /**
     * Entry point for binding a URL. It first clears any click handler left by an earlier deferred
     * bind. Example: the URL is not cached, isMobileNetAble is false and Wi-Fi is off. The
     * placeholder stays, the URL is stored in tag id_key_1 on this view, and the next tap loads
     * it.
     */
    @SuppressLint("MissingPermission")
    public void showImage(boolean isListMode, String url, boolean isMobileNetAble) {
        setOnClickListener(null);
        setClickable(false);
        if (!StringUtils.isEmpty(url)) {
            // Looks up the cached file for this URL; a null or missing file falls through to the
            // network check.
            File file = GlideAppTools.getDiskCacheFile(url);
//            如果硬盘缓存有待显示的图片，直接显示，不支持流量的先判断文件是否存在
            if ((file != null && file.exists())) {
                showImage(isListMode, url);
                mImageView.setTag(R.id.id_key_1, null);
                return;
            }
//            判断显示流量还是默认显示流量点击列表不加载图片
            if (!isMobileNetAble && !NetworkUtils.isWifiConnected()) {
                // Deferred case: show the placeholder, clear the image and make the whole view
                // clickable; onClick reads the URL back from tag id_key_1 on this view.
                mImageViewBg.setVisibility(VISIBLE);
                mImageView.setImageResource(R.color.transparent);
                setOnClickListener(this);
                setClickable(true);
                setTag(R.id.id_key_1, url);
                // Clears the plain tag of this container; the duplicate check in the private
                // showImage reads the plain tag of mImageView, not this one.
                setTag(null);
            } else {
                showImage(isListMode, url);
                // Drops any URL left pending by an earlier deferred bind of this view.
                setTag(R.id.id_key_1, null);
            }
        } else {
            // Null or empty URL: show only the placeholder and leave the view not clickable.
            mImageViewBg.setVisibility(VISIBLE);
            mImageView.setImageResource(R.color.transparent);
            setOnClickListener(null);
            setClickable(false);
            mImageView.setTag(R.id.id_key_1, null);
        }
    }

    /**
     * Overload that always passes list mode as true.
     */
    public void showImage(String url, boolean isMobileNetAble) {
        showImage(true, url, isMobileNetAble);
    }

    /**
     * Used by onClick to start a deferred load.
     */
    private void showImage(String url) {
        showImage(true, url);
    }

    /**
     * Returns without loading when url is null or equals mImageView's plain tag as text; a missing
     * tag becomes the text "null", so it matches only a URL spelled that way.
     */
    private void showImage(boolean isListMode, String url) {
        LogUtil.d("url = {}", url);
        LogUtil.d("tag = {}", mImageView.getTag());
        if (url == null || url.equals(String.valueOf(mImageView.getTag()))) {
            return;
        }

        if (!isAd) {
            // Default load. The listener sets tag id_uri to the URL only after the image is shown
            // and clears it on start or failure, which lets onClick skip reloading an image
            // already on screen.
            GlideApp.with(mImageView.getContext())
                    .load(new GlideUriBuilder(url).build())
                    .addListener(new SimpleLoadingListener<Drawable>() {

                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            mImageView.setTag(R.id.id_uri, null);
                            mImageViewBg.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadingComplete(Drawable drawable) {
                            super.onLoadingComplete(drawable);
                            mImageView.setTag(R.id.id_uri, url);
                            mProgressView.setVisibility(INVISIBLE);
                            mImageViewBg.setVisibility(INVISIBLE);
                            // On success the tap-to-load handler is removed, since the image is
                            // now displayed.
                            setOnClickListener(null);
                            setClickable(false);
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);
                            mImageView.setTag(R.id.id_uri, null);
                            mProgressView.setVisibility(INVISIBLE);
                            // On failure the progress hides and the placeholder returns, but any
                            // click listener set by the deferred path is kept, so the user can tap
                            // again.
                            mImageViewBg.setVisibility(VISIBLE);
                        }
                    })
                    .defaultOptions(url)
                    .into(mImageView);
        } else {
            if (!(mImageView instanceof ShapeImageView)) {
                LogUtil.d("设置img属性");
                mImageView.setScaleType(scaleType);
                mImageView.setAdjustViewBounds(true);
            }
            // Ad load: the listener does the same as in the default branch, with fitCenter added
            // to the request.
            GlideApp.with(mImageView.getContext())
                    .load(new GlideUriBuilder(url).build())
                    .fitCenter()
                    .addListener(new SimpleLoadingListener<Drawable>() {

                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            mImageView.setTag(R.id.id_uri, null);
                            mImageViewBg.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onLoadingComplete(Drawable drawable) {
                            super.onLoadingComplete(drawable);
                            mImageView.setTag(R.id.id_uri, url);
                            mProgressView.setVisibility(INVISIBLE);
                            mImageViewBg.setVisibility(INVISIBLE);
                            setOnClickListener(null);
                            setClickable(false);
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);
                            mImageView.setTag(R.id.id_uri, null);
                            mProgressView.setVisibility(INVISIBLE);
                            mImageViewBg.setVisibility(VISIBLE);
                        }
                    })
                    .defaultOptions(url)
                    .into(mImageView);
        }
    }

    /**
     * Fills a format string resource with the count as text; zero or a negative count hides the
     * label with GONE, which frees its layout space.
     */
    public void showImageCount(int count) {
        if (count > 0) {
            mTextViewCount.setText(String.format(getResources().getString(R.string.forum_topic_count), String.valueOf(count)));
            mTextViewCount.setAlpha(0.7f);
            mTextViewCount.setVisibility(VISIBLE);
        } else {
            mTextViewCount.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the URL stored by the deferred path. A load starts only when that URL is non-empty
        // and differs from the one recorded in id_uri, so a tap on an image that is already loaded
        // does nothing. The progress indicator is shown here and hidden by the load listener.
        Object url = v.getTag(R.id.id_key_1);
        LogUtil.d("url = {}", url);
        if (url != null && !String.valueOf(url).isEmpty() && !url.equals(String.valueOf(mImageView.getTag(R.id.id_uri)))) {
            mProgressView.setVisibility(VISIBLE);
            showImage(String.valueOf(url));
        }
    }

    /**
     * Takes effect only on the next load.
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
