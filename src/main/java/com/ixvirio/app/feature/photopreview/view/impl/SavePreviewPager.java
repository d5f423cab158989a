/*
 * Full-screen preview activity with its own open and close transitions that lets the user save the
 * shown image. It sets up the pager the same way ImageViewPager does, then switches to full
 * preview. A tap or the back key closes it with the closing animation. A long press opens a bottom
 * sheet with one action, which saves the image: a remote URL is downloaded, while a local file is
 * copied into the DCIM folder under a name derived from an MD5 of its path, unless it already lies
 * there. If the foreground activity can check storage permission and the permission is missing, it
 * is requested and nothing is saved.
 */
package com.ixvirio.app.feature.photopreview.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.feature.photopreview.R;
import com.ixvirio.app.feature.photopreview.view.ImageViewPagerWidget;
import com.ixvirio.app.feature.photopreview.view.PreviewActivity;

import java.io.File;

public class SavePreviewPager extends PreviewActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.preview_image_viewpager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        viewPager = (ImageViewPagerWidget) findViewById(R.id.image_pager);
        initData();
        showFullPreview();
    }

    @Override
    public void onClick() {
        finish();
        // The close transition is set right after finish so that it applies to this exit.
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
            // Consuming the back key here keeps the default handling from also running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLongClick(String imagePath) {
        showCommonDialog(imagePath);
    }

    protected void showCommonDialog(final String path) {
        LogUtil.d("showCommonDialog");
        // No sheet is shown once the activity is finishing.
        if (!isFinishing()) {
            new BottomSheet.BottomActionSheetBuilder(this)
                    .addAction(com.ixvirio.app.feature.photopreview.R.string.chat_save_2_sdcard, (dialog, which) -> {
                        dialog.dismiss();
                        // Permission is checked on the foreground activity, which is not
                        // necessarily this one. If that activity is not a BaseCompatActivity, the
                        // check is skipped and saving goes ahead. When permission is requested,
                        // this tap saves nothing and the user must choose the action again.
                        Activity activity = AppUtils.currentActivity();
                        if (activity instanceof BaseCompatActivity) {
                            BaseCompatActivity compatActivity = (BaseCompatActivity) activity;
                            if (!compatActivity.checkPermissionStorage()) {
                                compatActivity.requestPermissionStorage();
                                return;
                            }
                        }
                        // save image
                        if (path.startsWith("http")) {
                            ImageTools.downloadImage(this, path, false, null);
                        } else {
                            String localPath = path.startsWith("file://") ? path.substring(7) : path;
                            if (localPath.startsWith(AppTools.getDCIMPath())) {
                                ToastUtils.showShort(R.string.pv_photo_already_in_sdcard);
                            } else {
                                saveImage(localPath, Md5Utils.encrypt(path) + ".jpg");
                            }
                        }
                    }).build().show();
        }
    }

    /**
     * 保存照片
     *
     * @param localPath     本地图片路径
     * @param destImageName 目标图片文件名
     */
    private void saveImage(final String localPath, final String destImageName) {
        // The destination is the DCIM folder joined with the given name. Only a successful copy is
        // added to the gallery; a failed copy shows the failure toast.
        String destPath = AppTools.getDCIMPath() + File.separator + destImageName;
        if (FileUtils.copyFile(localPath, destPath)) {
            ImageTools.addImageToGallery(destPath);
            ToastUtils.showShort(R.string.pv_save_local_success);
        } else {
            ToastUtils.showShort(R.string.pv_save_local_failed);
        }
    }
}
