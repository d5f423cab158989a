/*
 * Screen for writing a description and gathering images before posting them to the album. onCreate
 * takes the chosen image paths and their origin markers from the router station, stores them in
 * the injected AlbumPostPresenter and shows them in a grid. Tapping the cell just after the last
 * image adds more from the camera or gallery. Tapping any other cell opens PhotoPreviewActivity,
 * which can send back positions to remove. The Done button checks the text length and image count
 * before the presenter saves the upload data. The cancel button and the back key ask for
 * confirmation whenever a draft holds text or images.
 */
package com.ixvirio.app.feature.photoalbum.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.album.PostPhotoStation;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.photoalbum.internal.di.components.DaggerPhotoAlbumComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.components.PhotoAlbumComponent;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.feature.photoalbum.presenter.AlbumPostPresenter;
import com.ixvirio.app.feature.photoalbum.preview.PhotoPreviewActivity;
import com.ixvirio.app.feature.photoalbum.view.adapter.PostGridViewAdapter;
import com.ixvirio.app.feature.skinlib.SkinManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostPhotoActivity extends LoveTitleBarActivity {

    /**
     * Request code for the preview screen; onActivityResult reads removed positions only under
     * this code.
     */
    public static final int DELETECODE = 0;
    /**
     * Cap on images per post. It decides when the add cell shows the limit tip and how many files
     * the gallery picker may return.
     */
    private static final int MAX_IMAGE_SIZE = 9;

    private GridView mGridView;
    private PostGridViewAdapter mAdapter;
    private EditText mDescribe;
    private TextView mTextlenth;
    private Button rightBtn;
    /**
     * Description length limit. leftCount starts at this value and falls as the user types.
     */
    private int mCouldAddTextCount = 140;
    private static final int TYPE_TEXT_TOO_LONG = 0;
    private static final int TYPE_IMAGE_TOO_MANY = 1;

    @Inject
    protected AlbumPostPresenter mAlbumPostPresenter;

    private PhotoAlbumComponent mPhotoAlbumComponent;
    private CameraHelper mCameraHelper;
    private FileExplorerHelper fileExplorerHelper;

    /**
     * Added to the presenter's image count in the Done check, where the total must not exceed
     * 5000.
     */
    private int photoSize = 0;
    private int leftCount = mCouldAddTextCount;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_post_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates mAdapter, so it has to run before refreshImageUrls below.
        initView();
        PostPhotoStation station = Router.Album.getPostPhotoStation(getIntent());
        ArrayList<String> selectedImageUrlList = station.getSelectedImageUrl();
        ArrayList<Integer> selectedImageUrlOriginList = station.getImageUrlOrigin();

        // The presenter turns the integer origin markers into one Boolean per selected path, using
        // the path count as the list size.
        List<Boolean> mImageUrlOrigins = mAlbumPostPresenter.getOriginData(selectedImageUrlList.size(), selectedImageUrlOriginList);
        mAlbumPostPresenter.setImageUrls(selectedImageUrlList, mImageUrlOrigins);
        mAdapter.refreshImageUrls(mAlbumPostPresenter.getImageUrls());
    }


    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        this.mPhotoAlbumComponent = DaggerPhotoAlbumComponent.builder()
                .activityModule(this.getActivityModule())
                .applicationComponent(this.getApplicationComponent())
                .photoAlbumModules(new PhotoAlbumModules())
                .build();
        this.mPhotoAlbumComponent.inject(this);

    }

    private void initView() {
        mTextlenth = findViewById(R.id.text_lenth);
        mDescribe = findViewById(R.id.et_describe);
        mDescribe.clearFocus();
        mGridView = findViewById(R.id.postactivity_gridview);
        mTextlenth.setText(String.valueOf(mCouldAddTextCount));
        mDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining characters may go negative. For example, 150 typed characters give 140
                // - 150 = -10, which shows in red and blocks Done.
                leftCount = mCouldAddTextCount - editable.length();
                mTextlenth.setText(String.valueOf(leftCount));
                if (leftCount < 0) {
                    mTextlenth.setTextColor(Color.RED);
                } else {
                    mTextlenth.setTextColor(PostPhotoActivity.this.getResources().getColor(R.color.post_hint));
                }
            }
        });

        mAdapter = new PostGridViewAdapter(this);
        AlbumImageOnItemClickListener listener = new AlbumImageOnItemClickListener();
        mGridView.setOnItemClickListener(listener);
        mGridView.setAdapter(mAdapter);
        mGridView.setScrollbarFadingEnabled(true);
        // Clicks on a view inside a cell arrive here. The cell's position is read from the view's
        // R.id.id_position tag, falling back to 0 when the tag is missing. The click then goes
        // through the same handler as a grid item click.
        mAdapter.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag(R.id.id_position);
                listener.onItemClick(mGridView, view, tag != null ? (int) tag : 0, 0);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.setTitle(R.string.photo_describe);
        // The default left views are removed so the Cancel text button can take their place.
        topBarLayout.removeAllLeftViews();
        Button cancelBtn = topBarLayout.addLeftTextButton(R.string.cancel, R.id.ui_topbar_item_left_back);
        cancelBtn.setOnClickListener(v -> {
            // Leaves at once only when both the description and the image list are empty.
            // Otherwise the user must confirm discarding the draft.
            if (mDescribe.getText().length() <= 0 && mAlbumPostPresenter.getImageUrls().size() <= 0) {
                back();
            } else {
                showExitConfirmDialog();
            }
        });

        rightBtn = topBarLayout.addRightTextButton(R.string.done, R.id.ui_topbar_item_rgiht);
        rightBtn.setOnClickListener(v -> {
            // Checks run in order: an over-long text first, then more than 5000 images counting
            // photoSize. With zero images and no error, Done does nothing and the screen stays
            // open.
            if (leftCount < 0) {
                showhintDialog(TYPE_TEXT_TOO_LONG);
            } else if (photoSize + mAlbumPostPresenter.getImageUrls().size() > 5000) {
                showhintDialog(TYPE_IMAGE_TOO_MANY);
            } else {
                if (mAlbumPostPresenter.getImageUrls().size() > 0) {
                    mAlbumPostPresenter.saveUploadData(this, mDescribe.getText().toString());
                    finish();
                }
            }
        });

        if (SkinManager.getInstance().isDefaultSkin()) {
            cancelBtn.setTextColor(Color.BLACK);
            rightBtn.setTextColor(Color.BLACK);
        } else {
            cancelBtn.setTextColor(Color.WHITE);
            rightBtn.setTextColor(Color.WHITE);
        }
    }

    private void showhintDialog(int index) {
        switch (index) {
            case TYPE_TEXT_TOO_LONG:
                // Both hints are error tips shown for 1500 ms; any other index shows nothing.
                TipDialogTools.showError(this, R.string.album_too_long, 1500L);
                break;
            case TYPE_IMAGE_TOO_MANY:
                TipDialogTools.showError(this, R.string.album_image_too_many, 1500L);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) and goes through backAction, so the same
        // confirmation rule applies as for Cancel. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void backAction() {
        if (mDescribe.getText().length() <= 0 && mAlbumPostPresenter.getImageUrls().size() <= 0) {
            back();
        } else {
            showExitConfirmDialog();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DELETECODE:
                    // The preview screen returns the positions to remove as an int array. If the
                    // array covers as many entries as are currently held (for example 3 of 3),
                    // Done is disabled before removal, because the list will be empty.
                    int[] index = data.getIntArrayExtra("delete_photo");
                    if (index != null && index.length > 0) {
                        if (index.length == mAlbumPostPresenter.getImageUrls().size()) {
                            rightBtn.setEnabled(false);
                        }
                        mAlbumPostPresenter.removeImageUrl(index);
                        mAdapter.refreshImageUrls(mAlbumPostPresenter.getImageUrls());
                    }
                    break;
            }
        }
    }

    public class AlbumImageOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.d("onItemClick:{} {} {} {}", parent, view, position, id);
            // The add cell sits just after the last image, at position equal to the image count,
            // and is only treated as one while fewer than 20 images are held. For example, with 4
            // images, position 4 leaves 9 - 4 = 5 free slots, so the add sheet opens. With 9
            // images, position 9 leaves 0, so the limit tip shows for 2000 ms.
            if (mAlbumPostPresenter.getImageUrls().size() < 20 && position == mAlbumPostPresenter.getImageUrls().size()) {
                if (MAX_IMAGE_SIZE - position <= 0) {
                    TipDialogTools.showError(PostPhotoActivity.this,
                            PostPhotoActivity.this.getString(com.ixvirio.localalbum.R.string.toast_image_select_limit, MAX_IMAGE_SIZE), 2000L);
                } else {
                    showUpLoadDialog(position);
                }
            } else {
                // Any other tap previews the images from the tapped position, with origin display
                // turned on. The result comes back under DELETECODE.
                Intent intent = new Intent(PostPhotoActivity.this, PhotoPreviewActivity.class);
                ArrayList<String> imageUrls = mAlbumPostPresenter.getImageUrls();
                intent.putExtra("mImageUrls", imageUrls.toArray(new String[imageUrls.size()]));
                intent.putExtra("position", position);
                intent.putExtra(PhotoPreviewActivity.KEY_FROM, PhotoPreviewActivity.FROM_POST);
                intent.putExtra("show_origin", true);
                PostPhotoActivity.this.startActivityForResult(intent, DELETECODE);
            }
        }
    }

    private void showUpLoadDialog(final int position) {
        BottomSheet actionSheet = new BottomSheet.BottomActionSheetBuilder(this)
                .addAction(R.string.album_take_photo, (dialog, which) -> {
                    dialog.dismiss();
                    takePicFromCamera();
                })
                .addAction(R.string.album_pick_from_photo, (dialog, which) -> {
                    dialog.dismiss();
                    takePicFromPhoto(position);
                })
                .build();
        actionSheet.show();
    }

    private void takePicFromCamera() {
        // The helper is created on first use and reused afterwards.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
        }
        mCameraHelper.start(this, filePath -> {
            // An empty or null path is ignored. A captured photo is added as one path with its
            // origin flag set to true, and Done is enabled again.
            if (!StringUtils.isEmpty(filePath)) {
                ArrayList<String> filePaths = new ArrayList<>();
                ArrayList<Boolean> mImageUrlOrigins = new ArrayList<>();
                filePaths.add(filePath);
                mImageUrlOrigins.add(true);
                mAlbumPostPresenter.addImageUrls(filePaths, mImageUrlOrigins);
                mAdapter.refreshImageUrls(mAlbumPostPresenter.getImageUrls());
                rightBtn.setEnabled(filePaths.size() > 0 ? true : false);
            }
        });
    }

    private void takePicFromPhoto(int position) {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // At most MAX_IMAGE_SIZE - position files may be picked; for example, 6 current images
        // allow 3 more.
        fileExplorerHelper.start(this, MAX_IMAGE_SIZE - position, true , exploreFiles -> {
            if (exploreFiles != null && !exploreFiles.isEmpty()) {
                ArrayList<String> filePaths = new ArrayList<>();
                List<Boolean> mImageUrlOrigins = new ArrayList<>();
                // Each file's path and original flag are added at the same index, keeping the two
                // lists parallel for the presenter.
                for (FileExplorerHelper.ExploreFile explorerFile : exploreFiles) {
                    filePaths.add(explorerFile.getPath());
                    mImageUrlOrigins.add(explorerFile.isOriginal());
                }
                mAlbumPostPresenter.addImageUrls(filePaths, mImageUrlOrigins);
                mAdapter.refreshImageUrls(mAlbumPostPresenter.getImageUrls());
                if (filePaths.size() > 0) {
                    rightBtn.setEnabled(true);
                }
            }
        });
    }

    /**
     * Confirming discards the draft through back(); cancelling only dismisses the dialog and keeps
     * the user on this screen.
     */
    private void showExitConfirmDialog() {

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.hasCancelButton();
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                PostPhotoActivity.this.back();
            }
        });
        confirmDialog.setMessage(R.string.album_give_up_post);
        confirmDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
        confirmDialog.show();
    }


}
