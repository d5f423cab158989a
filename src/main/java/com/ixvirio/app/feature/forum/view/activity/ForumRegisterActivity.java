/*
 * Registers a forum profile from a nickname and a gender pick. init connects the presenter to this
 * view and binds the nickname field, the gender label and the save button. Tapping the gender
 * label opens a wheel dialog that stores the chosen index in mSelectIndex. Tapping save checks the
 * nickname and that index, then passes both to the presenter. When the presenter renders a
 * profile, a success tip appears, and its dismissal sets RESULT_OK and goes back.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.CleanableEditText;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumUserInfoModel;
import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;
import com.ixvirio.app.feature.forum.view.ForumProfileView;
import com.ixvirio.app.feature.forum.view.adapter.SexWheelAdapter;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.ui.dialog.WheelViewDialog;
import com.ixvirio.app.ui.wheelview.OnWheelScrollListener;
import com.ixvirio.app.ui.wheelview.WheelView;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class ForumRegisterActivity extends ForumBaseActivity implements ForumProfileView, View.OnClickListener {

    private CleanableEditText mCetNickname;
    private TextView mTvSex;
    private Button mBtnSave;
    @Inject
    protected ForumProfilePresenter mPresenter;
    /**
     * Created on the first tap and reused afterwards, so the wheel keeps its position each time it
     * is opened again.
     */
    private WheelViewDialog mSelectorSexDialog;
    private String[] mGenderStrs;
    /**
     * -1 means no gender is chosen. Otherwise it indexes mGenderStrs, where 0 is male and 1 is
     * female, as built in init.
     */
    private int mSelectIndex = -1;
    private ForumActivityComponent mForumActivityComponent;

    private Button mLeftBtn;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The default left views are replaced by a cancel text button. Its text is black with the
        // default skin and white with any other skin.
        topBarLayout.removeAllLeftViews();
        if (SkinManager.getInstance().isDefaultSkin()) {
            mLeftBtn = topBarLayout.addLeftTextButton(R.string.cancel, R.id.ui_topbar_item_left_back);
            mLeftBtn.setTextColor(Color.BLACK);
        } else{
            mLeftBtn = topBarLayout.addLeftTextButton(R.string.cancel, R.id.ui_topbar_item_left_back);
            mLeftBtn.setTextColor(Color.WHITE);
        }
        mLeftBtn.setOnClickListener(customClickListener);


    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();

        // Builds the forum component from the base activity's module and the application
        // component, then injects mPresenter. init dereferences mPresenter, so injection must be
        // done before onCreate calls init.
        mForumActivityComponent = DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // Only the save button and the gender label are handled here; any other id falls through
        // to the base class handler.
        int i = v.getId();
        if (R.id.btn_save == i) {
            register();

        } else if (R.id.tv_sex == i) {
            showSexSelectorDialog();

        } else {
            super.onClick(v);
        }
    }

    private void init() {
        mPresenter.setView(this);
        // The order of this array fixes the index mapping that register relies on: index 0 is male
        // and index 1 is female.
        mGenderStrs = new String[]{getResources().getString(R.string.male), getResources().getString(R.string.female)};
        mCetNickname = (CleanableEditText) findViewById(R.id.cet_nickname);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mBtnSave = (Button) findViewById(R.id.btn_save);
        mTvSex.setOnClickListener(customClickListener);
        mBtnSave.setOnClickListener(customClickListener);
    }

    /**
     * 性别选择
     */
    private void showSexSelectorDialog() {
        if (mSelectorSexDialog == null) {
            mSelectorSexDialog = new WheelViewDialog(this);
            final SexWheelAdapter adapter = new SexWheelAdapter(this, mGenderStrs);
            mSelectorSexDialog.setWheelView(adapter, new OnWheelScrollListener() {

                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // Each finished scroll overwrites the stored choice with the wheel's current
                    // item.
                    mSelectIndex = wheel.getCurrentItem();
                }
            });
            mSelectorSexDialog.setCancelButton(v -> {
                // Cancelling clears the choice, so register asks for a gender again even if one
                // was picked before.
                mSelectIndex = -1;
                mSelectorSexDialog.dismiss();
            });
            mSelectorSexDialog.setConfirmButton(v -> {
                // If the wheel was never scrolled, the index is still -1, so confirm takes
                // whatever item the wheel currently shows.
                if (mSelectIndex == -1) {
                    mSelectIndex = mSelectorSexDialog.getWheelViewCurrentItem();
                }
                mTvSex.setText(mGenderStrs[mSelectIndex]);
                mSelectorSexDialog.dismiss();
            });
        }
        mSelectorSexDialog.show();
    }

    private void register() {
        // The text is trimmed so surrounding spaces neither count toward the length nor fail the
        // character pattern.
        String nickName = mCetNickname.getText().toString().trim();
        if (!verifyNickName(nickName)) {
            return;
        }

        int sex = 0;
        if (mSelectIndex == -1) {
            // No selection, including one cleared by cancel, stops registration with a 1500 ms
            // error tip.
            TipDialogTools.showError(this, R.string.forum_register_error_selector_sex, 1500L);
            return;
        } else {
            // The sent code inverts the index: index 0 (male) sends 1, and index 1 (female) sends
            // 0.
            sex = mSelectIndex == 0 ? 1 : 0;
        }
        mPresenter.register(nickName, sex);
    }

    /**
     * The checks run in order, and the first failure shows its tip for 1500 ms and returns false:
     * empty, fewer than two characters, digits only, then characters outside the allowed set. For
     * example, "12" passes the length check but fails as all digits, and "ab!" fails the pattern.
     */
    private boolean verifyNickName(String nickName) {
        if (0 == nickName.length()) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_empty, 1500L);
            return false;
        } else if(2 > nickName.length()) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_length_less_2, 1500L);
            return false;
        } else if(TextUtils.isDigitsOnly(nickName)) {
            TipDialogTools.showError(this, R.string.forum_register_error_nickName_all_number, 1500L);
            return false;
        } else {
            if (!checkUserName(nickName)) {
                TipDialogTools.showError(this, R.string.forum_register_error_nickName_not_allow, 1500L);
                return false;
            }
        }
        return true;
    }

    private boolean checkUserName(String userName) {
        String pattern = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
        return Pattern.compile(pattern).matcher(userName).matches();
    }

    @Override
    public void renderProfile(ForumUserInfoModel userInfoModel) {
        // The callback runs when the tip closes. setResult comes before back so the caller
        // receives RESULT_OK.
        TipDialogTools.showOk(this, R.string.forum_register_success, 1500L, dialog -> {
            setResult(RESULT_OK);
            back();
        });
    }

    @Override
    public void showLoading() {
        // Loading is shown as the base activity's blocking overlay.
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

    }

    @Override
    public Context context() {
        return null;
    }
}
