/*
 * Base for an image preview screen: subclasses bind views, handle clicks and page scrolls, and may
 * load images into pages. onCreate stores the activity and registers an ImagePreviewEvent
 * subscriber through EventBus.registerSticky that appends received paths to mUris. It also builds
 * a progress listener that forwards to onLoadingProgress, and it returns the same mUris list the
 * subscriber fills. onDestroy unregisters that subscription and drops the activity, so it pairs
 * with onCreate. The loading callbacks defer to the parent, and most hook methods default to doing
 * nothing or returning false or null.
 */
package com.ixvirio.localalbum.design;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.glide.listener.SimpleLoadingListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.localalbum.view.activity.ImagePreviewActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * @desc 图片浏览接口
 */
public abstract class ImagePreviewManager extends SimpleLoadingListener<Bitmap> {
    /**
     * Width and height pairs for several screen resolutions, with the width first in each pair.
     */
    public static final int RESOLUTION_720P_WIDTH = 720;//720P 1080P
    public static final int RESOLUTION_720P_HEIGHT = 1280;

    public static final int RESOLUTION_1080P_WIDTH = 1080;//720P 1080P
    public static final int RESOLUTION_1080P_HEIGHT = 1920;

    public static final int RESOLUTION_2K_WIDTH = 1024;//1024*2048
    public static final int RESOLUTION_2K_HEIGHT = 2048;

    public static final int RESOLUTION_4K_WIDTH = 2160;//2160*4096
    public static final int RESOLUTION_4K_HEIGHT = 4096;

    /**
     * Created in onCreate, so getImageProgressListener returns null until onCreate has run.
     */
    private ImageProgressListener imageProgressListener;
    protected ImagePreviewActivity mActivity;

    /**
     * The same list object is returned from onCreate, so paths the subscriber adds later also
     * appear through the caller's reference.
     */
    protected LinkedList<String> mUris = new LinkedList<>();
    /**
     * Views are held through WeakReference, so entries in this cache do not keep views from being
     * garbage collected.
     */
    protected SparseArrayCompat<WeakReference<View>> mImageViewCache = new SparseArrayCompat<WeakReference<View>>();

    /**
     * 绑定容器View
     *
     * @param container 容器View
     */

    public abstract void onBindViews(ViewGroup container);

    public LinkedList<String> onCreate(ImagePreviewActivity activity) {
        mActivity = activity;
        //注册对没有订阅者粘性事件的接收订阅
        EventBus.registerSticky(new ImagePreviewEvent() {
            @Override
            public void onRecvImages(List<String> imagePaths) {
                // Appends to what is already there, and nothing is removed or deduplicated.
                mUris.addAll(imagePaths);
            }
        });
        imageProgressListener = new ImageProgressListener() {
            @Override
            public void onProgress(long current, long total, int percentage) {
                // Reorders the arguments: the listener gives current, total and percentage, and
                // the hook takes percentage and then total, so current is dropped.
                onLoadingProgress(percentage, total);
            }
        };
        return mUris;
    }

    public void onDestroy() {
        //取消注册对没有订阅者粘性事件的接收订阅
        EventBus.unregisterSticky(ImagePreviewEvent.class);
        mActivity = null;
    }

    /**
     * 进度回调 percent 进度[0-100], bytesTotal 加载完的总大小
     */
    public void onLoadingProgress(int percent, long bytesTotal) {
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        super.onLoadingComplete(bitmap);
    }

    @Override
    public void onLoadingFailed(Exception failCause) {
        super.onLoadingFailed(failCause);
    }

    public ImageProgressListener getImageProgressListener() {
        return imageProgressListener;
    }

    /**
     * 图片点击
     */
    public abstract void onImgClick(String path);

    /**
     * 图片长按
     */
    public void onImgLongClick(String path) {

    }

    /**
     * 图片滚动
     */
    public abstract void onImgPageScroll(int position);

    /**
     * By default it returns false and leaves the view alone.
     */
    public boolean onDestroyItem(View view) {
        boolean destroy = false;

        return destroy;
    }

    /**
     * Logs the call and returns false; subclasses override this to return a different result.
     */
    public boolean onBackPressed() {
        LogUtil.d("onBackPressed");
        return false;
    }

    public boolean onLoadImage(View parent, int position, ImageProgressListener listener) {
        return false;//是否成功加载图片
    }

    //根据需求调用
    public View onBindContainer(ViewGroup container, int position) {
        // By default it supplies no view.
        return null;
    }
}
