package com.ixvirio.app.feature.photoalbum.preview;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.internal.di.components.DaggerPhotoAlbumComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.feature.photopreview.view.ImageViewPagerWidget;
import com.ixvirio.app.feature.photopreview.view.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Preview of the photos picked for a new album post (or dynamic), started for a result with the
 * paths in "mImageUrls" and the start page in "position". The trash button removes the shown
 * photo; leaving returns RESULT_OK with "delete_photo": the indexes, in the list as it was passed
 * in, of the removed photos.
 */
public class PhotoPreviewActivity extends PreviewActivity {
    public static final String KEY_FROM = "from";
    public static final int FROM_POST = 1;
    public static final String KEY_DELETE_PHOTO = "delete_photo";

    @Inject
    PhotoAlbumRepository mPhotoAlbumRepository;

    /**
     * Original index of each photo still shown, in pager order.
     */
    private final List<Integer> mShownIndexes = new ArrayList<>();
    private final ArrayList<Integer> mDeletedIndexes = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.preview_image_viewpager;
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerPhotoAlbumComponent.builder()
                .activityModule(this.getActivityModule())
                .applicationComponent(this.getApplicationComponent())
                .photoAlbumModules(new PhotoAlbumModules())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (ImageViewPagerWidget) findViewById(R.id.image_pager);
        initData();
        if (mImageUrls != null) {
            for (int i = 0; i < mImageUrls.size(); i++) {
                mShownIndexes.add(i);
            }
        }
        showNormalPreview();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.addRightImageButton(R.drawable.title_bar_icon_trash_black, R.id.ui_topbar_item_rgiht)
                .setOnClickListener(view -> {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage(R.string.album_delete_photo_confirm);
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

    /**
     * Removes the shown page; when none is left the screen closes with the result.
     */
    final void deletePhoto() {
        int current = viewPager.getCurrentItem();
        if (current >= mShownIndexes.size()) {
            return;
        }
        mDeletedIndexes.add(mShownIndexes.remove(current));
        if (mPreviewPagerAdapter.getList() != null && mPreviewPagerAdapter.getList().size() > current) {
            mPreviewPagerAdapter.getList().remove(current);
        }
        // told before any return: a pager whose list shrank unnoticed throws on its next layout
        mPreviewPagerAdapter.notifyDataSetChanged();
        if (mShownIndexes.isEmpty()) {
            back();
            return;
        }
        topBarLayout.setTitle((viewPager.getCurrentItem() + 1) + " / " + mShownIndexes.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            back();
        }
    }

    @Override
    public void back() {
        int[] deleted = new int[mDeletedIndexes.size()];
        for (int i = 0; i < deleted.length; i++) {
            deleted[i] = mDeletedIndexes.get(i);
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_DELETE_PHOTO, deleted);
        setResult(RESULT_OK, intent);
        super.back();
    }
}
