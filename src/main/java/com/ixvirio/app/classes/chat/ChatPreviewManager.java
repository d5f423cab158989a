/*
 * Drives the chat image preview screen on top of the generic preview activity: onCreate takes the
 * chat photos from a sticky PhotoMessageEvent and aligns the inherited URL list mUris with them,
 * then onBindViews inflates the origin and save buttons. Paging updates mCurrentIndex and the
 * origin button, and onLoadImage loads each page through Glide, swapping an uncached original
 * photo for a resized URL and keeping a weak reference to the page view. The origin button reloads
 * the full URL into that view, the save button uploads the current photo to the user's album, and
 * a long press copies or downloads it into the DCIM folder. These actions index mImageData and
 * mUris with the same position, so they rely on the two lists lining up.
 */
package com.ixvirio.app.classes.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.tools.UrlTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.event.PhotoMessageEvent;
import com.ixvirio.app.classes.chat.repository.ChatRepository;
import com.ixvirio.app.classes.chat.repository.api.ChatApi;
import com.ixvirio.app.classes.chat.repository.datasource.RemoteDatasource;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.feature.photoalbum.view.event.AlbumPreviewEvent;
import com.ixvirio.app.xlove.chat.model.Photo;
import com.ixvirio.localalbum.design.ImagePreviewManager;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：聊天预览
 */
public class ChatPreviewManager extends ImagePreviewManager {
    /**
     * Intent extra; when true the save-to-album button is hidden.
     */
    public static final String KEY_IS_FEEDBACK = "is_feedback";
    /**
     * Index of the page last reported by onImgPageScroll; showOrigin and saveToAlbum act on the
     * photo at this index.
     */
    private int mCurrentIndex;
    private Button mOriginBtn;
    /**
     * Chat photos in page order; each index matches the same index in mUris.
     */
    private List<Photo> mImageData;
    /**
     * Black drawable used as the Glide placeholder and as the image shown while a page is loading.
     */
    private ColorDrawable mDefDrawable;
    private boolean isFeedback;
    /**
     * Created on first use by uploadToAlbum.
     */
    protected ChatRepository chatRepository;

    @Override
    public void onBindViews(ViewGroup rootView) {
        // Data is read first because initView needs isFeedback to decide whether to hide the save
        // button.
        initData();
        initView(rootView);
    }

    private void initData() {
        isFeedback = mActivity.getIntent().getBooleanExtra(KEY_IS_FEEDBACK, false);
        mDefDrawable = new ColorDrawable(Color.BLACK);
        // With no photos there is nothing to page through, so the screen closes.
        if (mImageData.isEmpty()) {
            mActivity.finish();
        }
    }

    private void initView(ViewGroup rootView) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view = inflater.inflate(R.layout.layout_chat_image_preview, rootView);
        mOriginBtn = view.findViewById(R.id.btn_origin);
        View saveView = view.findViewById(R.id.btn_save_to_album);

        if (isFeedback) {
            saveView.setVisibility(View.GONE);
        }

        saveView.setOnClickListener(v -> saveToAlbum());
        mOriginBtn.setOnClickListener(v -> showOrigin(v));
    }

    @Override
    public LinkedList<String> onCreate(ImagePreviewActivity activity) {
        LinkedList<String> list = super.onCreate(activity);
        // mImageData starts as an empty list so the size comparison below works even if no
        // PhotoMessageEvent is delivered; a delivered event replaces it with the event's list.
        mImageData = new LinkedList<>();
        EventBus.registerSticky((PhotoMessageEvent) imageData -> mImageData = imageData);

        if (list == null) {
            list = new LinkedList<>();
        }

        // When the inherited URL list does not match the photo count, it is rebuilt from the
        // photos' URLs so each page index points at the same photo in both lists.
        if (list.size() != mImageData.size()) {
            list.clear();
            for (Photo photo : mImageData) {
                list.add(photo.getUrl());
            }
        }
        return list;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the sticky events of all three kinds so they are not delivered again to the next
        // screen that registers for them.
        EventBus.unregisterSticky(AlbumPreviewEvent.class);
        EventBus.unregisterSticky(ImagePreviewEvent.class);
        EventBus.unregisterSticky(PhotoMessageEvent.class);
    }

    @Override
    public void onImgClick(String img) {
        LogUtil.d("onImgClick img:{}", img);
        // A single tap closes the preview with the close animation, unless it is already
        // finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
    }

    @Override
    public void onImgLongClick(final String img) {
        super.onImgLongClick(img);

        // The action works on the foreground activity rather than mActivity, and does something
        // only when that activity is a BaseCompatActivity still running.
        new BottomSheet.BottomActionSheetBuilder(mActivity)
                .addAction(R.string.chat_save_2_sdcard, (dialog, index) -> {
                    dialog.dismiss();

                    Activity activity = AppUtils.currentActivity();
                    if (activity instanceof BaseCompatActivity && !activity.isFinishing()) {
                        BaseCompatActivity compatActivity = ((BaseCompatActivity) activity);
                        if (compatActivity.checkPermissionStorage()) {
                            if (img.startsWith("file://")) {
                                String path = img.substring(7);
                                if (path.startsWith(AppTools.getDCIMPath())) {
                                    ToastUtils.showShort(R.string.photo_already_in_sdcard);
                                } else {
                                    copyFile(compatActivity, new File(path), img);
                                }
                            } else {
                                ImageTools.downloadImage(activity, img, true, null);
                            }
                        } else {
                            // Without storage permission nothing is saved; the user must long
                            // press again after granting it.
                            compatActivity.requestPermissionStorage();
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onImgPageScroll(int index) {
        LogUtil.d("onImgPageScroll index:{}", index);
        // Indexes outside the photo list are ignored and leave mCurrentIndex unchanged.
        if (!mImageData.isEmpty() && index >= 0 && index < mImageData.size()) {
            Photo photo = mImageData.get(index);
            String img = photo.getUrl();
            mCurrentIndex = index;
            String size = convertImageSize(mImageData.get(index).getOriginalSize());
            LogUtil.d("size:{} origin:{} uri:{}", size, photo.isOriginal(), img);

            // The origin button shows only for photos sent as original whose full URL has no file
            // in Glide's disk cache, labelled with the original size such as "2.50M".
            if (photo.isOriginal() && !GlideAppTools.hasDiskCacheFile(img)) {
                LogUtil.d("显示原图按钮");
                mOriginBtn.setVisibility(View.VISIBLE);
                mOriginBtn.setText(mActivity.getString(R.string.album_origin, size));
            } else {
                mOriginBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onLoadImage(View imgIv, int index, ImageProgressListener listener) {
        LogUtil.d("onLoadImage:{} index:{} mCurrentIndex:{}", imgIv, index, mCurrentIndex);
        // Guards against a page index past the end of the photo list; that case is reported below.
        if (index < mImageData.size()) {
            Photo photo = mImageData.get(index);
            String uri = photo.getUrl();
            boolean isOriginal = photo.isOriginal();
            String size = convertImageSize(photo.getOriginalSize());

            // The view is tagged with its URI and progress listener so the loaded page can be
            // identified later.
            imgIv.setTag(R.id.id_uri, uri);
            imgIv.setTag(R.id.id_listener, listener);

            // An uncached original photo is first shown reduced: getQuality caps the width at 1280
            // and picks a quality, and unless that quality is 100 the resized URL is loaded and
            // written into mUris, which is the URL saveToAlbum later loads.
            if (isOriginal && !GlideAppTools.hasDiskCacheFile(uri)) {
                int[] ints = getQuality(photo.getWidth(), photo.getHeight());
                if (ints[2] != 100) {
                    uri = ImageTools.getImageUrl(photo.getUrl(), ints[0], ints[1], ints[2]);
                    mUris.set(index, uri);
                }
            }

            // Shows the black drawable when loading starts and puts the bitmap on the page only
            // while the activity is still alive.
            SimpleLoadingListener loadingListener = new SimpleLoadingListener<Bitmap>() {
                @Override
                public void onLoadingStarted() {
                    super.onLoadingStarted();
                    ((LargeImageView) imgIv).setImage(mDefDrawable);
                }

                @Override
                public void onLoadingComplete(Bitmap resource) {
                    super.onLoadingComplete(resource);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        ((LargeImageView) imgIv).setImage(resource);
                    }
                }
            };

            // A weak reference lets showOrigin reach this page's view without holding the view in
            // memory.
            mImageViewCache.put(index, new WeakReference<>(imgIv));
            LogUtil.d("size:{} origin: {} uri:{}", size, isOriginal, uri);
            // submit loads asynchronously, so the bitmap reaches the page only through the
            // listener; decoding is bounded to 1080 by 1920.
            GlideApp.with(mActivity)
                    .asBitmap()
                    .load(new GlideUriBuilder(uri, listener).build())
                    .placeholder(mDefDrawable)
                    .addListener(loadingListener)
                    .override(1080, 1920)
                    .submit();
        } else {
            // An out-of-range index loads nothing and is logged and reported as a caught
            // exception; the method returns true in both cases.
            LogUtil.w(true, "onLoadImage:{} index:{} mCurrentIndex:{}", imgIv, index, mCurrentIndex);
            CrashReport.postCatchedException(new Exception(String.format(Locale.getDefault(),
                    "onLoadImage:%s index:%s mCurrentIndex:%s", imgIv, index, mCurrentIndex)));
        }
        return true;
    }

    private void showOrigin(View view) {
        // Putting the full URL back into mUris makes a later save load the original rather than
        // the resized version.
        String url = mImageData.get(mCurrentIndex).getUrl();
        LogUtil.d("showOrigin:{}", url);
        mUris.set(mCurrentIndex, url);
        Object imageView = null;
        if (mImageViewCache.get(mCurrentIndex) != null) {
            imageView = mImageViewCache.get(mCurrentIndex).get();
        }

        // When the page view has no cache entry or its reference was cleared, the original is not
        // loaded.
        if (imageView instanceof LargeImageView) {
            final LargeImageView finalImageView = (LargeImageView) imageView;
            GlideApp.with(mActivity)
                    .asBitmap()
                    .load(new GlideUriBuilder(url, true).build())
                    .addListener(new SimpleLoadingListener<Bitmap>() {
                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            // A blocking loader covers the screen while the original downloads and
                            // is hidden, together with the origin button, once it arrives.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.showBlockLoading();
                            }
                        }

                        @Override
                        public void onLoadingComplete(Bitmap resource) {
                            super.onLoadingComplete(resource);
                            ToastUtils.showShort(Utils.getApp().getString(R.string.album_origin_image_loaded));
                            finalImageView.setImage(resource);
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mOriginBtn.setVisibility(View.GONE);
                                mActivity.hideBlockLoading();
                            }
                        }
                    })
                    .override(1080, 1920)
                    .submit();
        }
    }

    /**
     * Returns {width, height, quality}; for 2560x1440 the size becomes 1280x720, while the quality
     * comes from getQualityWithConfig with the unscaled width.
     */
    private int[] getQuality(int width, int height) {
        int[] ints = new int[3];
        ints[0] = width;
        ints[1] = height;
        // limit width to 1280, keeping the aspect ratio
        if (width > 1280) {
            ints[0] = 1280;
            // Integer arithmetic keeps the aspect ratio and truncates the height, e.g. 1000x333
            // stays as is but 3000x1000 gives 1280x426.
            ints[1] = height * 1280 / width;
        }
        ints[2] = ImageTools.getQualityWithConfig(width);
        return ints;
    }

    private String convertImageSize(long size) {
        StringBuilder builder = new StringBuilder();
        String unit = null;
        // The byte count is truncated to whole kilobytes before formatting: 2,621,440 bytes is
        // 2560 KB, above 1024, so "2.50M"; 500,000 bytes is 488.28 KB, shown as "488K".
        float kiloBytes = (int) (size / 1024.0f) * 1.0f;
        String amount = new DecimalFormat("0").format(kiloBytes);
        if (kiloBytes > 1024) {
            amount = new DecimalFormat("0.00").format(kiloBytes / 1024);
            unit = "M";
        } else {
            unit = "K";
        }

        builder.append(amount)
                .append(unit);
        return builder.toString();
    }

    private void saveToAlbum() {
        Activity activity = AppUtils.currentActivity();

        // Storage permission is checked only when the foreground activity is a BaseCompatActivity;
        // otherwise the save goes ahead.
        if (activity instanceof BaseCompatActivity) {
            BaseCompatActivity compatActivity = ((BaseCompatActivity) activity);
            if (!compatActivity.checkPermissionStorage()) {
                compatActivity.requestPermissionStorage();
                return;
            }
        }

        // The photo and its URL are captured now, so paging while the load runs still uploads the
        // photo that was on screen.
        Photo current = mImageData.get(mCurrentIndex);
        String url = mUris.get(mCurrentIndex);
        SimpleLoadingListener loadingListener = new SimpleLoadingListener<Bitmap>() {

            @Override
            public void onLoadingComplete(Bitmap resource) {
                super.onLoadingComplete(resource);

                // The upload counts as original only when the loaded URL has a file in Glide's
                // disk cache.
                File file = GlideAppTools.getDiskCacheFile(url);
                int originSize;
                if (file != null && file.exists()) {
                    originSize = 1;
                } else {
                    originSize = 0;
                }

                int width = current.getWidth();
                int height = current.getHeight();
                // Dimensions of the loaded bitmap take precedence over the ones stored on the
                // photo.
                if (resource != null) {
                    width = resource.getWidth();
                    height = resource.getHeight();
                }
                // The photo's full URL is uploaded whichever URL was loaded for display.
                uploadToAlbum(current.getUrl(), width, height, originSize == 1);
            }
        };

        GlideApp.with(mActivity)
                .asBitmap()
                .load(new GlideUriBuilder(url).build())
                .addListener(loadingListener)
                .override(1080, 1920)
                .submit();
    }

    private void copyFile(BaseCompatActivity activity, File src, String uri) {
        // The loader is shown on the calling thread; every branch below hides it again on the main
        // thread if the activity is still running.
        activity.showBlockLoading();
        AppTools.getAppExecutors().backThread().execute(() -> {
            String name = UrlTools.getLastPath(uri);
            // Names without a jpg, png or jpeg ending get the MD5 of the whole URI plus ".jpg"
            // appended, so URIs sharing a last path segment map to different files.
            if (!name.endsWith(".jpg") && !name.endsWith(".png") && !name.endsWith(".jpeg")) {
                name = name + Md5Utils.encrypt(uri) + ".jpg";
            }
            final String path = AppTools.getDCIMPath() + File.separator + name;
            // An existing target file is never overwritten; the user is told the photo is already
            // saved.
            if (FileUtils.isFileExists(path)) {
                AppTools.getAppExecutors().mainThread().execute(() -> {
                    if (!activity.isFinishing()) {
                        activity.hideBlockLoading();
                        ToastUtils.showShort(R.string.photo_already_in_sdcard);
                    }
                });
            } else {
                if (FileUtils.isFileExists(src)) {
                    // The copy runs on the background thread and only its result is posted to the
                    // main thread.
                    final boolean flag = FileUtils.copyFile(src, new File(path));
                    AppTools.getAppExecutors().mainThread().execute(() -> {
                        if (!activity.isFinishing()) {
                            activity.hideBlockLoading();
                            if (flag) {
                                // Only a successful copy is added to the gallery.
                                ImageTools.addImageToGallery(path);
                                ToastUtils.showShort(R.string.download_done);
                            } else {
                                ToastUtils.showShort(R.string.download_failed);
                            }
                        }
                    });
                } else {
                    AppTools.getAppExecutors().mainThread().execute(() -> {
                        if (!activity.isFinishing()) {
                            activity.hideBlockLoading();
                            ToastUtils.showShort(R.string.download_failed);
                        }
                    });
                }
            }
        });
    }

    /**
     * 上传相册
     */
    public void uploadToAlbum(String uri, int width, int height, boolean isOriginal) {
        if (chatRepository == null) {
            chatRepository = new ChatRepository(new RemoteDatasource(new ChatApi()));
        }

        JSONObject jsonObject = new JSONObject();
        if (mActivity instanceof BaseCompatActivity && !mActivity.isFinishing()) {
            mActivity.showBlockLoading();
        }

        try {
            jsonObject.put("height", height);
            // is_origin is sent as 1 or 0 and fsize is always sent as 0.
            jsonObject.put("is_origin", isOriginal ? 1 : 0);
            jsonObject.put("width", width);
            jsonObject.put("url", uri);
            jsonObject.put("fsize", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loader shown above is hidden on both success and error, as long as the activity is
        // still running.
        chatRepository.addPhotoFromChat(jsonObject.toString(), new DefaultErrorHandleSubscriber<String>() {
            @Override
            public void onNext(String info) {
                if (mActivity instanceof BaseCompatActivity && !mActivity.isFinishing()) {
                    mActivity.hideBlockLoading();
                    TipDialogTools.showOk(mActivity, R.string.album_upload_success2, 1500L);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                if (mActivity instanceof BaseCompatActivity && !mActivity.isFinishing()) {
                    mActivity.hideBlockLoading();
                    TipDialogTools.showError(mActivity, R.string.album_upload_fail, 1500L);
                }
            }
        });
    }
}
