/*
 * Shows one forum user's profile page: a header with avatar, blurred avatar background, name,
 * gender icon, follow and fan counts and follow buttons, above a two-tab pager of that user's
 * posts and attend list. onCreate reads the user id, builds the lists and views, hands itself to
 * the injected presenter, then asks it for the profile and the first page of posts. The presenter
 * answers through setUserInfo, renderTopicList and onFollowFinish. The two LinkedLists are shared
 * with the adapters, so appending to them and notifying updates the screen, and their sizes serve
 * as paging offsets. Follow state goes back to the caller as an activity result, and results from
 * pages opened here update the fan count.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.TopicStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.ForumUserModel;
import com.ixvirio.app.feature.forum.presenter.ForumUserPresenter;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.ForumUserView;
import com.ixvirio.app.feature.forum.view.adapter.UserContentAdapter;
import com.ixvirio.app.feature.forum.view.adapter.UserContentPagerAdapter;
import com.ixvirio.app.feature.forum.view.widget.ForumItemDecoration;
import com.ixvirio.app.feature.photopreview.view.impl.SavePreviewPager;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.share.ShareHelper;
import com.ixvirio.app.share.ShareInfo;
import com.ixvirio.app.ui.component.view.ProgressView;
import com.ixvirio.app.utils.extras.AndroidUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Des：圈子个人主页
 */

public class ForumUserActivity extends ForumBaseActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener,
        UserContentAdapter.UserContentListListener, ForumUserView, PlatformShareActionListener {

    /**
     * List types passed to the presenter and adapters; each also equals its pager index plus one,
     * so posts sit on page 0 and the attend list on page 1.
     */
    public static final int TYPE_POST = 1;
    public static final int TYPE_ATTEND = 2;

    /**
     * Offset for a first-page load; onFootShow also treats this value as "no page" and ignores it.
     */
    public static final int LOAD_ALL = 0;

    /**
     * Extras of the result this activity sets in setFollowResult and reads back in
     * onActivityResult, so a nested profile page can report its follow state.
     */
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_IS_FOLLOWED = "is_followed";
    /**
     * Shared by topic pages and nested profile pages started from here; onActivityResult handles
     * both the same way.
     */
    private static final int REQUEST_CODE = 22;

    // UI
    private RecyclerView mPostRv;
    /**
     * Both lists are built in code rather than the layout and handed to the pager adapter as its
     * two pages.
     */
    private RecyclerView mAttendRv;

    /**
     * Each list's footer holds a progress view, an empty view and a "no more" view;
     * renderTopicList switches between them.
     */
    private View mPostNoMoreView;
    private View mPostEmptyView;
    private View mAttendNoMoreView;
    private View mAttendEmptyView;
    private ProgressView mPostProgressView;
    private ProgressView mAttendProgressView;

    private ImageView mBgIv;

    private TextView mTitleTv;
    private TextView mFollowBtn;
    private TextView mTitleFollowBtn;
    private View mFollowPb;
    private View mTitleFollowPb;
    private View mTitleBgView;
    private SmartTabLayout mTabView;

    private ImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mFollowCountTv;
    private TextView mFansCountTv;

    /**
     * True only while the app bar is fully collapsed; setUserInfo reads it to decide whether the
     * toolbar follow button may be shown.
     */
    private boolean mIsShowingTitle;

    // data
    private int mCurrentPage;
    /**
     * Which tab is active, as TYPE_POST or TYPE_ATTEND; onFootShow loads more only for this type,
     * so a footer on the hidden page does not trigger paging.
     */
    private int mUserId;
    /**
     * Null until the presenter's first successful setUserInfo; every click path and
     * onActivityResult check for null before using it.
     */
    private ForumUserModel mUserInfo;
    /**
     * Owned here but shared by reference with the adapters, so these objects must exist before
     * bindView and must not be replaced later.
     */
    private LinkedList<ForumDataBaseModel> mPostList;
    private LinkedList<ForumDataBaseModel> mAttendList;

    /**
     * Dependencies
     */
    @Inject
    protected ForumUserPresenter mPresenter;

    @Inject
    protected UserConfigRepository mUserConfigRepository;

    @Inject
    protected ForumHelper mForumHelper;

    @Inject
    protected ForumSettingRepository mConfigRepository;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUserId must be set before getData, which uses it for every presenter request.
        mUserId = Router.Forum.getForumUserStation(getIntent()).getUserId();
        // initData must run before bindView because the adapters wrap the lists it creates;
        // bindView also reads the injected mConfigRepository, which must already be set by then.
        initData();
        bindView();
        // The presenter gets its view before getData so its callbacks have a target.
        mPresenter.init(this);
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle callbacks are forwarded one-to-one to the presenter.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // The different defaults (0 and -1) keep a result that lacks the extra from matching
            // an intent that also lacks it.
            if (data.getIntExtra(KEY_USER_ID, 0) == getIntent().getIntExtra(KEY_USER_ID, -1)) {
                if (null == mUserInfo) {
                    return;
                }
                // Adjusts the fan count only when the follow state actually changed: for example,
                // 10 fans while followed becomes 9 if the returned page reports unfollowed, and
                // stays 10 if it still reports followed.
                if (mUserInfo.isFollowed() && !data.getBooleanExtra(KEY_IS_FOLLOWED, false)) {
                    mUserInfo.setFansCount(mUserInfo.getFansCount() - 1);
                } else if (!mUserInfo.isFollowed() && data.getBooleanExtra(KEY_IS_FOLLOWED, false)) {
                    mUserInfo.setFansCount(mUserInfo.getFansCount() + 1);
                }
                mUserInfo.setFollowed(data.getBooleanExtra(KEY_IS_FOLLOWED, false));
                // Passes true so setUserInfo reapplies the edited model to the header and buttons.
                setUserInfo(mUserInfo, true);
            }
        }
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the forum activity component from the base activity and application components
        // and fills the @Inject fields of this activity.
        DaggerForumActivityComponent.builder()
                .activityModule(getActivityModule())
                .applicationComponent(getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build()
                .inject(this);
    }

    private void initData() {
        // Starts on the posts tab, matching the pager's first page.
        mCurrentPage = TYPE_POST;
        mPostList = new LinkedList<>();
        mAttendList = new LinkedList<>();
    }

    private void bindView() {
        mBgIv = findViewById(R.id.iv_bg);

        ImageView backBtnView = findViewById(R.id.btn_back);
        ImageView shareBtnView = findViewById(R.id.btn_share);
        mTitleBgView = findViewById(R.id.v_title_bg);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleFollowBtn = findViewById(R.id.btn_follow_toolbar);
        mTitleFollowPb = findViewById(R.id.progress_view_follow_toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);

        mAvatarIv = findViewById(R.id.iv_avatar);
        mNameTv = findViewById(R.id.tv_name);

        mFollowCountTv = findViewById(R.id.tv_follow_count);
        mFansCountTv = findViewById(R.id.tv_fans_count);
        mFollowBtn = findViewById(R.id.btn_follow);
        mFollowPb = findViewById(R.id.progress_view_follow);

        mTabView = findViewById(R.id.stl_tab);

        ViewPager viewPager = findViewById(R.id.vp_tab);
        // The two RecyclerViews get vertical linear layouts and become the pager's two pages in
        // the order posts, then attend list.
        mPostRv = new RecyclerView(this);
        mPostRv.setLayoutManager(new LinearLayoutManager(this));
        mAttendRv = new RecyclerView(this);
        mAttendRv.setLayoutManager(new LinearLayoutManager(this));

        // The same footer layout is inflated once per list, with the list as parent only for
        // layout params; the adapters receive the footer views.
        View postFootView = LayoutInflater.from(ForumUserActivity.this).inflate(R.layout.layout_forum_user_home_foot, mPostRv, false);
        mPostProgressView = postFootView.findViewById(R.id.progress_view);
        mPostEmptyView = postFootView.findViewById(R.id.ll_empty);
        mPostNoMoreView = postFootView.findViewById(R.id.tv_no_more);

        View attendFootView = LayoutInflater.from(ForumUserActivity.this).inflate(R.layout.layout_forum_user_home_foot, mAttendRv, false);
        mAttendProgressView = attendFootView.findViewById(R.id.progress_view);
        mAttendEmptyView = attendFootView.findViewById(R.id.ll_empty);
        mAttendNoMoreView = attendFootView.findViewById(R.id.tv_no_more);

        // Clicks are routed through customClickListener; onClick below does the per-id handling.
        backBtnView.setOnClickListener(customClickListener);
        shareBtnView.setOnClickListener(customClickListener);
        mTitleFollowBtn.setOnClickListener(customClickListener);
        mAvatarIv.setOnClickListener(customClickListener);
        mFollowBtn.setOnClickListener(customClickListener);

        UserContentAdapter topicAdapter = new UserContentAdapter(mPostList, TYPE_POST, this, postFootView);
        // Both adapters read the same forum profile setting.
        topicAdapter.setAutoLoad(mConfigRepository.getForumProfile().isOnlyWifiLoadImage());
        mPostRv.setAdapter(topicAdapter);
        mPostRv.addItemDecoration(new ForumItemDecoration(this));
        UserContentAdapter attentAdapter = new UserContentAdapter(mAttendList, TYPE_ATTEND, this, attendFootView);
        attentAdapter.setAutoLoad(mConfigRepository.getForumProfile().isOnlyWifiLoadImage());
        mAttendRv.setAdapter(attentAdapter);
        mAttendRv.addItemDecoration(new ForumItemDecoration(this));
        UserContentPagerAdapter pagerAdapter = new UserContentPagerAdapter(mPostRv, mAttendRv);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        mTabView.setViewPager(viewPager);
        // The offset listener drives the collapsing title bar in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);
        mAttendProgressView.setType(ProgressView.TYPE_GREY);
        mPostProgressView.setType(ProgressView.TYPE_GREY);

        // Title bar styling depends on the account's hasLover() and the current skin. Without a
        // lover, or with the default skin, it uses the dark back and share icons and black text;
        // with another skin it uses the plain icons and white text. Only the hasLover() branch
        // registers the title background with dynamicAddView for the "background" skin attribute.
        if (!AccountManager.getAccount().getCoupleInfo().hasLover()) {
            mTitleBgView.setBackgroundResource(R.drawable.xea_top_bar_bg);
            // In this branch the icons are applied as view backgrounds, while the branch below
            // sets them as image sources.
            backBtnView.setBackgroundResource(R.drawable.black_back);
            shareBtnView.setBackgroundResource(R.drawable.forum_title_bar_icon_point_black);
            mTitleFollowBtn.setTextColor(Color.BLACK);
            mTitleTv.setTextColor(Color.BLACK);
        } else {
            dynamicAddView(mTitleBgView, "background", R.color.bg_title_bar);
            if (SkinManager.getInstance().isDefaultSkin()) {
                mTitleBgView.setBackgroundResource(R.drawable.xea_top_bar_bg);
                backBtnView.setImageResource(R.drawable.black_back);
                shareBtnView.setImageResource(R.drawable.forum_title_bar_icon_point_black);
                mTitleFollowBtn.setTextColor(Color.BLACK);
                mTitleTv.setTextColor(Color.BLACK);
            } else {
                backBtnView.setImageResource(R.drawable.title_bar_icon_back);
                shareBtnView.setImageResource(R.drawable.forum_title_bar_icon_point);
                mTitleFollowBtn.setTextColor(Color.WHITE);
                mTitleTv.setTextColor(Color.WHITE);
            }
        }
    }

    private void getData() {
        // The follow buttons stay disabled until setUserInfo has a model and re-enables them for
        // another user.
        mFollowBtn.setClickable(false);
        mTitleFollowBtn.setClickable(false);
        mPresenter.loadUserInfo(mUserId);
        // Only posts are fetched up front; the attend list is fetched the first time its tab is
        // selected.
        mPresenter.loadData(mUserId, LOAD_ALL, TYPE_POST);
        mPostProgressView.setVisibility(View.VISIBLE);
    }

    public void showShareDialog() {
        ShareInfo shareInfo = new ShareInfo();
        // Callers check mUserInfo and its name before this runs; this method itself does not check
        // for null.
        shareInfo.setTitle(getString(R.string.txt_forum_user_home_share_title, mUserInfo.getName()));
        shareInfo.setContent(getString(R.string.txt_forum_user_home_share_content, mUserInfo.getFansCount()));
        // The share link is the server address stored under "forumUserShareURL" with the user's id
        // appended as the user_id query parameter.
        shareInfo.setShareUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("forumUserShareURL") + "?user_id=" + mUserInfo.getId());
        shareInfo.setImageUrl(mUserInfo.getAvatar());
        shareInfo.setThumbUrl(mUserInfo.getAvatar());
        shareInfo.setShareType(4);
        shareInfo.setPlatforms(new String[]{"wxs", "wxt", "qq", "qzone", "sinawb", "copyURL"});
        new ShareHelper(ForumUserActivity.this, shareInfo, this).showShare(R.string.forum_share);
    }

    public void previewAvatar() {
        Intent avatarIntent = new Intent(ForumUserActivity.this, SavePreviewPager.class);
        List<String> imagePaths = new ArrayList<String>();
        // The intent and list are built before this check, so nothing is started when no profile
        // has loaded.
        if (null == mUserInfo) {
            return;
        }
        imagePaths.add(mUserInfo.getAvatar());
        // The preview takes a String array of URLs; here it always holds exactly the one avatar,
        // with index dots turned off.
        avatarIntent.putExtra("mImageUrls", imagePaths.toArray(new String[imagePaths.size()]));
        avatarIntent.putExtra("show_index_dot", false);
        avatarIntent.putExtra("key_int_item_layout_type", 1);
        startActivity(avatarIntent);
        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * Reports the current follow state to whoever started this page with startForResult, such as
     * another profile page whose onActivityResult uses it; nothing is set before the profile
     * loads.
     */
    private void setFollowResult() {
        if (null == mUserInfo) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_USER_ID, mUserId);
        intent.putExtra(KEY_IS_FOLLOWED, mUserInfo.isFollowed());
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && null != mUserInfo) {
            // The result must be set before super handles Back and the activity finishes, or the
            // caller would not receive it.
            setFollowResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar is fully collapsed when the offset equals the negated scroll range: with a range
        // of 300, an offset of -300 shows the title bar and -299 hides it.
        mIsShowingTitle = appBarLayout.getTotalScrollRange() == -verticalOffset;
        if (mIsShowingTitle) {
            mTitleBgView.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            // The toolbar follow button is for other users only; one's own profile never shows it.
            if ((null != mUserInfo) && (mUserInfo.getId() != mForumHelper.getForumUserId())) {
                mTitleFollowBtn.setVisibility(View.VISIBLE);
                // Empty text means a follow request is in flight, since onClick clears the text,
                // so the spinner is shown again after the bar collapses.
                if (StringUtils.isEmpty(mTitleFollowBtn.getText())) {
                    mTitleFollowPb.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleFollowBtn.setVisibility(View.GONE);
            }
        } else {
            mTitleBgView.setVisibility(View.GONE);
            mTitleTv.setVisibility(View.GONE);
            mTitleFollowBtn.setVisibility(View.GONE);
            mTitleFollowPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_back == id) {
            // The result is set before finish so the caller sees the latest follow state.
            setFollowResult();
            finish();
        } else if (R.id.btn_share == id) {
            if (null != mUserInfo && mUserInfo.getName() != null) {
                showShareDialog();
            }
        } else if (R.id.iv_avatar == id) {
            if (null != mUserInfo && mUserInfo.getAvatar() != null) {
                previewAvatar();
            }
        } else if (R.id.btn_follow == id || R.id.btn_follow_toolbar == id) {
            // Both follow buttons share this path. Their text is cleared and their clicks disabled
            // until onFollowFinish restores them, which blocks repeated requests. The toolbar
            // spinner is shown only if that button is visible.
            if (null != mUserInfo && mUserInfo.getId() != 0) {
                mTitleFollowBtn.setText("");
                if (mTitleFollowBtn.getVisibility() == View.VISIBLE) {
                    mTitleFollowPb.setVisibility(View.VISIBLE);
                }
                mTitleFollowBtn.setClickable(false);
                mFollowBtn.setText("");
                mFollowPb.setVisibility(View.VISIBLE);
                mFollowBtn.setClickable(false);
                mPresenter.followUser(mUserInfo);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Assumes exactly two tabs: the selected tab is marked and the other, at 1 - position, is
        // unmarked.
        mTabView.getTabAt(position).findViewById(R.id.tv).setSelected(true);
        mTabView.getTabAt(1 - position).findViewById(R.id.tv).setSelected(false);
        // Page index is the type minus one (posts at 0, attend at 1), and only an empty list
        // triggers a fresh first-page load. mCurrentPage always follows the selected page.
        mCurrentPage = position + 1;
        // Selecting a tab whose list is still empty starts a first-page load with LOAD_ALL. The
        // empty view is hidden and the spinner shown, so a tab that came back empty before is
        // asked again.
        if ((position == TYPE_ATTEND - 1) && mAttendList.isEmpty()) {
            mCurrentPage = TYPE_ATTEND;
            mAttendProgressView.setVisibility(View.VISIBLE);
            mAttendEmptyView.setVisibility(View.GONE);
            mPresenter.loadData(mUserId, LOAD_ALL, TYPE_ATTEND);
        } else if (position == TYPE_POST - 1 && mPostList.isEmpty()) {
            mCurrentPage = TYPE_POST;
            mPostProgressView.setVisibility(View.VISIBLE);
            mPostEmptyView.setVisibility(View.GONE);
            mPresenter.loadData(mUserId, LOAD_ALL, TYPE_POST);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onContentClick(ForumDataBaseModel model, View view, int type) {
        TopicStation topicStation = Router.Forum.createTopicStation();
        topicStation.setFrom(this.getClass().getSimpleName());
        // Each list item must be a ForumDataTopicModel, or this cast throws.
        topicStation.setForumDataTopicModel((ForumDataTopicModel) model);
        if (TYPE_ATTEND == type) {
            // On the attend tab, the topic page highlights this user's comments, using the loaded
            // id or, before the profile arrives, the id from the intent.
            topicStation.setShowSpecialComment(true);
            topicStation.setSpecialUid(null != mUserInfo ? mUserInfo.getId() : mUserId);
        }
        topicStation.startForResult(this, REQUEST_CODE);
    }

    @Override
    public void onAvatarClick(ForumDataBaseModel model, View view, View imageView) {
        // Opens the author's own profile for a result, so a follow change made there returns
        // through onActivityResult.
        Router.Forum.createForumUserStation()
                .setUserId(((ForumDataTopicModel) model).getAuthor().getUid())
                .startForResult(this, REQUEST_CODE);
    }

    @Override
    public void onFootShow(int type) {
        // Footer visibility requests the next page only for the active tab's type.
        if ((type != LOAD_ALL) && (type == mCurrentPage)) {
            switch (type) {
                case TYPE_POST:
                    if (mPostList.isEmpty()) {
                        return;
                    }
                    // The offset is the number of items already loaded: after 20 posts, the next
                    // request passes 20. An empty list returns earlier because the first page
                    // comes from getData or onPageSelected.
                    int postId = mPostList.isEmpty() ? 0 : mPostList.size();
                    mPresenter.loadData(mUserId, postId, type);
                    break;

                case TYPE_ATTEND:
                    if (mAttendList.isEmpty()) {
                        return;
                    }
                    int attendId = mAttendList.isEmpty() ? 0 : mAttendList.size();
                    mPresenter.loadData(mUserId, attendId, type);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void setUserInfo(ForumUserModel userInfo, boolean success) {
        // A failed load leaves the previous model and views untouched.
        if (!success) {
            return;
        }
        mUserInfo = userInfo;
        mTitleTv.setText(userInfo.getName());
        mNameTv.setText(userInfo.getName());
        Drawable drawable = null;

        // gender: 1 male, 0 female
        switch (userInfo.getGender()) {
            case 1:
                drawable = getResources().getDrawable(R.drawable.ic_forum_user_home_male);
                break;

            case 0:
                drawable = getResources().getDrawable(R.drawable.ic_forum_user_home_female);
                break;

            default:
                break;
        }

        if (null != drawable) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mNameTv.setCompoundDrawables(null, null, drawable, null);
        mFansCountTv.setText(String.valueOf(userInfo.getFansCount()));
        mFollowCountTv.setText(String.valueOf(userInfo.getFollowCount()));
        // On one's own profile both follow buttons are hidden; otherwise their text, alpha (0.5
        // when followed) and clickability are restored.
        if (mForumHelper.getForumUserId() == userInfo.getId()) {
            mFollowBtn.setVisibility(View.GONE);
            mTitleFollowBtn.setVisibility(View.GONE);
        } else {
            mFollowBtn.setVisibility(View.VISIBLE);
            boolean followed = userInfo.isFollowed();
            mFollowBtn.setText(followed ? R.string.already_followed : R.string.follow);
            mFollowBtn.setAlpha(followed ? 0.5f : 1f);
            mFollowBtn.setClickable(true);
            // The toolbar button is made visible only while the bar is collapsed; onOffsetChanged
            // handles later changes.
            if (mIsShowingTitle) {
                mTitleFollowBtn.setVisibility(View.VISIBLE);
            }
            mTitleFollowBtn.setText(followed ? R.string.already_followed : R.string.follow);
            mTitleFollowBtn.setAlpha(followed ? 0.5f : 1f);
            mTitleFollowBtn.setClickable(true);
        }

        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        // The avatar URL is sized to the avatar view's layout params and cropped to a circle of
        // that width.
        String avatarPath = ImageTools.getImageUrl(userInfo.getAvatar(), layoutParams.width, layoutParams.height);
        GlideApp.with(this)
                .load(new GlideUriBuilder(avatarPath).build())
                .defaultOptions(avatarPath)
                .circleCrop(layoutParams.width)
                .into(mAvatarIv);

        // The header background shows a blurred version of the same avatar.
        String blurAvatarPath = ImageTools.getBlurUrl(userInfo.getAvatar());
        GlideApp.with(this)
                .load(new GlideUriBuilder(blurAvatarPath).build())
                .defaultOptions(blurAvatarPath)
                .into(mBgIv);
    }

    @Override
    public void renderTopicList(List<ForumDataBaseModel> dataList, int type, boolean success) {
        switch (type) {
            case TYPE_POST:
                // On success, an empty batch with an empty list shows the empty view, and an empty
                // batch after earlier pages shows "no more". Otherwise the batch is appended and
                // the adapter notified, leaving the footer spinner visible for the next page. A
                // failure or a null list changes nothing.
                if (success) {
                    if (dataList != null) {
                        if (dataList.isEmpty() && mPostList.isEmpty()) {
                            mPostProgressView.setVisibility(View.GONE);
                            mPostEmptyView.setVisibility(View.VISIBLE);
                        } else if (dataList.isEmpty()) {
                            mPostProgressView.setVisibility(View.GONE);
                            mPostNoMoreView.setVisibility(View.VISIBLE);
                        } else {
                            mPostList.addAll(dataList);
                            mPostRv.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                break;

            case TYPE_ATTEND:
                if (success) {
                    if (dataList != null) {
                        if (dataList.isEmpty() && mAttendList.isEmpty()) {
                            mAttendProgressView.setVisibility(View.GONE);
                            mAttendEmptyView.setVisibility(View.VISIBLE);
                        } else if (dataList.isEmpty()) {
                            mAttendProgressView.setVisibility(View.GONE);
                            mAttendNoMoreView.setVisibility(View.VISIBLE);
                        } else {
                            mAttendList.addAll(dataList);
                            mAttendRv.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFollowFinish(ForumUserModel userInfo) {
        // Both follow buttons take the new state, their spinners are hidden and their clicks
        // re-enabled, undoing what onClick set; the fan count comes from the returned model.
        boolean followed = userInfo.isFollowed();
        mFansCountTv.setText(String.valueOf(userInfo.getFansCount()));
        mFollowBtn.setText(followed ? R.string.already_followed : R.string.follow);
        mFollowBtn.setAlpha(followed ? 0.5f : 1f);
        mFollowPb.setVisibility(View.GONE);
        mFollowBtn.setClickable(true);
        mTitleFollowBtn.setText(followed ? R.string.already_followed : R.string.follow);
        mTitleFollowBtn.setAlpha(followed ? 0.5f : 1f);
        mTitleFollowPb.setVisibility(View.GONE);
        mTitleFollowBtn.setClickable(true);
        AndroidUtils.showToast(this, followed ? R.string.follow_succeed : R.string.unfollow_succeed);
    }

    @Override
    public void onShareStart(String type) {
    }

    @Override
    public void onShareComplete(String type) {
        // A toast appears only when a share type is reported; the same rule holds for errors and
        // cancels below.
        if (!StringUtils.isEmpty(type)) {
            AndroidUtils.showToast(getApplicationContext(), R.string.share_success);
        }
    }

    @Override
    public void onShareError(String type) {
        if (!StringUtils.isEmpty(type)) {
            AndroidUtils.showToast(getApplicationContext(), R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String type) {
        if (!StringUtils.isEmpty(type)) {
            AndroidUtils.showToast(getApplicationContext(), R.string.share_cancel);
        }
    }


}
