/*
 * Lets the user change their forum nickname. The screen is pre-filled with the nickname carried in
 * the launching intent's router station. The Save button in the title bar checks the trimmed text
 * against a fixed sequence of rules and then hands it to the injected ForumProfilePresenter. When
 * the presenter calls back through renderProfile, the screen sets RESULT_OK and closes, which
 * tells the caller to reload the profile.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumEditNicknameStation;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumUserInfoModel;
import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;
import com.ixvirio.app.feature.forum.view.ForumProfileView;
import com.ixvirio.app.feature.skinlib.SkinManager;

import javax.inject.Inject;

/**
 * Des：修改昵称Activity
 */
public class ForumEditNicknameActivity extends ForumBaseActivity implements ForumProfileView {
    /**
     * Filled in by the component built in initializeInjector. init registers this activity as the
     * presenter's view, so update results come back through the ForumProfileView callbacks below.
     */
    @Inject
    protected ForumProfilePresenter mPresenter;

    private ForumActivityComponent mForumActivityComponent;

    /**
     * The only input on this screen; updateNickname reads it through getFormatText.
     */
    private CleanableEditText mCetNickname;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_edit_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init finds views in the content layout and calls mPresenter, so it must run after
        // super.onCreate and after injection has set mPresenter.
        init();
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Combines the activity module, the application-wide component and a new
        // ForumActivityModule; inject(this) then assigns the @Inject fields, here only mPresenter.
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mForumActivityComponent.inject(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // A tap on Save runs the validation chain in updateNickname; nothing is sent until every
        // check passes.
        Button rightButton = topBarLayout.addRightTextButton(R.string.save, R.id.ui_topbar_item_rgiht);
        rightButton.setOnClickListener(view -> updateNickname());
        // The button text is black on the default skin and white on any other skin.
        if (SkinManager.getInstance().isDefaultSkin()) {
            rightButton.setTextColor(Color.BLACK);
        } else {
            rightButton.setTextColor(Color.WHITE);
        }
    }

    private void init() {
        mCetNickname = (CleanableEditText) findViewById(R.id.cet_nickname);
        // The caller stores the current nickname in this station; ForumEditUserInfoActivity passes
        // its cached nickname here.
        ForumEditNicknameStation station = Router.Forum.getForumEditNicknameStation(getIntent());
        // Registered before any update can start, so the presenter's callbacks reach this screen.
        mPresenter.setView(this);
        String nickName = station.getNickName();
        mCetNickname.setText(nickName);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void renderProfile(ForumUserInfoModel forumUserInfoModel) {
        // RESULT_OK is what ForumEditUserInfoActivity.onActivityResult waits for before reloading,
        // so it must be set before back() closes the screen.
        setResult(RESULT_OK);
        back();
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
    public void showError(String s) {

    }

    /**
     * 更新昵称
     */
    private void updateNickname() {
        // Each check below shows a tip for 1500 ms and returns at the first failure, so the user
        // sees one reason at a time. Trimming comes first: "  a  " becomes "a", which is not empty
        // but fails the minimum-length check.
        String nickname = mCetNickname.getFormatText().trim();
        if (StringUtils.isEmpty(nickname)) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_empty, 1500L);
            return;
        }

        // Length counts Java chars, so two CJK characters pass and a 13-character name fails the
        // next check.
        if (nickname.length() < 2) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_length_less_2, 1500L);
            return;
        }

        if (nickname.length() > 12) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_length_more_12, 1500L);
            return;
        }

        // Only reached when the text is non-empty. "123456" is rejected here, while "a12345" goes
        // on to the character check.
        if (TextUtils.isDigitsOnly(nickname)) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_all_number, 1500L);
            return;
        }

        if (!checkUserName(nickname)) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_not_allow, 1500L);
            return;
        }

        // The nickname is sent with -1 as the second argument. The gender screen makes the mirror
        // call, update(null, gender).
        mPresenter.update(nickname, -1);
    }

    // Only letters, digits, underscore and CJK characters are allowed
    private boolean checkUserName(String str) {
        String regex = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
        return str.matches(regex);
    }

}
