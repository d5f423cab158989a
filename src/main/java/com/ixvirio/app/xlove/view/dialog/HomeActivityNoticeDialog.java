/*
 * A full-screen popup that logs an analytics event, loads a list of promotions from the main
 * repository, and shows each one as an image page in a ViewPager with a row of dot indicators. In
 * onCreate, initView first builds an adapter over the empty `notices` list. initData then refills
 * that same list object when the request returns, builds the dots and notifies the adapter. An
 * empty result closes the popup. Tapping a page closes the popup and routes to that page's jump
 * URL.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.XloveMainRepository;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.MainPopEntity;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityNoticeDialog extends FullScreenPopupView {

    /**
     * Index of the dot that is currently highlighted. It starts at 0 to match the first dot, which
     * setOvalLayout highlights.
     */
    private int prePosition = 0;

    private Context mContext;
    private ImageView ivClose;
    private ViewPager vpNotices;
    private LinearLayout dotLayout;

    private ViewPagerAdapter mAdapter;
    private XloveMainRepository mainRepository;

    /**
     * The same list object is handed to the adapter, so filling it in place is enough to change
     * what the pager shows.
     */
    private List<MainPopEntity.PopInfo> notices;

    public HomeActivityNoticeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_home_activity_notice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.homenotice");
        initView();
        initData();
        bindListen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        vpNotices = findViewById(R.id.vp_activity_notice);
        dotLayout = findViewById(R.id.ll_activity_notice_dot);
        initViewPager();
    }

    private void initViewPager() {
        // Adds a 16dp gap between pages and keeps up to three pages on each side of the current
        // one alive. Together with the scale transformer, this lets neighbouring promotions show
        // at the edges.
        vpNotices.setPageMargin(SizeUtils.dp2px(16));
        vpNotices.setOffscreenPageLimit(3);
        notices = new ArrayList<>();
        mAdapter = new ViewPagerAdapter(notices);
        vpNotices.setAdapter(mAdapter);
        vpNotices.setPageTransformer(true, new ScaleInTransformer());
    }

    private void initData() {
        mainRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));
        mainRepository.getPopupList(new DefaultSubscriber<MainPopEntity>() {
            @Override
            public void onNext(MainPopEntity data) {
                super.onNext(data);
                // A missing or empty list closes the popup at once, because there would be no
                // pages or dots to show.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    dismiss();
                    return;
                }
                // Clearing before addAll keeps a repeated response from adding duplicate pages.
                // The entries are copied into the shared list, not assigned by reference.
                notices.clear();
                notices.addAll(data.getList());
                mAdapter.setNotices(notices);
                setOvalLayout();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void bindListen() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //设置指示点
    private void setOvalLayout() {
        if (dotLayout != null) {
            // Dots from an earlier fill are removed, so the dot count always equals the notice
            // count. For example, three notices give three dots.
            dotLayout.removeAllViews();
        }
        if (notices != null && notices.size() > 0) {
            for (int i = 0; i < notices.size(); i++) {
                View buttonLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_activity_notice_item_dot, null);
                dotLayout.addView(buttonLayout);
            }
            // Each dot layout holds an unselected view (v_dot) and a selected view (s_dot). The
            // first dot starts in the selected state, in line with prePosition being 0.
            dotLayout.getChildAt(0).findViewById(R.id.v_dot).setVisibility(View.GONE);
            dotLayout.getChildAt(0).findViewById(R.id.s_dot).setVisibility(View.VISIBLE);

            vpNotices.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Returns the old dot to its unselected view and selects the new one. For
                    // example, moving from page 0 to page 2 restores dot 0, highlights dot 2 and
                    // stores 2 in prePosition.
                    View preView = dotLayout.getChildAt(prePosition);
                    preView.findViewById(R.id.v_dot).setVisibility(View.VISIBLE);
                    preView.findViewById(R.id.s_dot).setVisibility(View.GONE);
                    View view = dotLayout.getChildAt(position);
                    view.findViewById(R.id.v_dot).setVisibility(View.GONE);
                    view.findViewById(R.id.s_dot).setVisibility(View.VISIBLE);
                    prePosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Builds each page on demand from the shared list. The page's root View doubles as the key
     * object, which is why isViewFromObject compares by identity and destroyItem removes that same
     * view.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<MainPopEntity.PopInfo> notices;

        public void setNotices(List<MainPopEntity.PopInfo> notices) {
            this.notices = notices;
        }

        public ViewPagerAdapter(List<MainPopEntity.PopInfo> notices) {
            super();
            this.notices = notices;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity_notice_view, null);
            ImageView ivNotice = v.findViewById(R.id.iv_notice);
            ivNotice.setScaleType(ImageView.ScaleType.FIT_XY);
            // The icon is stretched to fill the page (FIT_XY) and loaded asynchronously by Glide.
            GlideApp.with(mContext).load(notices.get(position).getIcon()).into(ivNotice);
            v.findViewById(R.id.v_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty jump URL makes the tap do nothing, and the popup stays open.
                    // Otherwise the popup closes first, then the router opens the URL from the
                    // current activity.
                    if (notices.get(position).getJumpUrl().isEmpty()) return;
                    dismiss();
                    try {
                        Router.createStationWithUri(notices.get(position).getJumpUrl()).start(AppUtils.currentActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            container.addView(v);
            return v;
        }

        @Override
        public int getCount() {
            // Stays 0 until the fetch fills the list, so the pager starts with no pages.
            return notices.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
