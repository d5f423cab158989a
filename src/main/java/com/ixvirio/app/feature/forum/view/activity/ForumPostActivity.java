/*
 * Drives the screen for writing a new forum topic with a title, body text, up to 9 images, a
 * reply-notification toggle and an optional group. `onCreate` wires the views, shows the rule
 * dialog and applies any group passed in the launch intent. Dismissing the rule dialog sizes the
 * content area and opens the keyboard. A text watcher and the image callbacks keep the send button
 * enabled only when `canPost` holds. Tapping send runs `checkTopic`, then hands the data to
 * `ForumPostPresenter.postTopic`. On success, `showResult` opens the topic screen and finishes
 * this one, and the back key asks for confirmation when there is unsaved input.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumPostStation;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.ui.input.util.KeyboardUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.presenter.ForumPostPresenter;
import com.ixvirio.app.feature.forum.view.ForumPostView;
import com.ixvirio.app.feature.forum.view.adapter.ForumImageGridAdapter;
import com.ixvirio.app.feature.forum.view.widget.ForumImageGridView;
import com.ixvirio.app.feature.forum.view.widget.ForumPostTipDialog;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.ui.component.view.Inputlayoutview.InputLayoutView;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.utils.extras.KeyboardUtils;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 论坛互动发帖页面
 */

public class ForumPostActivity extends ForumBaseInputActivity implements ForumImageGridAdapter.ImageOnClickListener, InputLayoutView.InputLayoutListener, ForumPostTipDialog.RuleClickListener, DialogInterface.OnDismissListener, ForumPostView, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Request code for the image preview screen; a RESULT_OK reply carries the URLs the user
     * deleted there.
     */
    private static final int REQUEST_CODE_FORUM_PREVIEW_BACK = 1002;
    /**
     * Request code for the group picker; its reply carries the chosen group id and name.
     */
    private static final int REQUEST_CODE_SELECTOR_GROUP = 1003;
    /**
     * Group sent by `addTopic` when the user never picked one, that is, when `mGroupId` is still
     * -1.
     */
    private static final int DEFAULT_GROUP_ID = 6;

    private ForumActivityComponent mForumActivityComponent;

    private EditText mEtvTitle;
    private EditText mEtvContent;
    private ImageView mIvNotification;
    private ImageView mIvGroup;
    private TextView mTvGroup;
    private InputLayoutView mIlvRoot;
    private RelativeLayout mRlContentLayout;
    private RelativeLayout mRlOptions;
    private ForumImageGridView mGvImages;

    private ForumPostTipDialog mRuleDialog;
    private Button vRight;

    private CameraHelper mCameraHelper;
    private FileExplorerHelper fileExplorerHelper;

    /**
     * Passed to `postTopic`; starts on and is flipped only by `changeNotification`.
     */
    private boolean isNotify = true;
    /**
     * -1 means no group is chosen; `updateGroupInfo` is the only place that changes it.
     */
    private int mGroupId = -1;
    private String mGroupName = "";

    @Inject
    protected ForumPostPresenter mPresenter;
    @Inject
    protected ClassicFaceFactory mClassicFaceFactory;
    @Inject
    protected ForumSettingRepository mForumSettingRepository;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();

        // The component fills the three @Inject fields; `init` dereferences `mPresenter`, so
        // injection has to have run before it.
        mForumActivityComponent = DaggerForumActivityComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(ForumPostActivity.this);
    }

    /**
     * Each lifecycle callback forwards to the matching presenter method after the superclass call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    /**
     * Binds views and listeners, then shows the rule dialog and applies the intent's group, then
     * sets the 30-character title limit on the input layout.
     */
    private void init() {
        mPresenter.setView(this);
        mEtvTitle = (EditText) findViewById(R.id.etv_title);
        mEtvContent = (EditText) findViewById(R.id.etv_content);
        mIvNotification = (ImageView) findViewById(R.id.iv_notification);
        mIvGroup = (ImageView) findViewById(R.id.iv_group);
        mTvGroup = (TextView) findViewById(R.id.tv_group);
        mIlvRoot = (InputLayoutView) findViewById(R.id.ilv_root);
        mRlContentLayout = (RelativeLayout) findViewById(R.id.rl_content_layout);
        mRlOptions = (RelativeLayout) findViewById(R.id.rl_options);
        mGvImages = (ForumImageGridView) findViewById(R.id.gv_images);

        bindListener();

        // The dialog shows as soon as the screen opens; closing it triggers `onDismiss`, which
        // reveals the image grid and options row.
        showRuleDialog();
        resolveToIntent(getIntent());

        mIlvRoot.setMaxInputLength(30);
        mIlvRoot.setLimitTip(R.string.forum_post_title_error_length_30);
        mIlvRoot.attachActivity(this);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The left back button shares `customClickListener` with the notification row, so both end
        // up in the base click handling rather than `onClick` here.
        topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
        vRight = topBarLayout.addRightTextButton(R.string.forum_post_send, R.id.ui_topbar_item_rgiht);
        if (SkinManager.getInstance().isDefaultSkin()) {
            vRight.setTextColor(Color.BLACK);
        } else {
            vRight.setTextColor(Color.WHITE);
        }
        vRight.setOnClickListener(v -> addTopic());
        // Starts disabled; the text watcher and the image add or remove paths re-evaluate it
        // through `setPostBtnEnable`.
        vRight.setEnabled(false);
    }

    private void resolveToIntent(Intent intent) {
        ForumPostStation forumPostStation = Router.Forum.getForumPostStation(intent);
        int groupId = forumPostStation.getGroupId();
        String groupName = forumPostStation.getGroupName();
        // Both a real id and a non-empty name are required; otherwise the group stays unset and
        // the default group is used at send time.
        if (-1 != groupId && !StringUtils.isEmpty(groupName)) {
            updateGroupInfo(groupId, groupName);
        }
    }

    private void showRuleDialog() {
        if (mRuleDialog == null) {
            mRuleDialog = new ForumPostTipDialog(this);
            mRuleDialog.setListener(this);
            mRuleDialog.setOnDismissListener(this);
        }
        mRuleDialog.show();
    }

    /**
     * Example: screen height 1920 px, keyboard 800 px, density 3 gives 1920 - 800 - 195 - 144 =
     * 781 px for the content area.
     */
    private void setContentLayoutHeight(int keyboardHeight) {
        // The cast assumes the content layout's parent is a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlContentLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(this) - keyboardHeight - ScreenUtils.dip2px(this, 65) - ScreenUtils.dip2px(this, 48);
        mRlContentLayout.setLayoutParams(layoutParams);
    }

    private void bindListener() {
        mIlvRoot.setListener(this);
        mGvImages.setListener(this);
        findViewById(R.id.ll_notification).setOnClickListener(customClickListener);
        mEtvTitle.setOnFocusChangeListener(this);
        mEtvContent.setOnFocusChangeListener(this);
        mEtvTitle.addTextChangedListener(textWatcher);
        mEtvContent.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ll_notification == id) {
            changeNotification();
        } else if (v.getId() == R.id.ui_topbar_item_left_back) {
            backWithCheck();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the gaining-focus event matters: the title applies a 30-character limit to the
        // input layout, and the content field passes 0.
        if (hasFocus) {
            int id = v.getId();
            if (R.id.etv_title == id) {
                mIlvRoot.setMaxInputLength(30);
            } else if (R.id.etv_content == id) {
                mIlvRoot.setMaxInputLength(0);
            }
        }
    }

    /**
     * One watcher is shared by title and content, so any edit in either field re-checks the send
     * button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setPostBtnEnable();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Truncation calls `setText` again, which re-enters this watcher, but the title is
            // then exactly 30 characters, so the check fails and there is no loop. The face spans
            // are re-rendered because `setText` replaced the text, and the cursor is moved to the
            // end.
            if (mEtvTitle.getText().toString().length() > 30) {
                mEtvTitle.setText(editable.toString().substring(0, 30));
                ClassicFaceFactory.render(mEtvTitle);
                mEtvTitle.setSelection(mEtvTitle.length());
                AndroidUtils.showToast(ForumPostActivity.this, R.string.forum_post_title_error_length_30, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
        }
    };

    private void setPostBtnEnable() {
        if (canPost()) {
            vRight.setEnabled(true);
        } else {
            vRight.setEnabled(false);
        }
    }

    private boolean canPost() {
        String title = mEtvTitle.getText().toString();
        String content = mEtvContent.getText().toString();
        // Posting needs a non-blank title plus either non-blank content or at least one image. For
        // example, title "Hi" with empty content and 1 image passes, but title "   " never passes.
        return !(StringUtils.isEmpty(title.trim()) || (StringUtils.isEmpty(content.trim()) && mGvImages.getImageUrls().length <= 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; for RESULT_OK the reply intent is read without
        // a null check.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_FORUM_PREVIEW_BACK) {
                List<String> deletedList = data.getStringArrayListExtra("image_deleted_url_array");
                // A null or empty deleted list leaves the grid untouched.
                if (deletedList != null && !deletedList.isEmpty()) {
                    removeImageUrls(deletedList);
                }
            } else if (requestCode == REQUEST_CODE_SELECTOR_GROUP) {

                // -1 is the fallback when the extra is absent, and it leaves the current group
                // unchanged.
                int groupId = data.getIntExtra("extra_group_id", -1);
                if (groupId != -1) {
                    String groupName = data.getStringExtra("extra_group_name");
                    updateGroupInfo(groupId, groupName);
                }
            }
        }
    }

    @Override
    public void onImageClick(int index, String url) {
        // "image_add" marks the grid's add cell, which opens the picker instead of the preview.
        if ("image_add".equals(url)) {
            pickImage();
        } else {
            showImage(index, url);
        }
    }

    @Override
    public void pickImage() {
        // Each action dismisses the sheet before starting the camera or gallery flow.
        BottomSheet bottomSheet = new BottomSheet.BottomActionSheetBuilder(this)
                .addAction(R.string.take_photo, (dialog, which) -> {
                    dialog.dismiss();
                    takePicFromCamera();
                })
                .addAction(R.string.pick_from_photo, (dialog, which) -> {
                    dialog.dismiss();
                    takePicFromPhoto();
                }).build();
        bottomSheet.show();

    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        setContentLayoutHeight(keyboardHeight);
    }

    @Override
    public void goToRule() {
        // The rule page address comes from app shared preferences, with a fixed default, and opens
        // in night mode when the forum profile uses the night theme.
        String ruleUrl = SPTools.getAppSP().getString("config_url_about_forum_rule", "https://h5.example/lovetalk/rule.html");
        Router.Common.createWebViewStation().setUrl(ruleUrl)
                .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                .start(ForumPostActivity.this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Sizes the content area for the current keyboard height before revealing the grid and
        // options. The keyboard is opened 500 ms later, posted on the title view.
        int keyboardHeight = KeyboardUtil.getKeyboardHeight(this);
        setContentLayoutHeight(keyboardHeight);
        mGvImages.setVisibility(View.VISIBLE);
        mRlOptions.setVisibility(View.VISIBLE);
        mEtvTitle.postDelayed(() -> KeyboardUtil.showKeyboard(mEtvTitle), 500);
    }

    private void changeNotification() {
        // Toggles the flag and swaps the checkbox icon to match.
        isNotify = !isNotify;
        mIvNotification.setImageResource(isNotify ? R.drawable.forum_icon_selected : R.drawable.forum_icon_unselect);
    }

    private void gotoGroupSelect() {
        Router.Forum.createForumGroupSelectStation()
                .setGroupId(mGroupId)
                .startForResult(this, REQUEST_CODE_SELECTOR_GROUP);
    }

    @Override
    public EditText getEditText() {
        // The title wins only while it is focused; in every other case, including neither field
        // focused, the content field is returned.
        if (mEtvTitle.isFocused()) {
            return mEtvTitle;
        } else if (mEtvContent.isFocused()) {
            return mEtvContent;
        }
        return mEtvContent;
    }

    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // at most 9 images in total
        int maxSelectCount = 9 - mGvImages.getImageUrlList().size();
        // Example: 3 images already in the grid allows 6 more. Each picked file's path goes
        // through `FileTools.toPath`, and a null or empty selection adds nothing.
        fileExplorerHelper.start(this, maxSelectCount, list -> {
            if (list != null && !list.isEmpty()) {
                ArrayList<String> imageUrlArray = new ArrayList<>();
                for (FileExplorerHelper.ExploreFile exploreFile : list) {
                    String imagePath = FileTools.toPath(exploreFile.getPath());
                    imageUrlArray.add(imagePath);
                }
                updateImageUrls(imageUrlArray);
            }
        });
    }

    private void takePicFromCamera() {
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
        }
        // A null or empty path from the camera is dropped, so nothing is added.
        mCameraHelper.start(this, path -> {
            if (!StringUtils.isEmpty(path)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                updateImageUrls(list);
            }
        });
    }

    /**
     * After the grid changes, the send button and the input layout's picture count are refreshed
     * from the grid's new list size.
     */
    private void updateImageUrls(List<String> imageUrlArray) {
        mGvImages.updateImageUrls(imageUrlArray);
        setPostBtnEnable();
        mIlvRoot.setPictureCount(mGvImages.getImageUrlList().size());
    }

    private void removeImageUrls(List<String> imageUrlArray) {
        mGvImages.removeImageUrls(imageUrlArray);
        setPostBtnEnable();
        mIlvRoot.setPictureCount(mGvImages.getImageUrlList().size());
    }

    /**
     * 图片查看
     */
    private void showImage(int position, String imageUrl) {
        // Sends the whole URL array and the tapped index to the preview screen. Deletions made
        // there come back through `onActivityResult` with the preview request code.
        if (!StringUtils.isEmpty(imageUrl)) {
            String[] imageUrls = mGvImages.getImageUrls();
            Intent intent = new Intent(ForumPostActivity.this, ForumImagePreviewActivity.class);
            intent.putExtra("mImageUrls", imageUrls);
            intent.putExtra("position", position);
            startActivityForResult(intent, REQUEST_CODE_FORUM_PREVIEW_BACK);
        }
    }

    /**
     * 更新分组
     */
    private void updateGroupInfo(int groupId, String groupName) {
        // Stores the group for `addTopic` and restyles the group label and icon to show that a
        // group is set.
        mGroupId = groupId;
        mGroupName = groupName;
        mTvGroup.setText(groupName);
        mTvGroup.setTextColor(getResources().getColor(R.color.white));
        mIvGroup.setImageResource(R.drawable.icon_group_buble);
    }

    private void addTopic() {
        String title = mEtvTitle.getText().toString();
        String content = mEtvContent.getText().toString();
        List<String> images = mGvImages.getImageUrlList();

        if (checkTopic(title, content, images.size(), mGroupId)) {
            // -1 becomes `DEFAULT_GROUP_ID` (6) only after validation succeeds.
            int groupId = mGroupId == -1 ? DEFAULT_GROUP_ID : mGroupId;
            mPresenter.postTopic(title, content, images, isNotify, groupId);
        }
    }

    private boolean checkTopic(
            String title,
            String content,
            int contentImageCount,
            int groupId
    ) {
        // Length is measured after trimming: " a " trims to "a" (1 character) and is rejected,
        // while "ab" passes.
        if (StringUtils.isEmpty(title.trim()) || title.trim().length() < 2) {
            TipDialogTools.showError(this, R.string.forum_post_title_error_length_2, 1500);
            return false;
        }
        // The 10-character body minimum applies only with no images. For example, a 3-character
        // body with 1 image passes, but the same body with 0 images shows the content error.
        if (contentImageCount == 0 && (StringUtils.isEmpty(content.trim()) || content.trim().length() < 10)) {
            TipDialogTools.showError(this, R.string.forum_post_content_error, 1500);
            return false;
        }

        return true;
    }

    @Override
    public void showLoading() {
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {
        TipDialogTools.showError(this, R.string.forum_post_error, 1500);
    }

    /**
     * Navigation to the topic and `finish()` happen first; the success toast is posted 500 ms
     * later on the title view.
     */
    @Override
    public void showResult(ForumDataTopicModel forumDataTopicModel) {
        handlerResult(forumDataTopicModel);
        mEtvTitle.postDelayed(() ->
                AndroidUtils.showToast(this, R.string.forum_post_success), 500);
    }

    /**
     * The topic screen gets the posted model and this class's simple name as its source.
     */
    private void handlerResult(ForumDataTopicModel forumDataTopicModel) {
        Router.Forum.createTopicStation()
                .setForumDataTopicModel(forumDataTopicModel)
                .setFrom(getClass().getSimpleName())
                .start(this);
        finish();
    }

    @Override
    public Context context() {
        return this;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the default back handling never runs;
        // `backWithCheck` decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backWithCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void backWithCheck() {
        // Raw lengths are used, so even whitespace-only text or a single image makes the confirm
        // dialog appear instead of leaving at once.
        if (mEtvTitle.getText().length() <= 0
                && mEtvContent.getText().length() <= 0
                && mGvImages.getImageUrlList().size() <= 0) {
            back();
            return;
        }

        showExitConfirmDialog();
    }

    public void showExitConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.hasCancelButton();
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // Confirming closes the soft keyboard before leaving, so it does not linger over
                // the previous screen.
                dialog.dismiss();
                KeyboardUtils.closeSoftKeyboard(ForumPostActivity.this);
                ForumPostActivity.this.back();
            }
        });
        confirmDialog.setMessage(R.string.forum_confirm_dialog_title_post);
        confirmDialog.show();
    }
}
