/*
 * Runs the single-image preview. It shows the images in mUris, tracks the page on screen in
 * mCurrentImg, and on confirm returns that one path and whether the original toggle is on. Unlike
 * the multi-select preview, the original flag is one switch for the whole session, not per image;
 * only its label changes as pages scroll. Views are bound only when mUris is non-empty, and the
 * other callbacks use fields set in that case.
 */
package com.ixvirio.localalbum.view.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.design.ImagePreviewManager;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Des: 单图预览管理器
 */
public class SinglePreviewManager extends ImagePreviewManager implements View.OnClickListener {

    private View mBottomBar;
    private String mCurrentImg;
    private TextView mOriginalBtn;
    private TopBarLayout topBarLayout;

    @Override
    public void onBindViews(ViewGroup parentView) {
        // With an empty list nothing is inflated and every view field stays null.
        if (!mUris.isEmpty()) {
            mCurrentImg = mUris.getFirst();
            // 加载布局
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_preview_single_select, parentView);
            topBarLayout = view.findViewById(R.id.tl_topbar);
            // The title is black here whatever the skin.
            topBarLayout.setTitleTextColor(Color.BLACK);
            mBottomBar = view.findViewById(R.id.fl_bottom);
            View enterBtn = view.findViewById(R.id.btn_enter);
            mOriginalBtn = view.findViewById(R.id.cb_original);
            enterBtn.setOnClickListener(this);
            mOriginalBtn.setOnClickListener(this);
            mOriginalBtn.setVisibility(needOriginalImage() ? View.VISIBLE : View.GONE);
            // The back button hands off to the activity's own back handling; no result intent is
            // set here.
            topBarLayout.addLeftImageButton(com.ixvirio.app.common.R.drawable.black_back,
                    com.ixvirio.app.common.R.id.ui_topbar_item_left_back)
                    .setOnClickListener(v -> mActivity.onBackPressed());
        }
    }

    private boolean needOriginalImage() {
        return mActivity.getIntent().getBooleanExtra("need_original_image", false);

    }

    @Override
    public void onImgClick(String uri) {
        // 隐藏或显示
        topBarLayout.setVisibility(topBarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mBottomBar.setVisibility(mBottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onImgLongClick(String uri) {
    }

    @Override
    public void onImgPageScroll(int pos) {
        // Positions past the end of the list are ignored.
        if (pos < mUris.size()) {
            mCurrentImg = mUris.get(pos);
            topBarLayout.setTitle((pos + 1) + " / " + mUris.size());
            // While the switch is on, the label shows the size of the image now on screen. If that
            // file is missing, the label keeps what it last showed.
            if (mOriginalBtn.isSelected()) {
                File current = new File(mCurrentImg);
                if (current.exists()) {
                    String showText = mActivity.getString(R.string.txt_original_size, convertImageSize(current.length()));
                    mOriginalBtn.setText(showText);
                }
            } else {
                mOriginalBtn.setText(mActivity.getString(R.string.btn_original));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_enter) {
            // 返回结果
            Intent intent = new Intent();
            // Here "selected_img" is a single string, not the array the multi-select preview
            // returns.
            intent.putExtra("selected_img", mCurrentImg);
            intent.putExtra("is_original", mOriginalBtn.isSelected());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        } else if (viewId == R.id.cb_original) {
            // The state is flipped first, so the check below sees the new value.
            mOriginalBtn.setSelected(!mOriginalBtn.isSelected());
            if (mOriginalBtn.isSelected()) {
                File current = new File(mCurrentImg);
                if (current.exists()) {
                    String showText = mActivity.getString(R.string.txt_original_size, convertImageSize(current.length()));
                    mOriginalBtn.setText(showText);
                }
            } else {
                mOriginalBtn.setText(mActivity.getString(R.string.btn_original));
            }
        }
    }

    private String convertImageSize(long selectSize) {
        StringBuilder builder = new StringBuilder();
        // Same conversion as the multi-select preview: truncate to whole KB, then above 1024 KB
        // show MB to two decimals. For example, 2,097,152 bytes gives 2048 KB, so "2.00M".
        float size = (int) (selectSize / 1024.0f) * 1.0f;
        String result = new DecimalFormat("0").format(size);
        String unit = "K";
        if (size > 1024) {
            result = new DecimalFormat("0.00").format(size / 1024);
            unit = "M";
        }
        builder.append(result).append(unit);
        return builder.toString();
    }
}
