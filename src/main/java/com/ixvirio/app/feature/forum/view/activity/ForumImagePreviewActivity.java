/*
 * Lets the user delete forum images from a pager preview and reports the deleted image URLs back
 * to the calling screen as the activity result. On creation the pager is looked up, the base
 * class's URL list is copied into a local working list, and the top bar gets a trash button and a
 * back button. Each confirmed delete removes the current page from both the working list and the
 * pager adapter's list and records its URL. The accumulated URLs are returned both when the back
 * button is clicked and through back(). When the last image is deleted, the screen closes itself
 * the same way.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.photopreview.view.ImageViewPagerWidget;
import com.ixvirio.app.feature.photopreview.view.PreviewActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class ForumImagePreviewActivity extends PreviewActivity {
    public static final String IMAGE_DELETED_URL_ARRAY = "image_deleted_url_array";
    public static final String IMAGE_DELETED_POSITION_ARRAY = "image_deleted_position_array";
    /**
     * Working copy of the preview URLs, index-aligned with the pager pages so
     * viewPager.getCurrentItem() selects the image to delete.
     */
    private ArrayList<String> imageUrlList = new ArrayList<>();
    /**
     * Despite its name, this holds the URLs (not positions) of deleted images, in delete order,
     * and is returned under IMAGE_DELETED_URL_ARRAY.
     */
    private ArrayList<String> delPositionArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Initialization view.
     */
    private void initView() {
        // The pager must be assigned before anything reads viewPager.getCurrentItem() in
        // deletePhoto.
        viewPager = (ImageViewPagerWidget) findViewById(R.id.image_pager);
        initData();
        // Only this copy and the adapter's list are edited by deletes; mImageUrls itself is left
        // as it was.
        initUrls(mImageUrls);
        showNormalPreview();
    }

    @Override
    protected void initTitleBar() {
        // The trash and back buttons are added only after the base title bar is set up, so
        // removeAllLeftViews in bindListener clears whatever the base class placed on the left.
        super.initTitleBar();
        bindListener();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_image_preview;
    }

    @Override
    public void showNormalPreview() {
        // Keeps the top bar shown, because the delete and back controls live there, and hides the
        // original-send control, which this screen does not use.
        topBarLayout.setVisibility(View.VISIBLE);
        mImageUploadOriginalSend.setVisibility(View.GONE);
    }

    private void bindListener() {
        // The two branches differ only in the trash icon used for the default skin versus other
        // skins; both open the same confirm dialog, whose confirm action calls deletePhoto.
        if (SkinManager.getInstance().isDefaultSkin()){
            topBarLayout.addRightImageButton(R.drawable.title_bar_icon_trash_black, R.id.ui_topbar_item_rgiht)
                    .setOnClickListener(view -> {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.setMessage(R.string.album_delete_photo_confirm);
                        confirmDialog.setConfirmTextColor(
                                Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
                        confirmDialog.hasCancelButton();
                        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                deletePhoto();

                            }
                        });
                        confirmDialog.show();
                    });
        }else {
            topBarLayout.addRightImageButton(R.drawable.title_bar_icon_trash, R.id.ui_topbar_item_rgiht)
                    .setOnClickListener(view -> {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.setMessage(R.string.album_delete_photo_confirm);
                        confirmDialog.setConfirmTextColor(
                                Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
                        confirmDialog.hasCancelButton();
                        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                dialog.dismiss();
                                deletePhoto();

                            }
                        });
                        confirmDialog.show();
                    });
        }
        // Replaces the left side with a single back button wired to customClickListener, which
        // leads to onClick below.
        topBarLayout.removeAllLeftViews();
        topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
    }

    @Override
    public void onClick(View v) {
        // Only the left-back id is handled; for it, the deleted URLs are returned and the activity
        // finishes.
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            sendResultBack();
        }
    }

    final void deletePhoto() {
        // Guards against a pager index past the working list, for example after the list has
        // already been emptied.
        if (viewPager.getCurrentItem() >= imageUrlList.size()) return;
        delPositionArray.add(imageUrlList.get(viewPager.getCurrentItem()));
        imageUrlList.remove(viewPager.getCurrentItem());

        if (imageUrlList.size() > 0) {
            // The title is clamped because the pager index can point past the shortened list: with
            // [a,b,c] and page 2 deleted, the size becomes 2 and min(3,2) gives "2/2".
            topBarLayout.setTitle(Math.min(viewPager.getCurrentItem() + 1, imageUrlList.size()) + "/" + imageUrlList.size());
            // The adapter's list is trimmed only when it still has an entry at the current index,
            // so the working list and the adapter's list stay in step before the refresh.
            if (mPreviewPagerAdapter.getList() != null && !mPreviewPagerAdapter.getList().isEmpty()
                    && mPreviewPagerAdapter.getList().size() > viewPager.getCurrentItem()) {
                mPreviewPagerAdapter.getList().remove(viewPager.getCurrentItem());
            }
            mPreviewPagerAdapter.notifyDataSetChanged();
        } else {
            // With no images left, the result is sent from a runnable posted to the main handler
            // rather than directly inside the dialog's confirm callback.
            AppTools.mainHandler()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            sendResultBack();
                        }
                    });
        }
    }

    private void initUrls(List<String> urls) {
        imageUrlList.addAll(urls);
    }

    protected void sendResultBack() {
        Intent intent = new Intent();
        intent.putExtra(IMAGE_DELETED_URL_ARRAY, delPositionArray);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void back() {
        Intent intent = new Intent();
        intent.putExtra(IMAGE_DELETED_URL_ARRAY, delPositionArray);
        setResult(RESULT_OK, intent);
        super.back();
    }
}
