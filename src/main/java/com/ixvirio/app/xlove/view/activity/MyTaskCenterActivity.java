/*
 * Shows a task center screen with a banner carousel, a list of new tasks and a list of daily
 * tasks, all fetched from the repository each time the screen resumes. Tapping a task or banner
 * opens the route URI it carries through Router, except the task with tid 12, which asks the sign
 * presenter for sign-in info instead. The sign presenter answers through SimpleMySignView, which
 * drives a chain of dialogs: the sign-in dialog claims a reward, and the success dialog can
 * request sign-in info again. Loading callbacks from both presenters map onto the activity's
 * blocking loading overlay.
 */
package com.ixvirio.app.xlove.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.MyHomePageAlbumStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.TimeUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.presenter.WCMyHomePagePresenter;
import com.ixvirio.app.xlove.presenter.WCSignPresenter;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.BannerListEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.TaskListEntity;
import com.ixvirio.app.xlove.view.MyHomePageView;
import com.ixvirio.app.xlove.view.MySignView;
import com.ixvirio.app.xlove.view.dialog.SignInDialog;
import com.ixvirio.app.xlove.view.dialog.SignInSuccessGoDialog;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTaskCenterActivity extends LoveTitleBarActivity {

    private ViewFlipper vf;
    private Banner banner;
    private RecyclerView rv_new_task;
    private RecyclerView rv_day_task;
    //签到
    private WCSignPresenter wcSignPresenter = new WCSignPresenter();
    /**
     * Texts that updateVf shows one per page in the ViewFlipper.
     */
    private List<String> mTaskTipsList = new ArrayList<>();
    /**
     * The adapters are built over these same list objects, so initData refills them in place and
     * then notifies the adapters instead of replacing the lists.
     */
    private List<BannerListEntity.BannersBean> mBannersBeanList = new ArrayList<>();
    private List<TaskListEntity.NewListBean> mNewTaskList = new ArrayList<>();
    private List<TaskListEntity.DailyListBean> mDayTaskList = new ArrayList<>();
    private BaseRecyclerAdapter<TaskListEntity.NewListBean> rv_new_task_adapter;
    private BaseRecyclerAdapter<TaskListEntity.DailyListBean> rv_day_task_adapter;

    private WCMyHomePagePresenter wcMyHomePagePresenter;
    /**
     * The current sign-in dialog. It is set to null after a reward is drawn, and replaced by a new
     * instance whenever sign-in info arrives while it is not showing.
     */
    private SignInDialog signInDialog;
    /**
     * Single source for both the task lists and the banner list used by initData.
     */
    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    private SignInSuccessGoDialog signInSuccessGoDialog;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_task_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sign view is attached before initView because task clicks can call into the sign
        // presenter.
        wcSignPresenter.setView(new SimpleMySignView());
        wcMyHomePagePresenter = new WCMyHomePagePresenter();
        // For this presenter, album data opens the album station for a result, and its loading
        // callbacks drive the activity's overlay.
        wcMyHomePagePresenter.setView(new MyHomePageView.AbsMyHomePageView() {
            @Override
            public void updateAlbumData(Entity_V1_Photo_GetList resp) {
                super.updateAlbumData(resp);
                MyHomePageAlbumStation station = Router.Wucai.createMyHomePageAlbumStation();
                if (null != resp) {
                    // Album data is attached only when the list has entries, but the station is
                    // started either way. For example, a null resp still opens the station, just
                    // without data.
                    if (null != resp.list && resp.list.size() > 0) {
                        station.setAlbumData(resp);
                    }
                }
                // Reuses MyHomePageActivity's request code, so the result is tagged the same way
                // as album requests made from that screen.
                station.startForResult(MyTaskCenterActivity.this, MyHomePageActivity.REQUEST_CODE_ALBUM_DATA);
            }

            @Override
            public void showModifyLoading() {
                super.showModifyLoading();
                MyTaskCenterActivity.this.showBlockLoading("加载中...");
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                MyTaskCenterActivity.this.hideBlockLoading();
            }
        });
        // Must run in onCreate so that both adapters exist before onResume calls initData, whose
        // callbacks notify them.
        initView();
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.taskcenter");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches tasks and banners on every resume, so task statuses are current whenever the
        // user returns to this screen.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the inner-class view, which holds a reference to this activity, so the
        // presenter no longer points at a destroyed screen.
        wcSignPresenter.setView(null);
    }

    private void initView() {
        banner = findViewById(R.id.banner);
        vf = findViewById(R.id.vf);
        // One divider decoration instance is shared by both lists.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_1dp_ececeb));

        rv_new_task = findViewById(R.id.rv_new_task);
        rv_day_task = findViewById(R.id.rv_day_task);
        // Nested scrolling is disabled so this list moves with its scrolling parent instead of
        // scrolling on its own.
        rv_new_task.setNestedScrollingEnabled(false);
        rv_new_task.setLayoutManager(new LinearLayoutManager(this));
        rv_new_task.addItemDecoration(itemDecoration);

        rv_new_task_adapter = new BaseRecyclerAdapter<TaskListEntity.NewListBean>(this, mNewTaskList, R.layout.wucai_activity_my_task_center_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, TaskListEntity.NewListBean better, final int position, final boolean isScrolling) {
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                // The icon is hidden when its URL is empty, but the Glide request is still issued.
                // Visible icons show the gift drawable while loading or when loading fails.
                iv_icon.setVisibility(TextUtils.isEmpty(better.getIcon()) ? View.GONE : View.VISIBLE);
                GlideApp.with(iv_icon.getContext())
                        .load(better.getIcon())
                        .placeholder(R.drawable.wc_chat_gift_icon)
                        .error(R.drawable.wc_chat_gift_icon)
                        .circleCrop()
                        .into(iv_icon);
                holder.setText(R.id.tv_title, better.getTitle());
                holder.getView(R.id.tv_tips).setVisibility(TextUtils.isEmpty(better.getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_tips, better.getDesc());
                TextView tv_content = holder.getView(R.id.tv_content);
                // Status 1 counts as done: the red-packet icon is hidden and fixed text appears in
                // grey 0x888888. Any other status, for example 0, shows the icon and the reward
                // text in red 0xF95051.
                holder.getView(R.id.iv_redpacket).setVisibility(better.getStatus() != 1 ? View.VISIBLE : View.GONE);
                if (better.getStatus() == 1) {
                    holder.setText(R.id.tv_content, "已完成");
                    tv_content.setTextColor(Color.rgb(0x88, 0x88, 0x88));
                } else {
                    holder.setText(R.id.tv_content, better.getReward());
                    tv_content.setTextColor(Color.rgb(0xF9, 0x50, 0x51));
                }

            }
        };
        rv_new_task_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // The position indexes mNewTaskList directly, the same list the adapter renders.
                TaskListEntity.NewListBean better = mNewTaskList.get(position);
                String router = better.getJump_url();
                clickToJumpWithItemId(better.getTid(), router);
            }
        });
        rv_new_task.setAdapter(rv_new_task_adapter);


        rv_day_task.setNestedScrollingEnabled(false);
        rv_day_task.setLayoutManager(new LinearLayoutManager(this));
        rv_day_task.addItemDecoration(itemDecoration);
        // Binds rows exactly like the new-task adapter, but for DailyListBean items in the same
        // row layout.
        rv_day_task_adapter = new BaseRecyclerAdapter<TaskListEntity.DailyListBean>(this, mDayTaskList, R.layout.wucai_activity_my_task_center_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, TaskListEntity.DailyListBean better, final int position, final boolean isScrolling) {
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                iv_icon.setVisibility(TextUtils.isEmpty(better.getIcon()) ? View.GONE : View.VISIBLE);
                GlideApp.with(iv_icon.getContext())
                        .load(better.getIcon())
                        .placeholder(R.drawable.wc_chat_gift_icon)
                        .error(R.drawable.wc_chat_gift_icon)
                        .circleCrop()
                        .into(iv_icon);
                holder.setText(R.id.tv_title, better.getTitle());
                holder.getView(R.id.tv_tips).setVisibility(TextUtils.isEmpty(better.getDesc()) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_tips, better.getDesc());
                TextView tv_content = holder.getView(R.id.tv_content);
                holder.getView(R.id.iv_redpacket).setVisibility(better.getStatus() != 1 ? View.VISIBLE : View.GONE);
                if (better.getStatus() == 1) {
                    holder.setText(R.id.tv_content, "已完成");
                    tv_content.setTextColor(Color.rgb(0x88, 0x88, 0x88));
                } else {
                    holder.setText(R.id.tv_content, better.getReward());
                    tv_content.setTextColor(Color.rgb(0xF9, 0x50, 0x51));
                }
            }
        };
        rv_day_task_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // The position indexes mDayTaskList, the list backing this adapter.
                TaskListEntity.DailyListBean better = mDayTaskList.get(position);
                String router = better.getJump_url();
                clickToJumpWithItemId(better.getTid(), router);
            }
        });
        rv_day_task.setAdapter(rv_day_task_adapter);
    }

    /**
     * Tid 12 bypasses routing and requests sign-in info with manual=true, which forces the dialog
     * open even if it was already shown today. Any other tid routes to its URI. Any exception
     * while building or starting that station is printed, and the tap has no other effect.
     */
    private void clickToJumpWithItemId(int itemId, String router) {
        if (itemId != 12) {
            try {
                Router.createStationWithUri(router)
                        .start(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            wcSignPresenter.get_V1_Daily_GetSignTaskInfo(true);
        }
    }

    /**
     * Fires two independent requests. Their callbacks may arrive in either order, and each one
     * updates only its own part of the screen.
     */
    private void initData() {
        repository.obtainTaskList(new DefaultSubscriber<TaskListEntity>() {
            @Override
            public void onNext(TaskListEntity value) {
                super.onNext(value);
                if (null != value) {
                    // The lists are cleared before refilling so that repeated resumes do not
                    // duplicate rows. A null value leaves the old rows in place.
                    mNewTaskList.clear();
                    mDayTaskList.clear();
                    // The new-task header and list are hidden when the list is null or empty. The
                    // daily section has no such toggle, so a null daily list just leaves it empty.
                    if (null != value.getNew_list() && value.getNew_list().size() != 0) {
                        findViewById(R.id.tv_new_task).setVisibility(View.VISIBLE);
                        rv_new_task.setVisibility(View.VISIBLE);
                        mNewTaskList.addAll(value.getNew_list());
                    } else {
                        findViewById(R.id.tv_new_task).setVisibility(View.GONE);
                        rv_new_task.setVisibility(View.GONE);
                    }
                    if (null != value.getDaily_list()) {
                        mDayTaskList.addAll(value.getDaily_list());
                    }
                    // Both adapters are notified because both backing lists were cleared above.
                    rv_day_task_adapter.notifyDataSetChanged();
                    rv_new_task_adapter.notifyDataSetChanged();
                }
            }
        });
        repository.obtainBannerList(new DefaultSubscriber<BannerListEntity>() {
            @Override
            public void onNext(final BannerListEntity value) {
                super.onNext(value);
                // A null response hides the banner. Otherwise the banner data is replaced, and
                // updateBanner rebuilds the adapter and shows the banner again.
                if (null != value) {
                    mBannersBeanList.clear();
                    mBannersBeanList.addAll(value.getBanners());
                    updateBanner();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stops the flipper and clears it, then inflates one tip view per entry. It flips only when
     * there is more than one entry: a single tip stays static, and no tips leave it empty.
     */
    private void updateVf() {
        vf.removeAllViews();
        vf.stopFlipping();
        for (String tips : mTaskTipsList) {
            View view = LayoutInflater.from(this).inflate(R.layout.wucai_activity_my_task_center_vf_item, null);
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            tv_tip.setText(tips);
            vf.addView(view);
        }

        if (mTaskTipsList.size() > 1)
            vf.startFlipping();
    }

    /**
     * Installs a new adapter over mBannersBeanList with a circle indicator on every call, and
     * resets the click listener as well.
     */
    private void updateBanner() {
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new BannerImageAdapter<BannerListEntity.BannersBean>(mBannersBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerListEntity.BannersBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getIcon_url().getUrl())
                        .into(holder.imageView);
            }
        }).setIndicator(new CircleIndicator(this));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                try {
                    // The clicked item is cast to BannersBean and routed by its jump URL. A
                    // failure in the cast or the routing is caught and printed.
                    BannerListEntity.BannersBean bannerData = (BannerListEntity.BannersBean) data;
                    Router.createStationWithUri(bannerData.getJump_url())
                            .start(MyTaskCenterActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Receives the sign presenter's results for this activity and drives the sign-in dialog and
     * the success dialog.
     */
    private class SimpleMySignView extends MySignView.AbsMySignView {
        @Override
        public void on_V1_Daily_GetSignTaskInfo(Entity_V1_Daily_GetSignTaskInfo_Resp resp, boolean manual) {
            super.on_V1_Daily_GetSignTaskInfo(resp, manual);
            // A new dialog is built only when none is showing, so repeated responses never stack
            // dialogs.
            if (null == signInDialog || !signInDialog.isShowing()) {
                signInDialog = new SignInDialog(MyTaskCenterActivity.this, resp);
                signInDialog.setCallback(new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        if (null != value) {
                            // The value chosen in the dialog is sent with the app UUID to draw the
                            // reward. A null value is ignored.
                            wcSignPresenter.get_V1_Daily_DrawSignReward(value, AppTools.getAppInfo().getUUID());
                        }
                    }
                });
                // The day key is today's yyyy-MM-dd string. Comparing it with the stored
                // "sign_first" value shows the dialog automatically at most once per day. For
                // example, if the stored day equals today and manual is false, the dialog is
                // created but never shown.
                String day = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
                if (!day.equals(SPTools.getUserSP().getString("sign_first", "")) || manual) {
                    signInDialog.show();
                    // The shown day is recorded only when the dialog actually appears, whether the
                    // call was manual or automatic.
                    SPTools.getUserSP().put("sign_first", day);
                }
            }
        }

        @Override
        public void on_V1_Daily_DrawSignReward(Entity_V1_Daily_DrawSignReward_Resp resp) {
            super.on_V1_Daily_DrawSignReward(resp);

            // The sign-in dialog is closed and dropped before the success dialog opens, so the two
            // are never on screen together.
            if (null != signInDialog) {
                signInDialog.dismiss();
                signInDialog = null;
            }
            if (null == signInSuccessGoDialog || !signInSuccessGoDialog.isShowing()) {
                signInSuccessGoDialog = new SignInSuccessGoDialog(MyTaskCenterActivity.this, resp);
                // The success dialog's callback asks for sign-in info again with manual=true,
                // which reopens the sign-in dialog regardless of today's stored day.
                signInSuccessGoDialog.setCallback((v) -> {
                    wcSignPresenter.get_V1_Daily_GetSignTaskInfo(true);
                });

                signInSuccessGoDialog.show();
            }

        }

        /**
         * Sign requests reuse the same blocking loading overlay as the home-page presenter's view.
         */
        @Override
        public void showModifyLoading() {
            super.showModifyLoading();
            MyTaskCenterActivity.this.showBlockLoading("加载中...");
        }

        @Override
        public void hideLoading() {
            super.hideLoading();
            MyTaskCenterActivity.this.hideBlockLoading();
        }
    }

}
