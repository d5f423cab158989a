/*
 * Builds the couple university screen: a header with a blurred couple photo and both avatars, a
 * top tab row, a center tab row that switches a non-swipeable pager of four child pages, a notice
 * line with a wave animation, and a floating play widget tied to the StarrySky player.
 * onActivityCreated runs initView, initData, initEvent and setStatusBar in that order, since each
 * step uses views or adapters created by the one before. Player callbacks start and stop a
 * TimerTaskManager whose task pushes a progress ratio into the widget. Push callbacks from
 * CollegeEvent, delivered after EventBus registration, update the notice text and a red point on
 * the center tabs.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.base.BaseFragment;
import com.dorrotro.common.event.CollegeEvent;
import com.dorrotro.common.event.UniversityTabEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.GlobalPlay;
import com.dorrotro.lib.utils.SizeUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ixvirio.app.data.entity.university.UserInfoEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.bean.HomeCouplesTabBean;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.utils.BlurTransformation;
import com.ixvirio.app.feature.forum.view.adapter.HomeCouplesTabAdapter;
import com.ixvirio.app.feature.forum.view.widget.wave.SLoadingIndicatorView;
import com.ixvirio.app.ui.component.view.CannotSlidingViewpager;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player listener is added in onResume. It is removed in onDestroy, together with the EventBus
 * registration and the progress task.
 */
public class UniversityFragment extends BaseFragment implements OnPlayerEventListener, CollegeEvent {
    private View mRootView;
    private RecyclerView mRvCenterTab;
    private AppBarLayout mAblHead;
    private CollapsingToolbarLayout mCtlHead;
    private ConstraintLayout mClHead;
    private RecyclerView mRvTopTab;
    private Toolbar mToolbarTitle;
    private ConstraintLayout mClTopTile;
    private View mTitleBgView;
    private CannotSlidingViewpager mVpContent;
    /**
     * Adapter of the top tab row; its clicks are broadcast as UniversityTabEvent rather than
     * switching the pager here.
     */
    private HomeCouplesTabAdapter mTabAdapter;
    private OnSelectorTabListener onSelectorTabListener;
    /**
     * Adapter of the center tab row; tab position i maps directly to pager page i.
     */
    private HomeCouplesTabAdapter mUniversityTabAdapter;
    private CircleImageView mCivHead1;
    private CircleImageView mCivHead2;
    private ImageView mImageView;
    private TextView mOurStudy;
    private TextView mOurMark;
    private TextView mMyMark;
    private TextView mOtherMark;
    private UniversityRepository mUniversityRepository;
    private TextView mTvNotice;
    private SLoadingIndicatorView mWaveView;
    private ImageView mHead;
    private GlobalPlay globalplay;
    private TimerTaskManager mTimerTask;

    public void setOnSelectorTabListener(OnSelectorTabListener onSelectorTabListener) {
        this.onSelectorTabListener = onSelectorTabListener;
    }

    /**
     * Forwards the position to the top tab adapter; the null check drops calls made before
     * initData has created the adapter.
     */
    public void selectorTab(int positon) {
        if (null != mTabAdapter) {
            mTabAdapter.selectorTab(positon);
        }
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view;
        // mRootView is kept so initView can look up children.
        mRootView = inflater.inflate(R.layout.fragment_university, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData sets adapters on RecyclerViews found in initView, and initEvent
        // attaches click listeners to adapters created in initData, so swapping steps would hit
        // null fields.
        initView();
        initData();
        initEvent();
        setStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        StarrySky.with().addPlayerEventListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        StarrySky.with().removePlayerEventListener(this);
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
    }

    private void initView() {
        mRvCenterTab = mRootView.findViewById(R.id.rv_center_tab);
        mRvCenterTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAblHead = mRootView.findViewById(R.id.abl_head);
        mCtlHead = mRootView.findViewById(R.id.ctl_head);
        mClHead = mRootView.findViewById(R.id.cl_head);
        mRvTopTab = mRootView.findViewById(R.id.rv_top_tab);
        mRvTopTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mToolbarTitle = mRootView.findViewById(R.id.toolbar_title);
        mClTopTile = mRootView.findViewById(R.id.cl_top);
        mTitleBgView = mRootView.findViewById(R.id.title_bg_view);
        mVpContent = mRootView.findViewById(R.id.vp_content);
        // Paging by swipe is turned off, so only center tab clicks change the page.
        mVpContent.setScrollble(false);

        mCivHead1 = mRootView.findViewById(R.id.civ_head_1);
        mCivHead2 = mRootView.findViewById(R.id.civ_head_2);
        mImageView = mRootView.findViewById(R.id.img_background);
        mOurStudy = mRootView.findViewById(R.id.tv_our_study);
        mOurMark = mRootView.findViewById(R.id.tv_our_mark);
        mMyMark = mRootView.findViewById(R.id.tv_my_mark);
        mOtherMark = mRootView.findViewById(R.id.tv_other_mark);
        mTvNotice = mRootView.findViewById(R.id.tv_voice_content);
        mWaveView = mRootView.findViewById(R.id.wave_view);
        mHead = mRootView.findViewById(R.id.iv_voice);
        globalplay = new GlobalPlay(getContext());
        // Both branches open the music station; when nothing is playing, restoreMusic is called
        // first.
        globalplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StarrySky.with().isPlaying()) {
                    StarrySky.with().restoreMusic();
                    Router.Home.createMusicStation().start(getContext());
                } else {
                    Router.Home.createMusicStation().start(getContext());
                }
            }
        });
        mTimerTask = new TimerTaskManager();
        // Runs each time the timer fires while updates are started: for position 30000 and
        // duration 120000 it sets progress to 0.25. The duration check keeps an unknown or zero
        // duration from producing an infinite or NaN ratio.
        mTimerTask.setUpdateProgressTask(() -> {
            long progress = StarrySky.with().getPlayingPosition();
            long duration = StarrySky.with().getDuration();
            StarrySky.with().getBufferedPosition();
            if (duration > 0) {
                globalplay.setProgress((float) progress / (float) duration);
            }
        });

    }

    private void initData() {
        // All three image loads read the account's couple info, so an account with couple info
        // must exist when the fragment starts. The background gets the couple photo blurred, with
        // defaultOptions given the same photo.
        GlideApp.with(getActivity())
                .load(new GlideUriBuilder(AccountManager.getAccount().getCoupleInfo().getCouplePhoto()).build())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(getActivity(), 7, 1)))
                .preloadOptions().defaultOptions(AccountManager.getAccount().getCoupleInfo().getCouplePhoto())
                .into(mImageView);
        GlideApp.with(this).load(AccountManager.getAccount().getCoupleInfo().getAvatar()).into(mCivHead1);
        GlideApp.with(this).load(AccountManager.getAccount().getCoupleInfo().getLoverAvatar()).into(mCivHead2);

        // Top tabs use the adapter's default styling; the center tabs get a HomeCouplesTabBean
        // with colors, 13sp normal and 16sp selected text, and dividers.
        mTabAdapter = new HomeCouplesTabAdapter(Arrays.asList(getResources().getStringArray(R.array.couples_tab_array)), getContext());
        mRvTopTab.setAdapter(mTabAdapter);

        HomeCouplesTabBean couplesTabBean = new HomeCouplesTabBean();
        couplesTabBean.defaluteTextColor = R.color.color_FF6B6B6B;
        couplesTabBean.selectorTextColor = R.color.color_FF000000;
        couplesTabBean.indicatorColor = R.color.color_FFFD5068;
        couplesTabBean.defaultTextSizeSp = 13;
        couplesTabBean.selectorTextSizeSp = 16;
        couplesTabBean.isDivide = true;

        mUniversityTabAdapter = new HomeCouplesTabAdapter(Arrays.asList(getResources().getStringArray(R.array.university_center_tab_array)), getContext(), couplesTabBean);
        mRvCenterTab.setAdapter(mUniversityTabAdapter);

        initContentPager();
        // Puts the notice in its idle state (wave hidden, voice icon, welcome text) until a
        // learning push arrives.
        showNotise(false);
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        // A failed request logs its message.
        mUniversityRepository.getUserInfo(new DefaultSubscriber<UserInfoEntity>() {
            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                super.onNext(userInfoEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.e("error_info:{}", e.getMessage());
            }
        });
    }

    /**
     * Pages are added in order with category ids 1 to 4. Center tab clicks call setCurrentItem
     * with the tab position, so the entries of university_center_tab_array must stay in this same
     * order.
     */
    private void initContentPager() {
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        pages.add(FragmentPagerItem.of(getString(R.string.directory), UniversityDirectoryFragment.class, createFragmentArgs(1)));
        pages.add(FragmentPagerItem.of(getString(R.string.introduction), UniversityIntroduceFragment.class, createFragmentArgs(2)));
        pages.add(FragmentPagerItem.of(getString(R.string.evaluation), UniversityEvaluationFragment.class, createFragmentArgs(3)));
        pages.add(FragmentPagerItem.of(getString(R.string.dynamic), UniversityDynamicFragment.class, createFragmentArgs(4)));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }
        };
        mVpContent.setAdapter(adapter);
    }

    /**
     * 创建页面FragmentArgs
     *
     * @param categoryId 区分不同类目
     * @return 页面参数
     */
    private Bundle createFragmentArgs(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_category_id", categoryId);
        return bundle;
    }

    private void initEvent() {
        // Registration is what lets onPushLearnStatius and onPushDynamic be called; it is undone
        // in onDestroy.
        EventBus.register(this);
        mTabAdapter.setOnItemClickListener((view, position) -> {
            // The top tab position is posted on the main thread to UniversityTabEvent listeners,
            // and the pager is left untouched.
            EventBus.postMain(UniversityTabEvent.class).selectorTab(position);

        });
        mAblHead.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    LogUtil.e("展开状态");
                } else if (state == State.COLLAPSED) {
                    LogUtil.e("折叠状态");
                } else {
                    LogUtil.e("中间状态");
                }
            }
        });
        mUniversityTabAdapter.setOnItemClickListener(new HomeCouplesTabAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(View view, int position) {
                // Smooth-scrolls the pager to the page at the clicked center tab position.
                mVpContent.setCurrentItem(position, true);
            }
        });


    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onPlayerStart() {
        // The second check runs after show(), so if show() makes the widget visible, play starts
        // in the same call; a widget left INVISIBLE gets neither call.
        mTimerTask.startToUpdateProgress();
        if (globalplay != null) {
            if (globalplay.getVisibility() == View.GONE) {
                globalplay.show();
            }
            if (globalplay.getVisibility() == View.VISIBLE) {
                globalplay.play(AccountManager.getAccount().getCoupleInfo().getCouplePhoto());
            }
        }
    }

    @Override
    public void onPlayerPause() {
        // Pause, stop and completion all stop progress updates and pause the widget, while onError
        // below only stops the updates.
        mTimerTask.stopToUpdateProgress();
        globalplay.pause();
    }

    @Override
    public void onPlayerStop() {
        mTimerTask.stopToUpdateProgress();
        globalplay.pause();
    }

    @Override
    public void onMusicSwitch(SongInfo song) {

    }

    @Override
    public void onPlayCompletion(SongInfo song) {
        mTimerTask.stopToUpdateProgress();
        globalplay.pause();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        mTimerTask.stopToUpdateProgress();
    }


    /**
     * Turns raw offsets into three states and calls onStateChanged only when the state changes, so
     * repeated offsets in one state report once. With a total scroll range of 300, offset 0
     * reports EXPANDED, -120 reports IDLE and -300 or beyond reports COLLAPSED.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts as IDLE, so a first offset in the middle range reports nothing, while a first
         * offset of 0 reports EXPANDED.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }
    }


    public interface OnSelectorTabListener {
        void selectorTab(int position);
    }

    /**
     * With true it shows and animates the wave and loads the lover avatar image into the voice
     * icon, falling back to the stored lover avatar, and leaves the notice text as the caller set
     * it. With false it hides the wave, restores the voice icon and overwrites the text with the
     * welcome line.
     */
    private void showNotise(boolean isShow) {
        if (isShow) {
            mWaveView.setVisibility(View.VISIBLE);
            mWaveView.applyAnimation();
            GlideApp.with(this).load(new GlideUriBuilder(ImageTools.getLoverAvatarFormatUrl()).build())
                    .circleCrop(SizeUtils.dp2px(14))
                    .defaultOptions(AccountManager.getAccount().getCoupleInfo().getLoverAvatar())
                    .into(mHead);
        } else {
            mWaveView.setVisibility(View.GONE);
            mHead.setBackgroundResource(R.drawable.icon_university_voice);
            mTvNotice.setText("俩人一起学，白首不相离。欢迎来到情侣大学！");

        }
    }

    @Override
    public void onPushLearnStatius(Object object) {
        // The pushed object must be an XTcpPush, otherwise the cast throws; its content is
        // expected to be a JSON object.
        String data = ((XTcpPush) object).getPushMsg().getContent();
        LogUtil.e("推送数据01:{}", data);
        try {
            // For content {"lesson_title":"Lesson A"} the notice becomes the study_now string
            // formatted with Lesson A and the wave is shown. Bad JSON or a missing key is printed
            // and leaves the notice as it was.
            JSONObject jsonObject = new JSONObject(data);
            String lessonTitle = jsonObject.getString("lesson_title");
            mTvNotice.setText(getString(R.string.study_now, lessonTitle));
            showNotise(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPushDynamic(Object object) {
        String data = ((XTcpPush) object).getPushMsg().getContent();
        LogUtil.e("推送数据02:{}", data);
        if (null != mTabAdapter) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getBoolean also accepts the strings "true" and "false"; a missing key throws and
                // leaves the red point unchanged. updateRedPoint receives 3 when has_new is true
                // and 5 otherwise.
                boolean hasNew = jsonObject.getBoolean("has_new");
                mUniversityTabAdapter.updateRedPoint(hasNew ? 3 : 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 适配状态栏
     */
    public void setStatusBar() {
        setStatusAdapter(mToolbarTitle, mClTopTile);
    }

    /**
     * 设置高度
     *
     * @param toolbar  toolbar
     * @param relative relative
     */
    private void setStatusAdapter(Toolbar toolbar, ViewGroup relative) {
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The toolbar grows by the status bar height: with a 72px status bar and 45dp converting
        // to 135px, the height is 207px.
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 45);
        toolbar.setLayoutParams(layoutParams);
        // The cast needs the top layout's parent to give it margin-capable layout params. A top
        // margin equal to the status bar height pushes the title content below the status bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) relative.getLayoutParams();
        marginLayoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        relative.setLayoutParams(marginLayoutParams);
    }
}
