/*
 * Full-screen image pager whose behaviour comes from a pluggable ImagePreviewManager. The
 * manager's class arrives as a Class extra, is created reflectively, and returns the image list
 * from its onCreate. That list backs a PreviewPagerAdapter, which calls back into this activity
 * for clicks, item containers, loading and refresh state; each callback is forwarded to the
 * manager, as are page selections. initData must run before bindView, because binding needs both
 * the manager and the filled list.
 */
package com.ixvirio.localalbum.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.design.ImagePreviewManager;
import com.ixvirio.localalbum.view.adapter.PreviewPagerAdapter;
import com.ixvirio.localalbum.view.manager.DefPreviewManager;

import java.util.LinkedList;

/**
 * <p>描述：图片预览界面，具体行为交由 ImagePreviewManager 处理</p>
 */
public class ImagePreviewActivity extends BaseActivity implements PreviewPagerAdapter.PreviewImgListener,
        ViewPager.OnPageChangeListener {

    /**
     * Intent extra holding the Class of the ImagePreviewManager to create; the class needs a
     * no-argument constructor that newInstance can call.
     */
    public static final String KEY_MANAGER       = "manager";
    /**
     * Intent extra naming the page to show first; bindView falls back to 0 when it is absent.
     */
    public static final String KEY_CURRENT_INDEX = "current_index";

    /**
     * Image URIs shown by the pager; filled from the manager in initData and shortened by
     * refreshPager.
     */
    private LinkedList<String> mImages;

    private ViewPager mImgVp;
    private ImagePreviewManager mManager;
    /**
     * True only for the duration of refreshPager's removal and adapter notification.
     */
    private boolean mIsRefreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        initData();
        bindView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.onDestroy();
        // The sticky ImagePreviewEvent posted by the opener for this screen is unregistered when
        // the screen is destroyed.
        EventBus.unregisterSticky(ImagePreviewEvent.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null manager, or a manager whose onBackPressed returns true, consumes the back key;
        // otherwise the superclass handles the key and its result is returned as is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回侦听，如果不处理，则关闭界面
            if (mManager == null || mManager.onBackPressed()) {
                return true;
            }
        }
        return !super.onKeyDown(keyCode, event) ? false : true;
    }

    private void initData() {
        mImages = new LinkedList<>();
        Intent intent = getIntent();
        // A missing extra gives a null class and so a NullPointerException, and a class that
        // cannot be instantiated throws as well; both are caught and DefPreviewManager is used
        // instead.
        try {
            //noinspection unchecked
            Class<? extends ImagePreviewManager> clazz = (Class<? extends ImagePreviewManager>)
                    intent.getSerializableExtra(KEY_MANAGER);
            LogUtil.d("clazz:{}", clazz);
            mManager = clazz.newInstance();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            mManager = new DefPreviewManager();
        }
        mImages.addAll(mManager.onCreate(this));
        // finish only schedules the close, so onCreate still goes on to bindView with the empty
        // list.
        if (mImages.isEmpty()) {
            finish();
        }
    }

    private void bindView() {
        ViewGroup root = findViewById(R.id.fl_root);
        mImgVp = findViewById(R.id.vp_img_preview);
        mManager.onBindViews(root);
        mImgVp.setAdapter(new PreviewPagerAdapter(this, mImages, this, mManager, mManager.getImageProgressListener()));
        mImgVp.addOnPageChangeListener(this);
        int currentIndex = getIntent().getIntExtra(KEY_CURRENT_INDEX, 0);
        mImgVp.setCurrentItem(currentIndex);
        // ViewPager does not report onPageSelected when the requested item equals its current
        // item, which starts at 0, so the manager is told about page 0 here.
        if (currentIndex == 0) {
            onPageSelected(currentIndex);
        }
    }

    /**
     * Removes the page at position when it is inside the list and then refreshes the adapter; with
     * three images and position 1 the first and third remain, while position 5 removes nothing but
     * still refreshes.
     */
    public void refreshPager(int position) {
        // The flag stays set across the synchronous notifyDataSetChanged call, so any adapter
        // callback made during that call sees isRefreshing return true.
        mIsRefreshing = true;
        if (position < mImages.size()) {
            mImages.remove(position);
        }
        if (mImgVp.getAdapter() != null) {
            mImgVp.getAdapter().notifyDataSetChanged();
        }
        mIsRefreshing = false;
    }

    /**
     * 判断是否有正在刷新
     */
    @Override
    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * 图片单击监听
     *
     * @param imageUri 图片路径
     */
    @Override
    public void onImageClick(String imageUri) {
        // Only logged here; the manager decides what a click does, as it does for long clicks
        // below.
        LogUtil.d("imageUri:{}", imageUri);
        mManager.onImgClick(imageUri);
    }

    /**
     * 图片长按监听
     *
     * @param imageUri 图片路径
     */
    @Override
    public void onImageLongClick(String imageUri) {
        LogUtil.d("onImageLongClick:{}", imageUri);
        mManager.onImgLongClick(imageUri);
    }

    /**
     * 绑定Pager的容器
     *
     * @param parentView Pager的父容器
     * @param position   更新的Item位置
     * @return 根据位置和父容器的View
     */
    @Override
    public View onBindContainer(ViewGroup parentView, int position) {
        return mManager.onBindContainer(parentView, position);
    }

    @Override
    public boolean onDestroyItem(View view) {
        return mManager.onDestroyItem(view);
    }

    @Override
    public boolean onLoadImage(View imgView, int position, ImageProgressListener listener) {
        return mManager.onLoadImage(imgView, position, listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Also called directly from bindView when the pager opens on index 0.
        mManager.onImgPageScroll(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
