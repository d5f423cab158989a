/*
 * Shows a forum list row with a looping, self-advancing image carousel of banners, each either an
 * ad (type 1) or a plain image (type 0), above a row of dot indicators. render sizes the row from
 * the first banner's image ratio, gives a copy of the list to the inner pager adapter, rebuilds
 * the dots and re-arms the timer. A weakly bound Handler posts one delayed message; when it
 * arrives the pager moves one page forward, and the page-selected callback arms the next message.
 * Touch-down, hiding the window or detaching removes the pending message, and the timer is armed
 * only when there is more than one banner.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.ads.entity.ResourceEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumDataBannerModel;
import com.ixvirio.app.feature.forum.model.ForumDataBannersModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ImageModel;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.ui.component.view.LoopViewPager;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ForumListBannersViewHolder extends ForumListItemBaseViewHolder implements HasAdRepository {

    private LoopViewPager mViewPager;
    private LinearLayout mIndicator;
    private ImagePageAdapter mAdapter;
    /**
     * Last height applied to the row, used to restore a row collapsed by an empty render and
     * passed into plain image URL sizing.
     */
    private int mHeight;
    /**
     * 150dp in pixels, used when the image ratio yields a height that is not positive.
     */
    private final int DEFAULT_HEIGHT;
    /**
     * Screen width in pixels; the row is sized as if the banner spans this full width.
     */
    private int mWidth;
    private ViewHandle mHandler;
    /**
     * Message code used to send, match and remove the auto-advance message.
     */
    private final int mMessageHandleId = 32;
    /**
     * Delay between automatic page changes: 3000 ms.
     */
    private final long mChangePageMillTs = 3000L;
    /**
     * Last non-empty banner model; startLoop reads its list size to decide whether to run.
     */
    private ForumDataBannersModel mBanners;
    private View mRootView;
    private Object mTag = null;
    private AdRepository adRepository;

    public ForumListBannersViewHolder(@NonNull View itemView) {
        super(itemView);
        mRootView = itemView;
        mHeight = 0;
        mWidth = 0;
        mViewPager = itemView.findViewById(R.id.vp_forum_banner);
        mIndicator = itemView.findViewById(R.id.ll_forum_indicator);
        mAdapter = new ImagePageAdapter();
        mViewPager.setAdapter(mAdapter);
        mWidth = ScreenUtils.getScreenWidth(itemView.getContext());
        DEFAULT_HEIGHT = ScreenUtils.dip2px(itemView.getContext(), 150);
        mHeight = DEFAULT_HEIGHT;
        // The handler holds this holder only weakly, so a pending delayed message does not keep a
        // recycled holder alive.
        mHandler = new ViewHandle(this, mMessageHandleId);
        mViewPager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("position = {}", position);
                ForumListBannersViewHolder.this.setIndicatorIndex(position);
                startLoop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d("state = {}", state);
            }
        });
        mViewPager.setOnDispatchTouchEventListener(new LoopViewPager.OnDispatchTouchEventListener() {
            @Override
            public boolean onDispatchTouchEvent(MotionEvent ev) {
                // Touch-down cancels the timer so the pager does not auto-advance under a finger;
                // lifting or cancelling restarts it.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.d("ACTION_DOWN");
                        stopLoop();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.d("ACTION_MOVE");
                        // A single banner must not be swiped
                        if (mIndicator.getChildCount() <= 1) {
                            return true;
                        }
                        break;
                    // No break here: ACTION_UP falls through to ACTION_CANCEL, so both log and
                    // restart the loop.
                    case MotionEvent.ACTION_UP:
                        LogUtil.d("ACTION_UP");
                    case MotionEvent.ACTION_CANCEL:
                        LogUtil.d("ACTION_CANCEL");
                        startLoop();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mViewPager.setOnWindowStateChangeListener(new LoopViewPager.OnWindowStateChangeListener() {
            @Override
            public void onWindowVisibilityChanged(int visibility) {
                // The loop runs only while the window is visible and is stopped on any other
                // visibility.
                if (visibility == View.VISIBLE) {
                    startLoop();
                } else {
                    stopLoop();
                }
            }

            @Override
            public void onDetachedFromWindow() {
                LogUtil.d("onDetachedFromWindow");
                stopLoop();
            }

            @Override
            public void onAttachedToWindow() {
                LogUtil.d("onAttachedToWindow");
                startLoop();
            }
        });
        // Dots are 6dp squares with 5dp on each side.
        mIndicatorWidth = ScreenUtils.dip2px(mIndicator.getContext(), 6);
        mIndicatorMargin = ScreenUtils.dip2px(mIndicator.getContext(), 5);
    }

    /**
     * Field initializers run before the constructor body whatever their place in the class, so
     * these zeros do not overwrite the values the constructor sets.
     */
    private int mIndicatorWidth = 0;
    private int mIndicatorMargin = 0;

    @Override
    public void render(ForumDataBaseModel baseModel, boolean isRefresh) {
        super.render(baseModel, isRefresh);
        LogUtil.d("render banners {}", baseModel);
        if (baseModel instanceof ForumDataBannersModel) {
            ForumDataBannersModel banners = (ForumDataBannersModel) baseModel;
            LogUtil.d("render new banners size = {}", banners.getList() != null ? banners.getList().size() : 0);
            if (banners.getList() == null || banners.getList().isEmpty()) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                ((RecyclerView.LayoutParams) params).height = 0;
                itemView.setLayoutParams(params);
                mTag = null;
            } else {
                ForumDataBannerModel data = banners.getList().get(0);
                // A row collapsed by an earlier empty render gets its last height back.
                ViewGroup.LayoutParams rowParams = itemView.getLayoutParams();
                if (rowParams.height == 0) {
                    rowParams.height = mHeight;
                    itemView.setLayoutParams(rowParams);
                }
                // The row height follows the first banner only: an ad uses the first image of its
                // material, a plain banner uses its image. Any other type keeps the current
                // height.
                if (data.getBannerType() == 1) {
                    List<ResourceEntity> list = data.getAdInfo().getMaterial() != null ?
                            data.getAdInfo().getMaterial().getImageList() : null;
                    if (list != null && !list.isEmpty()) {
                        ResourceEntity image = list.get(0);
                        initHeight(image.getWidth(), image.getHeight());
                    }
                } else if (data.getBannerType() == 0) {
                    ImageModel image = data.getImage();
                    if (image != null) {
                        initHeight(image.getWidth(), image.getHeight());
                    }
                }
                // The timer is stopped before the adapter data changes so no queued page change
                // runs mid-swap. mBanners is set before startLoop because startLoop reads it.
                stopLoop();
                mAdapter.renderList(banners.getList());
                initIndicator(banners.getList());
                mBanners = banners;
                startLoop();
                if (banners.getList().size() > 1) {
                    mIndicator.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the dot row's space. A single ad is reported here because
                    // the adapter reports only when there are several banners. mAdapter.mList now
                    // holds a copy of this same list.
                    mIndicator.setVisibility(View.INVISIBLE);
                    ForumDataBannerModel forumDataBannerModel = mAdapter.mList.get(0);
                    if (forumDataBannerModel.getBannerType() == 1) {
                        EventBus.postMain(AdReportEvent.class).onAdShowAction(null,forumDataBannerModel.getAdInfo());
                    }
                }
            }
        } else {
            mTag = null;
        }
    }

    private void initHeight(int width, int height) {
        // Returns unchanged when width is not positive, which also keeps the division below from
        // dividing by zero.
        if (width <= 0 || width <= 0) {
            return;
        }
        // Example: screen width 1080 and an image of 750x300 give round(1080 * 0.4) = 432. A
        // height of 0 gives h = 0, so the default applies.
        int h = Math.round(mWidth * (height * 1.0f / width));
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
        if (h > 0) {
            params.height = h;
        } else {
            params.height = DEFAULT_HEIGHT;
        }
        mHeight = params.height;
        mRootView.setLayoutParams(params);
    }

    private void initIndicator(List<ForumDataBannerModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ImageView imageView = null;
        // Existing dots are reused. When there are no more dots than banners, missing ones are
        // added and the first is selected. Otherwise the surplus is cut from the end: 5 dots and 3
        // banners give removeViews(3, 2).
        if (mIndicator.getChildCount() <= list.size()) {
            LogUtil.d("addView list size = {}", list.size(), mIndicator.getChildCount());
            for (int i = 0; i < list.size(); i++) {
                imageView = (ImageView) mIndicator.getChildAt(i);
                if (imageView == null) {
                    imageView = new ImageView(mIndicator.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorWidth);
                    params.leftMargin = params.rightMargin = mIndicatorMargin;
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.selector_forum_pager_indicator);
                    mIndicator.addView(imageView);
                }
                if (i == 0) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
            }
        } else {
            LogUtil.d("removeViews list size = {}", list.size(), mIndicator.getChildCount());
            mIndicator.removeViews(list.size(), mIndicator.getChildCount() - list.size());
            setIndicatorIndex(0);
        }
    }

    private void setIndicatorIndex(int pos) {
        LogUtil.d("position = {} count = {}", pos, mIndicator.getChildCount());
        // The early return also keeps the modulo below from dividing by zero.
        if (mIndicator.getChildCount() == 0) {
            return;
        }
        // Map the looping pager position onto an indicator index
        int position;
        // Maps a looping position onto a dot index. With 3 dots, position 7 gives 1 and position
        // -4 gives 3 - 0 - 1 = 2.
        if (pos >= 0) {
            position = pos % mIndicator.getChildCount();
        } else {
            position = mIndicator.getChildCount() - (Math.abs(pos) - 1) % mIndicator.getChildCount() - 1;
        }
        LogUtil.d("position = {} count = {}", position, mIndicator.getChildCount());
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ImageView imageView = (ImageView) mIndicator.getChildAt(i);
            if (imageView == null) {
                continue;
            }
            if (position == i) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
    }

    /**
     * Adapter over a private copy of the banner list. mReportedIndexes records which list indexes
     * have already posted an ad show event since the last renderList.
     */
    private class ImagePageAdapter extends PagerAdapter {
        private List<ForumDataBannerModel> mList;
        private final Set<Integer> mReportedIndexes = new HashSet<>();

        public void renderList(List<ForumDataBannerModel> list) {
            // A null list is ignored, so the old pages and reported set stay in place.
            if (list != null) {
                mReportedIndexes.clear();
                mList = new ArrayList<>(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            if (mList == null || mList.isEmpty()) {
                return super.getItemPosition(object);
            } else {
                // Forces every page to be recreated on notifyDataSetChanged
                return POSITION_NONE;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LogUtil.d("instantiateItem position = {}", position);
            int index = 0;
            if (position >= 0) {
                index = position % mList.size();
            } else {
                index = mList.size() - (Math.abs(position) - 1) % mList.size() - 1;
            }
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            ForumDataBannerModel forumDataBannerModel = mList.get(index);
            imageView.setTag(R.id.id_key_1,forumDataBannerModel);
            imageView.setOnClickListener(ForumListBannersViewHolder.this);
            String url = null;
            if (forumDataBannerModel.getBannerType() == 1) {
                List<ResourceEntity> list = forumDataBannerModel.getAdInfo().getMaterial() != null ?
                        forumDataBannerModel.getAdInfo().getMaterial().getImageList() : null;
                if (list != null && !list.isEmpty()) {
                    ResourceEntity image = list.get(0);
                    url = image.getUrl();
                    LogUtil.i("banner afp  reportUrl = {}",forumDataBannerModel.getAdInfo().getReporter().getReportUrl());
                    // The ad show event is posted once per banner per render; a single banner is
                    // posted by render itself.
                    if (mList.size() > 1 && mReportedIndexes.add(index)) {
                        EventBus.postMain(AdReportEvent.class).onAdShowAction(null,forumDataBannerModel.getAdInfo());
                    }
                }
            } else if (forumDataBannerModel.getImage() != null) {
                // Uses the current mWidth and mHeight, so render calls initHeight before
                // renderList for new pages to request the new size.
                url = ImageTools.getImageUrl(forumDataBannerModel.getImage().getUrl(), mWidth, mHeight);
            }
            // The load is skipped only when the view's plain tag already equals the URL.
            if (!String.valueOf(imageView.getTag()).equals(url)) {
                GlideApp.with(imageView.getContext()).load(new GlideUriBuilder(url).build())
                        .placeholder(R.color.color_bg_grey_c7)
                        .error(R.color.color_bg_grey_c7)
                        .defaultOptions(url)
                        .into(imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            LogUtil.d("destroyItem position = {}", position);
            // The object passed in is the ImageView returned by instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object.
            return view == object;
        }
    }

    private void stopLoop() {
        // Removes only pending messages with this code; a message already being handled still
        // moves the page.
        mHandler.removeMessages(mMessageHandleId);
    }

    private void startLoop() {
        // mBanners.getList() is non-null here because render stores only non-empty lists.
        if (mBanners != null && mBanners.getList().size() > 1) {
            sendLoopMessage();
        }
    }

    private void toPageChange() {
        LogUtil.d("getCurrentItem = {}", mViewPager.getCurrentItem());
        // Advances by one with smooth scrolling. The looping pager lets the index grow past the
        // count, and the resulting onPageSelected arms the next step.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    }

    private void sendLoopMessage() {
        // Removing first keeps at most one pending message, so repeated startLoop calls do not
        // stack timers.
        mHandler.removeMessages(mMessageHandleId);
        mHandler.sendEmptyMessageDelayed(mMessageHandleId, mChangePageMillTs);
    }

    private static class ViewHandle extends Handler {
        private final WeakReference<ForumListBannersViewHolder> mHolderWeakReference;
        private final int mHandleWhat;

        public ViewHandle(ForumListBannersViewHolder holder, int what) {
            mHolderWeakReference = new WeakReference<>(holder);
            mHandleWhat = what;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("handleMessage {}", msg.what);
            ForumListBannersViewHolder holder = mHolderWeakReference.get();
            // Acts only on its own message code, and only while the holder has not been collected.
            if (mHandleWhat == msg.what && holder != null) {
                holder.toPageChange();
            }
        }
    }

    @Override
    public void setAdRepository(AdRepository repository) {
        adRepository = repository;
    }
}
