/*
 * Lets the user write text and attach one local video, then either publishes the result or saves
 * it as a type-3 draft. onCreate finds the views, wires the listeners and then loads state, either
 * from a saved type-3 draft or from the launching intent. The shared field videoPath drives
 * everything: changePublishStatus enables publishing and sizes the cover image only when it is
 * non-empty. A picked or previewed video updates videoPath in onActivityResult. Cancel and Back go
 * through cancel(), which offers the draft dialog whenever text or a video is present.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.DynamicConstant;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicDetailOwnerActionDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.widget.DampScrollView;
import com.ixvirio.app.xlove.dynamic.widget.ReplyInputEditText;
import com.ixvirio.app.xlove.dynamic.widget.input.DynamicInputLayoutView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishVideoDynamicActivity extends AppCompatActivity {

    /**
     * Passed to the preview screen as the request code; onActivityResult checks the returned
     * resultCode against this same value to accept a new path.
     */
    public static final int REQUEST_CODE_PREVIEW = 20;
    /**
     * Request code for the system video picker started from fl_add.
     */
    private final static int REQUEST_CODE_VIDEO = 19;

    private int mMaxInputLength = 500;

    private TextView tvCancel;
    private TextView tvPublish;
    private TextView tvSee;
    private ReplyInputEditText etContent;
    private DynamicInputLayoutView mIlvRoot;          //键盘监听Layout
    private ConstraintLayout cl_parent;
    private ConstraintLayout clSee;

    /**
     * Local file path of the attached video; it is empty or null when nothing is attached, and it
     * decides whether publishing is allowed.
     */
    private String videoPath;

    private int emojiSizeInterpolation = 6;
    private RelativeLayout actionBar;

    private BasePopupView savePop;
    private DampScrollView dampScroll;
    private BasePopupView popupViewOwnerAction;

    /**
     * Visibility type sent with the published body; starts at 1 and is replaced by the type of the
     * item picked in the owner-action dialog.
     */
    private int visible = 1;

    /**
     * Bounding box in pixels that the cover image is scaled down to fit, set in initView from
     * 170dp by 225dp.
     */
    private int maxWidth;
    private int maxHeight;

    private PLVideoTextureView plVideoView;
    private ImageView iv_cover;
    private View fl_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view so the enter animation applies to this launch.
        overridePendingTransition(R.anim.activity_push_down_in, R.anim.activity_push_down_out);
        setContentView(R.layout.activity_publish_video_dynamic);
        // initView must run before initData, because initData ends in changePublishStatus, which
        // touches tvPublish, fl_add and iv_cover.
        initView();
        bindClick();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so the light status bar is restored after returning from the
        // picker or preview screens.
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void finish() {
        // Resets the input layout before the activity closes; every exit path, including publish
        // and the draft dialog, passes through here.
        mIlvRoot.reset();
        super.finish();
        overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
    }

    private void initView() {
        maxWidth = SizeUtils.dp2px(170);
        maxHeight = SizeUtils.dp2px(225);
        mIlvRoot = (DynamicInputLayoutView) findViewById(R.id.ilv_root);
        cl_parent = (ConstraintLayout) findViewById(R.id.cl_parent);
        actionBar = (RelativeLayout) findViewById(R.id.actionBar);
        StatusBarUtil.setTransparentForImageViewInFragment(this, actionBar);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        tvSee = (TextView) findViewById(R.id.tv_see);

        etContent = (ReplyInputEditText) findViewById(R.id.et_content);
        etContent.requestFocus();
        clSee = (ConstraintLayout) findViewById(R.id.cl_see);
        dampScroll = (DampScrollView) findViewById(R.id.dampScroll);

        plVideoView = (PLVideoTextureView) findViewById(R.id.plVideoView);
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
        fl_add = findViewById(R.id.fl_add);

        // The input layout gets a 1000-character limit here.
        mIlvRoot.setMaxInputLength(1000);
        mIlvRoot.setEditText(etContent);
        mIlvRoot.attachActivity(this);

        // Both popups are built once up front, so later taps only show them.
        initSaveTipsDialog();
        initOwnerActionDialog();
    }

    private void initSaveTipsDialog() {
        List<CommonBottomDialog.TextBean> textBeans = new ArrayList<>();
        // Item 0 saves a draft and item 1 discards it; itemClick branches on this position.
        textBeans.add(new CommonBottomDialog.TextBean("保存草稿"));
        textBeans.add(new CommonBottomDialog.TextBean("不保存", "#F95051"));
        CommonBottomDialog textBeanCommonBottomDialog = new CommonBottomDialog(textBeans, this);
        textBeanCommonBottomDialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog bottomDialog, List<CommonBottomDialog.TextBean> textBeans, int position) {
                // Type 3 is the video type, used here and for getDraft and saveDraft with the same
                // key.
                PublishBody publishBody = new PublishBody();
                publishBody.setType(3);
                if (position == 0) {
                    publishBody.setContent(etContent.getText().toString());
                    DynamicPicture video = new DynamicPicture();
                    video.setUrl(videoPath);
                    publishBody.setVideo(video);
                    // The draft stores only the text and the video URL; the visibility choice and
                    // the cover URL are not saved.
                    DynamicCommon.saveDraft(publishBody, 3);
                } else {
                    // "Don't save" passes null for type 3 in place of a body.
                    DynamicCommon.saveDraft(null, 3);
                }

                bottomDialog.dismiss();
                // Both choices close the screen once the draft call returns.
                finish();
            }
        });
        savePop = new XPopup.Builder(this)
                .asCustom(textBeanCommonBottomDialog);
    }

    private void initOwnerActionDialog() {
        // The null check builds the dialog only once, even if this method is called again.
        if (popupViewOwnerAction == null) {
            DynamicDetailOwnerActionDialog actionDialog = new DynamicDetailOwnerActionDialog(this, new DynamicDetailOwnerActionDialog.DetailOwnerActionListener() {
                @Override
                public void onClick(SquareConfigEntity.VisibleList item) {
                    // The chosen item's type becomes the visibility value sent on publish, and its
                    // title is shown as the label.
                    visible = item.getType();
                    tvSee.setText(item.getTitle());
                }
            }, 0);
            popupViewOwnerAction = new XPopup.Builder(this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .hasStatusBarShadow(false)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .asCustom(actionDialog);
        }
    }

    private void initData() {
        // A saved video draft takes priority; when one exists, the intent's video path is never
        // read.
        PublishBody videoDraft = DynamicCommon.getDraft(3);
        if (videoDraft != null) {//视频草稿
            String content = videoDraft.getContent();
            if (!TextUtils.isEmpty(content)) {
                etContent.setText(content);
                // Places the cursor after the restored text.
                etContent.setSelection(content.length());
            }
            DynamicPicture video = videoDraft.getVideo();
            if (video != null) {
                videoPath = video.getUrl();
            }
        } else {
            videoPath = Router.Xlove.getPublishVideoDynamicActivityStation(getIntent()).getVideoPath();
        }
        if (!TextUtils.isEmpty(videoPath)) {
            // frameVideo runs on the path before changePublishStatus decodes the bitmap at
            // DynamicConstant.videoThumbnailPath; every path that sets a video keeps this order.
            DynamicCommon.frameVideo(videoPath);
        }
        changePublishStatus();
    }

    private void bindClick() {
        dampScroll.setMoveListener(new DampScrollView.MoveListener() {
            @Override
            public void moving() {
                // Any scroll movement resets the input layout.
                mIlvRoot.reset();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // The word filter runs only on non-empty text, so a post with a video and no text
                // skips it.
                if (!TextUtils.isEmpty(content) && PartyCommon.checkWordFilter(content)) {
                    TipDialogTools.showError(PublishVideoDynamicActivity.this, "发表内容包含违规词语，无法发表");
                    return;
                }
                PublishBody publishBody = new PublishBody();
                publishBody.setType(3);
                publishBody.setContent(content);
                publishBody.setVisible(visible);
                DynamicPicture video = new DynamicPicture();
                video.setUrl(videoPath);
                // The cover is whatever file currently sits at the shared thumbnail path, not a
                // copy made for this post.
                video.setCoverUrl(DynamicConstant.videoThumbnailPath);
                publishBody.setVideo(video);
                LogUtil.d("publishDynamic PublishBody:{}", AppTools.getGson().toJson(publishBody));
                // Publishing itself happens elsewhere: the body goes out on the main thread as a
                // PublishEvent, with 1 and an empty list, and this screen closes at once.
                EventBus.postMain(PublishEvent.class).jumpDynamicList(publishBody, 1, new ArrayList<>());
                finish();
            }
        });

        clSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupViewOwnerAction != null) {
                    // Shows the popup only when it is dismissed, so repeated taps don't stack it.
                    if (popupViewOwnerAction.isDismiss()) {
                        popupViewOwnerAction.show();
                    }
                }
            }
        });

        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("iv_cover.setOnClick");
                // Opens the preview with its action buttons shown; a new path comes back through
                // onActivityResult.
                Router.Xlove.createPublishVideoPreviewActivityStation()
                        .setVideoPath(videoPath)
                        .setShowActionBtn(true)
                        .setFrom(PublishVideoDynamicActivity.class.getCanonicalName())
                        .startForResult(PublishVideoDynamicActivity.this, REQUEST_CODE_PREVIEW);
            }
        });

        fl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("fl_add.setOnClick");
                // Asks the system picker for an item from external video storage; the result
                // arrives under REQUEST_CODE_VIDEO.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(intent, REQUEST_CODE_VIDEO);
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving on the text box, the parent is told not to
                // intercept and the damp scroll view is flagged, so dragging inside the text
                // doesn't scroll the page; other actions such as UP undo both.
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    dampScroll.setRvLongPress(true);
                } else {
                    dampScroll.setRvLongPress(false);
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returns false so the EditText still gets the event for cursor placement and
                // selection.
                return false;
            }
        });
    }

    private void cancel() {
        // Text is trimmed, so text that is only spaces counts as empty here.
        String inputText = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(inputText) || !TextUtils.isEmpty(videoPath)) {
            savePop.show();
        } else {
            // Nothing to keep, so the screen closes without asking.
            mIlvRoot.reset();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the same draft check as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changePublishStatus() {
        if (!TextUtils.isEmpty(videoPath)) {
            // With a video attached, publish is enabled, the add tile is hidden and the cover is
            // shown.
            tvPublish.setClickable(true);
            tvPublish.setTextColor(Color.WHITE);
            tvPublish.setBackgroundResource(R.drawable.square_publish_yes_btn);
            fl_add.setVisibility(View.GONE);
            iv_cover.setVisibility(View.VISIBLE);

            Bitmap thumbnailBitmap = BitmapFactory.decodeFile(DynamicConstant.videoThumbnailPath);

            int width = thumbnailBitmap.getWidth();
            int height = thumbnailBitmap.getHeight();

            // The aspect ratio is width over height rounded to two decimals; the division is in
            // integers first. Example: for a 720 by 1280 frame, 72000 / 1280 gives 56, so scale is
            // 0.56.
            double scale = Math.round((width * 100) / height) / 100.0;
            // Each pass clamps whichever side is too large and derives the other from scale.
            // Example with maxWidth 340 and maxHeight 450: 720 by 1280 becomes 340 by 607, then
            // 252 by 450, and the loop ends.
            while (width > maxWidth || height > maxHeight) {//如果超过指定大小的话就缩小尺寸
                if (width > maxWidth) {
                    width = maxWidth;
                    height = (int) (width / scale);
                }
                if (height > maxHeight) {
                    height = maxHeight;
                    width = (int) (height * scale);
                }
            }
            // The view is sized to the computed box and then shows the full decoded bitmap.
            ViewGroup.LayoutParams lp = iv_cover.getLayoutParams();
            lp.width = width;
            lp.height = height;
            iv_cover.setLayoutParams(lp);

            iv_cover.setImageBitmap(thumbnailBitmap);
        } else {
            // Without a video, publish is disabled and greyed out, and the add tile replaces the
            // cover.
            tvPublish.setClickable(false);
            tvPublish.setTextColor(Color.parseColor("#C2C2C2"));
            tvPublish.setBackgroundResource(R.drawable.square_publish_no_btn);
            fl_add.setVisibility(View.VISIBLE);
            iv_cover.setVisibility(View.GONE);
        }
    }

    @RequiresApi(api = 29)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no data intent, such as a cancelled picker, changes nothing.
        if (intent == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_VIDEO) {
            Uri uri = intent.getData();
            ContentResolver cr = this.getContentResolver();
            LogUtil.d("video uri:{}", uri.toString());
            // Reads the file path from the DATA column of the first row returned for the picked
            // URI.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // videoPath is set here even if the extension check below fails.
                    videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
                LogUtil.d("Video mp4:{} avi:{}", videoPath != null && !videoPath.endsWith(".mp4"), videoPath != null && !videoPath.endsWith(".avi"));
                // Only paths ending in .mp4 or .avi continue to frame extraction and a preview
                // opened without action buttons.
                if (videoPath != null && (videoPath.endsWith(".mp4") || videoPath.endsWith(".avi"))) {
                    DynamicCommon.frameVideo(videoPath);
                    Router.Xlove.createPublishVideoPreviewActivityStation()
                            .setVideoPath(videoPath)
                            .setShowActionBtn(false)
                            .setFrom(PublishVideoDynamicActivity.class.getCanonicalName())
                            .startForResult(this, REQUEST_CODE_PREVIEW);
                }
            }
        }
        // The preview screen returns its path in the "videoPath" extra; the thumbnail is
        // regenerated before the cover and publish button are refreshed.
        if (resultCode == REQUEST_CODE_PREVIEW) {
            videoPath = intent.getStringExtra("videoPath");
            LogUtil.d("REQUEST_CODE_PREVIEW videoPath:{}", videoPath);
            DynamicCommon.frameVideo(videoPath);
            changePublishStatus();
        }
    }
}
