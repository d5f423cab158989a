/*
 * Drives a full-screen photo album preview hosted by ImagePreviewActivity. onCreate fills
 * mImageData from a sticky AlbumPreviewEvent and aligns the inherited URI list with it;
 * onBindViews must come after, since it reads that data and builds the top and bottom bars. Paging
 * updates mCurrentIndex, title, caption and the original-image button, while onLoadImage loads
 * each page through Glide, sometimes from a reduced-quality URL. mImageData and mUris are kept
 * index-aligned through deletes, and leaving the screen returns an intent holding the current
 * index, the deleted items and the repository's used count.
 */
package com.ixvirio.app.feature.photoalbum.view.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.data.AlbumPreviewData;
import com.ixvirio.app.feature.photoalbum.data.PhotoAlbumDataMapper;
import com.ixvirio.app.feature.photoalbum.internal.di.components.DaggerPhotoAlbumComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.feature.photoalbum.view.event.AlbumPreviewEvent;
import com.ixvirio.app.utils.extras.CalendarUtil;
import com.ixvirio.localalbum.design.ImagePreviewManager;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Description:大图预览管理类
 */
public class PhotoAlbumPreviewManager extends ImagePreviewManager {

    /**
     * Preview items at the same indexes as the inherited mUris list; filled in onCreate and shrunk
     * when a delete succeeds.
     */
    private List<AlbumPreviewData> mImageData;
    private TopBarLayout topBarLayout;
    private TextView mContentTxt;
    private TextView mOriginBtn;
    private View mBottomBar;

    /**
     * Page last reported by onImgPageScroll, starting at 0; download, delete, show original and
     * the result intent all act on this index.
     */
    private int mCurrentIndex;
    private ColorDrawable mDefDrawable;
    /**
     * getIndex values of successfully deleted items, returned to the caller as an int array in
     * getDeleteIntent.
     */
    private List<Integer> mDeletedImages;
    /**
     * Set when a delete request starts and cleared on its error or completion; while it is true
     * the menu button opens no sheet.
     */
    private boolean mIsDeleting;

    /**
     * Set by PhotoAlbumPreviewManager_MembersInjector during initializeInjector; deleteImg and
     * getDeleteIntent use it.
     */
    @Inject
    protected PhotoAlbumRepository mPhotoAlbumRepository;

    /**
     * 创建并执行注入
     *
     * @param viewGroup 视图父容器
     */
    @Override
    public void onBindViews(ViewGroup viewGroup) {
        // Injection runs first so the repository is set before any click handler wired in initView
        // can use it.
        initializeInjector();

        // If there is no data, initData finishes the activity, but the steps below still run;
        // initDef guards against the empty list itself.
        initData();

        initView(viewGroup);

        initDef();
    }

    @Override
    public LinkedList<String> onCreate(ImagePreviewActivity activity) {
        LinkedList<String> strings = super.onCreate(activity);

        mImageData = new LinkedList<>();
        mDeletedImages = new LinkedList<>();
        // The listener appends mapped items from the event; if it has not run by the size check
        // below, mImageData is empty and the URI list is cleared.
        EventBus.registerSticky((AlbumPreviewEvent) previewData -> mImageData.addAll(PhotoAlbumDataMapper.transform(previewData)));

        if (strings == null) {
            strings = new LinkedList<>();
        }
        // Rebuilds the URI list from the items whenever the counts differ, so index i in both
        // lists names the same image; e.g. 3 base URIs against 5 items are replaced by the 5 item
        // URIs.
        if (strings.size() != mImageData.size()) {
            strings.clear();
            for (AlbumPreviewData data : mImageData) {
                strings.add(data.getImageUri());
            }
        }
        return strings;
    }

    private void initData() {
        mDefDrawable = new ColorDrawable(Color.BLACK);

        if (mImageData.isEmpty()) {
            mActivity.finish();
        }
    }

    private void initView(ViewGroup viewGroup) {
        // Inflating with a parent attaches the layout to viewGroup and returns that parent, so the
        // lookups below search inside it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_photo_album_preview, viewGroup);
        topBarLayout = (TopBarLayout) view.findViewById(R.id.tl_topbar);

        mBottomBar = view.findViewById(R.id.fl_bottom_bar);
        mContentTxt = (TextView) view.findViewById(R.id.txt_content);
        mOriginBtn = (TextView) view.findViewById(R.id.btn_origin);
        View downloadBtn = view.findViewById(R.id.btn_download);

        // 顶部
        topBarLayout.setBackgroundResource(R.color.title_bar_bg_dark);
        // Returns the same result as onBackPressed before closing.
        topBarLayout.addLeftBackImageButton().setOnClickListener(v -> {
            mActivity.setResult(Activity.RESULT_OK, getDeleteIntent());
            mActivity.finish();
        });

        // The mIsDeleting check stops a second delete from starting while one request is pending.
        topBarLayout.addRightImageButton(R.drawable.title_bar_icon_point, R.id.ui_topbar_item_rgiht).setOnClickListener(v -> {
            if (!mIsDeleting) {
                new BottomSheet.BottomActionSheetBuilder(mActivity).addAction(R.string.delete, (dialog, position) -> {
                    deleteImg();
                    dialog.dismiss();
                }).build().show();
            }
        });

        downloadBtn.setOnClickListener(v -> downloadImg());

        mOriginBtn.setOnClickListener(this::showOrigin);
    }

    /**
     * Only the first item is shown here; later pages get their date and caption from
     * onImgPageScroll.
     */
    private void initDef() {
        Calendar calendar = Calendar.getInstance();
        if (!mImageData.isEmpty()) {
            calendar.setTimeInMillis(mImageData.get(0).getCreatedTs());
            topBarLayout.setTitle(CalendarUtil.getDateTimeString(calendar));

            if (StringUtils.isEmpty(mImageData.get(0).getFeeling())) {
                mContentTxt.setVisibility(View.GONE);
            } else {
                mContentTxt.setText(mImageData.get(0).getFeeling());
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Sends the delete result back to the caller and consumes the back press by returning
        // true.
        mActivity.setResult(Activity.RESULT_OK, getDeleteIntent());
        mActivity.finish();
        return true;
    }

    @NonNull
    private Intent getDeleteIntent() {
        Intent intent = new Intent();
        intent.putExtra("current_position_index", mCurrentIndex);
        // Unboxes the deleted indexes into an int array, in deletion order.
        int[] delDate = new int[mDeletedImages.size()];
        for (int i = 0; i < mDeletedImages.size(); i++) {
            delDate[i] = mDeletedImages.get(i);
        }
        intent.putExtra("delete_photo", delDate);
        intent.putExtra("photosize", mPhotoAlbumRepository.getUsedCount());
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both sticky registrations when the preview is destroyed.
        EventBus.unregisterSticky(AlbumPreviewEvent.class);
        EventBus.unregisterSticky(ImagePreviewEvent.class);
    }

    /**
     * 点击图片时切换顶部栏和底部栏的显示
     *
     * @param img 图片地址
     */
    @Override
    public void onImgClick(String img) {
        LogUtil.d("onImgClick img:{}", img);

        // Both bars follow the top bar's current state, so they are shown or hidden together on
        // each tap.
        int visibility = topBarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topBarLayout.setVisibility(visibility);
        mBottomBar.setVisibility(visibility);
    }

    /**
     * 当滚动到某一张图时触发
     *
     * @param index 图片所在位置index
     */
    @Override
    public void onImgPageScroll(final int index) {
        LogUtil.d("onImgPageScroll index:{}", index);

        // Ignores indexes outside the list, for example a scroll report that arrives after a
        // delete has shortened it.
        if (mImageData.isEmpty() || index < 0 || index >= mImageData.size()) {
            return;
        }
        AlbumPreviewData data = mImageData.get(index);
        String imageUri = data.getImageUri();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mImageData.get(index).getCreatedTs());
        topBarLayout.setTitle(CalendarUtil.getDateTimeString(calendar));

        if (StringUtils.isEmpty(mImageData.get(index).getFeeling())) {
            mContentTxt.setVisibility(View.GONE);
        } else {
            mContentTxt.setVisibility(View.VISIBLE);
            mContentTxt.setText(mImageData.get(index).getFeeling());
        }

        mCurrentIndex = index;
        String size = convertImageSize(mImageData.get(index).getSize().intValue());
        LogUtil.d("size:{} origin:{} uri:{}", size, data.isOrigin(), imageUri);
        // The original-size button appears only for an item marked original whose full image is
        // not yet in Glide's disk cache, and shows its size, e.g. "3.34M".
        if (data.isOrigin() && !GlideAppTools.hasDiskCacheFile(imageUri)) {
            // 是否是原图 并且当前没有原图的缓存
            LogUtil.d("显示原图按钮");
            mOriginBtn.setVisibility(View.VISIBLE);
            mOriginBtn.setText(mActivity.getString(R.string.album_origin, size));
        } else {
            mOriginBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 每当需要加载图片时调用
     *
     * @param imgIv    需要加载图片的iv
     * @param index    位置
     * @param listener 加载进度监听
     */
    @Override
    public boolean onLoadImage(final View imgIv, final int index, final ImageProgressListener listener) {
        LogUtil.d("onLoadImage:{} index:{} mCurrentIndex:{}", imgIv, index, mCurrentIndex);
        // An index past the list is logged and sent to the crash reporter as a caught exception
        // instead of loading.
        if (index < mImageData.size()) {
            AlbumPreviewData data = mImageData.get(index);
            String imageUri = data.getImageUri();
            boolean isOrigin = data.isOrigin();
            String size = convertImageSize(data.getSize().intValue());

            imgIv.setTag(R.id.id_uri, imageUri);
            imgIv.setTag(R.id.id_listener, listener);
            // An uncached original loads a scaled, lower-quality URL unless the configured quality
            // is 100; mUris takes that URL, so download uses it until showOrigin restores the full
            // URI.
            if (isOrigin && !GlideAppTools.hasDiskCacheFile(imageUri)) {
                int[] quality = getQuality(data.getWidth(), data.getHeight());
                if (quality[2] != 100) {
                    imageUri = ImageTools.getImageUrl(data.getImageUri(), quality[0], quality[1], quality[2]);
                    mUris.set(index, imageUri);
                }
            }

            SimpleLoadingListener<Bitmap> loadingCallback = new SimpleLoadingListener<Bitmap>() {
                @Override
                public void onLoadingStarted() {
                    super.onLoadingStarted();
                    ((LargeImageView) imgIv).setImage(mDefDrawable);
                }

                @Override
                public void onLoadingComplete(Bitmap loadedImage) {
                    super.onLoadingComplete(loadedImage);
                    // Skips setting the bitmap once the activity is gone or finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        ((LargeImageView) imgIv).setImage(loadedImage);
                    }
                }
            };

            // A weak reference lets showOrigin reach this page's view later without keeping it
            // alive.
            mImageViewCache.put(index, new WeakReference<>(imgIv));

            LogUtil.d("size:{} origin: {} uri:{}", size, isOrigin, imageUri);

            // Loads as a static bitmap bounded to 1080x1920 and hands it to the view through
            // loadingCallback.
            GlideApp.with(mActivity)
                    // 要求强制为静态图片
                    .asBitmap()
                    // 设置图片地址
                    .load(new GlideUriBuilder(imageUri, listener).build())
                    .placeholder(mDefDrawable)
                    // 设置加载监听
                    .addListener(loadingCallback)
                    // 设置加载的尺寸
                    .override(1080, 1920)
                    // 提交即刻开始加载
                    .submit();
        } else {
            String format = String.format(Locale.getDefault(), "onLoadImage:%s index:%s mCurrentIndex:%s", imgIv, index, mCurrentIndex);
            LogUtil.w(true, "onLoadImage:{} index:{} mCurrentIndex:{}", imgIv, index, mCurrentIndex);
            CrashReport.postCatchedException(new Exception(format));
        }
        return true;
    }

    /**
     * Builds the Dagger component from the activity module and the application component; inject
     * then fills mPhotoAlbumRepository.
     */
    protected void initializeInjector() {
        DaggerPhotoAlbumComponent.builder()
                .activityModule(mActivity.getActivityModule())
                .applicationComponent(((BaseApplication) mActivity.getApplication()).getComponent())
                .photoAlbumModules(new PhotoAlbumModules())
                .build()
                .inject(this);
    }

    /**
     * 下载图片
     */
    private void downloadImg() {
        // The storage permission check uses the foreground activity; if it is not a
        // BaseCompatActivity no check is made, and after a request the user must tap download
        // again.
        Activity activity = AppUtils.currentActivity();
        if (activity instanceof BaseCompatActivity) {
            BaseCompatActivity compatActivity = (BaseCompatActivity) activity;
            if (!compatActivity.checkPermissionStorage()) {
                compatActivity.requestPermissionStorage();
                return;
            }
        }
        // Downloads only when external storage is mounted; otherwise the attempt is logged and
        // dropped.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            LogUtil.d(true, "Image {} download failed, environment not support. ", mUris.get(mCurrentIndex));
            return;
        }

        String uri = mUris.get(mCurrentIndex);
        // Downloads whatever URI mUris holds for the page, flagged with whether the item is an
        // original.
        ImageTools.downloadImage(mActivity, uri, mImageData.get(mCurrentIndex).isOrigin(), null);
    }

    /**
     * 删除当前图片
     */
    private void deleteImg() {
        if (mImageData.isEmpty() || mCurrentIndex < 0 || mCurrentIndex >= mImageData.size()) {
            return;
        }

        AlbumPreviewData previewData = mImageData.get(mCurrentIndex);

        // The id passes through intValue before being widened to long.
        final long id = previewData.getId().intValue();
        long groupId = previewData.getGroupId();

        // 前后相邻图片都不属于同一分组时，分组 id 传 0
        if (!mImageData.isEmpty()) {
            if ((mCurrentIndex <= 0 || mCurrentIndex - 1 >= mImageData.size() || mImageData.get(mCurrentIndex - 1).getGroupId().longValue() != previewData.getGroupId().longValue())
                    && (mCurrentIndex + 1 >= mImageData.size() || mImageData.get(mCurrentIndex + 1).getGroupId().longValue() != previewData.getGroupId().longValue())) {
                groupId = 0;
            }
        }

        mIsDeleting = true;
        // Captures the index because mCurrentIndex can change while the request is running.
        final int deleteIndex = mCurrentIndex;
        mPhotoAlbumRepository.del(String.valueOf(id), String.valueOf(groupId))
                .subscribe(aBoolean -> {
                    if (mActivity != null) {
                        // Records the deleted item, then removes it from both lists at the same
                        // index to keep them aligned before the pager refreshes.
                        mDeletedImages.add(mImageData.get(deleteIndex).getIndex());
                        mUris.remove(deleteIndex);
                        mImageData.remove(deleteIndex);
                        mActivity.refreshPager(deleteIndex);
                        TipDialogTools.showOk(mActivity, R.string.delete_done, 2000L);
                    }

                }, throwable -> mIsDeleting = false, () -> mIsDeleting = false);
    }

    /**
     * 显示原图
     */
    private void showOrigin(View view) {
        String imgUrl = mImageData.get(mCurrentIndex).getImageUri();
        LogUtil.d("showOrigin:{}", imgUrl);
        // Switches the page's URI to the full image so later reloads and downloads use it.
        mUris.set(mCurrentIndex, imgUrl);

        Object currImgView = null;
        // The cached reference may be absent or cleared; then no load starts, though mUris has
        // already been switched.
        if (mImageViewCache.get(mCurrentIndex) != null) {
            currImgView = mImageViewCache.get(mCurrentIndex).get();
        }
        if (currImgView instanceof LargeImageView) {
            final LargeImageView largeImageView = (LargeImageView) currImgView;
            GlideApp.with(mActivity).asBitmap()
                    // 设置图片地址
                    .load(new GlideUriBuilder(imgUrl, true).build())
                    // 设置加载监听
                    .addListener(new SimpleLoadingListener<Bitmap>() {

                        @Override
                        public void onLoadingStarted() {
                            super.onLoadingStarted();
                            // Blocks the screen with a loading view while the original downloads,
                            // only if the activity is still live.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.showBlockLoading();
                            }
                        }

                        @Override
                        public void onLoadingComplete(Bitmap resource) {
                            super.onLoadingComplete(resource);
                            ToastUtils.showShort(Utils.getApp().getString(R.string.album_origin_image_loaded));
                            largeImageView.setImage(resource);
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mOriginBtn.setVisibility(View.GONE);
                                mActivity.hideBlockLoading();
                            }
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            super.onLoadingFailed(e);
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.hideBlockLoading();
                            }
                        }
                    })
                    // 设置加载的尺寸
                    .override(1080, 1920)
                    // 提交即刻开始加载
                    .submit();
        }
    }

    /**
     * Caps width at 1280 and scales height by the same ratio with integer division, e.g. 3000x2000
     * gives 1280x853; the third entry is a quality chosen from the original width.
     */
    private int[] getQuality(int width, int height) {
        final int[] qualities = new int[3];
        qualities[0] = width;
        qualities[1] = height;
        if (qualities[0] > 1280) {
            qualities[0] = 1280;
            qualities[1] = qualities[1] * 1280 / width;
        }

        qualities[2] = ImageTools.getQualityWithConfig(width);
        return qualities;
    }

    /**
     * Truncates bytes to whole kilobytes, shown as "K" up to 1024 and as megabytes with two
     * decimals above that; 500000 bytes gives "488K", and 3500000 gives 3417 KB, so "3.34M".
     */
    private String convertImageSize(long param) {
        StringBuilder builder = new StringBuilder();

        String srcSize = "0";
        String unit = "K";

        float config = (int) (param / 1024f) * 1f;

        DecimalFormat decimalFormat = new DecimalFormat("0");
        srcSize = decimalFormat.format(config);

        if (config > 1024) {
            unit = "M";
            decimalFormat = new DecimalFormat("0.00");
            srcSize = decimalFormat.format(config / 1024f);
        }

        builder.append(srcSize)
                .append(unit);

        return builder.toString();
    }
}
