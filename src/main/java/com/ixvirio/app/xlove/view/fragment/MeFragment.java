/*
 * Builds the user's own "Me" page: a header with avatar, name and friend counts, a grid of logic
 * services and two vertical lists of service items, all backed by static lists and red-point state
 * in XLConstant. Two presenters report back through inner view classes that are attached in
 * onAttach and cleared in onDetach. Each time the page becomes visible it redraws from user
 * SharedPreferences caches, then requests fresh profile, task status and visit badge data. A daily
 * chain runs through the sign presenter: sign-in dialog, reward draw, success dialog, header edit
 * tip, photo pick, crop and avatar upload, ending in a profile refetch. The keys sign_first and
 * header_first store today's date so each dialog opens at most once per day.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.TimeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.photoalbum.view.widget.UnScrollableGridView;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.presenter.WCSignPresenter;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RewardNotice_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.new_entity.CheckTaskStatusEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.MySignView;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.adapter.GridViewLogicServiceAdapter;
import com.ixvirio.app.xlove.view.adapter.MeRvAdapter;
import com.ixvirio.app.xlove.view.dialog.HeaderEditTipDialog;
import com.ixvirio.app.xlove.view.dialog.RedpacketDialog;
import com.ixvirio.app.xlove.view.dialog.SignInDialog;
import com.ixvirio.app.xlove.view.dialog.SignInSuccessGoDialog;
import com.ixvirio.app.xlove.view.dialog.UploadHeaderTipSheetDialog;
import com.ixvirio.app.xlove.view.model.ServiceSetItem;
import com.ixvirio.app.xlove.visit.api.SocialVisitApi;
import com.ixvirio.app.xlove.visit.api.SocialVisitRemoteDataSource;
import com.ixvirio.app.xlove.visit.api.SocialVisitRepository;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Depends on BaseFragment calling createView before onViewCreated, and on onVisibleToUserChanged
 * for visibility changes; every findViewById goes through mRootView, so initView must run only
 * after createView has stored it.
 */
public class MeFragment extends BaseFragment {
    public static final String TAG = MeFragment.class.getName();
    private View mRootView;
    private LinearLayout ll_header_reward;
    /**
     * Its tag holds the avatar URL set in updateUserInfo; the account click reads it back as the
     * banner image URL, so the tag is null until a profile has been drawn.
     */
    private ImageView iv_myAvatar;
    private TextView tv_wc_id;
    private TextView tv_name;
    private TextView tv_friend;
    private TextView tv_friend_me_do;
    private TextView tv_friend_do_me;
    private RecyclerView hot_rv;
    private RecyclerView more_rv;

    /**
     * Both are MeRvAdapter instances over the static XLConstant.serviceItems and moreItems lists;
     * click positions are looked up in those same lists, so the lists and adapters must stay in
     * step.
     */
    private BaseQuickAdapter<ServiceSetItem, BaseViewHolder> hotAdapter;
    private BaseQuickAdapter<ServiceSetItem, BaseViewHolder> moreAdapter;

    /**
     * Both helpers are created lazily on first use and then reused for every later pick or crop.
     */
    private FileExplorerHelper fileExplorerHelper;
    private CropHelper cropHelper;
    private GridViewLogicServiceAdapter logicServiceAdapter;

    /**
     * Kept so that a second sign-info response does not stack a new dialog over one that is
     * showing; it is cleared once a reward has been drawn.
     */
    private SignInDialog signInDialog;
    HeaderEditTipDialog headerEditTipDialog;
    private SignInSuccessGoDialog signInSuccessGoDialog;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The presenter fields are set by their initializers when the fragment is constructed, so they
     * already exist here; after onDetach their views are null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("onAttach()");
        mPresenter.setView(new SimpleMyProfileView());
        wcSignPresenter.setView(new SimpleMySignView());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d("onDetach()");
        mPresenter.setView(null);
        wcSignPresenter.setView(null);
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("createView()");
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        mRootView = inflater.inflate(R.layout.xlove_fragment_me, container, false);

        return mRootView;
    }

    /**
     * Each presenter is created once per fragment instance and lives across view recreation; only
     * its view binding follows attach and detach.
     */
    private XLProfilePresenter mPresenter = new XLProfilePresenter();
    private WCSignPresenter wcSignPresenter = new WCSignPresenter();
    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    /**
     * Used only by initVisitRedView to fetch the visitor badge count.
     */
    private SocialVisitRepository visitRepository = new SocialVisitRepository(new SocialVisitRemoteDataSource(new SocialVisitApi()));

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initView builds the adapters over the XLConstant lists, initData draws
        // the header from the cached profile, and then the three XLConstant lists are rebuilt from
        // the setting config cached under key_wc_setting_data.
        super.onViewCreated(view, savedInstanceState);
        // Makes the status bar transparent over the account header so the header draws behind it.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), view.findViewById(R.id.lv_account));
        initView();
        initData();
        XLConstant.updateServiceItems(AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_wc_setting_data"), Entity_V1_Conf_GetLogicSettingConfig.class));
        XLConstant.updateMoreItems(AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_wc_setting_data"), Entity_V1_Conf_GetLogicSettingConfig.class));
        XLConstant.updateLogicServiceItems(AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_wc_setting_data"), Entity_V1_Conf_GetLogicSettingConfig.class));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        ll_header_reward = mRootView.findViewById(R.id.ll_header_reward);
        iv_myAvatar = mRootView.findViewById(R.id.iv_myAvatar);
        tv_wc_id = mRootView.findViewById(R.id.tv_wc_id);
        tv_name = mRootView.findViewById(R.id.tv_name);
        tv_friend = mRootView.findViewById(R.id.tv_friend);
        tv_friend_me_do = mRootView.findViewById(R.id.tv_friend_me_do);
        tv_friend_do_me = mRootView.findViewById(R.id.tv_friend_do_me);

        // A tap anywhere on the con_click area opens the profile editing screen.
        mRootView.findViewById(R.id.con_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyProfileStation().start(MeFragment.this);
            }
        });

        // The three counters open the same friend screen on tabs 0, 1 and 2, matching the friend,
        // self_adore and be_adore counts written in updateUserInfo; each tap logs the same
        // analytics event.
        tv_friend.setOnClickListener(view -> {
            Router.Wucai.createMyFriendStation().setIndex(0).start(MeFragment.this);
            MobclickAgent.onEvent(Utils.getApp(), "B0104_Me_FriendList_Click");
        });

        tv_friend_me_do.setOnClickListener(view -> {
            Router.Wucai.createMyFriendStation().setIndex(1).start(MeFragment.this);
            MobclickAgent.onEvent(Utils.getApp(), "B0104_Me_FriendList_Click");
        });

        tv_friend_do_me.setOnClickListener(view -> {
            Router.Wucai.createMyFriendStation().setIndex(2).start(MeFragment.this);
            MobclickAgent.onEvent(Utils.getApp(), "B0104_Me_FriendList_Click");
        });

        View lv_account = mRootView.findViewById(R.id.lv_account);
        // Opens the user's own home page by account uid; the avatar URL comes from the image tag,
        // so before any profile is drawn it is passed as null.
        lv_account.setOnClickListener(view -> Router.Wucai.createMyHomePageStation().setTargetId(AccountManager.getAccount().getUid()).setBannerImgUrl((String) iv_myAvatar.getTag()).start(MeFragment.this));

        UnScrollableGridView gridView = mRootView.findViewById(R.id.gridViewLogic);

        LogUtil.d("logicServiceItems:{}", XLConstant.logicServiceItems.size());
        // The grid adapter wraps the static list, so later changes to XLConstant.logicServiceItems
        // appear after notifyDataSetChanged in refreshLogicServiceRedPointer.
        logicServiceAdapter = new GridViewLogicServiceAdapter(getActivity(), XLConstant.logicServiceItems);
        gridView.setAdapter(logicServiceAdapter);

        hot_rv = mRootView.findViewById(R.id.hot_rv);
        more_rv = mRootView.findViewById(R.id.more_rv);

        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        hot_rv.setLayoutManager(hotLayoutManager);
        // Nested scrolling is off so the list scrolls with the outer page and does not take the
        // gesture.
        hot_rv.setNestedScrollingEnabled(false);
        hotAdapter = new MeRvAdapter(XLConstant.serviceItems);
        // The item's red hint is marked read by moduleId before anything else, so it clears even
        // when nothing opens. A module containing the marker is split on the regex-escaped '?':
        // "wucai.qqfd?12345" gives ["wucai.qqfd", "12345"], and 12345 becomes the uin in the chat
        // deep link. With no '?' there is no second part and nothing happens. Any other module
        // runs its call callback with null, if one is set.
        BaseQuickAdapter.OnItemClickListener listener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XLConstant.readServiceRedHit(XLConstant.serviceItems.get(position).moduleId);
                if (XLConstant.serviceItems.get(position).module.contains("wucai.qqfd")) {
                    String[] split = XLConstant.serviceItems.get(position).module.split("\\?");
                    if (split.length > 1) {
                        if (isQQClientAvailable(getActivity())) {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + split[1];
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            ToastUtils.showLong("检测不到QQ客户端");
                        }
                    }
                } else {
                    if (XLConstant.serviceItems.get(position).call != null) {
                        XLConstant.serviceItems.get(position).call.onReceiveValue(null);
                    }
                }
            }
        };
        hotAdapter.setOnItemClickListener(listener);
        hot_rv.setAdapter(hotAdapter);

        // This manager is installed on more_rv further down, together with its adapter.
        LinearLayoutManager moreLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        hot_rv.setLayoutManager(hotLayoutManager);
        hot_rv.setNestedScrollingEnabled(false);
        moreAdapter = new MeRvAdapter(XLConstant.moreItems);
        // Same flow as the hot-list listener, but positions index XLConstant.moreItems.
        BaseQuickAdapter.OnItemClickListener moreListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XLConstant.readServiceRedHit(XLConstant.moreItems.get(position).moduleId);
                if (XLConstant.moreItems.get(position).module.contains("wucai.qqfd")) {
                    String[] split = XLConstant.moreItems.get(position).module.split("\\?");
                    if (split.length > 1) {
                        if (isQQClientAvailable(getActivity())) {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + split[1];
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            ToastUtils.showLong("检测不到QQ客户端");
                        }
                    }
                } else {
                    if (XLConstant.moreItems.get(position).call != null) {
                        XLConstant.moreItems.get(position).call.onReceiveValue(null);
                    }
                }
            }
        };
        moreAdapter.setOnItemClickListener(moreListener);
        more_rv.setLayoutManager(moreLayoutManager);
        more_rv.setNestedScrollingEnabled(false);
        more_rv.setAdapter(moreAdapter);

    }

    /**
     * Compares every installed package name exactly against one package; a null list gives false.
     * The list holds only the packages that the platform's package visibility rules let this app
     * see.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the header from the locally cached profile, without a network call; a null cache
     * leaves the views unchanged. Any exception, such as one thrown inside updateUserInfo, is
     * caught and printed so the caller continues.
     */
    private void initData() {
        LogUtil.d("initData()");
        try {
            Entity_V1_Profile_GetInfo entity = WCProfileDataHelper.getProfileData();
            if (entity != null) {
                updateUserInfo(entity, AccountManager.getAccount().getUsername());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<ServiceSetItem.RollTip> getTaskRollTips(List<String> taskList) {
        List<ServiceSetItem.RollTip> tipList = new ArrayList<>();
        for (String task : taskList) {
            tipList.add(new ServiceSetItem.RollTip(task, XLConstant.serviceRedPackageIcon));
        }
        return tipList;
    }

    private void checkPermissions() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, 1);
    }

    /**
     * Checks one permission at a time. If it is granted, it recurses onto the second permission
     * with code 2 and a null follow-up, and the null or empty check ends the chain. If a rationale
     * is due, it only shows a toast and requests nothing. Otherwise it asks for the first
     * permission under the given code.
     */
    void requestPermission(String permission, String permission2, int code) {
        if (null != permission && 0 != permission.length()) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    Toast.makeText(getActivity(), "requestPermission() open " + permission + " permission", Toast.LENGTH_SHORT).show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, code);
                }
            } else {
                requestPermission(permission2, null, 2);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.RECORD_AUDIO, null, 2);
                } else {
                    Toast.makeText(getActivity(), "onRequestPermissionsResult() Please open " + Arrays.toString(permissions) + " permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getActivity(), "onRequestPermissionsResult() Please open " + Arrays.toString(permissions) + " permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        if (isVisibleToUser) {
            StatusBarHelper.setStatusBarLightMode(getActivity());
            MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.alone");
            updateHeaderReward(AppTools.getGson().fromJson(SPTools.getUserSP().getString("sp_xlove_me_task_status"), CheckTaskStatusEntity.class));
            if (AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_wc_setting_data"), Entity_V1_Conf_GetLogicSettingConfig.class) == null) {
                mPresenter.get_v1_conf_getlogicsettingconfig();
            }
            if (AppTools.getGson().fromJson(SPTools.getUserSP().getString("key_wc_setting_data"), Entity_V1_Conf_GetLogicSettingConfig.class) == null) {
                mPresenter.checkTaskStatus();
            }
            // The visitor badge request is asynchronous; its result lands in
            // XLConstant.visitBadgeCnt and triggers another red-point refresh.
            initVisitRedView();
            mPresenter.get_v1_profile_getinfo(false);
            initData();
            refreshLogicServiceRedPointer();
        }
    }

    /**
     * Shows the header edit tip at most once per local calendar day, and only while
     * girl_edit_tip_task is true (default true). Today's yyyy-MM-dd string is compared with
     * header_first, so a second call on the same day finds them equal and does nothing.
     */
    private void showTruePersonDialog() {
        String dateTime = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        boolean refreshFirst = dateTime.equals(SPTools.getUserSP().getString("header_first", ""));

        if (SPTools.getUserSP().getBoolean("girl_edit_tip_task", true) && !refreshFirst) {
            // A dialog that is already showing is reused; otherwise a fresh one is built. The
            // callback is set again either way.
            if (headerEditTipDialog == null || !headerEditTipDialog.isShowing()) {
                headerEditTipDialog = new HeaderEditTipDialog(getActivity());
            }
            headerEditTipDialog.setCallback(new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    // The profile cache is read at click time for sex, which picks the sheet
                    // variant. Choosing from it starts the photo pick, crop and upload path.
                    // With no cached profile the sheet variant is unknown, so the photo pick
                    // starts directly.
                    Entity_V1_Profile_GetInfo profile = WCProfileDataHelper.getProfileData();
                    if (profile == null || profile.basic == null) {
                        takePicFromPhoto();
                        return;
                    }
                    // The sheet variant depends on the cached sex, and choosing from the sheet
                    // starts the same photo pick as the fallback above.
                    UploadHeaderTipSheetDialog.showDialog(getActivity(), profile.basic.sex, value1 -> takePicFromPhoto());
                }
            });
            headerEditTipDialog.show();
            // The date is saved only after the dialog is shown, so a day on which the flag blocked
            // the dialog does not use up the daily slot.
            SPTools.getUserSP().put("header_first", dateTime);
        }
    }

    private void updateHeaderReward(CheckTaskStatusEntity checkTaskStatusEntity) {
        // INVISIBLE keeps the banner's layout space. A null entity, from an empty cache or a
        // failed parse, shows the banner, and only is_profile true hides it.
        ll_header_reward.setVisibility(checkTaskStatusEntity != null && checkTaskStatusEntity.is_profile ? View.INVISIBLE : View.VISIBLE);
        refreshLogicServiceRedPointer();
    }

    /**
     * The red-point state is recomputed in XLConstant before each adapter is notified, because the
     * adapters only read those lists. The null checks cover calls made before initView has built
     * the adapters. The host activity then recounts its own marks, but only when it is an
     * XLoveMainActivity.
     */
    private void refreshLogicServiceRedPointer() {
        XLConstant.refreshLogicRedPointer();
        XLConstant.refreshServiceRedPointer();
        XLConstant.refreshMoreServiceRedPointer();
        if (logicServiceAdapter != null) {
            logicServiceAdapter.notifyDataSetChanged();
        }
        if (hotAdapter != null) {
            hotAdapter.notifyDataSetChanged();
        }
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }
        if (getActivity() instanceof XLoveMainActivity) {
            ((XLoveMainActivity) getActivity()).renderMarkCountByMine();
        }
    }

    /**
     * 拉取资料完成，用于更新显示
     *
     * @param entity
     */
    private void updateUserInfo(Entity_V1_Profile_GetInfo entity, String wcId) {
        // entity.basic must not be null; a null here throws, and initData catches it. wcId is only
        // logged.
        String name = entity.basic.nickname;
        String avatarUrl = entity.avatar;

        LogUtil.d("updateUserInfo() {},{},{} ", name, wcId, avatarUrl);

        // The tag is set before the load starts, so the home page click gets the URL even while
        // the image is still loading; a failed load shows the same drawable as the placeholder.
        iv_myAvatar.setTag(avatarUrl);
        GlideApp.with(iv_myAvatar.getContext())
                .load(avatarUrl)
                .placeholder(R.drawable.avatar_loading)
                .error(R.drawable.avatar_loading)
                .into(iv_myAvatar);

        // A null or empty nickname leaves the previously shown name in place.
        if (name != null && name.length() > 0) {
            tv_name.setText(name);
        }

        // Without adore data, the counters keep their previous text.
        if (entity.adore != null) {
            tv_friend.setText(entity.adore.friend + " 好友");
            tv_friend_me_do.setText(entity.adore.self_adore + " 关注");
            tv_friend_do_me.setText(entity.adore.be_adore + " 被关注");
        }

    }

    private void initVisitRedView() {
        // A missing entity or a badge count of zero or less resets the shared count to 0, and the
        // red points are then redrawn. On error the previous count stays.
        visitRepository.visitQueryBadge(new DefaultSubscriber<VisitQueryBadgeEntity>() {
            @Override
            public void onNext(VisitQueryBadgeEntity visitQueryBadgeEntity) {
                super.onNext(visitQueryBadgeEntity);
                if (visitQueryBadgeEntity != null && visitQueryBadgeEntity.getBadge() > 0) {
                    XLConstant.visitBadgeCnt = visitQueryBadgeEntity.getBadge();
                } else {
                    XLConstant.visitBadgeCnt = 0;
                }
                refreshLogicServiceRedPointer();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, false);

    }

    /**
     * Receives sign presenter results and drives the daily chain: sign-in dialog, reward draw,
     * success dialog, header edit tip.
     */
    private class SimpleMySignView extends MySignView.AbsMySignView {
        @Override
        public void on_V1_Daily_GetSignTaskInfo(Entity_V1_Daily_GetSignTaskInfo_Resp entity, boolean refreshFirst) {
            // A hidden or finished task skips straight to the header tip. A null entity falls
            // through and builds the sign-in dialog with null. If a sign-in dialog is already
            // showing, nothing happens.
            super.on_V1_Daily_GetSignTaskInfo(entity, refreshFirst);
            if (entity != null) {
                LogUtil.d("ming entity.is_hide || entity.is_done:" + entity.is_hide + " --- " + entity.is_done);
            }
            if (entity != null && (entity.is_hide || entity.is_done)) {
                showTruePersonDialog();
            } else if (signInDialog == null || !signInDialog.isShowing()) {
                signInDialog = new SignInDialog(getActivity(), entity);
                // A null value means the user closed without signing and moves on to the header
                // tip. An Integer value is sent as the reward choice, together with the app's
                // UUID.
                signInDialog.setCallback(new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        if (value == null) {
                            showTruePersonDialog();
                        } else {
                            wcSignPresenter.get_V1_Daily_DrawSignReward(value, AppTools.getAppInfo().getUUID());
                        }
                    }
                });
                String dateTime = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
                boolean equals = dateTime.equals(SPTools.getUserSP().getString("sign_first", ""));
                // On a day that already has sign_first set, the dialog is built but not shown
                // unless refreshFirst forces it, and the header tip appears instead. Showing the
                // dialog records today's date.
                if (equals && !refreshFirst) {
                    showTruePersonDialog();
                } else {
                    signInDialog.show();
                    SPTools.getUserSP().put("sign_first", dateTime);
                }
            }
        }

        @Override
        public void on_V1_Daily_DrawSignReward(Entity_V1_Daily_DrawSignReward_Resp entity) {
            // Dismisses and clears the sign-in dialog before the success dialog appears, so the
            // next sign-info response may build a new one. Closing the success dialog leads to the
            // header tip.
            super.on_V1_Daily_DrawSignReward(entity);
            if (signInDialog != null) {
                signInDialog.dismiss();
                signInDialog = null;
            }
            if (signInSuccessGoDialog == null || !signInSuccessGoDialog.isShowing()) {
                signInSuccessGoDialog = new SignInSuccessGoDialog(getContext(), entity);
                signInSuccessGoDialog.setCallback(new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        showTruePersonDialog();
                    }
                });
                signInSuccessGoDialog.show();
            }
        }
    }

    private class SimpleMyProfileView extends MyProfileView.AbsMyProfileView {
        /**
         * Holds the last red packet dialog built in on_V1_Index_RewardNotice_Result, so the draw
         * result can animate it.
         */
        RedpacketDialog dialog;

        @Override
        public void checkTaskStatus(CheckTaskStatusEntity entity) {
            super.checkTaskStatus(entity);
            // Fresh task status replaces the cached value shown when the page became visible, and
            // the red points are redrawn.
            updateHeaderReward(entity);
        }

        @Override
        public void on_v1_conf_getlogicsettingconfig(Entity_V1_Conf_GetLogicSettingConfig logicSettingConfig) {
            super.on_v1_conf_getlogicsettingconfig(logicSettingConfig);
        }

        @Override
        public void on_V1_Index_DrawReward_Result() {
            super.on_V1_Index_DrawReward_Result();
            if (dialog != null) {
                dialog.startAnimal();
            }

        }

        @Override
        public void on_V1_Index_RewardNotice_Result(Entity_V1_Index_RewardNotice_Resp entity) {
            // Only a positive reward_id opens a dialog. Type 1 labels the award in coins and any
            // other type in yuan, and the note text depends on isMale. The dialog is shown on the
            // current activity from AppUtils, not on getActivity.
            super.on_V1_Index_RewardNotice_Result(entity);
            if (entity != null && entity.reward_id > 0) {
                dialog = new RedpacketDialog(getActivity(),
                        entity.title,
                        entity.award,
                        entity.type == 1 ? "金币" : "元",
                        WCProfileDataHelper.isMale() ? "已存入账户，可以去和美女打招呼啦~" : "已存入账户，可提现哦~");
                dialog.setCallback(new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        dialog.startAnimal();
                    }
                });
                new XPopup.Builder(AppUtils.currentActivity()).hasShadowBg(true).asCustom(dialog).show();
            }
        }

        @Override
        public void updateFieldInfo(String field, Object value, Entity_V1_Profile_UpdateInfo_Resp result) {
            super.updateFieldInfo(field, value, result);
            switch (field) {
                case "avatar":
                    if (result != null && result.is_done) {
                        ToastUtils.showShort("头像修改成功，等待审核中...");
                    }
                    if (result != null && result.is_reward) {
                    }
                    mPresenter.get_v1_profile_getinfo_with_avatar();
                    break;
            }
        }

        @Override
        public void updateProfileInfo(Entity_V1_Profile_GetInfo entity) {
            // Fresh profile data redraws the header, using the account username as the logged id.
            super.updateProfileInfo(entity);
            updateUserInfo(entity, AccountManager.getAccount().getUsername());
        }

        @Override
        public void hideLoading() {
            hideBlockLoading();
        }

        @Override
        public void showDownLoading() {
            showBlockLoading("加载中...");
        }

        @Override
        public void showModifyLoading() {
            super.showModifyLoading();
            showBlockLoading("修改中...");
        }
    }

    /**
     * Asks the picker for one file and crops the first entry's path. A null or empty list, or an
     * empty path, ends the flow with no upload.
     */
    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(MeFragment.this, 1, list -> {
            if (list != null && !list.isEmpty()) {
                FileExplorerHelper.ExploreFile file = (FileExplorerHelper.ExploreFile) list.get(0);
                String imagePath = file.getPath();
                if (!StringUtils.isEmpty(imagePath)) {
                    startCropImage(imagePath);
                }
            }
        });
    }

    /**
     * A cropped path that is not empty is uploaded as the "avatar" field, and the result comes
     * back through updateFieldInfo; an empty path cancels the upload.
     */
    private void startCropImage(String sourcePath) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        cropHelper.start(MeFragment.this, sourcePath, true, croppedPath -> {
            if (!StringUtils.isEmpty(croppedPath)) {
                mPresenter.update_v1_profile_updateinfo_with_avatar("avatar", croppedPath);
            }
        });
    }
}
