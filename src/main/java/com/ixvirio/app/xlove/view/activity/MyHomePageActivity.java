/*
 * Shows another user's profile page around a layout fragment and wires four presenters to it:
 * profile edits, blocking, following and heart sends. onCreate reads the target uid, origin screen
 * and banner URL from the launching intent, passes the banner to the fragment and binds each
 * presenter to an anonymous view. Each callback reloads the fragment's visitor data for mCurUid.
 * onActivityResult feeds album, signature and tag results back to the fragment or profile
 * presenter. onBack chooses the result handed back to the caller. Voice and video calls pass
 * through a media check, a type chooser, a permission check and a busy check before the call
 * screen starts.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.xlove.chat.audiochat.dialog.DialogAudioTypeChoose;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.utils.StatusUtils;
import com.ixvirio.app.xlove.dynamic.widget.SlidingFinishLayout;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.presenter.WCAdorePresenter;
import com.ixvirio.app.xlove.presenter.WCHeartbeatPresenter;
import com.ixvirio.app.xlove.presenter.WCMyHomePagePresenter;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfoByUid;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyAdoreView;
import com.ixvirio.app.xlove.view.MyHeartbeatView;
import com.ixvirio.app.xlove.view.MyHomePageView;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.BecomeLoverDialog;
import com.ixvirio.app.xlove.view.dialog.CommonActionSheetDialog;
import com.ixvirio.app.xlove.view.dialog.DenyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;
import com.ixvirio.app.xlove.view.fragment.MyHomePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment calls back through MyHomePageActivityCallback when profile data arrives, when its
 * "more" menu is tapped and on onUnRegister. Every presenter callback acts on mCurUid, so that
 * field must be set in onCreate before any click can fire.
 */
public class MyHomePageActivity extends LoveBaseActivity implements MyHomePageActivityCallback {
    /**
     * Request codes for results from other screens, each with its own branch in onActivityResult;
     * the heartbeat album branch is the only one that also requires RESULT_OK.
     */
    public static final int REQUEST_CODE_ALBUM_DATA_HEARTBEAT = 1044608;
    public static final int REQUEST_CODE_ALBUM_DATA = 0X00FF02;
    public static final int REQUEST_CODE_PROFILE_DATA = 4241;
    /**
     * Extra key under which the album screen returns its Entity_V1_Photo_GetList.
     */
    public static final String ARG_ALBUM_DATA = "arg_album_data";
    public static final int RESULT_CODE_SUCCESS = RESULT_OK;
    private MyHomePageFragment myHomePageFragment;
    private ImageView heartView;
    private GiftView giftView;
    /**
     * Repository chain used only by goToChatUi to fetch the chat group for the viewed user.
     */
    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
    private XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();
    private WCMyHomePagePresenter wcMyHomePagePresenter = new WCMyHomePagePresenter();
    private WCAdorePresenter wcAdorePresenter = new WCAdorePresenter();
    private WCHeartbeatPresenter wcHeartbeatPresenter = new WCHeartbeatPresenter();
    private boolean isSendChat;//是否可以发送文字
    /**
     * Set once a heart send succeeds; onBack then returns item_position to the caller.
     */
    private boolean        isHeartAction;//是否发送心动
    /**
     * Fully qualified class name of the launching screen; onBack and goToChatUi compare it against
     * fixed class-name strings.
     */
    private String         from;//界面来自
    /**
     * Cancelled and cleared in onDestroy when set.
     */
    private ScaleAnimation sa1, sa2, sa3, sa4;
    private View           ll_remove, ll_attention;
    private TextView       tv_attention, sendMsg;
    /**
     * Used by mediaCheck to ask which call types are open with this user.
     */
    private WCAudioChatRepository mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
    private DialogAudioTypeChoose mAudioTypeChooseDialog;
    private boolean isLover = false;
    private String mImgBannerUrl;
    private Handler mh = new Handler();
    /**
     * Uid of the profile being shown. It stays -1 until onCreate resolves it and is the target of
     * every block, follow, chat, gift and call action.
     */
    private long mCurUid = -1;
    /**
     * List position from the caller, echoed back in onBack after a heart send so the caller can
     * locate its row.
     */
    private int mItemPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wucai_activity_my_home_page);
        // The gift view is built first so the null checks in onResume, onStop and the locked-call
        // dialog find it set.
        initGiftModel();
        SlidingFinishLayout sfy = findViewById(R.id.slideLayout);
        // A finishing slide closes the page; the left-slide callback does nothing.
        sfy.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                finish();
            }

            @Override
            public void onLeftSlidingFinish() {

            }
        });
        sfy.setTouchView(sfy);
        // The fragment is declared in the layout, so it exists once setContentView returns; its
        // visibility and direction flags are set directly.
        myHomePageFragment = (MyHomePageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        myHomePageFragment.visibleToUser = true;
        myHomePageFragment.isUp = false;
        // The uid may arrive under either route. A targetId of 0 or less falls back to the uid
        // extra; for example, a targetId of 0 with a uid of 42 gives mCurUid 42.
        mCurUid = Router.Wucai.getMyHomePageStation(getIntent()).getTargetId();
        long mTargetUid = Router.Xlove.getMyHomePageStation(getIntent()).getUid();
        if (mCurUid <= 0) {
            mCurUid = mTargetUid;
        }
        from = Router.Wucai.getMyHomePageStation(getIntent()).getFrom();
        mItemPosition = Router.Wucai.getMyHomePageStation(getIntent()).getItemPosition();
        mImgBannerUrl = Router.Wucai.getMyHomePageStation(getIntent()).getBannerImgUrl();
        // The banner starts as a one-item list holding the URL from the intent, which is also used
        // later as the avatar for gifts and calls.
        List<String> banners = new ArrayList<>();
        banners.add(mImgBannerUrl);
        myHomePageFragment.initBanner(banners);
        // Profile presenter view; updateFieldInfo receives the field name and the value that was
        // sent.
        mXLProfilePresenter.setView(new MyProfileView.AbsMyProfileView() {

            @Override
            public void showModifyLoading() {
                showBlockLoading("修改中...");
            }

            @Override
            public void hideLoading() {
                hideBlockLoading();
            }

            @Override
            public void updateFieldInfo(String field, Object value, Entity_V1_Profile_UpdateInfo_Resp onResult) {
                // A signature edit is pushed straight into the fragment's text.
                if ("signature".equals(field)) {
                    myHomePageFragment.updateSignatureName(value.toString());
                } else if ("labels".equals(field)) {
                    // the value saved is the names the tag editor returned; the page shows labels
                    List<Entity_V1_Profile_GetInfoByUid.Labels> labels = new ArrayList<>();
                    // The JSON array is parsed back into names, and each name becomes one Labels
                    // object; for example, ["a","b"] yields two labels named a and b, in that
                    // order.
                    for (String name : AppTools.getGson().<List<String>>fromJson(value.toString(), new TypeToken<List<String>>() {
                    }.getType())) {
                        labels.add(new Entity_V1_Profile_GetInfoByUid.Labels());
                        labels.get(labels.size() - 1).setLabelName(name);
                    }
                    myHomePageFragment.updateMyTagData(labels);
                }
            }
        });
        // Block presenter view. After a block, the page reloads and the fragment's "more" entry is
        // hidden for mCurUid; after an unblock it is shown again.
        wcMyHomePagePresenter.setView(new MyHomePageView.AbsMyHomePageView() {
            @Override
            public void showModifyLoading() {
                super.showModifyLoading();
                showBlockLoading("加载中...");
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                hideBlockLoading();
            }

            @Override
            public void on_V1_Block_Do() {
                super.on_V1_Block_Do();
                // Each presenter callback clears the image-refresh flag before reloading; only the
                // album and profile results in onActivityResult set it to true.
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
                myHomePageFragment.updateMoreIsShow(false, mCurUid);
            }

            @Override
            public void on_V1_Block_Remove() {
                super.on_V1_Block_Remove();
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
                myHomePageFragment.updateMoreIsShow(true, mCurUid);
            }
        });
        // Follow presenter view; the follow button's visibility tracks the result of each request.
        wcAdorePresenter.setView(new MyAdoreView.AbsMyAdoreView() {
            @Override
            public void showLoading() {
                super.showLoading();
                showBlockLoading("加载中...");
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                hideBlockLoading();
            }

            @Override
            public void fail() {
                super.fail();
            }

            @Override
            public void success() {
                super.success();
            }

            @Override
            public void on_V1_Adore_Remove() {
                super.on_V1_Adore_Remove();
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
                tv_attention.setVisibility(View.VISIBLE);
            }

            // An is_remove of 1 hides the follow button; any other value shows it.
            @Override
            public void on_success(int is_remove) {
                super.on_success(is_remove);
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
                if (is_remove == 1) {
                    tv_attention.setVisibility(View.GONE);
                    // The preference flag is written only while it is still true, so it flips to
                    // false once and is not rewritten after that.
                    if (SPTools.getAppSP().getBoolean("tmp_first_0", true)) {
                        SPTools.getAppSP().put("tmp_first_0", false);
                    }
                } else {
                    tv_attention.setVisibility(View.VISIBLE);
                }
            }
        });
        // Image used as the anchor for the heart animation and stopped again in onDestroy.
        heartView = (ImageView) findViewById(R.id.iv_icon);
        wcHeartbeatPresenter.setView(new MyHeartbeatView.AbsMyHeartbeatView() {

            @Override
            public void success() {
                super.success();
            }

            @Override
            public void fail() {
                super.fail();
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
            }

            // Marks that a heart was sent for onBack. The play flag is cleared before the
            // animation starts with the gift icon from the response.
            @Override
            public void on_V1_Heart_Do_Result_Success(Activity activity, Entity_V1_Heart_Do_Resp onResult, long targetUid) {
                super.on_V1_Heart_Do_Result_Success(activity, onResult, targetUid);
                isHeartAction = true;
                WCHeartbeatGiftAnimation.setIsPlay(false);
                WCHeartbeatGiftAnimation.startHeartAnimation(MyHomePageActivity.this, onResult.gift.icon, heartView, WCHeartbeatGiftAnimation.Direction.BOTTOM);
            }

            @Override
            public void onShowLoverInfoDialog(LoverInfoEntity loveInfoEntity) {
                super.onShowLoverInfoDialog(loveInfoEntity);
                // An existing lover goes straight to chat. Otherwise a dialog opens, and its
                // confirm callback asks the presenter to become lovers with the first product in
                // the product list.
                if (loveInfoEntity.isIs_lover()) {
                    goToChatUi(null);
                } else {

                    BecomeLoverDialog becomeLoverDialog = new BecomeLoverDialog(MyHomePageActivity.this, loveInfoEntity, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            wcHeartbeatPresenter.becomeLoveInfo(mCurUid, loveInfoEntity.getProduct_info().get(0).getProduct());
                        }
                    });
                    new XPopup.Builder(MyHomePageActivity.this)
                            .asCustom(becomeLoverDialog).show();
                }
            }

            // Chat opens with the lover entity attached, so the chat station receives it through
            // setLoverInfo.
            @Override
            public void onShowBecomLoverDialog(LoverDoEntity loverDoEntity) {
                super.onShowBecomLoverDialog(loverDoEntity);
                goToChatUi(loverDoEntity);
            }

            @Override
            public void updateHeartError() {

            }
        });
        ll_remove = findViewById(R.id.ll_remove);
        // Unblock, follow (type 1) and send-message taps all act on mCurUid.
        ll_remove.setOnClickListener(view -> {
            wcMyHomePagePresenter.get_V1_Block_Remove(mCurUid);
        });
        ll_attention = findViewById(R.id.ll_attention);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        tv_attention.setOnClickListener(view -> {
            wcAdorePresenter.get_V1_Adore_Do(mCurUid, 1);
        });
        sendMsg = (TextView) findViewById(R.id.sendMsg);
        sendMsg.setOnClickListener(view -> {
            goToChatUi(null);
        });
        // Analytics event logged once per page creation.
        MobclickAgent.onEvent(Utils.getApp(), "B0102_Me_PersonalHomepage_Click");
    }

    /**
     * Fetches the group info for mCurUid and reacts only in onNext. If the page was opened from
     * the chat activity it just finishes, returning to that chat. Otherwise it starts the chat
     * station with the group's id, avatar and name and the optional lover entity.
     */
    private void goToChatUi(LoverDoEntity loverDoEntity) {
        mRepository.obtainGroupInfo(mCurUid, "", new DefaultSubscriber<GroupInfo>() {
            @Override
            public void onNext(GroupInfo groupInfo) {
                super.onNext(groupInfo);
                if ("com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity".equals(from)) {
                    finish();
                } else {
                    Router.Wucai.createWCChatActivityStation()
                            .setUserId(mCurUid)
                            .setGroupId(groupInfo.getGroup().getGroup_id())
                            .setUserAvatar(groupInfo.getGroup().getAvatar())
                            .setUserName(groupInfo.getGroup().getName())
                            .setGroup(groupInfo)
                            .setLoverInfo(loverDoEntity)
                            .start(MyHomePageActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the visitor data on every resume, so changes made on screens opened from here
        // show on return.
        myHomePageFragment.updateVisitorData(mCurUid);

        if (giftView != null) {
            giftView.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on requestCode alone; a null data intent is ignored in every branch.
        if (REQUEST_CODE_ALBUM_DATA == requestCode) {
            if (data != null) {
                Entity_V1_Photo_GetList albumData = (Entity_V1_Photo_GetList) data.getSerializableExtra(ARG_ALBUM_DATA);
                // isFirstLoad is always the inverse of isRefresh; a result with isRefresh true
                // gives isRefreshImg true and isFirstLoad false before the album is applied.
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (myHomePageFragment != null) {
                    myHomePageFragment.isRefreshImg = isRefresh;
                    myHomePageFragment.isFirstLoad = !isRefresh;
                    myHomePageFragment.updateAlbum(albumData);
                }
            }
        } else if (REQUEST_CODE_ALBUM_DATA_HEARTBEAT == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned offset becomes the album position and defaults to 0 when absent;
                // the refresh flag is cleared so the photo list is set without an image refresh.
                int index = data.getIntExtra("offset", 0);
                Entity_V1_Photo_GetList albumData = (Entity_V1_Photo_GetList) data.getSerializableExtra("photo_data");
                if (myHomePageFragment != null) {
                    myHomePageFragment.isRefreshImg = false;
                    myHomePageFragment.updateAlbumPosition(index);
                    myHomePageFragment.setEntity_v1_photo_getList(albumData);
                }
            }
        } else if (requestCode == MyProfileActivity.REQUEST_CODE_SIGNATURE_NAME) {
            if (data != null) {
                // The presenter sends the edit and reports back through updateFieldInfo with the
                // field "signature".
                String signatureName = data.getStringExtra("arg_signature_name");
                mXLProfilePresenter.update_v1_profile_updateinfo("signature", signatureName);
            }
        } else if (requestCode == MyProfileActivity.REQUEST_CODE_TAG_NAME) {
            if (data != null) {
                ArrayList<String> mTagLabelData = data.getStringArrayListExtra("arg_tag_name");
                // Labels go to the presenter as a JSON array of strings. updateFieldInfo turns the
                // same names into the page's labels.
                mXLProfilePresenter.update_v1_profile_updateinfo("labels", AppTools.getGson().toJson(mTagLabelData));
            }
        } else if (requestCode == REQUEST_CODE_PROFILE_DATA) {
            if (data != null) {
                // This result only sets the refresh flags; the reload happens in onResume.
                boolean isRefresh = data.getBooleanExtra("isFresh", false);
                myHomePageFragment.isRefreshImg = isRefresh;
                myHomePageFragment.isFirstLoad = !isRefresh;
            }
        }
    }

    /**
     * The result comes from the first matching case, in this order: settings origin, a heart sent,
     * quick-match origins, chat origin. For example, a page opened from chat where a heart was
     * sent returns item_position, not nickName. Voice is then released and the heart animation
     * re-enabled before the normal back handling.
     */
    public void onBack() {
        if ("com.ixvirio.app.classes.settings.SettingAppConfigActivity".equals(from)) {
            setResult(RESULT_OK, new Intent());
        } else if (isHeartAction) {
            Intent intent = new Intent();
            intent.putExtra("item_position", mItemPosition);
            setResult(RESULT_OK, intent);
        } else if ("com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity".equals(from) || "com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity".equals(from)) {
            setResult(RESULT_OK, new Intent());
        } else if ("com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("nickName", myHomePageFragment.getNickName());
            setResult(RESULT_OK, intent);
        }
        myHomePageFragment.releaseVoice();
        WCHeartbeatGiftAnimation.setIsPlay(true);
        onBackPressed();
    }


    @Override
    protected void onStop() {
        // Forwards the stop to the gift view when it exists.
        super.onStop();

        if (giftView != null) {
            giftView.onStop();
        }
    }


    @Override
    protected void onDestroy() {
        // The gift view is unregistered and every presenter's view is cleared so the anonymous
        // views above stop holding this activity; the heart animation is re-enabled and stopped on
        // its anchor.
        super.onDestroy();
        if (giftView != null) {
            giftView.unregister();
        }
        mXLProfilePresenter.setView(null);
        wcMyHomePagePresenter.setView(null);
        wcAdorePresenter.setView(null);
        wcHeartbeatPresenter.setView(null);
        WCHeartbeatGiftAnimation.setIsPlay(true);
        WCHeartbeatGiftAnimation.stopHeartAnimation(heartView);
        if (sa1 != null) {
            sa1.cancel();
            sa1 = null;
        }
        if (sa2 != null) {
            sa2.cancel();
            sa2 = null;
        }
        if (sa3 != null) {
            sa3.cancel();
            sa3 = null;
        }
    }


    @Override
    public void onUpdateHomePageData(Entity_V1_Profile_GetInfoByUid onResult) {
        // Visitor state true means the page shows someone else. Following hides the follow button.
        // Blocking hides the follow row and shows the unblock row. A banned user never shows the
        // unblock row. Viewing one's own page hides the follow row.
        if (myHomePageFragment.getVisitorState()) {
            //我访问的人
            tv_attention.setVisibility(onResult.isIsAdore() ? View.GONE : View.VISIBLE);
            ll_attention.setVisibility(onResult.isIsBlock() ? View.GONE : View.VISIBLE);
            ll_remove.setVisibility(onResult.isIsBlock() ? View.VISIBLE : View.GONE);
            myHomePageFragment.updateMoreIsShow(!onResult.isIsBlock(), myHomePageFragment.getVisitorUid());
            if (onResult.isBan()) {
                ll_remove.setVisibility(View.GONE);
            }
        } else {
            ll_attention.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMoreAction(Entity_V1_Profile_GetInfoByUid onResult) {
        // Builds one of two action sheets. A blocked user gets an optional "remove follower" item,
        // follow/unfollow and report. An unblocked user also gets "set remark name" when followed,
        // and a block item.
        if (onResult.isIsBlock()) {
            ArrayList<CommonActionSheetDialog.ActionItem> dataList = new ArrayList<CommonActionSheetDialog.ActionItem>();
            if (onResult.isBeAdore()) {
                dataList.add(new CommonActionSheetDialog.ActionItem("移除关注", (sheet, which) -> {
                    sheet.dismiss();
                    //移除关注
                    wcAdorePresenter.get_V1_Adore_Remove(mCurUid);
                }));
            }
            dataList.add(new CommonActionSheetDialog.ActionItem(onResult.isIsAdore() ? "取消关注" : "关注", (sheet, which) -> {
                // Following needs real-person verification for non-male users; the sheet stays
                // open and the verification prompt shows. Unfollowing is never gated. Type 2
                // unfollows and type 1 follows.
                if (!onResult.isIsAdore() && !WCProfileDataHelper.isMale() && !WCAuthHelper.isSuccessRealPersonAuth()) {
                    //去真人认证
                    WCAuthHelper.showConfirmDialog(MyHomePageActivity.this);
                } else {
                    sheet.dismiss();
                    wcAdorePresenter.get_V1_Adore_Do(mCurUid, onResult.isIsAdore() ? 2 : 1);
                }
            }));
            dataList.add(new CommonActionSheetDialog.ActionItem("举报", (sheet, which) -> {
                sheet.dismiss();
                WCHelper.jumpToReportUrl(this, mCurUid);
            }));
            CommonActionSheetDialog.showDialog(this, dataList);
        } else {
            ArrayList<CommonActionSheetDialog.ActionItem> dataList = new ArrayList<CommonActionSheetDialog.ActionItem>();
            if (onResult.isIsAdore()) {
                // Opens the remark-name editor prefilled with the fragment's current nickname.
                dataList.add(new CommonActionSheetDialog.ActionItem("设置备注名", (sheet, which) -> {
                    sheet.dismiss();
                    //设置备注名
                    Router.Wucai.createModifyNickNameStation()
                            .setUserId(mCurUid)
                            .setNickname(myHomePageFragment.getNickName())
                            .setFrom("com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity")
                            .startForResult(this, 513);
                }));
            }
            if (onResult.isBeAdore()) {
                dataList.add(new CommonActionSheetDialog.ActionItem("移除关注", (sheet, which) -> {
                    sheet.dismiss();
                    //移除关注
                    wcAdorePresenter.get_V1_Adore_Remove(mCurUid);
                }));
            }
            dataList.add(new CommonActionSheetDialog.ActionItem(onResult.isIsAdore() ? "取消关注" : "关注", (sheet, which) -> {
                if (!onResult.isIsAdore() && !WCProfileDataHelper.isMale() && !WCAuthHelper.isSuccessRealPersonAuth()) {
                    //去真人认证
                    WCAuthHelper.showConfirmDialog(MyHomePageActivity.this);
                } else {
                    sheet.dismiss();
                    wcAdorePresenter.get_V1_Adore_Do(mCurUid, onResult.isIsAdore() ? 2 : 1);
                }
            }));
            dataList.add(new CommonActionSheetDialog.ActionItem("举报", (sheet, which) -> {
                sheet.dismiss();
                WCHelper.jumpToReportUrl(this, mCurUid);
            }));
            dataList.add(new CommonActionSheetDialog.ActionItem("拉黑", (sheet, which) -> {
                sheet.dismiss();
                wcMyHomePagePresenter.get_V1_Block_Do(mCurUid);
            }));
            CommonActionSheetDialog.showDialog(this, dataList);
        }
    }

    @Override
    public void onUnRegister() {
        // Hides the follow row when the fragment reports onUnRegister.
        ll_attention.setVisibility(View.GONE);
    }


    /**
     * Starts a video call when camera and microphone are both granted. A missing camera, with or
     * without the microphone, asks for the camera first. Only a missing microphone asks for audio.
     * After camera approval, onPermissionAllowWithCamera asks for audio if it is still missing.
     */
    private void checkVedioPermission() {
        if (checkPermissionCamera() && checkPermissionAudio()) {
            senderJumpVideoCall();
        } else {
            if (!checkPermissionCamera() && !checkPermissionAudio()) {
                showCustomPerssionDialog("VIDEO");
            } else if (!checkPermissionCamera()) {
                showCustomPerssionDialog("VIDEO");
            } else {
                showCustomPerssionDialog("AUDIO");
            }
        }
    }

    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        // The second step of the video permission chain: with the camera granted, a missing
        // microphone prompts for audio; otherwise the call starts.
        if (!checkPermissionAudio()) {
            showCustomPerssionDialog("AUDIO");
        } else {
            senderJumpVideoCall();
        }
    }

    @Override
    public void onPermissionDeniedWithCamera() {
        super.onPermissionDeniedWithCamera();
        // Both the plain and the never-ask camera denial show the same video denial dialog.
        DenyPermissionDialog dialog = new DenyPermissionDialog(this, "VIDEO");
        dialog.show();
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithCamera() {
        super.onPermissionDeniedAndNeverAskWithCamera();
        DenyPermissionDialog dialog = new DenyPermissionDialog(this, "VIDEO");
        dialog.show();
    }

    /**
     * Shows a rationale dialog whose callback runs the matching permission request; any text other
     * than "VIDEO" or "AUDIO" shows nothing.
     */
    private void showCustomPerssionDialog(String text) {
        ApplyPermissionDialog dialog = null;
        if (text.equals("VIDEO")) {
            //视频
            ApplyPermissionDialog videoDialog = new ApplyPermissionDialog(this, "VIDEO");
            videoDialog.setCallback(result -> requestPermissionCamera());
            dialog = videoDialog;
        } else if (text.equals("AUDIO")) {
            //语音
            ApplyPermissionDialog audioDialog = new ApplyPermissionDialog(this, "AUDIO");
            audioDialog.setCallback(result -> requestPermissionAudio());
            dialog = audioDialog;
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /* *
     * 呼叫前查询语音/视频通话状态
     *
     */
    private void mediaCheck() {
        // Asks the server which call types are open with mCurUid. The chooser opens only for a
        // non-empty list and only when no chooser is already showing; an empty result or an error
        // does nothing here.
        mWCAudioChatRepository.postMediaCheck(mCurUid, new DefaultSubscriber<Entity_V1_Group_MediaCheck>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(Entity_V1_Group_MediaCheck data) {
                super.onNext(data);
                LogUtil.e("mediaCheck" + data.toString());
                if ((data != null) && (data.list != null) && (data.list.size() > 0)) {
                    if ((mAudioTypeChooseDialog != null) && (mAudioTypeChooseDialog.isShowing())) {
                        return;
                    }
                    showVioceDialog(MyHomePageActivity.this, data);
                } else {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Kept so showLockedAudioChatDialog can refuse to stack a second dialog.
     */
    ConfirmDialog confirmDialog;

    /**
     * Set to 1 for a voice pick and 2 for a video pick in the chooser.
     */
    private int callingType = -1;

    /**
     * Returns early if a chooser is already open. For each call type, status 0 goes through the
     * permission check, status 1 shows the unlock dialog, status 2 shows a do-not-disturb toast,
     * and any other status only closes the chooser.
     */
    private void showVioceDialog(Context context, Entity_V1_Group_MediaCheck check) {
        if ((mAudioTypeChooseDialog != null) && (mAudioTypeChooseDialog.isShowing())) {
            return;
        }
        mAudioTypeChooseDialog = new DialogAudioTypeChoose(context, R.style.MyDialogStyle, check);
        mAudioTypeChooseDialog.setClicklistener(new DialogAudioTypeChoose.MyItemClickListener() {
            @Override
            public void onVoice1V1Click(Entity_V1_Group_MediaCheck.ListDTO listDTO) {
                mAudioTypeChooseDialog.dismiss();
                callingType = 1;
                if (listDTO != null) {
                    if (listDTO.status == 0) {
                        checkAudioPermission();
                    } else if (listDTO.status == 1) {
                        showLockedAudioChatDialog(1, listDTO.unlock_inti);

                    } else if (listDTO.status == 2) {
                        ToastUtils.showShort("对方设置了免打扰，暂时无法通话！");
                    }
                }
            }

            @Override
            public void onVideo1V1Click(Entity_V1_Group_MediaCheck.ListDTO listDTO) {
                mAudioTypeChooseDialog.dismiss();
                callingType = 2;
                if (listDTO != null) {
                    if (listDTO.status == 0) {
                        checkVedioPermission();
                    } else if (listDTO.status == 1) {
                        showLockedAudioChatDialog(2, listDTO.unlock_inti);

                    } else if (listDTO.status == 2) {
                        ToastUtils.showShort("对方设置了免打扰，暂时无法通话！");
                    }
                }

            }

            @Override
            public void onCancelClick() {
                mAudioTypeChooseDialog.dismiss();
            }
        });
        mAudioTypeChooseDialog.show();
    }

    /**
     * isVoice 1 puts the server's unlock value into the voice message; any other value shows the
     * fixed video message. The left button, labelled "send gift", opens the chat gift dialog for
     * mCurUid with the banner URL and nickname. The right button, labelled "text chat", only
     * dismisses.
     */
    private void showLockedAudioChatDialog(int isVoice, String str) {
        if ((confirmDialog != null) && (confirmDialog.isShowing())) {
            return;
        }
        String message = "";
        if (isVoice == 1) {
            message = "亲密度达到" + str + "℃才能解锁语音通话，文字聊和送礼物可提高亲密度。";
        } else {
            message = "亲密度达到1.8℃才能解锁视频通话，文字聊和送礼物可提高亲密度。";
        }
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.hasCancelButton();//有左侧按钮
        confirmDialog.setCanceledOnTouchOutside(false);//点击空白处不会消失
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage(message);
        confirmDialog.setMessageSize(13);
        confirmDialog.setMessageColor(Color.parseColor("#030303"));
        confirmDialog.setConfirmText("文字聊");
        confirmDialog.setConfirmTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setCancelText("送礼物");
        confirmDialog.setCancelTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.dismiss();
                if (giftView != null) {
                    String mNickName = myHomePageFragment.getNickName();
                    GiftDialogBean bean = new GiftDialogBean(0, 4, (int) mCurUid, mImgBannerUrl, mNickName);
                    bean.setGiftViewType(GiftView.TYPE_CHAT);
                    giftView.showGiftDialog(bean);
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Sets the gift view to chat type with empty receive and send listeners.
     */
    private void initGiftModel() {
        giftView = new GiftView(this);
        giftView.setGiftViewType(GiftView.TYPE_CHAT);
        giftView.setOnGiftReceiveOrSendListener(new GiftView.OnGiftReceiveOrSendListener() {
            @Override
            public void receive(GiftSendEntity giftSendEntity) {

            }

            @Override
            public void send(GiftSendEntity giftSendEntity) {

            }
        });
    }

    /**
     * Starts the voice call when the microphone is granted; otherwise the rationale dialog's
     * callback requests it.
     */
    private void checkAudioPermission() {
        if (checkPermissionAudio()) {
            senderJumpVoiceCall();
        } else {
            ApplyPermissionDialog dialog = new ApplyPermissionDialog(this, "AUDIO");
            dialog.setCallback(value -> {
                requestPermissionAudio();
            });
            dialog.show();
        }
    }


    /**
     * Refuses to call while a one-to-one call or fast matching is active, or while the party room
     * service runs. Otherwise it sets the global sender flag and opens the voice call screen as
     * sender with mCurUid as a string, the fragment's nickname and the banner URL as avatar.
     */
    public void senderJumpVoiceCall() {

        if (StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
            showCenterToast("正在通话中...");
            return;
        }

        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            ToastUtils.showShort("正在派对中...");
            return;
        }

        ConsOfAudio.isOVOSender = true;
        Router.Wucai.createWCVoiceChatActivityStation()
                .setIsBackGround(false)
                .setIsSender(true)
                .setTaId(mCurUid + "")
                .setTaNickname(myHomePageFragment.getNickName())
                .setTaAvatar(mImgBannerUrl)
                .start(this);
    }

    /**
     * Video counterpart of senderJumpVoiceCall with the same busy checks and sender flag.
     */
    public void senderJumpVideoCall() {
        if (StatusUtils.is1v1() || StatusUtils.isFastMatching()) {
            showCenterToast("正在通话中...");
            return;
        }

        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            ToastUtils.showShort("正在派对中...");
            return;
        }

        ConsOfAudio.isOVOSender = true;

        Router.Wucai.createWCVideoChatActivityStation()
                .setIsBackGround(false)
                .setIsSender(true)
                .setTaId(mCurUid + "")
                .setTaNickname(myHomePageFragment.getNickName())
                .setTaAvatar(mImgBannerUrl)
                .start(this);
    }

    /**
     * Shows a centred short toast using a custom layout whose text view carries the message.
     */
    private void showCenterToast(String content) {
        View mView = View.inflate(this, R.layout.view_toast_not_minized, null);
        Toast toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        TextView mToastView = (TextView) mView.findViewById(R.id.tv_toast);
        mToastView.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(mView);
        toast.show();
    }
}
