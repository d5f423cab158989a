/*
 * Runs one screen for writing either a forum reply or a report, chosen by the reply type read from
 * the launch intent. onCreate binds the views, reads the intent, sets the title, hint and notice
 * row for that type, and sizes the content area to leave room for the keyboard. The send button
 * stays disabled until the text has a non-blank character. On tap, replyOrReport routes the text
 * to the matching presenter call, and the presenter answers through the view callbacks. On success
 * the activity closes, returns a result and shows a delayed toast; leaving with unsent text asks
 * for confirmation first.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumReplyStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.input.util.KeyboardUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.presenter.ForumReplyPresenter;
import com.ixvirio.app.feature.forum.view.ForumReplyTopicOrEventView;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.ui.component.view.Inputlayoutview.InputLayoutView;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.utils.extras.KeyboardUtils;
import com.ixvirio.app.utils.extras.ScreenUtils;

import javax.inject.Inject;

public class ForumReplyActivity extends ForumBaseInputActivity implements ForumReplyTopicOrEventView {

    @Inject
    ForumReplyPresenter mPresenter;

    private EditText mReplyEt;
    private ImageView mNoticeIb;
    private InputLayoutView mInputLv;
    private LinearLayout mNoticeLl;
    private RelativeLayout mRlContentLayout;
    private ForumActivityComponent mForumActivityComponent;
    private Button btnRight;

    /**
     * Whether the notice toggle is on; when true, replies send the presenter's lover id instead of
     * -1.
     */
    private boolean mNoticeSelected = false;
    /**
     * -1 until resolveToIntent runs; the switches handle 0 (topic or user reply), 1 (event reply),
     * 2 (kol reply), 3 (topic or user report) and 4 (event report).
     */
    private int mType = -1;
    private int mId = -1;
    private int mReplyToUserId = -1;
    /**
     * Stays -1 when replying to the topic itself; any other value means the reply targets a
     * comment, which changes both the title and the success toast.
     */
    private int mReplyToId = -1;
    /**
     * Only passed to the two report calls.
     */
    private int mReplyId = -1;
    private String mReplyToName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReplyEt = findViewById(R.id.et_forum_reply);
        mNoticeIb = findViewById(R.id.ib_forum_reply_notice);
        mInputLv = findViewById(R.id.ilv_root);
        mNoticeLl = findViewById(R.id.ll_forum_reply_notice);
        mRlContentLayout = findViewById(R.id.rl_content_layout);
        mNoticeLl.setOnClickListener(view -> changeNotification());
        mReplyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Reads btnRight, so initTitleBar must have created the button before the first
                // text change.
                btnRight.setEnabled(canPost(text));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mInputLv.setImgBtnVisibility(View.GONE);
        mInputLv.attachActivity(this);
        // Needs mPresenter to be injected already, or this line throws a NullPointerException.
        mPresenter.setView(this);
        // Must come before initView and the mType check below, because both read the fields filled
        // from the intent.
        resolveToIntent(getIntent());
        initView();
        setContentLayoutHeight(KeyboardUtil.getKeyboardHeight(this));
        // Type 1 is an event reply. The toggle starts false, so this single flip makes the notice
        // start selected.
        if (mType == 1) {
            // 默认选中
            changeNotification();
        }
        mReplyEt.requestFocus();
        mReplyEt.setFocusableInTouchMode(true);
        mReplyEt.setFocusable(true);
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
    protected void onStart() {
        super.onStart();
        mPresenter.start();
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
        // Dismisses any blocking loader still showing, so it does not outlive the screen.
        hideLoading();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_reply;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Clears the default left views so that exactly one back button, chosen by skin below, is
        // added.
        topBarLayout.removeAllLeftViews();
        btnRight = topBarLayout.addRightTextButton(R.string.forum_post_send, R.id.ui_topbar_item_rgiht);
        // Disabled until the TextWatcher sees text that canPost accepts.
        btnRight.setEnabled(false);
        btnRight.setOnClickListener(view -> replyOrReport());
        // The default skin uses black send text and a black back icon; any other skin uses white
        // text and the stock back button.
        if (SkinManager.getInstance().isDefaultSkin()) {
            btnRight.setTextColor(Color.BLACK);
            topBarLayout.addLeftImageButton(com.ixvirio.app.common.R.drawable.black_back, com.ixvirio.app.common.R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
        } else {
            btnRight.setTextColor(Color.WHITE);
            topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the back button through the same unsent-text check as the hardware back key.
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            backWithCheck();
        }
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the forum component from the shared activity module and application component
        // plus a fresh forum module, then injects mPresenter into this activity.
        mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    public void onReplySuccess(ForumReplyModel forumReplyModel) {
        LogUtil.d("forumReplyModel.noti_lover: {}", forumReplyModel.isNotiLover());
        replySuccessAndFoward(forumReplyModel);
    }

    @Override
    public void onReplyFail(String data) {
        // Falls back to the generic post error when the presenter gives an empty message.
        showError(StringUtils.isEmpty(data) ? getString(R.string.forum_post_error) : data);
    }

    @Override
    public void onReplyEventSuccess(ForumReplyModel forumReplyModel) {
        replySuccessAndFoward(forumReplyModel);
    }

    @Override
    public void reportSuccess() {
        hideLoading();
        // Reports return RESULT_OK with no data, unlike replies, which attach the new
        // ForumReplyModel.
        setResult(RESULT_OK);
        back();
    }

    @Override
    public void onReplyKolSuccess() {
        hideLoading();
        back();
        // The toast is posted 500 ms after back() on the main handler, so it appears after the
        // screen starts closing.
        AppTools.mainHandler().postDelayed(() -> AndroidUtils.showToast(ForumReplyActivity.this, R.string.forum_reply_kol_success), 500);
    }

    private void initView() {
        switch (mType) {
            case 0:
                if (-1 == mReplyToId) {
                    topBarLayout.setTitle(R.string.forum_reply_title_topic);
                } else {
                    // For a reply to a comment, the target's name is formatted into the title
                    // string.
                    topBarLayout.setTitle(String.format(getString(R.string.forum_item_topic_reply), mReplyToName));
                }
                break;
            case 1:
                topBarLayout.setTitle(R.string.forum_reply_title_event);
                break;
            case 2:
                topBarLayout.setTitle(R.string.forum_reply_title_kol);
                mReplyEt.setHint(R.string.forum_reply_kol_hint);
                mNoticeLl.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                topBarLayout.setTitle(R.string.forum_report);
                // Report types reuse the send button with a submit label and hide the notice row,
                // since reports send no lover id.
                btnRight.setText(R.string.submit);
                mNoticeLl.setVisibility(View.GONE);
                break;
        }
    }

    private void setContentLayoutHeight(int keyboardHeight) {
        // The cast assumes the content layout sits in a LinearLayout; any other parent would raise
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlContentLayout.getLayoutParams();
        // Height is the screen height minus the keyboard height minus 65 dp and 48 dp converted to
        // pixels. For example, on a 1920 px screen with an 800 px keyboard, where 65 and 48 come
        // to 195 and 144 px, the result is 1920 - 800 - 195 - 144 = 781 px.
        params.height = ScreenUtils.getScreenHeight(ForumReplyActivity.this) - keyboardHeight - ScreenUtils.dip2px(ForumReplyActivity.this, 65) - ScreenUtils.dip2px(ForumReplyActivity.this, 48);
        mRlContentLayout.setLayoutParams(params);
    }

    private void replyOrReport() {
        String content = mReplyEt.getText().toString();
        // Rechecks the text even though the button is gated, because the content may have changed
        // since the last enable state.
        if (canPost(content)) {
            showLoading();
            // The lover id is only requested from the presenter when the notice toggle is on;
            // otherwise -1 is sent.
            int loverId = mNoticeSelected ? mPresenter.getLoverId() : -1;

            switch (mType) {
                case 0:
                    // mReplyToId selects the target: -1 replies to the topic, any other value
                    // replies to that comment.
                    replyTopicOrUser(mId, content, mReplyToId, loverId);
                    break;
                case 1:
                    replyEvent(mId, content, loverId);
                    break;
                case 2:
                    replyKol(mId, content);
                    break;
                case 3:
                    reportTopicOrUser(mId, content, mReplyId);
                    break;
                case 4:
                    reportEvent(mId, content, mReplyId);
                    break;
            }

        } else {
            TipDialogTools.showError(ForumReplyActivity.this, R.string.forum_reply_content_error, 1500);
        }
    }

    private void replyTopicOrUser(int id, String content, int replyToId, int loverId) {
        mPresenter.postReplyTopicOrUser(id, content, replyToId, loverId);
    }

    private void reportTopicOrUser(int id, String content, int replyId) {
        mPresenter.reportTopicOrUser(id, content, replyId);
    }

    private void reportEvent(int id, String content, int replyId) {
        mPresenter.reportEvent(id, content, replyId);
    }

    private void replyEvent(int id, String content, int loverId) {
        mPresenter.postReplyEvent(id, content, loverId);
    }

    private void replyKol(int id, String content) {
        mPresenter.replyKol(id, content);
    }

    private void replySuccessAndFoward(ForumReplyModel forumReplyModel) {
        LogUtil.d("forumReplyModel.getReplyToId {} ", forumReplyModel.getReplyToId());

        Intent intent = new Intent();
        // Callers read the new reply back from the result intent under the key extra_reply.
        intent.putExtra("extra_reply", forumReplyModel);
        setResult(RESULT_OK, intent);
        back();
        // Toast choice: a comment target (mReplyToId not -1) wins. Otherwise type 1 gives the
        // event message, and any other type gives the topic message. For example, mType 1 with
        // mReplyToId -1 shows forum_reply_event_success.
        AppTools.mainHandler().postDelayed(() ->
                        AndroidUtils.showToast(ForumReplyActivity.this,
                                -1 != mReplyToId ? R.string.forum_reply_comment_success : mType == 1 ? R.string.forum_reply_event_success : R.string.forum_reply_topic_success),
                500
        );
    }

    private void changeNotification() {
        mNoticeSelected = !mNoticeSelected;
        // The icon always mirrors the flag just toggled, so the flag and the image stay in step.
        mNoticeIb.setImageResource(mNoticeSelected ? R.drawable.forum_icon_selected : R.drawable.forum_icon_unselect);
    }

    private boolean canPost(String text) {
        // Trims first, so text such as three spaces is rejected just like empty text.
        return !StringUtils.isEmpty(text.trim());
    }

    private void resolveToIntent(Intent intent) {
        // Copies every routing value once; later code reads only these fields, never the intent.
        ForumReplyStation station = Router.Forum.getForumReplyStation(intent);
        mType = station.getReplyType();
        mId = station.getId();
        mReplyToUserId = station.getReplyUserId();
        mReplyToId = station.getReplyToId();
        mReplyToName = station.getReplyToName();
        mReplyId = station.getReplyId();
    }

    @Override
    public EditText getEditText() {
        return mReplyEt;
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

    @Override public void showError(String message) {
        TipDialogTools.showError(ForumReplyActivity.this, message, 1500);
    }
    /**
     * Returns true for the back key so the default finish never runs, and closing always goes
     * through backWithCheck.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backWithCheck();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backWithCheck() {
        // Uses the untrimmed length, so even whitespace-only text triggers the confirmation.
        if (mReplyEt.getText().length() > 0) {
            showExitConfirmDialog();
        } else {
            back();
        }
    }

    public void showExitConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.hasCancelButton();
        dialog.setMessage(R.string.forum_confirm_dialog_title_post);
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onConfirm(Dialog dialog) {
                // On confirm, the dialog is dismissed and the soft keyboard closed before leaving,
                // so no keyboard stays open over the previous screen.
                dialog.dismiss();
                KeyboardUtils.closeSoftKeyboard(ForumReplyActivity.this);
                ForumReplyActivity.this.back();
            }
        });
        dialog.show();
    }

    @Override
    public Context context() {
        return this;
    }
}
