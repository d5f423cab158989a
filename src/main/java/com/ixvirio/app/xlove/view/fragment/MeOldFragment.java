/*
 * Shows the signed-in user's "me" page: a profile header (avatar, nickname, id, and friend, fan
 * and follow counts), a grid of logic service entries, and a vertical list of service items with
 * rolling tips and red dots. The profile and sign-in presenters get inner callback views in
 * onAttach and lose them in onDetach. Profile results flow through updateHeaderReward into
 * updateUserInfo and the red-dot refresh. A sign-in task result opens the sign-in dialog, then the
 * success dialog, then the avatar tip dialog, which leads to photo pick, crop and an avatar upload
 * through the profile presenter. State is shared through XLConstant's static lists and counters,
 * and through user preference keys that limit some dialogs to once per calendar day.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.TimeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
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
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.MySignView;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.adapter.GridViewLogicServiceAdapter;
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
import java.util.Iterator;
import java.util.List;

public class MeOldFragment extends BaseFragment {

    public static final String TAG = "com.ixvirio.app.xlove.view.fragment.MeOldFragment";
    private View mRootView;
    private CropHelper cropHelper;
    private FileExplorerHelper fileExplorerHelper;
    private LinearLayout ll_header_reward;
    private ImageView iv_myAvatar;
    private TextView tv_wc_id;
    private TextView tv_name;
    private TextView tv_friend;
    private TextView tv_friend_me_do;
    private TextView tv_friend_do_me;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Package-private so it can be reused: showTruePersonDialog keeps the instance while it is
     * showing and builds a new one otherwise.
     */
    HeaderEditTipDialog headerEditTipDialog;

    /**
     * Both presenters live as long as the fragment instance, but they only have a view to report
     * to between onAttach and onDetach.
     */
    private XLProfilePresenter mPresenter = new XLProfilePresenter();
    private WCSignPresenter wcSignPresenter = new WCSignPresenter();

    private GridViewLogicServiceAdapter logicServiceAdapter;
    private BaseQuickAdapter<ServiceSetItem, BaseViewHolder> adapter;

    private SignInDialog signInDialog;
    private SignInSuccessGoDialog signInSuccessGoDialog;

    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
    /**
     * Used only by initVisitRedView to fetch the visit badge count for the logic grid.
     */
    private SocialVisitRepository visitRepository = new SocialVisitRepository(new SocialVisitRemoteDataSource(new SocialVisitApi()));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("onAttach()");
        // Every attach gives each presenter a fresh inner callback view, and onDetach sets both
        // back to null, so results can reach this fragment only while it is attached.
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

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("createView()");
        // The root view is inflated once and kept across view recreation. initView and initData
        // still run on every createView, so listeners and adapters are rebuilt against the same
        // root.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.old_wucai_fragment_me, container, false);
        }
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), view.findViewById(R.id.lv_account));

        // Reads the settings JSON cached under "key_wc_setting_data" and hands the parsed config
        // to XLConstant.updateServiceItems. The same key is read again in onVisibleToUserChanged,
        // where a null parse triggers a network fetch.
        Entity_V1_Conf_GetLogicSettingConfig config = AppTools.getGson().fromJson(
                SPTools.getUserSP().getString("key_wc_setting_data")
                , Entity_V1_Conf_GetLogicSettingConfig.class);
        XLConstant.updateServiceItems(config);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarLightMode(getActivity());
        // The profile request completes later through SimpleMyProfileView.updateProfileInfo.
        // Meanwhile initData paints the header right away from the cached profile, and the red
        // dots are recomputed.
        mPresenter.get_v1_profile_getinfo(false);
        initData();
        refreshTaskCenterRedPointer();
    }

    private void initView() {
        ll_header_reward = mRootView.findViewById(R.id.ll_header_reward);
        iv_myAvatar = mRootView.findViewById(R.id.iv_myAvatar);
        tv_wc_id = mRootView.findViewById(R.id.tv_wc_id);
        tv_name = mRootView.findViewById(R.id.tv_name);
        tv_friend = mRootView.findViewById(R.id.tv_friend);
        tv_friend_me_do = mRootView.findViewById(R.id.tv_friend_me_do);
        tv_friend_do_me = mRootView.findViewById(R.id.tv_friend_do_me);

        mRootView.findViewById(R.id.con_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyProfileStation().start(MeOldFragment.this);
            }
        });

        // The three count labels open the same friend screen with index 1, 2 or 3 to pick the tab.
        // All three log the same analytics event.
        tv_friend.setOnClickListener(v -> {
            Router.Wucai.createMyFriendStation()
                    .setIndex(1)
                    .start(MeOldFragment.this);
            MobclickAgent.onEvent(Utils.getApp(), "B0104_Me_FriendList_Click");
        });

        tv_friend_me_do.setOnClickListener(v -> {
            Router.Wucai.createMyFriendStation()
                    .setIndex(2)
                    .start(MeOldFragment.this);
            MobclickAgent.onEvent(Utils.getApp(), "B0104_Me_FriendList_Click");
        });

        tv_friend_do_me.setOnClickListener(v -> {
            Router.Wucai.createMyFriendStation()
                    .setIndex(3)
                    .start(MeOldFragment.this);
            MobclickAgent.onEvent(Utils.getApp(), "B0104_Me_FriendList_Click");
        });

        mRootView.findViewById(R.id.lv_account).setOnClickListener(v -> {

            // The banner URL is the avatar URL that updateUserInfo stored in the image's tag.
            // Before any profile has been painted, the tag is null.
            Router.Wucai.createMyHomePageStation()
                    .setTargetId(AccountManager.getAccount().getUid())
                    .setBannerImgUrl((String) iv_myAvatar.getTag())
                    .start(MeOldFragment.this);
        });

        GridView gridView = mRootView.findViewById(R.id.gridViewLogic);
        int screenWidth = DisplayHelper.getScreenWidth(getActivity());
        // The grid shows at most three columns, even when XLConstant holds more logic items.
        int count = Math.min(XLConstant.logicServiceItems.size(), 3);
        // The horizontal margins centre the grid. The subtracted width is 58dp per column plus
        // 116dp for three columns, 102dp for two, or nothing for one. For example, three items on
        // a 1080px screen at 3px per dp: 58*3+116 = 290dp = 870px, leaving 210px, or 105px per
        // side.
        int logicMargin = screenWidth - SizeUtils.dp2px(58 * count + ((count == 3) ? 58 * 2 : ((count == 2) ? 58 * 2 - 14 : 0)));
        int side = logicMargin / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        params.leftMargin = side;
        params.rightMargin = side;
        gridView.setLayoutParams(params);
        gridView.setNumColumns(count);

        logicServiceAdapter = new GridViewLogicServiceAdapter(getActivity(), XLConstant.logicServiceItems);
        gridView.setAdapter(logicServiceAdapter);

        RecyclerView hotRecyclerView = mRootView.findViewById(R.id.hot_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        hotRecyclerView.setLayoutManager(manager);
        hotRecyclerView.setNestedScrollingEnabled(false);
        // The list adapter is bound straight to XLConstant.serviceItems, so notifyDataSetChanged
        // in refreshTaskCenterRedPointer redraws whatever that shared list currently holds.
        adapter = new BaseQuickAdapter<ServiceSetItem, BaseViewHolder>(R.layout.xlove_fragment_me_item, XLConstant.serviceItems) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceSetItem item) {

                ImageView icon = helper.getView(R.id.iv_icon);
                GlideApp.with(icon.getContext())
                        .load(new GlideUriBuilder(item.icon_url).build()).into(icon);

                TextView tvTitle = helper.getView(R.id.tv_title);
                tvTitle.setText(item.title);
                ViewFlipper mViewFlipper = helper.getView(R.id.vf);
                // Holders are recycled, so the flipper is emptied and stopped first. Otherwise
                // tips from a previously bound item would stay or keep flipping.
                mViewFlipper.removeAllViews();
                mViewFlipper.stopFlipping();
                if (item.rollTips != null && item.rollTips.size() > 0) {
                    mViewFlipper.setVisibility(View.VISIBLE);
                    for (ServiceSetItem.RollTip tip : item.rollTips) {
                        View flipperLayout = LayoutInflater.from(MeOldFragment.this.getContext()).inflate(R.layout.xlove_fragment_me_item_red_package, null);
                        TextView tv_title = (TextView) flipperLayout.findViewById(R.id.tv_title);
                        tv_title.setText(tip.content);
                        ImageView iv_icon = (ImageView) flipperLayout.findViewById(R.id.iv_icon);
                        if (StringUtils.isEmpty(tip.icon)) {
                            iv_icon.setVisibility(View.GONE);
                        } else {
                            iv_icon.setVisibility(View.VISIBLE);
                            // Tips whose icon contains serviceRedPackageIcon keep the icon drawn
                            // by the inflated layout. Only other icon URLs are loaded through
                            // Glide. Tips made by getTaskRollTips always take the layout-icon
                            // path.
                            if (!tip.icon.contains(XLConstant.serviceRedPackageIcon)) {
                                final GlideUriBuilder builder = new GlideUriBuilder(tip.icon);
                                GlideApp.with(icon.getContext())
                                        .load(builder.build())
                                        .into(iv_icon);
                            }
                        }
                        mViewFlipper.addView(flipperLayout);
                    }
                    // With exactly one tip, the flipper shows it without animating.
                    if (item.rollTips.size() > 1) {
                        mViewFlipper.startFlipping();
                    }
                } else {
                    mViewFlipper.setVisibility(View.GONE);
                }
                helper.getView(R.id.v_red_pointer).setVisibility(item.isRed ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int i) {
                // The red hint is marked read before dispatch, so this happens for chat entries
                // and callback entries alike.
                XLConstant.readServiceRedHit(XLConstant.serviceItems.get(i).moduleId);
                if (XLConstant.serviceItems.get(i).module.contains("wucai.qqfd")) {//qq入口
                    String[] protocol = XLConstant.serviceItems.get(i).module.split("\\?");
                    if (protocol.length > 1) {
                        if (isQQClientAvailable(getActivity())) {
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + protocol[1];
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            ToastUtils.showLong("检测不到QQ客户端");
                        }
                    }
                    return;
                }
                // Every non-chat entry runs its own callback with a null argument. Entries without
                // a callback do nothing beyond the read mark.
                if (XLConstant.serviceItems.get(i).call != null) {
                    XLConstant.serviceItems.get(i).call.onReceiveValue(null);
                }
            }
        });
        // The footer is inflated with the RecyclerView as parent only to get layout params; it is
        // attached by addFooterView at index 0.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, hotRecyclerView, false);
        adapter.addFooterView(view, 0);
        hotRecyclerView.setAdapter(adapter);
    }

    /**
     * Walks the installed package list and returns true on the first exact match of the package
     * name. It returns false when the list is null or has no match.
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
     * Paints the header from the cached profile. Any exception, such as a cached profile without
     * basic info, is printed instead of breaking view creation or resume.
     */
    private void initData() {
        LogUtil.d("initData()");
        try {
            Entity_V1_Profile_GetInfo profileEntity = WCProfileDataHelper.getProfileData();
            if (profileEntity != null) {
                updateUserInfo(profileEntity, AccountManager.getAccount().getUsername());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one roll tip per reward string, in the same order, all using the red-package icon so
     * that convert keeps the layout's own icon.
     */
    private List<ServiceSetItem.RollTip> getTaskRollTips(List<String> reward) {
        List<ServiceSetItem.RollTip> tips = new ArrayList<>();
        for (String s : reward) {
            tips.add(new ServiceSetItem.RollTip(s, XLConstant.serviceRedPackageIcon));
        }
        return tips;
    }

    /**
     * Asks for storage first; audio is requested only after storage is granted, either in
     * requestPermission or in onRequestPermissionsResult.
     */
    private void checkPermissions() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, 1);

    }

    /**
     * Walks a two-step chain. If the first permission is already granted, it recurses with the
     * second one and request code 2, and the null second argument ends the chain. If a rationale
     * should be shown, only a toast appears and nothing is requested. For example, storage granted
     * and audio missing leads to a request for audio with code 2.
     */
    void requestPermission(String permission, String permission2, int requestCode) {
        if (permission == null || permission.length() == 0) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                Toast.makeText(getActivity(), "requestPermission() open " + permission + " permission", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
            }
        } else {
            requestPermission(permission2, null, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 means storage was just asked for. When granted, audio follows under code
                // 2. Code 2 ends the chain whatever the result, with a toast on denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.RECORD_AUDIO, null, 2);
                    return;
                } else {
                    Toast.makeText(getActivity(), "onRequestPermissionsResult() Please open " + Arrays.toString(permissions) + " permission", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    Toast.makeText(getActivity(), "onRequestPermissionsResult() Please open " + Arrays.toString(permissions) + " permission", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Runs each time the page becomes visible. It refreshes the status bar and the header from
        // the cached profile. A null cached profile makes updateHeaderReward throw on
        // entity.tasks, and the empty catch absorbs that.
        if (isVisibleToUser) {
            StatusBarHelper.setStatusBarLightMode(getActivity());
            MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.alone");

            try {
                updateHeaderReward(WCProfileDataHelper.getProfileData());
            } catch (Exception e) {
            }

            Entity_V1_Conf_GetLogicSettingConfig config = AppTools.getGson().fromJson(
                    SPTools.getUserSP().getString("key_wc_setting_data")
                    , Entity_V1_Conf_GetLogicSettingConfig.class);
            // The settings config is fetched from the server only when no cached copy parses.
            if (config == null) {
                mPresenter.get_v1_conf_getlogicsettingconfig();
            }
        }
    }

    private void showTruePersonDialog() {
        // The tip dialog shows at most once per calendar day: "header_first" stores the yyyy-MM-dd
        // date of the last showing. It also needs "girl_edit_tip_task", which defaults to true,
        // and updateHeaderReward turns it off when it meets task 3.
        String date = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        boolean isFirstStart = date.equals(SPTools.getUserSP().getString("header_first", ""));
        if (SPTools.getUserSP().getBoolean("girl_edit_tip_task", true)
                && !isFirstStart) {
            // A dialog that is still showing is reused, so its callback is replaced and show is
            // called on it again instead of stacking a second dialog.
            if (headerEditTipDialog == null || !headerEditTipDialog.isShowing()) {
                headerEditTipDialog = new HeaderEditTipDialog(getActivity());
            }
            headerEditTipDialog.setCallback(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    // Picking from the upload sheet starts photo selection. The sheet variant
                    // comes from the cached profile's sex.
                    // With no cached profile the sheet variant is unknown, so the photo pick
                    // starts directly.
                    Entity_V1_Profile_GetInfo profile = WCProfileDataHelper.getProfileData();
                    if (profile == null || profile.basic == null) {
                        takePicFromPhoto();
                        return;
                    }
                    UploadHeaderTipSheetDialog.showDialog(getActivity(), profile.basic.sex, v -> takePicFromPhoto());
                }
            });
            headerEditTipDialog.show();
            // The date is written after show, so an exception while showing leaves today unmarked.
            SPTools.getUserSP().put("header_first", date);
        }
    }

    private void updateHeaderReward(Entity_V1_Profile_GetInfo entity) {
        boolean isReward = false;
        // The scan stops at the first task with a non-empty reward, and only tasks before that one
        // are checked for tid 3. For example, [tid 3 without reward, tid 5 with reward] turns the
        // flag off and shows the reward row, but [tid 5 with reward, tid 3] leaves the flag
        // unchanged.
        for (Entity_V1_Profile_GetInfo._Tasks task : entity.tasks) {
            if (task.reward != null && task.reward.length() > 0) {
                isReward = true;
                break;
            }
            if (task.tid == 3) {
                //隐藏完善资料任务
                SPTools.getUserSP().put("girl_edit_tip_task", false);
            }
        }
        // INVISIBLE rather than GONE keeps the header's layout stable when the reward row is
        // hidden.
        ll_header_reward.setVisibility(isReward ? View.VISIBLE : View.INVISIBLE);
        updateUserInfo(entity, AccountManager.getAccount().getUsername());
        refreshTaskCenterRedPointer();
    }

    /**
     * Recomputes the red dots in XLConstant and redraws only the service list.
     * refreshLogicServiceRedPointer handles the grid and the activity's count.
     */
    private void refreshTaskCenterRedPointer() {
        //红点
        XLConstant.refreshLogicRedPointer();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshLogicServiceRedPointer() {
        XLConstant.refreshLogicRedPointer();
        if (logicServiceAdapter != null) {
            logicServiceAdapter.notifyDataSetChanged();
        }
        // The activity's mine-tab count is re-rendered only when hosted by XLoveMainActivity.
        if (getActivity() instanceof XLoveMainActivity) {
            ((XLoveMainActivity) getActivity()).renderMarkCountByMine();
        }
    }

    /**
     * entity.basic must be non-null because its nickname is read first. An empty nickname or id
     * keeps the old text, and a null adore block keeps the old counts.
     */
    private void updateUserInfo(Entity_V1_Profile_GetInfo entity, String wcId) {
        String nickname = entity.basic.nickname;
        String avatarUrl = entity.avatar;
        LogUtil.d("updateUserInfo() {},{},{} ", nickname, wcId, avatarUrl);
        // The tag is the only place the avatar URL is kept. The account click in initView reads it
        // back as the banner URL.
        iv_myAvatar.setTag(avatarUrl);

        GlideApp.with(iv_myAvatar.getContext())
                .load(avatarUrl)
                .placeholder(R.drawable.avatar_loading)
                .error(R.drawable.avatar_loading)
                .into(iv_myAvatar);
        if (nickname != null && nickname.length() > 0) {
            tv_name.setText(nickname);
        }
        if (wcId != null && wcId.length() > 0) {
            tv_wc_id.setText("恩爱号：" + wcId);
        }
        if (entity.adore != null) {
            tv_friend.setText(entity.adore.friend + " 好友");
            tv_friend_do_me.setText(entity.adore.be_adore + " 粉丝");
            tv_friend_me_do.setText(entity.adore.self_adore + " 关注");
        }

    }

    private class SimpleMyProfileView extends MyProfileView.AbsMyProfileView {

        /**
         * Holds the latest red-packet dialog so that the draw result can animate it. A newer
         * reward notice replaces it.
         */
        RedpacketDialog dialog;

        @Override
        public void on_v1_conf_getlogicsettingconfig(Entity_V1_Conf_GetLogicSettingConfig config) {
            super.on_v1_conf_getlogicsettingconfig(config);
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
            super.on_V1_Index_RewardNotice_Result(entity);
            // A reward_id of zero or below means there is no reward, so no dialog is built.
            if (entity == null || entity.reward_id <= 0) {
                return;
            }
            // Type 1 labels the award in coins, and any other type in yuan. The follow-up line
            // depends on the cached profile's sex.
            dialog = new RedpacketDialog(MeOldFragment.this.getActivity(), entity.title, entity.award, entity.type == 1 ? "金币" : "元",
                    WCProfileDataHelper.isMale() ? "已存入账户，可以去和美女打招呼啦~" : "已存入账户，可提现哦~");
            dialog.setCallback(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    // The draw request passes the reward id and the dialog's boolean. Its result
                    // returns through on_V1_Index_DrawReward_Result, which animates this same
                    // dialog.
                    mPresenter.get_V1_Index_DrawReward(entity.reward_id, aBoolean);
                }
            });
            dialog.show();
        }

        @Override
        public void updateFieldInfo(String fieldName, Object value, Entity_V1_Profile_UpdateInfo_Resp resp) {
            super.updateFieldInfo(fieldName, value, resp);
            // Only "avatar" is handled; other field names pass through with only the super call.
            // After an avatar update, the profile is fetched again, and that result comes back
            // through updateProfileInfo.
            switch (fieldName) {
                case "avatar":
                    if (resp != null && resp.is_done) {
                        ToastUtils.showShort("头像修改成功，等待审核中...");
                    }
                    if (resp != null && resp.is_reward) {
                    }
                    mPresenter.get_v1_profile_getinfo_with_avatar();
                    break;
            }
        }

        @Override
        public void updateProfileInfo(Entity_V1_Profile_GetInfo entity) {
            super.updateProfileInfo(entity);
            updateHeaderReward(entity);
        }

        @Override
        public void hideLoading() {
            // Maps the presenter's loading callbacks onto the fragment's blocking loader, with a
            // different label for loading and for modifying.
            MeOldFragment.this.hideBlockLoading();
        }

        @Override
        public void showDownLoading() {
            MeOldFragment.this.showBlockLoading("加载中...");
        }

        @Override
        public void showModifyLoading() {
            super.showModifyLoading();
            MeOldFragment.this.showBlockLoading("修改中...");
        }
    }


    private class SimpleMySignView extends MySignView.AbsMySignView {

        @Override
        public void on_V1_Daily_GetSignTaskInfo(Entity_V1_Daily_GetSignTaskInfo_Resp entity, boolean isCache) {
            super.on_V1_Daily_GetSignTaskInfo(entity, isCache);
            LogUtil.d("ming entity.is_hide || entity.is_done:" + (entity == null ? "null" : entity.is_hide + " --- " + entity.is_done));
            if (entity != null && (entity.is_hide || entity.is_done)) {
                showTruePersonDialog();
            } else if (signInDialog == null || !signInDialog.isShowing()) {
                signInDialog = new SignInDialog(getActivity(), entity);
                signInDialog.setCallback(new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer value) {
                        // A null value means the dialog was closed. Any other value is sent with
                        // the device UUID to draw the sign reward.
                        if (value == null) {
                            //点击关闭
                            showTruePersonDialog();
                        } else {
                            wcSignPresenter.get_V1_Daily_DrawSignReward(value, AppTools.getAppInfo().getUUID());
                        }
                    }
                });
                String date = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
                // A fresh server result shows the sign dialog at most once per day, tracked by
                // "sign_first". A cached result always shows it and rewrites today's date.
                if (date.equals(SPTools.getUserSP().getString("sign_first", "")) && !isCache) {
                    showTruePersonDialog();
                } else {
                    signInDialog.show();
                    SPTools.getUserSP().put("sign_first", date);
                }
            }
        }

        @Override
        public void on_V1_Daily_DrawSignReward(Entity_V1_Daily_DrawSignReward_Resp entity) {
            super.on_V1_Daily_DrawSignReward(entity);
            // The sign dialog is dropped before the success dialog opens, so the next task-info
            // result builds a new one.
            if (signInDialog != null) {
                signInDialog.dismiss();
                signInDialog = null;
            }
            if (signInSuccessGoDialog == null || !signInSuccessGoDialog.isShowing()) {
                signInSuccessGoDialog = new SignInSuccessGoDialog(getContext(), entity);
                signInSuccessGoDialog.setCallback(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        // Closing the success dialog continues to the avatar tip dialog, which
                        // checks its own once-per-day and task flags.
                        showTruePersonDialog();
                    }
                });
                signInSuccessGoDialog.show();
            }
        }
    }


    /**
     * Stores the visit badge count, or 0 for a null or non-positive badge, in
     * XLConstant.visitBadgeCnt, then redraws the grid and the activity count. On error, the
     * previous count stays.
     */
    private void initVisitRedView() {
        visitRepository.visitQueryBadge(new DefaultSubscriber<VisitQueryBadgeEntity>() {
            @Override
            public void onNext(VisitQueryBadgeEntity o) {
                super.onNext(o);
                if (o != null && o.getBadge() > 0) {
                    XLConstant.visitBadgeCnt = o.getBadge();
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

    private void takePicFromPhoto() {
        // The helper is created lazily and reused. Only the first returned file is used, and an
        // empty result or empty path stops the flow.
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(this, 1, new FileExplorerHelper.OnResultListener() {
            @Override
            public void onResult(List<FileExplorerHelper.ExploreFile> files) {
                if (files == null || files.isEmpty()) {
                    return;
                }
                String avaPath = files.get(0).getPath();
                if (StringUtils.isEmpty(avaPath)) {
                    return;
                }
                startCropImage(avaPath);
            }
        });
    }

    private void startCropImage(String avaPath) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        // The cropped image path is uploaded as the "avatar" field. The presenter's reply arrives
        // in SimpleMyProfileView.updateFieldInfo, which shows the review toast and refetches the
        // profile.
        cropHelper.start(this, avaPath, true, new CropHelper.OnResultListener() {
            @Override
            public void onResult(String avaPath) {
                if (StringUtils.isEmpty(avaPath)) {
                    return;
                }
                mPresenter.update_v1_profile_updateinfo_with_avatar("avatar", avaPath);
            }
        });
    }


}
