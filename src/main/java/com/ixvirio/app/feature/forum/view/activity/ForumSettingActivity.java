/*
 * Screen for the forum settings: a header with the user's forum profile, a toggle for loading
 * images only on Wi-Fi, and rows that open the user's topics, collections and the rules page.
 * onCreate looks up the views, then init fills them from the injected ForumUserRepository,
 * ForumHelper and ForumSettingRepository. Clicks are dispatched by view id in onClick. A profile
 * tap opens a register or edit screen for a result, and onActivityResult reloads the user info and
 * redraws the header when either screen returns RESULT_OK. The Wi-Fi flag is stored in
 * ForumSettingRepository, and the toggle image is drawn from the value read in init or the value
 * just written on a toggle.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.model.forum.ForumUserInfo;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.utils.extras.ScreenUtils;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * 恋爱圈设置
 */
public class ForumSettingActivity extends ForumBaseActivity implements View.OnClickListener {
    /**
     * Tappable rows; initView gives every one of them the same customClickListener.
     */
    private RelativeLayout mRlProfile;
    private RelativeLayout mRlTopic;
    private RelativeLayout mRlCollection;
    private RelativeLayout mRlRule;
    private RelativeLayout mRlWifi;

    private ImageView mIvAvatar;
    private ImageView mIvVip;
    private TextView mTvNickname;
    private ImageView mIvSex;

    /**
     * Hidden by init when the user has no lover, so the profile row shows no arrow in that state.
     */
    private ImageView mIvAvatarArrow;
    private ImageView mIvWIFIToggle;
    /**
     * Set to GONE both in init and after every toggle.
     */
    private ImageView mIvWIFIRed;

    /**
     * Field injection needs these fields to be non-private; ForumSettingActivity_MembersInjector
     * assigns them when the component injects this activity.
     */
    @Inject
    protected ForumSettingRepository mForumSettingRepository;
    @Inject
    protected ForumUserRepository mForumUserRepository;

    @Inject
    protected UserConfigRepository mUserConfigRepository;
    @Inject
    protected ForumHelper mForumHelper;
    private ForumActivityComponent mForumActivityComponent;
    /**
     * Snapshot of the forum user, read in init and read again after a successful register or edit;
     * profileClick treats null as not registered.
     */
    private ForumUserInfo mForumUserInfo;
    /**
     * Request codes passed to startForResult so that onActivityResult can tell results from the
     * register and edit screens apart from any other result.
     */
    private static final int REQ_REGISTER = 100;
    private static final int REQ_UPDATE = 101;
    /**
     * 是否更改主题皮肤
     */
    private boolean mHasChangeTheme;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before init, because init writes text, images and visibility into the
        // views that initView looks up.
        initView();
        init();
    }

    private void initView() {
        mRlProfile = (RelativeLayout) findViewById(R.id.rl_profile);
        mRlTopic = (RelativeLayout) findViewById(R.id.rl_topic);
        mRlCollection = (RelativeLayout) findViewById(R.id.rl_collection);
        mRlRule = (RelativeLayout) findViewById(R.id.rl_rule);
        mRlWifi = (RelativeLayout) findViewById(R.id.rl_wifi);

        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mIvVip = (ImageView) findViewById(R.id.iv_vip);
        mTvNickname = (TextView) findViewById(R.id.tv_nickname);
        mIvSex = (ImageView) findViewById(R.id.iv_sex);

        mIvWIFIToggle = (ImageView) findViewById(R.id.iv_wifi_toggle);
        mIvAvatarArrow = (ImageView) findViewById(R.id.iv_avatar_arrow);
        mIvWIFIRed = (ImageView) findViewById(R.id.iv_wifi_red);

        mRlProfile.setOnClickListener(customClickListener);
        mRlTopic.setOnClickListener(customClickListener);
        mRlCollection.setOnClickListener(customClickListener);
        mRlRule.setOnClickListener(customClickListener);
        mRlWifi.setOnClickListener(customClickListener);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the component from the application component and the activity module plus a new
        // ForumActivityModule, then injects the @Inject fields of this activity.
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mForumActivityComponent.inject(this);
    }

    private void init() {
        // The header has three states: with no lover it shows placeholder text and hides the
        // arrow; with a lover who is not registered it shows the unregistered text; otherwise it
        // shows the avatar, name, gender and VIP badge.
        mForumUserInfo = mForumUserRepository.syncUserInfo();
        if (!mForumHelper.isHasLover()) {
            mTvNickname.setText(R.string.forum_profile_no_lover);
            mIvAvatarArrow.setVisibility(View.GONE);
        } else {
            if (!mForumHelper.isRegister()) {
                mTvNickname.setText(R.string.forum_profile_unregister);
            } else {
                updateUserInfo();
            }
        }

        mIvWIFIRed.setVisibility(View.GONE);

        // Draws the toggle from the stored only-Wi-Fi flag; for example, true shows toggle_on.
        setState(mIvWIFIToggle, mForumSettingRepository.getForumProfile().isOnlyWifiLoadImage());

        // Read once from the launching intent; back() later uses it to choose between finish() and
        // the base back behaviour.
        mHasChangeTheme = Router.Forum.getForumSettingStation(getIntent()).getHasChangeTheme();
    }

    private void updateUserInfo() {
        // The image URL is requested at 60dp converted to pixels for both width and height,
        // matching the 60dp circle crop the avatar is drawn with.
        String url = ImageTools.getImageUrl(mForumUserInfo.getAvatar(), ScreenUtils.dip2px(this, 60), ScreenUtils.dip2px(this, 60));
        GlideApp.with(this).load(new GlideUriBuilder(url).build()).defaultOptions(url).circleCrop(SizeUtils.dp2px(60)).into(mIvAvatar);
        mTvNickname.setText(mForumUserInfo.getNickName());
        // Any gender value other than FORUM_GENDER_MEN gets the female icon.
        mIvSex.setImageResource(mForumUserInfo.getGender() == ForumDataBaseModel.FORUM_GENDER_MEN ? R.drawable.forum_sex_male : R.drawable.forum_sex_female);
        mIvSex.setVisibility(View.VISIBLE);
        mIvVip.setVisibility(mForumUserInfo.isVip() ? View.VISIBLE : View.GONE);
    }

    private void setState(ImageView imageView, boolean isOn) {
        if (isOn) {
            imageView.setImageResource(R.drawable.toggle_on);
        } else {
            imageView.setImageResource(R.drawable.toggle_off);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below fall through to the base class handler.
        int id = v.getId();
        if (id == R.id.rl_profile) {
            profileClick();
        } else if (id == R.id.rl_topic) {
            Router.Forum.createForumCollectionStation().setCollectionFlag(ForumConstant.COLLECTION_FLAG_MY_TOPIC).start(this);
        } else if (id == R.id.rl_collection) {
            Router.Forum.createForumCollectionStation().setCollectionFlag(ForumConstant.COLLECTION_FLAG_COLLECTION).start(this);
        } else if (id == R.id.rl_rule) {
            // The rules page URL comes from app shared preferences and falls back to the built-in
            // default when the key is absent; the web view follows the forum night-theme setting.
            String url = SPTools.getAppSP().getString("config_url_about_forum_rule", "https://h5.forum.example/lovetalk/rule.html");
            Router.Common.createWebViewStation()
                    .setUrl(url)
                    .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                    .start(this);
        } else if (id == R.id.rl_wifi) {
            toggleWifiLoaded();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the register or edit screens refresh the header; a
        // cancelled registration leaves the header as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (REQ_REGISTER == requestCode || REQ_UPDATE == requestCode) {
                mForumUserInfo = mForumUserRepository.syncUserInfo();
                updateUserInfo();
            }
        }
    }

    private void profileClick() {
        if (!mForumHelper.isHasLover()) {
            // Without a lover the profile cannot be opened, so an error tip is shown instead, with
            // 1500 passed as its duration.
            TipDialogTools.showError(this, R.string.forum_profile_no_lover_tips, 1500);
        } else {
            // Here registration is judged by a non-empty nickname, whereas init asks
            // ForumHelper.isRegister.
            if (mForumUserInfo == null || StringUtils.isEmpty(mForumUserInfo.getNickName())) {
                navigateRegister();
            } else {
                navigateUpdate();
            }
        }
    }

    private void toggleWifiLoaded() {
        // Inverts the stored flag. For example, false becomes true: the toggle shows toggle_on,
        // the repository stores true, the first-click flag in the user config is set, and the red
        // dot is hidden.
        boolean next = !mForumSettingRepository.getForumProfile().isOnlyWifiLoadImage();
        setState(mIvWIFIToggle, next);
        mForumSettingRepository.updateWIFIFlag(next);
        mUserConfigRepository.setBoolean("forum_first_click_wifi_loaded_flag", true);
        mIvWIFIRed.setVisibility(View.GONE);
    }

    private void navigateRegister() {
        Router.Forum.createForumRegisterStation().startForResult(this, REQ_REGISTER);
    }

    private void navigateUpdate() {
        Router.Forum.createForumEditUserInfoStation().startForResult(this, REQ_UPDATE);
    }

    @Override
    public void back() {
        // When the intent said the theme was changed, the screen simply finishes instead of
        // running the base back behaviour.
        if (mHasChangeTheme) {
            finish();
        } else {
            super.back();
        }
    }
}
