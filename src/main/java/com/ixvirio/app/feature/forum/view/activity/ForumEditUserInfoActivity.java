/*
 * Shows the forum user's nickname and gender and lets the user edit both. Values are read
 * synchronously from ForumUserRepository into mForumUserInfo, and updateView refreshes the display
 * from it. The nickname row opens the nickname editor for a result. The gender row opens a lazily
 * created wheel dialog whose confirm button sends the gender through ForumProfilePresenter. A
 * successful update, or a RESULT_OK from the editor, reloads from the repository and sets
 * RESULT_OK on this screen so its own caller sees the change.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumUserInfoModel;
import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;
import com.ixvirio.app.feature.forum.view.ForumProfileView;
import com.ixvirio.app.feature.forum.view.adapter.SexWheelAdapter;
import com.ixvirio.app.ui.dialog.WheelViewDialog;
import com.ixvirio.app.ui.wheelview.OnWheelScrollListener;
import com.ixvirio.app.ui.wheelview.WheelView;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;

/**
 * Des：编辑用户信息
 */
public class ForumEditUserInfoActivity extends ForumBaseActivity implements ForumProfileView, View.OnClickListener {
    /**
     * Passed to startForResult for the nickname editor. onActivityResult does not check it and
     * reacts to any RESULT_OK.
     */
    private static final int REQ_NICKNAME = 100;
    @Inject
    protected ForumProfilePresenter mPresenter;
    @Inject
    protected ForumUserRepository mForumUserRepository;

    private ForumActivityComponent mForumActivityComponent;

    private TextView mTvNickname;
    private TextView mTvSex;

    /**
     * Latest snapshot from syncUserInfo. The nickname row reads the nickname from it, and the
     * dialog's cancel button reads the gender from it.
     */
    private ForumUserInfo mForumUserInfo;
    /**
     * Index 0 is male and index 1 is female. updateView and the wheel mapping both rely on this
     * order.
     */
    private String[] mGenderStrs;
    /**
     * Gender 1 shows mGenderStrs[0] (male); any other value shows index 1. The cancel button
     * restores the loaded gender.
     */
    private int mGender;

    /**
     * Created on first use and then reused, so the listeners set below are attached only once.
     */
    private WheelViewDialog mSelectorSexDialog;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_edit_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mForumActivityComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rl_nickname == id) {
            // The editor is pre-filled with the cached nickname.
            Router.Forum.createForumEditNicknameStation()
                    .setNickName(mForumUserInfo.getNickName())
                    .startForResult(this, REQ_NICKNAME);

        } else if (R.id.rl_sex == id) {
            showSexSelectorDialog();

        } else {
            // Any other view id is handled by the base class.
            super.onClick(v);
        }
    }

    private void init() {
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mPresenter.setView(this);

        // Must be filled before updateView, which indexes into it.
        mGenderStrs = new String[]{getResources().getString(R.string.male),
                getResources().getString(R.string.female)};

        updateView();

        findViewById(R.id.rl_nickname).setOnClickListener(this.customClickListener);
        findViewById(R.id.rl_sex).setOnClickListener(this.customClickListener);
    }

    private void updateView() {
        // The next lines dereference the result directly, so syncUserInfo must return a non-null
        // object.
        mForumUserInfo = mForumUserRepository.syncUserInfo();
        mTvNickname.setText(mForumUserInfo.getNickName());
        // Compares with ForumDataBaseModel.FORUM_GENDER_MEN. Any other value, including an unknown
        // one, shows the female text.
        mTvSex.setText(mGenderStrs[mForumUserInfo.getGender() == ForumDataBaseModel.FORUM_GENDER_MEN ? 0 : 1 ]);
        mGender = mForumUserInfo.getGender();
    }

    private void showSexSelectorDialog() {
        if (mSelectorSexDialog == null) {
            mSelectorSexDialog = new WheelViewDialog(this);
            mSelectorSexDialog.setWheelView(new SexWheelAdapter(this, mGenderStrs),
                    new OnWheelScrollListener() {
                        @Override
                        public void onScrollingStarted(WheelView wheel) {

                        }
                        @Override
                        public void onScrollingFinished(WheelView wheel) {
                            // Wheel item 1 (female) maps to gender 0 and item 0 (male) maps to 1.
                            // For example, scrolling to "female" sets mGender to 0.
                            mGender  = wheel.getCurrentItem() == 1 ? 0 : 1;
                        }
                    });
            mSelectorSexDialog.setCancelButton(view -> {
                // Restoring the loaded gender drops any value left over from scrolling.
                mGender = mForumUserInfo.getGender();
                mSelectorSexDialog.dismiss();
            });
            mSelectorSexDialog.setConfirmButton((view) -> {
                // mGender is only -1 if the loaded gender was -1 and the wheel was not scrolled.
                // The wheel then opened at index 1, so this yields gender 0.
                if (mGender == -1) {
                    mGender = mSelectorSexDialog.getWheelViewCurrentItem() == 1 ? 0 : 1;
                }
                // The gender is sent on every confirm, even when it is unchanged.
                updateSex();
                mSelectorSexDialog.dismiss();
            });
        }
        // Each time it opens, the wheel is set from mGender; after a cancel it starts at the
        // loaded gender.
        mSelectorSexDialog.setWheelViewCurrentIndex(mGender == 1 ? 0 : 1);
        mSelectorSexDialog.show();
    }

    private void updateSex() {
        // A null nickname goes with the gender, the mirror of the nickname screen's
        // update(nickname, -1).
        mPresenter.update(null, mGender);
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void renderProfile(ForumUserInfoModel forumUserInfoModel) {
        // The display is rebuilt from the repository rather than from forumUserInfoModel. Unlike
        // the nickname screen, this one stays open after setting RESULT_OK.
        updateView();
        setResult(RESULT_OK);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname editor returns RESULT_OK after saving. This screen then reloads and passes
        // RESULT_OK on to its own caller.
        if (RESULT_OK == resultCode) {
            updateView();
            setResult(RESULT_OK);
        }
    }
}
