/*
 * Shared pager-adapter logic for an image preview screen. It loads each image through Glide into
 * either a LargeImageView or a PhotoView, with a progress view shown while it loads, and offers a
 * bottom action sheet that saves the image to the gallery or, for local pages, uploads it to an
 * album. getQuality caps the size before the sized url is built. Local files are copied into the
 * DCIM folder on a background thread, with results reported on the main thread. Page views are
 * tracked per position so their zoom can be reset.
 */
package com.ixvirio.app.classes.common.image.imagePreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.ixvirio.app.R;
import com.ixvirio.app.ui.component.view.ProgressView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 图片预览基础Controller
 */

public class BaseImageController extends PagerAdapter {
    /**
     * Page views keyed by pager position; destroyItem drops entries, updateImageState reads them,
     * and getViewHashMap exposes the map to callers.
     */
    private HashMap<Integer, View> viewHashMap = new HashMap<>();
    /**
     * Activity used for Glide loads, the action sheet and loading overlays; setContext can replace
     * it.
     */
    protected Activity context;
    private ViewPager viewPager;

    public BaseImageController(Activity context, ViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return false;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The map entry is removed together with the view, so updateImageState cannot reach a page
        // the pager has discarded.
        viewHashMap.remove(position);
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Builds the long-press action sheet; imageKeys, width and height are used only by the album
     * action, while url drives both actions.
     */
    protected void showCommonDialog(final String imageKeys, final String url, final int width, final int height, boolean isLocalAvtivity) {
        LogUtil.d("showCommonDialog");
        // No sheet is built for a null or finishing activity.
        if (context != null && !context.isFinishing()) {
            BottomSheet.BottomActionSheetBuilder builder = new BottomSheet.BottomActionSheetBuilder(context);
            // The album upload action is offered only when isLocalAvtivity is true; saving to
            // storage is always offered.
            if (isLocalAvtivity) {
                builder.addAction(R.string.chat_add_2_album, (dialog, which) -> {
                    dialog.dismiss();
                    // Without a key there is nothing to upload against, so the action ends after
                    // closing the sheet.
                    if (imageKeys == null) {
                        return;
                    }
                    GlideAppTools.getDiskCacheFile(url);
                    // The bitmap is fetched through Glide only to learn its real size and whether
                    // a disk cache file exists; the upload itself is delegated to the
                    // ImageViewPager activity.
                    GlideApp.with(context)
                            .asBitmap()
                            .load(new GlideUriBuilder(url).build())
                            .addListener(new SimpleLoadingListener<Bitmap>() {
                                @Override
                                public void onLoadingStarted() {
                                    super.onLoadingStarted();
                                    if (context instanceof ImageViewPager) {
                                        ((ImageViewPager) context).showBlockLoading();
                                    }
                                }

                                @Override
                                public void onLoadingComplete(Bitmap bitmap) {
                                    super.onLoadingComplete(bitmap);
                                    File diskCacheFile = GlideAppTools.getDiskCacheFile(url);
                                    // The upload is flagged as original only when Glide already
                                    // holds a cache file for this url.
                                    boolean isOriginal = diskCacheFile != null && diskCacheFile.exists();
                                    // The passed width and height are fallbacks; the loaded
                                    // bitmap's own dimensions replace them whenever a bitmap
                                    // arrives.
                                    int imageWidth = width;
                                    int imageHeight = height;
                                    if (bitmap != null) {
                                        imageWidth = bitmap.getWidth();
                                        imageHeight = bitmap.getHeight();
                                    }
                                    ImageInfo imageInfo = new ImageInfo();
                                    imageInfo.setW(imageWidth);
                                    imageInfo.setH(imageHeight);
                                    imageInfo.setOriginal(isOriginal);
                                    imageInfo.setUrl(url);
                                    if (context instanceof ImageViewPager) {
                                        ((ImageViewPager) context).uploadToAlbum(imageKeys, imageInfo.getW(), imageInfo.getH(), imageInfo.isOriginal());
                                    }
                                }

                                @Override
                                public void onLoadingFailed(Exception e) {
                                    super.onLoadingFailed(e);
                                    // On failure the blocking overlay is hidden so the screen does
                                    // not stay locked.
                                    if (context instanceof BaseCompatActivity) {
                                        ((BaseCompatActivity) context).hideBlockLoading();
                                    }
                                }

                            })
                            .submit();
                });
            }

            builder.addAction(R.string.chat_save_2_sdcard, (dialog, which) -> {
                dialog.dismiss();
                // The foreground activity is looked up at tap time rather than using context, and
                // nothing happens unless it is a BaseCompatActivity that is still running.
                Activity current = AppUtils.currentActivity();
                if (current instanceof BaseCompatActivity && !current.isFinishing()) {
                    BaseCompatActivity mActivity = (BaseCompatActivity) current;
                    if (!mActivity.checkPermissionStorage()) {
                        // After asking for the storage permission the action stops, so the user
                        // has to pick it again once permission is granted.
                        mActivity.requestPermissionStorage();
                        return;
                    }
                    // 单独处理URI是全图路径，不需要重新下载
                    if (url.startsWith("file://")) {
                        String imagePath = url.substring(7);
                        // 已经保存相册，无需重复保存
                        if (imagePath.startsWith(AppTools.getDCIMPath())) {
                            ToastUtils.showShort(R.string.photo_already_in_sdcard);
                            return;
                        }
                        File file = new File(imagePath);
                        copyFile(mActivity, file, url);
                        return;
                    }
                    // Remote urls go to ImageTools.downloadImage instead of the local copy path.
                    ImageTools.downloadImage(current, url, true, null);
                }
            });
            builder.build().show();
        }
    }

    /**
     * Copies a local image into the DCIM folder off the main thread. The blocking overlay shown
     * here is hidden on every exit path, each time from the main thread and only while the
     * activity is still running.
     */
    private void copyFile(final BaseCompatActivity activity, final File file, final String url) {
        activity.showBlockLoading();
        AppTools.getAppExecutors().backThread().execute(() -> {
            String pathName = UrlTools.getLastPath(url);
            // The extension test is case-sensitive; a last segment such as photo becomes photo
            // plus the md5 of the url plus .jpg, so different urls do not collide.
            if (!pathName.endsWith(".jpg") && !pathName.endsWith(".png") && !pathName.endsWith(".jpeg")) {
                pathName += Md5Utils.encrypt(url);
                pathName += ".jpg";
            }
            String savePath = AppTools.getDCIMPath() + File.separator + pathName;
            boolean success = false;
            final File tofile = new File(savePath);
            // An existing target is treated as already saved, and no copy is made.
            if (FileUtils.isFileExists(savePath)) {
                AppTools.getAppExecutors().mainThread().execute(() -> {
                    if (!activity.isFinishing()) {
                        activity.hideBlockLoading();
                        ToastUtils.showShort(R.string.photo_already_in_sdcard);
                    }
                });
                return;
            } else {
                // A missing source file is reported as a failed download.
                if (FileUtils.isFileExists(file)) {
                    success = FileUtils.copyFile(file, tofile);
                } else {
                    AppTools.getAppExecutors().mainThread().execute(() -> {
                        if (!activity.isFinishing()) {
                            activity.hideBlockLoading();
                            ToastUtils.showShort(R.string.download_failed);
                        }
                    });
                    return;
                }
            }
            // Final copies let the main-thread lambda capture the path and the copy result.
            final String finalSavePath = savePath;
            final boolean finalSuccess = success;
            AppTools.getAppExecutors().mainThread().execute(() -> {
                if (!activity.isFinishing()) {
                    activity.hideBlockLoading();
                    if (finalSuccess) {
                        // Only a successful copy is added to the gallery and announced as done.
                        ImageTools.addImageToGallery(finalSavePath);
                        ToastUtils.showShort(R.string.download_done);
                    } else {
                        ToastUtils.showShort(R.string.download_failed);
                    }
                }
            });
        });
    }

    /**
     * Loads the fade_out animation from the adapter's activity and starts it on the given view.
     */
    protected void startFadeOutAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        view.setAnimation(animation);
        animation.start();
    }

    /**
     * Loads one page image. When shouldResize is set, the url is first rewritten to a capped size
     * and quality. The progress view is shown while Glide loads and hidden on completion or
     * failure.
     */
    protected void showImageAlgorithm(final int w, final int h, boolean shouldResize, String url, final View imageView, final ProgressView progressView, final Activity context) {
        if (shouldResize) {
            ImageInfo imageInfo = getQuality(w, h);
            url = ImageTools.getImageUrl(url, imageInfo.getW(), imageInfo.getH(), imageInfo.getQuality());
        }
        // The url may have been reassigned above, so a final copy is needed for the listener and
        // for looking up the matching disk cache file.
        final String finalUrl = url;
        if (imageView != null) {
            GlideApp.with(imageView.getContext())
                    .asBitmap()
                    .load(new GlideUriBuilder(url).build())
                    .addListener(new SimpleLoadingListener<Bitmap>() {
                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            progressView.show();
                        }

                        @Override
                        public void onLoadingComplete(Bitmap bitmap) {
                            super.onLoadingComplete(bitmap);
                            progressView.hide();
                            File src = GlideAppTools.getDiskCacheFile(finalUrl);
                            // Views are updated when a bitmap was loaded or Glide has a disk cache file for the url.
                            if (bitmap != null || FileUtils.isFileExists(src)) {
                                if (imageView instanceof LargeImageView) {
                                    LargeImageView largeImageView = (LargeImageView) imageView;
                                    // LargeImageView decodes from the cache file when one exists,
                                    // which lets it read the full-size image from disk; otherwise
                                    // it is given the loaded bitmap.
                                    if (FileUtils.isFileExists(src)) {
                                        largeImageView.setImage(new FileBitmapDecoderFactory(src));
                                    } else {
                                        largeImageView.setImage(bitmap);
                                    }
                                } else if (imageView instanceof PhotoView) {
                                    PhotoView imageViewPagerItemPhotoView = (PhotoView) imageView;
                                    imageViewPagerItemPhotoView.setImageBitmap(bitmap);
                                }
                            }
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);
                            progressView.hide();
                            // The error tip stays for 1000 ms and is shown only when an activity
                            // was passed in.
                            if (context != null) {
                                TipDialogTools.showError(context, R.string.load_failed, 1000L);
                            }
                        }
                    })
                    .submit();
        }
    }

    /**
     * 获取质量
     *
     * @return 图片质量
     */
    protected ImageInfo getQuality(int w, int h) {
        // Quality is taken from the original width before scaling. When either side exceeds 1280,
        // the width is set to 1280 and the height is scaled by the same factor.
        ImageInfo imageInfo = new ImageInfo();
        //质量
        int quality = ImageTools.getQualityWithConfig(w);

        //宽高
        if (w > 1280 || h > 1280) {
            // For example, 2560x1440 gives h = 1280 * 1440 / 2560 = 720 and w = 1280, keeping the
            // 16:9 ratio.
            h = 1280 * h / w;
            w = 1280;
        }
        imageInfo.setQuality(quality);
        imageInfo.setW(w);
        imageInfo.setH(h);

        return imageInfo;
    }

    /**
     * Mutable holder for the size, quality, url and original flag passed between getQuality, the
     * Glide listeners and the upload call.
     */
    class ImageInfo {
        private String url;
        private int width;
        private int height;
        private int quality;
        private boolean isOriginal = false;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getW() {
            return width;
        }

        public void setW(int w) {
            this.width = w;
        }

        public int getH() {
            return height;
        }

        public void setH(int h) {
            this.height = h;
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
     * Resets the page at this position to its minimum zoom, for example when it scrolls back into
     * view; pages without a tracked view or without a PhotoView are left alone.
     */
    public void updateImageState(int position) {
        View view = viewHashMap.get(position);
        if (view != null) {
            View child = view.findViewById(R.id.imageViewPagerImage);
            if (child instanceof PhotoView) {
                PhotoView photoView = (PhotoView) child;
                // The scale change is applied without animation.
                photoView.setScale(photoView.getMinimumScale(), false);
            }
        }
    }

    /**
     * Packs the selection state into a broadcast under the keys image_origin_flag, from and
     * image_select_map, with the given action.
     */
    public void sendMergeBroadcast(String action, int from, int[] imageSelectMap,boolean image_origin_flag) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("image_origin_flag",image_origin_flag);
        intent.putExtra("from", from);
        intent.putExtra("image_select_map", imageSelectMap);
        AppTools.sendBroadcast(false,intent);
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * 获取文件大小
     *
     * @param fileLength 文件字节长度
     * @return 文件大小字符
     */
    public String getFileString(long fileLength) {
        StringBuilder stringBuilder = new StringBuilder();
        // Bytes are converted to whole kilobytes with the fraction dropped, so 1536 bytes becomes
        // 1 and prints as 1K.
        float kiloBytes = (int) (fileLength / 1024f) * 1f;
        String size = new DecimalFormat("0").format(kiloBytes);
        String unit = "K";
        // Megabytes are used only above 1024 KB: 3145728 bytes is 3072 KB, which prints as 3.00M,
        // while exactly 1024 KB still prints as 1024K.
        if (kiloBytes > 1024) {
            size = new DecimalFormat("0.00").format(kiloBytes / 1024f);
            unit = "M";
        }
        return stringBuilder.append(size).append(unit).toString();
    }

    public HashMap<Integer, View> getViewHashMap() {
        return viewHashMap;
    }

    public boolean back(String url) {
        return false;
    }
}
