/*
 * Runs the multi-select image preview. It reads the earlier selection and the "original" marks
 * from the launching intent. The user pages through mUris, toggling each image's selection (capped
 * by "image_count") and its full-size mark, and both lists are returned as extras. mCurrentImg
 * tracks the page on screen and is what the top-right check and the original button act on, so
 * onImgPageScroll must update it first. Confirm and back build the same result intent, finishing
 * with RESULT_OK and RESULT_CANCELED respectively.
 */
package com.ixvirio.localalbum.view.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.alpha.AlphaImageButton;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.design.ImagePreviewManager;
import com.ixvirio.localalbum.tool.AlbumTools;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Des: 多图预览管理器
 */
public class MultiPreviewManager extends ImagePreviewManager implements View.OnClickListener {

    private TextView mOriginBtn;
    private View mBottomBar;
    private TextView mEnterBtn;
    /**
     * Selected paths in the order they were picked; returned as the "selected_img" array.
     */
    private LinkedList<String> mSelectedImages;
    /**
     * Paths marked to send at full size. Only those that are also selected are returned.
     */
    private LinkedList<String> mOriginImages;
    private TopBarLayout topBarLayout;
    private AlphaImageButton rightBtn;
    private String mCurrentImg; //当前显示文件

    @Override
    public void onBindViews(ViewGroup parentView) {
        // With an empty or null list, mCurrentImg stays null.
        if (mUris != null && !mUris.isEmpty()) {
            try {
                mCurrentImg = mUris.getFirst();
            } catch (Exception ex) {
                LogUtil.e(ex.getMessage());
            }
        }

        // Both lists are rebuilt on every bind, so they always start from the intent's extras.
        mSelectedImages = new LinkedList<>();
        mOriginImages = new LinkedList<>();
        Intent intent = mActivity.getIntent();
        String[] selectedImages = intent.getStringArrayExtra("selected_img");
        String[] originImages = intent.getStringArrayExtra("original_images");
        // A missing extra leaves the matching list empty.
        if (selectedImages != null) {
            Collections.addAll(mSelectedImages, selectedImages);
        }
        if (originImages != null) {
            Collections.addAll(mOriginImages, originImages);
        }
        // 加载布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_preview_multi_select, parentView);
        topBarLayout = view.findViewById(R.id.tl_topbar);
        mBottomBar = view.findViewById(R.id.fl_bottom);
        mOriginBtn = view.findViewById(R.id.cb_original);
        mEnterBtn = view.findViewById(R.id.btn_enter);
        // 默认的显示文本
        String defBtnText = intent.getStringExtra("enter_btn_text");
        // When the caller gave no button text, the layout's text is stored back into the
        // activity's own intent. showSelectedCount can then always read its base text from
        // "enter_btn_text".
        if (StringUtils.isEmpty(defBtnText)) {
            intent.putExtra("enter_btn_text", mEnterBtn.getText().toString());
        }
        showSelectedCount();
        boolean hasLover = AccountManager.getAccount().getCoupleInfo().hasLover();
        /**** TopBar ****/
        topBarLayout.setTitle("1 / " + mUris.size());
        int resId = R.drawable.cb_img_select;
        rightBtn = topBarLayout.addRightImageButton(resId, R.id.ui_topbar_item_rgiht);
        if (!mUris.isEmpty()) {
            rightBtn.setSelected(mSelectedImages.contains(mUris.get(0)));
            // Sets the initial check and original states for the first image.
            mOriginBtn.setSelected(!mOriginImages.isEmpty() && mOriginImages.contains(mUris.getFirst()));
            // The label shows the file size only when the image is marked and the file exists;
            // otherwise it shows the plain label. onImgPageScroll and onClick repeat this rule.
            if (mOriginImages.contains(mCurrentImg)) {
                File current = new File(mCurrentImg);
                if (current.exists()) {
                    String showText = mActivity.getString(R.string.txt_original_size, convertImageSize(current.length()));
                    mOriginBtn.setText(showText);
                } else {
                    mOriginBtn.setText(mActivity.getString(R.string.btn_original));
                }
            } else {
                mOriginBtn.setText(mActivity.getString(R.string.btn_original));
            }
        }
        // 是否显示原图
        boolean needOriginal = needOriginalImage();
        mOriginBtn.setVisibility(needOriginal ? View.VISIBLE : View.GONE);
        mOriginBtn.setOnClickListener(this);
        mEnterBtn.setOnClickListener(this);
        // Default skin: light status bar, black title and black back icon. Other skins: white
        // title and the standard back button. Both back buttons call onBackPressed, so a result is
        // always set.
        if (SkinManager.getInstance().isDefaultSkin()) {
            StatusBarHelper.setStatusBarLightMode(mActivity);
            topBarLayout.setTitleTextColor(Color.BLACK);
            topBarLayout.addLeftImageButton(com.ixvirio.app.common.R.drawable.black_back,
                    com.ixvirio.app.common.R.id.ui_topbar_item_left_back)
                    .setOnClickListener(v -> onBackPressed());
        } else {
            topBarLayout.setTitleTextColor(Color.WHITE);
            topBarLayout.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        }
        rightBtn.setOnClickListener(v -> {
            // The same size check as the grid, so a rejected image cannot be picked here either.
            if (!AlbumTools.checkImageSize(mActivity, mCurrentImg)) {
                return;
            }
            if (mSelectedImages.contains(mCurrentImg)) {
                rightBtn.setSelected(false);
                mSelectedImages.remove(mCurrentImg);
            } else {
                // The cap defaults to 1. With image_count 3 and 3 already selected, an error shows
                // for 2000 ms and nothing changes.
                int maxCount = mActivity.getIntent().getIntExtra("image_count", 1);
                if (mSelectedImages.size() < maxCount) {
                    rightBtn.setSelected(true);
                    mSelectedImages.add(mCurrentImg);
                } else {
                    String toast = mActivity.getString(R.string.toast_image_select_limit, maxCount);
                    TipDialogTools.showError(mActivity, toast, 2000L);
                }
            }
            // The count is refreshed after every toggle, including a refused one.
            showSelectedCount();
        });
    }

    /**
     * Shows the selected count on the enter button, e.g. "确定(2)", or the plain text when none is
     * selected.
     */
    private void showSelectedCount() {
        String base = mActivity.getIntent().getStringExtra("enter_btn_text");
        int size = mSelectedImages.size();
        mEnterBtn.setText(size > 0 ? base + mActivity.getString(R.string.txt_selected_img_count, size) : base);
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
        // 当滑动时，需要记录下当前的图片
        mCurrentImg = mUris.get(pos);
        topBarLayout.setTitle((pos + 1) + " / " + mUris.size());
        // The check reflects whether this page's image is in the selection.
        boolean rightSelected = mSelectedImages.contains(mUris.get(pos));
        rightBtn.setSelected(rightSelected);
        mOriginBtn.setSelected(mOriginImages.contains(mCurrentImg));
        if (mOriginImages.contains(mCurrentImg)) {
            File current = new File(mCurrentImg);
            if (current.exists()) {
                String showText = mActivity.getString(R.string.txt_original_size, convertImageSize(current.length()));
                mOriginBtn.setText(showText);
            } else {
                mOriginBtn.setText(mActivity.getString(R.string.btn_original));
            }
        } else {
            mOriginBtn.setText(mActivity.getString(R.string.btn_original));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cb_original) { // 是否原图
            // 如果已经包含此图片则移除
            if (mOriginImages.contains(mCurrentImg)) {
                mOriginImages.remove(mCurrentImg);
                mOriginBtn.setText(mActivity.getString(R.string.btn_original));
            } else {
                // With "need_original_all", marking any image marks every uri, but unmarking
                // removes only the current one. For example, with 3 images, marking on page 2
                // marks all 3; unmarking on page 2 then leaves pages 1 and 3 marked.
                if (needOriginalAll()) {
                    mOriginImages.clear();
                    mOriginImages.addAll(mUris);
                } else {
                    mOriginImages.add(mCurrentImg);
                }
                File current = new File(mCurrentImg);
                if (current.exists()) {
                    String showText = mActivity.getString(R.string.txt_original_size, convertImageSize(current.length()));
                    mOriginBtn.setText(showText);
                } else {
                    mOriginBtn.setText(mActivity.getString(R.string.btn_original));
                }
            }
            // Keeps the button's selected state in step with the list after either branch.
            mOriginBtn.setSelected(mOriginImages.contains(mCurrentImg));
        } else if (viewId == R.id.btn_enter) { // 确定
            Intent intent = buildResultIntent();
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back still returns both lists, but with RESULT_CANCELED. Returning true reports the back
        // press as handled.
        Intent intent = buildResultIntent();
        mActivity.setResult(Activity.RESULT_CANCELED, intent);
        mActivity.finish();
        return true;
    }

    /**
     * 返回时是否需要所有的原图
     */
    private boolean needOriginalAll() {
        return mActivity.getIntent().getBooleanExtra("need_original_all", false);
    }

    /**
     * 是否需要原图
     */
    private boolean needOriginalImage() {
        return mActivity.getIntent().getBooleanExtra("need_original_image", false);
    }

    private Intent buildResultIntent() {
        // 返回结果
        Intent intent = new Intent();
        // "original_images" is left out when nothing is marked. Otherwise it keeps the marked
        // images that are also selected, in selection order. For example, selected [a, b] and
        // marked [b, c] give [b].
        if (!mOriginImages.isEmpty()) {
            LinkedList<String> result = new LinkedList<>();
            for (int i = 0; i < mSelectedImages.size(); i++) {
                if (mOriginImages.contains(mSelectedImages.get(i))) {
                    result.add(mSelectedImages.get(i));
                }
            }
            intent.putExtra("original_images", result.toArray(new String[result.size()]));
        }
        intent.putExtra("selected_img", mSelectedImages.toArray(new String[mSelectedImages.size()]));
        return intent;
    }


    /**
     * 将文件大小转换为 K/M 显示文本
     */
    private String convertImageSize(long selectSize) {
        StringBuilder builder = new StringBuilder();
        // Truncates to whole KB, then switches to MB above 1024 KB. 500,000 bytes gives 488.28,
        // truncated to 488, so "488K". 1,572,864 bytes gives 1536 KB, so "1.50M". Exactly 1024 KB
        // stays "1024K" because the test is strict.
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
