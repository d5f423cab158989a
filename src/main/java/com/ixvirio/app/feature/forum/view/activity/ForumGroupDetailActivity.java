/*
 * Shows one forum group as a three-tab pager (all, hot, fresh), each tab a
 * ForumGroupDetailFragment given the group id and a category id. parseGroupId reads the group and
 * an optional pending-notification count from the launching intent; initViews then builds the
 * pages, the adapter and the page listener, using the tab strip that initTitleBar placed in the
 * title bar. Each page fragment gets a weak reference back to this activity, and through it can
 * read the shared notification model. The selected tab index, kept in mSelectIndex, decides which
 * fragment receives the post and topic results in onActivityResult. The write button opens the
 * post screen only after the helper's lover, registration and level checks pass.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumGroupDetailStation;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.view.RefreshNotificationListener;
import com.ixvirio.app.feature.forum.view.fragment.ForumGroupDetailFragment;
import com.ixvirio.app.feature.forum.view.listener.PageSelectedListener;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * @Description: Forum板块详情页面
 */
public class ForumGroupDetailActivity extends ForumBaseActivity implements RefreshNotificationListener {

    /**
     * -1 until parseGroupId copies the id from the intent; it is passed to every tab's fragment
     * and to the post screen.
     */
    private int mGroupId = -1;
    private String mGroupName;

    private ForumActivityComponent mForumActivityComponent;

    @Inject
    protected ForumHelper mForumHelper;

    @Inject
    protected AppSettingsRepository mAppSettingsRepository;


    private ViewPager mViewPager;
    protected SmartTabLayout mSmartTabLayout;

    private FragmentPagerItemAdapter mAdapter;
    private int mSelectIndex = 0;
    /**
     * Created only when the intent carries a positive count, so it stays null when there is
     * nothing pending; getNotificationModel and finish both read it.
     */
    private ForumDataNewNotificationModel mForumDataNewNotificationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The intent must be parsed before initViews, because createFragmentArgs copies mGroupId
        // into each tab's arguments.
        super.onCreate(savedInstanceState);
        mViewPager = findViewById(R.id.vp_forum);
        parseGroupId(getIntent());
        LogUtil.d("group_id = {}",mGroupId);
        initViews();
    }

    private void parseGroupId(Intent intent){
        ForumGroupDetailStation forumGroupDetailStation = Router.Forum.getForumGroupDetailStation(intent);
        mGroupId = forumGroupDetailStation.getGroupId();
        mGroupName = forumGroupDetailStation.getGroupName();
        int count = forumGroupDetailStation.getNotificationCount();
        if (count > 0) {
            mForumDataNewNotificationModel = new ForumDataNewNotificationModel();
            mForumDataNewNotificationModel.setCount(count);
            LogUtil.d("count = {}", count);
        }

        LogUtil.d("mGroupId = {} mGroupName = {}",mGroupId,mGroupName);
    }

    /**
     * Builds one tab's arguments; the category ids 0, 1 and 2 match the tab positions, so the tab
     * index also names the category.
     */
    private Bundle createFragmentArgs(int categoryId){
        final Bundle args = new Bundle();
        args.putInt("extra_group_id",mGroupId);
        args.putInt("extra_category_id",categoryId);
        return args;
    }

    /**
     * Reads mSmartTabLayout, so initTitleBar must have inflated it before this runs, or
     * setViewPager at the end would fail.
     */
    private void initViews(){
        final FragmentPagerItems  pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(getString(R.string.forum_tab_all),
                ForumGroupDetailFragment.class,
                createFragmentArgs(0)));
        pages.add(FragmentPagerItem.of(getString(R.string.forum_tab_hot),
                ForumGroupDetailFragment.class,
                createFragmentArgs(1)));
        pages.add(FragmentPagerItem.of(getString(R.string.forum_tab_fresh),
                ForumGroupDetailFragment.class,
                createFragmentArgs(2)));
        // With three tabs, a limit of 2 keeps all pages attached once made, so getPage in
        // onActivityResult and onPageSelected can usually find the fragment.
        mViewPager.setOffscreenPageLimit(2);
        mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages){

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LogUtil.d("instantiateItem position = {}",position);
                final Object item = super.instantiateItem(container, position);
                // Passes a weak reference so a fragment kept by the pager does not hold the
                // activity strongly; through it the fragment can call getNotificationModel.
                if(null != item && item instanceof RefreshNotificationListener ){
                    ((RefreshNotificationListener)item).setRefreshNotificationListener(new WeakReference<>(ForumGroupDetailActivity.this));
                }
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                LogUtil.d("destroyItem position = {}",position);
                super.destroyItem(container, position, object);
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d("position = {} positionOffset = {} positionOffsetPixels = {}",position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d("position = {}",position);
                // Tells the newly shown fragment it was selected, then stores the index that
                // onActivityResult later uses to choose the receiving fragment.
                final FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter)mViewPager.getAdapter();
                final Fragment item = adapter.getPage(position);
                if(null != item && item instanceof PageSelectedListener){
                    ((PageSelectedListener)item).onPageSelected(position);
                }
                mSelectIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d("state = {}",state);
            }
        });
        mViewPager.setAdapter(mAdapter);
        mSmartTabLayout.setViewPager(mViewPager );
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.addRightImageButton(R.drawable.title_bar_icon_write, R.id.ui_topbar_item_rgiht)
                .setOnClickListener(v -> goToPost());
        // Inflated without attaching (false), then set as the title bar's center view; initViews
        // links it to the pager.
        mSmartTabLayout =  (SmartTabLayout) LayoutInflater.from(this).inflate(R.layout.view_forum_group_detail_tab, topBarLayout,false);
        topBarLayout.setCenterView(mSmartTabLayout);
    }

    @Override
    public ForumDataNewNotificationModel getNotificationModel() {
        // Returns the model only while its count is positive; otherwise it returns null, so a
        // listener sees no pending notifications.
        if(null != mForumDataNewNotificationModel && mForumDataNewNotificationModel.getCount() > 0){
            return mForumDataNewNotificationModel;
        }
        return null;
    }

    @Override
    public void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> listener) {

    }

    @Override
    public void onRefreshNotification() {

    }

    /**
     * Checks run in order: no lover shows an error and stops, an unregistered user goes to
     * registration, and a level that is too low shows a tip dialog; only when all three pass does
     * postTopic run.
     */
    private void goToPost() {
        if (!mForumHelper.isHasLover()) {
            TipDialogTools.showError(this, R.string.forum_profile_no_lover, 1500L);
            return;
        }
        if (!mForumHelper.isRegister()) {
            Router.Forum.createForumRegisterStation().start(this);
            return;
        }
        if (!mForumHelper.isCan(mForumHelper.getTopicAddLevelSeconds())) {
            mForumHelper.showTipDialog(this, mForumHelper.getTopicAddLevelSeconds(),
                    3);
            return;
        }
        postTopic();
    }

    private void postTopic() {
        // Started for a result, so a finished post comes back through onActivityResult with
        // ACTIVITY_REQUEST_POST_CODE.
        Router.Forum.createForumPostStation()
                .setGroupId(mGroupId)
                .setGroupName(mGroupName)
                .startForResult(this, ForumConstant.ACTIVITY_REQUEST_POST_CODE);
    }

    /**
     * Get the Main Component for dependency injection.
     *
     * @return {@link ForumActivityComponent}
     */
    public final ForumActivityComponent getForumActivityComponent() {
        return this.mForumActivityComponent;
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the forum component from the application component and activity module, then
        // injects mForumHelper and mAppSettingsRepository; goToPost needs mForumHelper.
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mForumActivityComponent.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and unknown request codes, are ignored.
        if(RESULT_OK == resultCode) {
            switch (requestCode) {
                case ForumConstant.ACTIVITY_REQUEST_POST_CODE:
                    // the "fresh" tab (index 2) does not forward the post result
                    if(2 == mSelectIndex){
                        return;
                    }
                    // Moves to the stored tab without animation before sending the post result to
                    // that tab's fragment; a null page (not yet created) gets nothing.
                    mViewPager.setCurrentItem(mSelectIndex,false);
                    Fragment item = mAdapter.getPage(mSelectIndex);
                    if(null != item){
                        item.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case ForumConstant.ACTIVITY_REQUEST_TOPIC_CODE:
                    // A topic result goes to the current tab's fragment as it is, without changing
                    // the page.
                    item = mAdapter.getPage(mSelectIndex);
                    if(null != item){
                        item.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_group_detail;
    }

    @Override
    public void finish() {
        // Sets RESULT_OK only when a model exists and its count is now zero; parseGroupId creates
        // it only with a positive count, so the count must have dropped after creation.
        if(null != mForumDataNewNotificationModel && mForumDataNewNotificationModel.getCount() == 0){
            setResult(RESULT_OK);
        }
        super.finish();
    }

}
