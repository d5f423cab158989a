/*
 * Abstract image preview screen whose initData reads the start index, flags and layout type from
 * the Intent, resolves the URL list, wires the controls and builds a PreviewPagerAdapter over the
 * URLs. The list comes from mImageUrls if a subclass already set it, else from a string array
 * extra, else from a sticky ImagePreviewEvent. currentIndex, isOriginal and mImageUrls are shared
 * by the original-size toggle, the page change listener and the send button, which returns
 * currentIndex as the result. viewPager must be assigned before initData runs, since initData uses
 * it directly. Taps on a page toggle between full and normal mode.
 */
package com.ixvirio.app.feature.photopreview.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.FileUtils;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.photopreview.R;
import com.ixvirio.app.feature.photopreview.constant.PreviewConstant;
import com.ixvirio.app.feature.photopreview.model.PreviewData;
import com.ixvirio.app.feature.photopreview.model.impl.BasePerviewData;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片预览页面
 * <p>
 * 需要传入当前页面的角标和页面上显示的图片的URL集合。
 */
public abstract class PreviewActivity extends LoveTitleBarActivity implements PreviewPagerAdapter.ImageViewListener {

    //图片的URl集合
    protected List<String> mImageUrls;

    //原图选择控件
    protected LinearLayout mImageUploadOriginal;

    //原图RelativeLayout
    protected RelativeLayout mImageUploadOriginalSend;
    protected TextView mImageUploadOriginalTxt;
    protected Button mSendButton;
    protected PreviewPagerAdapter mPreviewPagerAdapter;

    /**
     * Whether the original-size bar is shown at all; read from the Intent and checked again when
     * leaving full mode.
     */
    protected boolean showOrigin = false;
    /**
     * Original-size toggle state; it persists across page changes and is applied to each newly
     * selected page.
     */
    protected boolean isOriginal = false;
    protected int itemLayoutType;
    private LinearLayout mPageControl;

    private OnOriginChangedListener mOriginOnClickListener;

    protected ImageViewPagerWidget viewPager;

    /**
     * True while the title bar and original bar are hidden by a tap on a page.
     */
    protected boolean isFull = false;
    //当前显示第几个角标，默认为0
    protected int currentIndex = 0;

    /**
     * 设置监听
     *
     * @param onOriginChangedListener
     */
    protected void setOriginOnClickListener(OnOriginChangedListener onOriginChangedListener) {
        mOriginOnClickListener = onOriginChangedListener;
    }

    protected void initData() {
        //获取页面传过来的值
        currentIndex = getIntent().getIntExtra(PreviewConstant.KEY_POSITION, 0);
        showOrigin = getIntent().getBooleanExtra(PreviewConstant.KEY_SHOW_ORIGIN, false);
        // A list set by a subclass before initData is kept; the extras are only consulted when it
        // is null.
        if (mImageUrls == null) {
            String tempArray[] = getIntent().getStringArrayExtra(PreviewConstant.KEY_IMAGE_URLS);
            mImageUrls = tempArray != null ? Arrays.asList(tempArray) : null;
            if (mImageUrls == null) {
                // With no array extra, the list is taken from a sticky ImagePreviewEvent; the
                // checks below still handle mImageUrls being null.
                EventBus.registerSticky((ImagePreviewEvent) imageUrls -> mImageUrls = imageUrls);
            }
        }
        itemLayoutType = getIntent().getIntExtra(PreviewConstant.KEY_INT_ITEM_LAYOUT_TYPE, PreviewConstant.ITEM_LAYOUT_TYPE_PHOTOVIEW);
        //初始化控件
        mImageUploadOriginalSend = (RelativeLayout) findViewById(R.id.album_photo_send_btn_layout);
        mImageUploadOriginal = (LinearLayout) this.findViewById(R.id.image_upload_original_layout);
        mImageUploadOriginalTxt = (TextView) this.findViewById(R.id.image_upload_original_txt);
        mPageControl = (LinearLayout) this.findViewById(R.id.pageIndicator);
        mSendButton = (Button) findViewById(R.id.preview_send_btn);

        //监听展示原图文本
        mImageUploadOriginal.setOnClickListener(v -> {
            // Ignores taps when there is no URL for the current page, so the file length lookup
            // below always has an index in range.
            if (mImageUrls == null || mImageUrls.size() <= currentIndex) {
                return;
            }
            isOriginal = !isOriginal;
            mImageUploadOriginal.setSelected(isOriginal);
            // While the toggle is on, the label shows the current file's length in K or M, e.g. a
            // file of 2048 bytes reads as 2K.
            updateOriginalSelectedState(FileUtils.getFileLength(mImageUrls.get(currentIndex)));
            if (mOriginOnClickListener != null) {
                mOriginOnClickListener.onOriginOnClickListener(isOriginal);
            }
        });
        //监听发送按钮
        mSendButton.setOnClickListener(v -> {

            //返回当前角标
            Intent intent = new Intent();
            // The caller receives the index of the page on screen, not a URL, under
            // KEY_IMAGE_URL_INDEX.
            intent.putExtra(PreviewConstant.KEY_IMAGE_URL_INDEX, currentIndex);
            setResult(RESULT_OK, intent);

            finish();
        });

        if (showOrigin)
            mImageUploadOriginalSend.setVisibility(View.VISIBLE);
        else
            mImageUploadOriginalSend.setVisibility(View.GONE);

        boolean showIndexDot = getIntent().getBooleanExtra(PreviewConstant.KEY_SHOW_INDEX_DOT, false);
        //如果有点的展示信息，则进行添加
        if (mImageUrls != null && showIndexDot) {
            if (mImageUrls.size() > 1) {
                for (int i = 0; i < mImageUrls.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 4), ScreenUtils.dip2px(this, 4));
                    params.leftMargin = ScreenUtils.dip2px(this, 4);
                    params.rightMargin = ScreenUtils.dip2px(this, 4);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.photopreview_image_page_indicator_selector);
                    imageView.setSelected(false);
                    mPageControl.addView(imageView);
                }
                // Marks the start page's dot; currentIndex comes from the position extra.
                mPageControl.getChildAt(currentIndex).setSelected(true);
                mPageControl.setVisibility(View.VISIBLE);
            }

        }

        //设置ViewPager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same condition as when the dots were built, so the child count matches the URL
                // count here.
                if (mImageUrls != null && showIndexDot) {
                    if (mImageUrls.size() > 1) {
                        //角标小点设置
                        for (int i = 0; i < mImageUrls.size(); i++) {
                            ImageView imageView = (ImageView) mPageControl.getChildAt(i);
                            if (i != position) {
                                imageView.setSelected(false);
                            } else {
                                imageView.setSelected(true);
                            }
                        }
                    }
                }

                //标题数字设置
                if (null != mPreviewPagerAdapter) {
                    // Page numbers are 1-based, e.g. position 2 of 5 pages shows 3 / 5.
                    topBarLayout.setTitle((position + 1) + " / " + mPreviewPagerAdapter.getCount());
                }

                // currentIndex must change before the size lookup below, which reads it; the
                // adapter then resets the new page's zoom to its minimum scale.
                currentIndex = position;
                mPreviewPagerAdapter.updateImageState(position);
                //是否展示原图示例
                mImageUploadOriginal.setSelected(isOriginal);
                //设置是否是原图
                long fileSize = 0;
                if (isOriginal && mImageUrls != null && mImageUrls.size() > currentIndex) {
                    fileSize = FileUtils.getFileLength(mImageUrls.get(currentIndex));
                }
                //更新文件大小
                updateOriginalSelectedState(fileSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A null URL list yields an empty array.
        ArrayList<PreviewData> array = initUrl(mImageUrls);
        // The adapter is only built for a non-empty list; the layout type extra picks the large
        // image layout for 1 and the photo view layout otherwise.
        if (mImageUrls != null && mImageUrls.size() > 0) {
            if (itemLayoutType == PreviewConstant.ITEM_LAYOUT_TYPE_LARGEIMAGEVIEW) {
                mPreviewPagerAdapter = new PreviewPagerAdapter(this, array, R.layout.image_viewpager_largeimageview_item);
            } else {
                mPreviewPagerAdapter = new PreviewPagerAdapter(this, array, R.layout.image_viewpager_photoview_item);
            }
            mPreviewPagerAdapter.setImageViewListener(this);
            viewPager.setAdapter(mPreviewPagerAdapter);
        }
        // Without an adapter the title is blank and the pager position is left alone; otherwise
        // the title and pager start at currentIndex, e.g. index 0 of 3 shows 1 / 3.
        if (null == mPreviewPagerAdapter) {
            topBarLayout.setTitle("");
        } else {
            if (null != mPreviewPagerAdapter) {
                topBarLayout.setTitle((currentIndex + 1) + " / " + mPreviewPagerAdapter.getCount());
            }
            viewPager.setCurrentItem(currentIndex);
        }
        // 60dp gap between pages, with one page kept alive on each side of the current one.
        viewPager.setPageMargin(ScreenUtils.dip2px(this, 60));
        viewPager.setOffscreenPageLimit(1);

    }

    /**
     * 格式化Url
     *
     * @param list
     * @return
     */
    protected ArrayList<PreviewData> initUrl(List<String> list) {
        // Wraps each URL in a BasePerviewData in list order; a null list gives an empty result
        // rather than null.
        ArrayList<PreviewData> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            PreviewData data = new BasePerviewData();
            data.setImageUri(list.get(i));
            result.add(data);
        }
        return result;
    }


    /**
     * 更新展示文件的size大小
     *
     * @param fileSize
     */
    protected void updateOriginalSelectedState(long fileSize) {
        // The size in parentheses is appended only while the toggle is on.
        if (isOriginal) {
            mImageUploadOriginalTxt.setText(getString(R.string.image_upload_original) + "(" + getFileSize(fileSize) + ")");
        } else {
            mImageUploadOriginalTxt.setText(getString(R.string.image_upload_original));
        }
    }

    //计算文件大小
    public String getFileSize(long size) {
        // Converts bytes to whole kilobytes by truncation, then switches to megabytes with two
        // decimals above 1024K. E.g. 500 bytes gives 0K, 512000 bytes gives 500K, and 3145728
        // bytes gives 3072K, which exceeds 1024 and becomes 3.00M.
        StringBuilder fileSize = new StringBuilder();
        float fileSize_d = (int) (size / 1024f);
        String unit = "K";
        String format = new DecimalFormat("0").format(fileSize_d);
        if (fileSize_d > 1024) {
            unit = "M";
            fileSize_d = fileSize_d / 1024f;
            format = new DecimalFormat("0.00").format(fileSize_d);
        }
        fileSize.append(format).append(unit);
        return fileSize.toString();
    }

    @Override
    public void onClick() {
        // Each tap on a page flips between full mode, which hides the title bar and original bar,
        // and normal mode.
        if (isFull) {
            showNormalPreview();
            isFull = false;
        } else {
            showFullPreview();
            isFull = true;
        }
    }

    @Override
    public void onLongClick(String imageUrl) {

    }

    public void showFullPreview() {
        topBarLayout.setVisibility(View.GONE);
        mImageUploadOriginalSend.setVisibility(View.GONE);
    }

    public void showNormalPreview() {
        topBarLayout.setVisibility(View.VISIBLE);
        // The original bar comes back only if the Intent asked for it.
        if (showOrigin) mImageUploadOriginalSend.setVisibility(View.VISIBLE);
    }

    /**
     * Notified with the new toggle state each time the original-size control is tapped while a URL
     * exists for the current page.
     */
    public interface OnOriginChangedListener {
        void onOriginOnClickListener(final boolean isOriginal);
    }
}
