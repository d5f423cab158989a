/*
 * Shows the user's avatar full screen from a URL passed in the launching intent, and lets the user
 * replace or save it. A top-bar button opens a bottom sheet with three actions: take a photo, pick
 * a file, or save the image. Both picking paths end in startCropImage, and its cropped output goes
 * to uploadPhoto. That method uploads the file, sends the returned URL in an account update, and
 * only after the update succeeds does it change the cached account, redisplay the local file and
 * cache it. Tapping the photo shows or hides the top bar.
 */
package com.ixvirio.app.classes.settings.account;

import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;

import permissions.dispatcher.PermissionUtils;

import rx.Subscriber;

/**
 * 头像预览
 */
public class SettingAvatarPreviewActivity extends LoveTitleBarActivity {
    private PhotoView photoView;
    private String avatarUrl;
    /**
     * Each of these helpers is created on first use and then reused for later picks.
     */
    private FileExplorerHelper fileExplorerHelper;
    private CropHelper cropHelper;
    private CameraHelper mCameraHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once from the launching intent; it is used both for display and for the save
        // action.
        avatarUrl = Router.Home.getSettingAvatarPreviewActivityStation(getIntent())
                .getAvatarUrl();
        photoView = findViewById(R.id.imageViewPagerImage);
        GlideApp.with(this)
                .load(new GlideUriBuilder(avatarUrl).build())
                .defaultOptions(avatarUrl)
                .into(photoView);
        // Only the icon depends on the skin; both branches add the same button with the same click
        // handler.
        if (SkinManager.getInstance().isDefaultSkin()) {
            topBarLayout.addRightImageButton(R.drawable.title_bar_icon_point_black, R.id
                    .ui_topbar_item_rgiht)
                    .setOnClickListener(view -> showTakePicDialog());
        } else {
            topBarLayout.addRightImageButton(R.drawable.title_bar_icon_point, R.id
                    .ui_topbar_item_rgiht)
                    .setOnClickListener(view -> showTakePicDialog());
        }
        // Switches the top bar between visible and gone, based on whether it is shown at the
        // moment.
        photoView.setOnClickListener(view -> {
            if (topBarLayout.isShown()) {
                topBarLayout.setVisibility(View.GONE);
            } else {
                topBarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
    }


    public void showTakePicDialog() {


        new BottomSheet.BottomActionSheetBuilder(this)
                .setTitle(getString(R.string.setting_personal_avatar))
                .addAction(R.string.album_take_photo, (dialog, which) -> {
                    dialog.dismiss();
                    // Without camera permission the photo is not taken here;
                    // onPermissionAllowWithCamera starts it after the permission is granted.
                    if (PermissionUtils.hasSelfPermissions(this, "android.permission.CAMERA")) {
                        takePicFromCamera();
                    } else {
                        requestPermissionCamera();
                    }

                }).addAction(R.string.album_pick_from_photo, (dialog, which) -> {
            dialog.dismiss();
            takePicFromPhoto();


        }).addAction(R.string.common_save_image, (dialog, which) -> {
            dialog.dismiss();
            // Saving happens only when the foreground activity is a BaseCompatActivity; otherwise
            // the action just closes the sheet.
            if (AppUtils.currentActivity() instanceof BaseCompatActivity) {
                if (checkPermissionStorage()) {
                    doDownloadAction();
                } else {
                    requestPermissionStorage();
                }
            }

        }).build().show();
    }

    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // Only the first returned file is used; a null or empty result, or an empty path, ends the
        // flow without cropping.
        fileExplorerHelper.start(this, 1,
                exploreFiles -> {
                    if (exploreFiles == null || exploreFiles.isEmpty()) {
                        return;
                    }
                    FileExplorerHelper.ExploreFile file = exploreFiles.get(0);
                    String path = file.getPath();
                    if (!StringUtils.isEmpty(path)) {
                        startCropImage(path);
                    }
                });
    }

    private void takePicFromCamera() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
        }
        // The camera returns a path string; an empty one skips cropping.
        mCameraHelper.start(this, file -> {
            String absolutePath = file;
            if (!StringUtils.isEmpty(file)) {
                startCropImage(absolutePath);
            }


        });
    }


    private void startCropImage(String path) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        // The cropped file is turned into a path and uploaded; an empty result uploads nothing.
        cropHelper.start(this, path, true, file -> {
            if (!StringUtils.isEmpty(file)) {
                uploadPhoto(FileTools.toPath(file));
            }
        });
    }

    /**
     * 下载当前图片
     */
    private void doDownloadAction() {
        // Downloads only with storage permission and a non-empty avatarUrl. The URL is always the
        // one from the intent, so it does not change after an upload.
        if (!checkPermissionStorage()) {
            requestPermissionStorage();
            return;
        }
        if (StringUtils.isEmpty(avatarUrl)) {
            return;
        }
        ImageTools.downloadImage(this, avatarUrl, false, null);
    }

    private void uploadPhoto(String path) {
        if (path == null) {
            return;
        }
        AccountApi accountApi = new AccountApi();
        // A two-step chain: the upload yields an ImageResult, and its URL is then saved to the
        // account by a nested update request.
        accountApi.uploadAvater(path)
                .subscribe(new Subscriber<ImageResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loader is shown before the upload starts and is hidden only in the
                        // error path or in the inner request's callbacks.
                        showBlockLoading(getString(R.string.setting_person_avatar_uploading), false);
                    }

                    // Left empty on purpose, so the loader stays up until the nested update
                    // request finishes.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload errors hide the loader and post the exception to ExceptionEvent
                        // on the main thread; no account change is made.
                        hideBlockLoading();
                        EventBus.postMain(ExceptionEvent.class)
                                .onHttpException(null, true, e);
                    }

                    @Override
                    public void onNext(ImageResult result) {

                        // The update request carries only the new avatar URL.
                        final UserBaseEntity entity = new UserBaseEntity();
                        entity.setAvatar(result.getUrl());
                        accountApi.update(entity).subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                hideBlockLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideBlockLoading();
                                EventBus.postMain(ExceptionEvent.class)
                                        .onHttpException(null, true, e);
                            }

                            @Override
                            public void onNext(Void unused) {
                                hideBlockLoading();
                                LogUtil.d("result:{}", result);
                                // The success tip is shown for 1500 ms and only if the activity is
                                // not finishing.
                                if (!isFinishing()) {
                                    TipDialogTools
                                            .showOk(SettingAvatarPreviewActivity.this,
                                                    R.string.setting_person_avatar_success, 1500L);
                                }


                                String imageData = "file://" + path;
                                // The cached account gets the remote URL, and
                                // AccountManager.update then stores it.
                                AccountManager.getAccount()
                                        .setAvatar(result.getUrl());
                                AccountManager.update(AccountManager.getAccount());
                                if (!isFinishing()) {
                                    GlideApp.with(photoView.getContext())
                                            .load(new GlideUriBuilder(imageData).build())
                                            .defaultOptions(imageData)
                                            .into(photoView);
                                }

                                // Runs even when the activity is finishing, passing the remote URL
                                // together with the local file path.
                                GlideAppTools.cacheToDisc(result.getUrl(), path);
                            }
                        });


                    }
                });

    }

    @Override
    public int getContentLayout() {
        return R.layout.settings_account_avatar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        LogUtil.e("allow take photo permission");
        takePicFromCamera();
    }
}
