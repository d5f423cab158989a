/*
 * Local photo picker that reads its options from a PickPhotoStation in the launching intent, loads
 * device images and videos through helper callbacks, and shows them as a folder list and an image
 * list managed by FolderListManager and ImgListManager. In single mode, which includes crop-avatar
 * mode, one path is returned as the string extra selected_img together with is_original. In multi
 * mode the activity keeps the selected and original-image path lists, refreshes the count and
 * buttons on every change, and returns a path array plus a parallel int flag array. Previews open
 * ImagePreviewActivity with request code 2732, and its result replaces or completes the selection.
 */
package com.ixvirio.localalbum.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.common.event.ImagePreviewEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.localalbum.PickPhotoStation;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.localalbum.R;
import com.ixvirio.localalbum.cropper.CropHelper;
import com.ixvirio.localalbum.cropper.CropOptions;
import com.ixvirio.localalbum.tool.LocalImgHelper;
import com.ixvirio.localalbum.tool.LocalVideoHelper;
import com.ixvirio.localalbum.view.manager.FolderListManager;
import com.ixvirio.localalbum.view.manager.ImgListManager;
import com.ixvirio.localalbum.view.manager.MultiPreviewManager;
import com.ixvirio.localalbum.view.manager.SinglePreviewManager;

import java.util.Collections;
import java.util.LinkedList;

public class LocalAlbumActivity extends LoveTitleBarActivity implements LocalImgHelper.LocalImgListener, LocalVideoHelper.LocalVideoListener {
    private FolderListManager mFolderListManager;
    private ImgListManager mImgListManager;
    private TextView mCountTv;
    private View mPreviewBtn;
    private TextView mEnterBtn;

    /**
     * Created only in multi mode, so both lists are null in single mode and only multi-mode paths
     * touch them.
     */
    private LinkedList<String> mSelectedImg;
    /**
     * Paths the preview screen reported as chosen in original quality; used to build the returned
     * flag array.
     */
    private LinkedList<String> mOriginalImages;
    private LocalImgHelper mLocalImgHelper;
    private LocalVideoHelper mLocalVideoHelper;
    private PickPhotoStation mPickPhotoStation;
    private Button leftBtn;
    private CropHelper mCropHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because initData, bindViews and loadData all consult the station through
        // isSingleMode and the other option getters.
        mPickPhotoStation = Router.LocalAlbum.getPickPhotoStation(getIntent());
        initData();
        bindViews();
        loadData();
        mCropHelper = new CropHelper(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_local_album;
    }

    @Override
    public void back() {
        backAction(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 2732 is the request code previewImg uses, so this branch handles the result of
        // ImagePreviewActivity.
        if (requestCode == 2732 && intent != null) {
            if (isSingleMode()) {
                if (resultCode == Activity.RESULT_OK) {
                    // In single mode only a RESULT_OK with a non-null path is forwarded, and it is
                    // returned to the caller in the same form as selectImage uses.
                    String path = intent.getStringExtra("selected_img");
                    boolean isOriginal = intent.getBooleanExtra("is_original",false);
                    if (path != null) {
                        Intent data = new Intent();
                        data.putExtra("selected_img", path);
                        data.putExtra("is_original", isOriginal);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }

                }
            } else {
                // In multi mode the preview returns the full selection, so both local lists are
                // replaced before the result code is checked; changes made in the preview are kept
                // even on cancel.
                String[] paths = intent.getStringArrayExtra("selected_img");
                String[] originals = intent.getStringArrayExtra("original_images");
                mSelectedImg.clear();
                Collections.addAll(mSelectedImg, paths);

                mOriginalImages.clear();
                if (originals != null) {
                    Collections.addAll(mOriginalImages, originals);
                }

                if (resultCode == Activity.RESULT_OK && paths.length > 0) {
                    Intent data = new Intent();
                    data.putExtra("selected_img", paths);

                    // 0 表示原图，-1 表示非原图
                    int originalFlags[] = new int[mSelectedImg.size()];
                    for (int i = 0; i < mSelectedImg.size(); i++) {
                        if (mOriginalImages.contains(mSelectedImg.get(i))) {
                            originalFlags[i] = 0;
                        } else {
                            originalFlags[i] = -1;
                        }
                    }
                    data.putExtra("original_images", originalFlags);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel the picker stays open, so the list and bottom bar are redrawn to
                    // show the selection returned by the preview.
                    mImgListManager.refreshList();
                    mCountTv.setVisibility(mSelectedImg.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                    mCountTv.setText(String.valueOf(mSelectedImg.size()));
                    mEnterBtn.setEnabled(mSelectedImg.size() > 0);
                    mPreviewBtn.setEnabled(mSelectedImg.size() > 0);
                }
            }

        }
        if (mCropHelper != null) {
            // Every result, including request 2732, is also passed to the crop helper.
            mCropHelper.onResultAction(requestCode, resultCode, intent);
        }

    }

    private void initData() {
        if (!isSingleMode()) {
            mSelectedImg = new LinkedList<>();
            mOriginalImages = new LinkedList<>();
        }
        mFolderListManager = new FolderListManager();
        mFolderListManager.initData(this);

        mImgListManager = new ImgListManager();
        mImgListManager.initData(this);

        mLocalImgHelper = new LocalImgHelper(this, this);
        // Whether GIFs are left out of the image scan comes from the station.
        mLocalImgHelper.setFilterGif(mPickPhotoStation.getFilterGif());

        mLocalVideoHelper = new LocalVideoHelper(this, this);
    }

    private void bindViews() {
        mPreviewBtn = findViewById(R.id.btn_preview);
        mEnterBtn = findViewById(R.id.btn_enter);
        mCountTv = findViewById(R.id.tv_count);

        View bottomBar = findViewById(R.id.rl_bottom_bar);
        mImgListManager.bindView();
        mFolderListManager.bindView();

        String text = getIntent().getStringExtra("enter_btn_text");
        if (!StringUtils.isEmpty(text)) {
            mEnterBtn.setText(text);
        }

        // The default left views are replaced by an album button; its icon and both button colours
        // are white on non-default skins and black on the default skin.
        topBarLayout.removeAllLeftViews();
        Button cancelBtn = topBarLayout.addRightTextButton(R.string.btn_cancel, R.id.ui_topbar_item_rgiht);
        if (!SkinManager.getInstance().isDefaultSkin()) {
            leftBtn = topBarLayout.addLeftTextButton(R.string.btn_album, R.id.ui_topbar_item_left_back);
            leftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_bar_icon_back, 0, 0, 0);
            leftBtn.setTextColor(Color.WHITE);
            cancelBtn.setTextColor(Color.WHITE);
        } else {
            leftBtn = topBarLayout.addLeftTextButton(R.string.btn_album, R.id.ui_topbar_item_left_back);
            leftBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_back, 0, 0, 0);
            leftBtn.setTextColor(Color.BLACK);
            cancelBtn.setTextColor(Color.BLACK);
        }
        leftBtn.setCompoundDrawablePadding(ScreenUtils.dip2px(this, 4));
        leftBtn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Cancel always closes the picker, while the album button first returns to the folder list
        // (see backAction).
        cancelBtn.setOnClickListener(view -> backAction(true));
        leftBtn.setOnClickListener(view -> backAction(false));

        mEnterBtn.setOnClickListener(customClickListener);
        mPreviewBtn.setOnClickListener(customClickListener);
        // Single mode has no bottom bar; multi mode shows the count only when something is
        // selected.
        if (isSingleMode()) {
            bottomBar.setVisibility(View.GONE);

        }else {
            mCountTv.setVisibility(mSelectedImg.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            mCountTv.setText(String.valueOf(mSelectedImg.size()));
        }
    }

    private void loadData() {
        // Both scans report back through the LocalImgListener and LocalVideoListener callbacks
        // below.
        mLocalImgHelper.executeLocalImg(this);
        mLocalVideoHelper.executeLocalVideo(this);
    }

    private int getImgLimit() {
        return mPickPhotoStation.getImageCount();
    }

    public boolean isSingleMode() {
        // Crop-avatar mode counts as single mode, so it also hides the bottom bar and returns one
        // path.
        return mPickPhotoStation.getSingleMode() || mPickPhotoStation.getCropAvatarModel();
    }

    public boolean needPreview() {
        // Preview is turned off in crop-avatar mode even when the station asks for it.
        return mPickPhotoStation.getNeedPreview() && !isCropAvatarModel();
    }

    private boolean needOriginalImage() {
        return mPickPhotoStation.getNeedOriginalImage();
    }

    private String limitToastText() {
        return mPickPhotoStation.getLimitToastText();
    }

    private int limitToastType() {
        return mPickPhotoStation.getLimitToastType();
    }


    public boolean isCropAvatarModel() {
        return mPickPhotoStation.getCropAvatarModel();
    }

    /**
     * Uses the station's crop options when set, otherwise the helper's defaults, and sets source
     * on them. A successful crop returns the cropped file path through selectImage; a failure is
     * ignored and the picker stays open.
     */
    public void startCrop(Uri source) {
        CropOptions options = null;
        if (mPickPhotoStation.getCropOptions() != null) {
            options = (CropOptions) mPickPhotoStation.getCropOptions();
        } else {
            options = mCropHelper.getDefaultOption(null);
        }
        options.setSource(source);
        mCropHelper.startCrop(options, new CropHelper.CropCallback() {

            @Override
            public void onCroppedSuccess(@NonNull Uri croppedUri) {
                String path = croppedUri.getPath();
                selectImage(path);
                LogUtil.d("crop avatar path = {}", path);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {

            }
        });
    }

    /**
     * Returns one path as the single-mode result with is_original false and closes; a null path
     * does nothing.
     */
    public void selectImage(String path) {
        if (path != null) {
            Intent data = new Intent();
            data.putExtra("selected_img", path);
            data.putExtra("is_original", false);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * @param forceClose 为 true 时直接关闭；否则文件夹列表未显示时先返回文件夹列表
     */
    private void backAction(boolean forceClose) {
        // With forceClose false and the folder list hidden, the folder list is shown again and the
        // activity stays open; in every other case it finishes.
        if (!forceClose && !mFolderListManager.isShow()) {
            mFolderListManager.showFolderList();
            topBarLayout.setTitle(R.string.title_local_album);
            leftBtn.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    public LinkedList<String> getSelectedImg() {
        return mSelectedImg;
    }

    /**
     * Unknown paths are ignored; otherwise the count and both buttons are updated, and the buttons
     * are disabled when the selection becomes empty.
     */
    public void removeSelectedImg(String path) {
        if (mSelectedImg.contains(path)) {
            mSelectedImg.remove(path);
            mCountTv.setVisibility(mSelectedImg.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            mCountTv.setText(String.valueOf(mSelectedImg.size()));
            mPreviewBtn.setEnabled(mSelectedImg.size() > 0);
            mEnterBtn.setEnabled(mSelectedImg.size() > 0);
        }
    }

    public boolean addSelectedImg(String path) {
        // With a limit of 9 and 9 paths already selected, the path is refused and false is
        // returned. A non-empty custom text is used as a format string with the limit as its
        // argument; toast type 1 shows a short toast, and any other type shows an error tip for
        // 2000 ms.
        if (mSelectedImg.size() >= getImgLimit()) {
            String content = getString(R.string.toast_image_select_limit, getImgLimit());
            if (!StringUtils.isEmpty(limitToastText())) {
                content = String.format(limitToastText(), getImgLimit()
                );
            }
            if (limitToastType() == 1) {
                ToastUtils.showShort(content);
            } else {
                TipDialogTools.showError(this, content, 2000);
            }
            return false;
        }
        mSelectedImg.add(path);
        mCountTv.setVisibility(mSelectedImg.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        mCountTv.setText(String.valueOf(mSelectedImg.size()));
        mPreviewBtn.setEnabled(mSelectedImg.size() > 0);
        mEnterBtn.setEnabled(mSelectedImg.size() > 0);

        return true;
    }

    /**
     * Shows the folder's paths in the image list, titles the bar with the folder name, and reveals
     * the back-to-folders button.
     */
    public void openImgFolder(String folderName, LinkedList<String> paths) {
        mImgListManager.disPlayImage(paths);
        topBarLayout.setTitle(folderName);
        leftBtn.setVisibility(View.VISIBLE);
    }

    public void previewImg(LinkedList<String> paths, int index, boolean isShow) {
        // The image list goes to the preview screen as a sticky ImagePreviewEvent rather than an
        // intent extra; ImagePreviewActivity unregisters it in onDestroy.
        EventBus.postSticky(ImagePreviewEvent.class).onRecvImages(paths);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        // Single mode previews with SinglePreviewManager and multi mode with MultiPreviewManager;
        // the class object itself is sent as the KEY_MANAGER extra.
        if (isSingleMode()) {
            intent.putExtra(ImagePreviewActivity.KEY_MANAGER, SinglePreviewManager.class);
        } else {
            intent.putExtra(ImagePreviewActivity.KEY_MANAGER, MultiPreviewManager.class);
        }
        intent.putExtra(ImagePreviewActivity.KEY_CURRENT_INDEX, index);
        // The current selection and original-image lists go along only when they are non-empty, so
        // the preview gets no extra when nothing is chosen or in single mode.
        if (mSelectedImg != null && !mSelectedImg.isEmpty()) {
            intent.putExtra("selected_img", mSelectedImg.toArray(new String[mSelectedImg.size()]));
        }
        if (mOriginalImages != null && !mOriginalImages.isEmpty()) {
            intent.putExtra("original_images", mOriginalImages.toArray(new String[mOriginalImages.size()]));
        }
        intent.putExtra("image_count", getImgLimit());
        intent.putExtra("enter_btn_text", getIntent().getStringExtra("enter_btn_text"));
        //查看原图发送标识
        intent.putExtra("need_original_image", needOriginalImage());
        intent.putExtra("need_original_all", isShow);
        // The result comes back to onActivityResult under the same code, 2732.
        startActivityForResult(intent, 2732);
    }

    @Override
    public void onImgLoadSuccess() {
        // The first display shows every local image; folders are set for the folder list at the
        // same time.
        mImgListManager.disPlayImage(mLocalImgHelper.getAllLocalImg());
        mFolderListManager.setFolders(mLocalImgHelper.getAllImgFolders());
    }

    @Override
    public void onImgLoadFailed() {
    }

    @Override
    public void onVideoLoadSuccess() {
    }

    @Override
    public void onVideoLoadFailed() {

    }

    @Override
    public void onClick(View view) {
        // Handles the preview and enter buttons, which bindViews wires to customClickListener.
        int viewId = view.getId();
        if (viewId == R.id.btn_preview) {
            if (mSelectedImg.size() > 0) {
                // Previews only the selected paths, starting at the first, with need_original_all
                // set to true.
                previewImg(mSelectedImg, 0,true);
            }
        } else if (viewId == R.id.btn_enter) {
            Intent data = new Intent();
            // Builds the same multi-mode result as a confirmed preview: the selected path array
            // and a parallel flag array with 0 for originals and -1 otherwise.
            data.putExtra("selected_img", mSelectedImg.toArray(new String[mSelectedImg.size()]));

            int originalFlags[] = new int[mSelectedImg.size()];
            for (int j = 0; j < mSelectedImg.size(); j++) {
                if (mOriginalImages.contains(mSelectedImg.get(j))) {
                    originalFlags[j] = 0;
                } else {
                    originalFlags[j] = -1;
                }
            }
            data.putExtra("original_images", originalFlags);
            setResult(Activity.RESULT_OK, data);
            // forceClose true makes backAction finish whichever list is showing.
            backAction(true);
        }
    }


}
