/*
 * Shows one preview image inside a pager item. bindData picks a source: for a remote image, a
 * non-empty cached file from Glide's disk cache if one exists; otherwise a resized,
 * quality-adjusted remote URL when the width is known. It then loads that source as a bitmap
 * through Glide, showing the progress view while loading and handing the result to whichever image
 * view type imageView is. getQuality computes the reduced dimensions. For large-image views, a
 * listener reports out-of-memory failures to the crash reporter. The public view fields are not
 * set in this class, yet bindData and its callbacks read them.
 */
package com.ixvirio.app.feature.photopreview.view.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.shizhefei.view.largeimage.BlockImageLoader;
import com.shizhefei.view.largeimage.LargeImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.feature.photopreview.model.PreviewData;
import com.ixvirio.app.feature.photopreview.view.ItemView;
import com.ixvirio.app.ui.component.view.ProgressView;

import java.io.File;

public class PreviewItemView extends RelativeLayout implements ItemView {
    public Button button;
    public View imageView;
    public ImageButton imageButton;
    public ProgressView progressView;

    public PreviewItemView(Context context) {
        super(context);
    }

    public PreviewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviewItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindData(PreviewData data) {
        String photoUrl = data.getImageUri();
        // The tag starts as the raw URI and is replaced only when a resized remote URL is built,
        // so a cache hit keeps the raw URI as the tag.
        imageView.setTag(photoUrl);
        // Only URIs starting with http are rewritten; null and local values go to the loader
        // unchanged.
        if (photoUrl != null && photoUrl.startsWith("http")) {
            photoUrl = ImageTools.getImageUrl(photoUrl);
            File file = GlideAppTools.getDiskCacheFile(photoUrl);
            // A cached file counts only if it has content; a zero-length file falls through to a
            // network URL.
            if (file != null && 0 < file.length()) {
                photoUrl = "file://" + file.getAbsolutePath();
            } else {
                // Without a positive width no resize parameters are computed, and the URL from the
                // one-argument getImageUrl is loaded.
                if (data.getWidth() > 0) {
                    ImageInfo imageInfo = getQuality(data.getWidth(), data.getHeight());
                    // Built from the raw URI in data, not from the value getImageUrl returned
                    // above.
                    photoUrl = ImageTools.getImageUrl(data.getImageUri(), imageInfo.getW(), imageInfo.getH(), imageInfo.getQuality());
                    imageView.setTag(photoUrl);
                }
            }
        }
        LogUtil.d("Preview photo url:{}", photoUrl);

        // Copied into a final local so the anonymous listener can capture it for the out-of-memory
        // report.
        final String imageUrl = photoUrl;
        GlideApp.with(imageView.getContext()).asBitmap()
                .load(new GlideUriBuilder(photoUrl).build())
                .addListener(new SimpleLoadingListener<Bitmap>() {
                    @Override
                    public void onLoadingStarted() {
                        super.onLoadingStarted();
                        progressView.show();
                    }

                    @Override
                    public void onLoadingFailed(Exception e) {
                        super.onLoadingFailed(e);
                        progressView.hide();
                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                        super.onLoadingComplete(bitmap);
                        progressView.hide();

                        // For any other view type the loaded bitmap is not shown.
                        if (imageView instanceof LargeImageView) {
                            LargeImageView largeImageView = (LargeImageView) imageView;
                            largeImageView.setOnLoadStateChangeListener(new ReportOnLoadStateChangeListener(imageUrl));
                            largeImageView.setImage(bitmap);
                            LogUtil.d("正在用LargeImageView显示");

                        } else if (imageView instanceof PhotoView) {
                            LogUtil.d("正在用PhotoView显示");
                            ((PhotoView)imageView).setImageBitmap(bitmap);
                        }
                    }
                }).override(1080, 1920).submit();
    }

    /**
     * Quality is derived from the original width, before any scaling. If either side exceeds 1280,
     * the width becomes 1280 and the height is scaled by the same ratio with integer division:
     * 2560x1440 gives 1280x720, while 1000x2000 gives 1280x2560, because only the width is fixed.
     * bindData calls this only with a positive width, so originalW is not zero here.
     */
    protected ImageInfo getQuality(int originalW, int originalH) {

        ImageInfo imageInfo = new ImageInfo();
        int quality = ImageTools.getQualityWithConfig(originalW);

        int NORMAL_MAX = 1280;
        if (originalW > NORMAL_MAX || originalH > NORMAL_MAX) {
            originalH = NORMAL_MAX * originalH / originalW;
            originalW = NORMAL_MAX;
        }

        imageInfo.setQuality(quality);
        imageInfo.setW(originalW);
        imageInfo.setH(originalH);
        return imageInfo;
    }

    /**
     * Holder for the computed size and quality; getQuality sets only width, height and quality,
     * leaving url and isOriginal at their defaults.
     */
    class ImageInfo {
        private String url;
        private int w;
        private int h;
        private boolean isOriginal = false;
        private int quality;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        public boolean isOriginal() {
            return isOriginal;
        }

        public void setOriginal(boolean original) {
            isOriginal = original;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }
    }

    /**
     * Static, so it holds no reference to the item view; it keeps the URL only to label the
     * report.
     */
    private static class ReportOnLoadStateChangeListener implements BlockImageLoader.OnLoadStateChangeListener {
        private String url;

        public ReportOnLoadStateChangeListener(String url) {
            this.url = url;
        }

        @Override
        public void onLoadFinished(int loadType, Object obj, boolean async, Throwable throwable) {
            // Only OutOfMemoryError is reported. A null throwable and any other error are ignored.
            if (throwable instanceof OutOfMemoryError) {
                String msg = "PreviewItemView url:" + url + "loadType:" + loadType + " OutOfMemoryError";
                CrashReport.postCatchedException(new Exception(msg, throwable));
            }
        }

        @Override
        public void onLoadStart(int loadType, Object obj) {

        }
    }
}
