/*
 * Shows another user's home page, identified by the uid passed to newInstance, on top of a child
 * MyHomePageFragment that renders the profile itself. Four presenters (profile edit, block, adore,
 * heartbeat) get anonymous views here; their callbacks reload the child's visitor data and switch
 * the follow, unblock and message controls in this fragment's own layout. Results from the album,
 * signature, tag and profile screens come back through onActivityResult. They are pushed into the
 * child directly or sent to the server through the profile presenter. Calls run media check, then
 * the type chooser, then permission checks, then the call screen. The presenter views are detached
 * in onDestroy.
 */
package com.ixvirio.app.xlove.dynamic.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.chat.audiochat.dialog.DialogAudioTypeChoose;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatApi;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRemoteDataSource;
import com.ixvirio.app.xlove.chat.audiochat.repository.WCAudioChatRepository;
import com.ixvirio.app.xlove.chat.utils.StatusUtils;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.gift.GiftView;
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
import com.ixvirio.app.xlove.view.activity.MyHomePageActivityCallback;
import com.ixvirio.app.xlove.view.activity.MyProfileActivity;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.BecomeLoverDialog;
import com.ixvirio.app.xlove.view.dialog.CommonActionSheetDialog;
import com.ixvirio.app.xlove.view.dialog.DenyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;
import com.ixvirio.app.xlove.view.fragment.MyHomePageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */

public class PersonalHomePageFragment extends BaseFragment implements MyHomePageActivityCallback {

    /**
     * Row holding the follow control; onUpdateHomePageData hides it when the user is blocked or
     * the page is not in visitor state, and onUnRegister hides it outright.
     */
    private View ll_attention;
    private TextView tv_attention;
    private View ll_remove;
    private TextView sendMsg;

    /**
     * Intent extra key under which onActivityResult reads the serializable album list for
     * REQUEST_CODE_ALBUM_DATA.
     */
    public static final String ARG_ALBUM_DATA = "arg_album_data";
    /**
     * Request codes compared against requestCode in onActivityResult to pick which returned extras
     * to read.
     */
    public static final int REQUEST_CODE_ALBUM_DATA = 0xFF02;
    public static final int REQUEST_CODE_PROFILE_DATA = 0x1091;
    public static final int REQUEST_CODE_ALBUM_DATA_HEARTBEAT = 0xFF080;
    /**
     * Same value as Activity.RESULT_OK; only the heartbeat album branch of onActivityResult checks
     * the result code against it.
     */
    public static final int RESULT_CODE_SUCCESS = -1;

    /**
     * Repository used by goToChatUi to fetch the chat group for mCurUid before opening the chat
     * screen.
     */
    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
    private XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();
    private WCMyHomePagePresenter wcMyHomePagePresenter = new WCMyHomePagePresenter();
    private WCAdorePresenter wcAdorePresenter = new WCAdorePresenter();
    private WCHeartbeatPresenter wcHeartbeatPresenter = new WCHeartbeatPresenter();
    /**
     * Scale animations that onDestroy cancels and nulls when they are non-null.
     */
    private ScaleAnimation sa1;
    private ScaleAnimation sa2;
    private ScaleAnimation sa3, sa4;
    /**
     * Target view of the heartbeat gift animation; onDestroy also stops the animation on it.
     */
    private ImageView heartView;

    /**
     * Stays -1 until onAttach copies the "targetUid" argument; every call aimed at the other user
     * passes this value.
     */
    private long mCurUid = -1;
    /**
     * Set after a successful heartbeat so that onBack reports RESULT_OK to the activity.
     */
    private boolean isHeartAction;
    /**
     * Sent back as the "item_position" extra by onBack when a heartbeat happened.
     */
    private int mItemPosition = -1;
    /**
     * Created in initGiftModel and driven through onResume, onStop and onDestroy; the locked-call
     * dialog also checks it for null.
     */
    private GiftView giftView;
    private WCAudioChatRepository mWCAudioChatRepository = new WCAudioChatRepository(new WCAudioChatRemoteDataSource(new WCAudioChatApi()));
    private Handler mh = new Handler();
    /**
     * Passed as the other user's avatar to the voice and video call screens.
     */
    private String mImgBannerUrl;
    /**
     * Kept so that mediaCheck and showVioceDialog can refuse to open a second chooser while one is
     * showing.
     */
    private DialogAudioTypeChoose mAudioTypeChooseDialog;
    /**
     * Kept so that showLockedAudioChatDialog does not stack a second dialog over one that is
     * showing.
     */
    ConfirmDialog confirmDialog;
    /**
     * Set to 1 by the voice choice and 2 by the video choice in the chooser.
     */
    private int callingType = -1;
    private boolean isLover;
    private boolean isSendChat;

    /**
     * Looked up in onViewCreated; most methods use it without a null check, so the layout must
     * contain it under R.id.fragment.
     */
    private MyHomePageFragment myHomePageFragment;

    /**
     * The uid is stored under "targetUid", the key onAttach reads. onAttach calls getArguments()
     * without a null check, so a fragment built without this factory has no arguments and fails
     * there.
     */
    public static PersonalHomePageFragment newInstance(long targetUid) {
        PersonalHomePageFragment fragment = new PersonalHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("targetUid", targetUid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading the uid at attach time makes it available before any listener set up in
        // onViewCreated can fire.
        mCurUid = getArguments().getLong("targetUid");
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must supply the child fragment container and the ll_remove, ll_attention,
        // tv_attention, sendMsg and iv_icon views looked up below.
        return inflater.inflate(R.layout.wucai_activity_my_home_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first so giftView is non-null by the time onResume forwards to it.
        initGiftModel();

        // Must run before any presenter callback can fire, because each callback dereferences
        // myHomePageFragment.
        myHomePageFragment = (MyHomePageFragment) getChildFragmentManager().findFragmentById(R.id.fragment);

        // Profile presenter view: modify and hide map to the block loading overlay, and
        // updateFieldInfo pushes the saved value into the child for the two fields this fragment
        // edits.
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
            public void updateFieldInfo(String fieldName, Object value, Entity_V1_Profile_UpdateInfo_Resp resp) {
                // The signature value is the string sent from onActivityResult, so toString()
                // returns it unchanged.
                if ("signature".equals(fieldName)) {
                    myHomePageFragment.updateSignatureName(value.toString());
                } else if ("labels".equals(fieldName)) {
                    // For "labels" the value is the JSON string built in onActivityResult from an
                    // ArrayList of tag names; each name becomes one of the page's labels here.
                    List<Entity_V1_Profile_GetInfoByUid.Labels> labels = new ArrayList<>();
                    for (String name : AppTools.getGson().<List<String>>fromJson(value.toString(), new TypeToken<List<String>>() {
                    }.getType())) {
                        // A Labels object is appended and then named through the last index; for
                        // the JSON ["a","b"] the list ends as two entries named "a" and "b", in
                        // that order.
                        labels.add(new Entity_V1_Profile_GetInfoByUid.Labels());
                        labels.get(labels.size() - 1).setLabelName(name);
                    }
                    myHomePageFragment.updateMyTagData(labels);
                }
            }
        });

        // Block presenter view. After a block or an unblock succeeds, the child reloads visitor
        // data, and its "more" entry is hidden after a block and shown after an unblock.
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
                // isRefreshImg is cleared before each reload triggered by a presenter; only the
                // album and profile results in onActivityResult set it from a returned flag.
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

        // Adore presenter view: loading maps to the block overlay, and removal or success reloads
        // the child and toggles the follow text.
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
                // After an adore removal succeeds, the child reloads and the follow text is shown
                // again.
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
                tv_attention.setVisibility(View.VISIBLE);


            }

            @Override
            public void on_success(int adoreOperation) {
                super.on_success(adoreOperation);
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
                // 1 = adore done
                if (adoreOperation == 1) {
                    tv_attention.setVisibility(View.GONE);


                    // One-time flag: it reads true until the first successful adore (operation 1),
                    // which stores false; nothing else happens here.
                    if (SPTools.getAppSP().getBoolean("tmp_first_0", true)) {
                        SPTools.getAppSP().put("tmp_first_0", false);

                    }

                } else {
                    tv_attention.setVisibility(View.VISIBLE);

                }
            }
        });

        heartView = view.findViewById(R.id.iv_icon);
        // Heartbeat presenter view: plays the gift animation on success, reloads on failure, and
        // moves to chat or to the become-lover dialog.
        wcHeartbeatPresenter.setView(new MyHeartbeatView.AbsMyHeartbeatView() {
            @Override
            public void success() {
                super.success();

            }

            @Override
            public void fail() {
                super.fail();
                // A failed heartbeat reloads the child's visitor data with isRefreshImg cleared.
                myHomePageFragment.isRefreshImg = false;
                myHomePageFragment.updateVisitorData(mCurUid);
            }

            @Override
            public void on_V1_Heart_Do_Result_Success(Activity activity, Entity_V1_Heart_Do_Resp result, long to_uid) {
                super.on_V1_Heart_Do_Result_Success(activity, result, to_uid);
                // Marks the heartbeat for onBack, then resets the static play flag to false before
                // animating the returned gift icon toward heartView. onBack and onDestroy set that
                // flag back to true.
                isHeartAction = true;
                WCHeartbeatGiftAnimation.setIsPlay(false);
                WCHeartbeatGiftAnimation.startHeartAnimation(getActivity(), result.gift.icon, heartView, WCHeartbeatGiftAnimation.Direction.BOTTOM);
            }

            @Override
            public void updateHeartError() {

            }

            @Override
            public void onShowLoverInfoDialog(LoverInfoEntity loveInfoEntity) {
                super.onShowLoverInfoDialog(loveInfoEntity);
                // If the pair are already lovers, chat opens at once without lover info. Otherwise
                // the dialog's callback calls becomeLoveInfo with the first product, so
                // product_info must be non-empty by then.
                if (loveInfoEntity.isIs_lover()) {
                    goToChatUi(null);
                    return;
                }
                new XPopup.Builder(getActivity())
                        .asCustom(new BecomeLoverDialog(getActivity(), loveInfoEntity, new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                wcHeartbeatPresenter.becomeLoveInfo(mCurUid, loveInfoEntity.getProduct_info().get(0).getProduct());
                            }
                        }))
                        .show();
            }

            @Override
            public void onShowBecomLoverDialog(final LoverDoEntity entity) {
                super.onShowBecomLoverDialog(entity);
                // Once the lover relation is created, chat opens carrying the returned entity.
                goToChatUi(entity);
            }
        });
        ll_remove = view.findViewById(R.id.ll_remove);
        // Unblock button; the block presenter's on_V1_Block_Remove then refreshes the page.
        ll_remove.setOnClickListener(v -> {
            wcMyHomePagePresenter.get_V1_Block_Remove(mCurUid);
        });
        ll_attention = view.findViewById(R.id.ll_attention);
        tv_attention = view.findViewById(R.id.tv_attention);
        // The follow text always sends operation 1 (adore); unfollowing goes through the more menu
        // instead.
        tv_attention.setOnClickListener(v -> {
            wcAdorePresenter.get_V1_Adore_Do(mCurUid, 1);
        });
        sendMsg = view.findViewById(R.id.sendMsg);
        // Message button: opens chat with no lover info.
        sendMsg.setOnClickListener(v -> {
            goToChatUi(null);
        });

        // Logs an analytics event each time the view is created.
        MobclickAgent.onEvent(Utils.getApp(), "B0102_Me_PersonalHomepage_Click");


    }

    /**
     * Fetches the chat group for mCurUid (second argument empty) and, in onNext, starts the chat
     * screen with that group's id, avatar and name plus the group itself. loverDoEntity may be
     * null. Only onNext is overridden, so a failed fetch gets the subscriber's default handling
     * and no screen opens.
     */
    private void goToChatUi(LoverDoEntity loverDoEntity) {
        mRepository.obtainGroupInfo(mCurUid, "", new DefaultSubscriber<GroupInfo>() {
            @Override
            public void onNext(GroupInfo group) {
                super.onNext(group);

                Router.Wucai.createWCChatActivityStation()
                        .setUserId(mCurUid)
                        .setGroupId(group.getGroup().getGroup_id())
                        .setUserAvatar(group.getGroup().getAvatar())
                        .setUserName(group.getGroup().getName())
                        .setGroup(group)
                        .setLoverInfo(loverDoEntity)
                        .start( getActivity());

            }
        });

    }


    /**
     * Reloads the child's visitor data on every resume, so returning from any screen started here
     * refreshes the page; the gift view is resumed too.
     */
    @Override
    public void onResume() {
        super.onResume();

        myHomePageFragment.updateVisitorData(mCurUid);

        if (giftView != null) {
            giftView.onResume();
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Forwards visibility changes so the child knows whether it is on screen.
        myHomePageFragment.setVisibleToUser(isVisibleToUser);
    }

    /**
     * Dispatches on requestCode. The signature, tag and profile branches require only non-null
     * data and ignore resultCode; only the heartbeat album branch also requires RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_ALBUM_DATA == requestCode) {
            if (null != data) {
                Entity_V1_Photo_GetList entity_v1_photo_getList = (Entity_V1_Photo_GetList) data.getSerializableExtra(ARG_ALBUM_DATA);
                //图片数量发生发变化时，重新刷新相册
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (myHomePageFragment != null) {
                    // isFirstLoad is always set to the inverse of the returned flag: "isRefresh"
                    // true gives isRefreshImg true and isFirstLoad false.
                    myHomePageFragment.isRefreshImg = isRefresh;
                    myHomePageFragment.isFirstLoad = !isRefresh;
                    myHomePageFragment.updateAlbum(entity_v1_photo_getList);
                }

            }

        } else if (REQUEST_CODE_ALBUM_DATA_HEARTBEAT == requestCode) {
            // Both a success code (-1) and data are needed; a missing "offset" extra scrolls the
            // album to position 0.
            if (RESULT_CODE_SUCCESS == resultCode && null != data) {
                int position = data.getIntExtra("offset", 0);
                Entity_V1_Photo_GetList entity_v1_photo_getList = (Entity_V1_Photo_GetList) data.getSerializableExtra("photo_data");
                if (myHomePageFragment != null) {
                    myHomePageFragment.isRefreshImg = false;
                    myHomePageFragment.updateAlbumPosition(position);
                    myHomePageFragment.setEntity_v1_photo_getList(entity_v1_photo_getList);
                }
            }
        } else if (MyProfileActivity.REQUEST_CODE_SIGNATURE_NAME == requestCode) {
            if (null != data) {
                String signatureName = data.getStringExtra("arg_signature_name");
                // Only the server update is started here; the child shows the new signature when
                // updateFieldInfo receives the presenter's response.
                mXLProfilePresenter.update_v1_profile_updateinfo("signature", signatureName);


            }
        } else if (MyProfileActivity.REQUEST_CODE_TAG_NAME == requestCode) {
            if (null != data) {
                ArrayList<String> tagName = data.getStringArrayListExtra("arg_tag_name");
                // The tag names travel to the server as a JSON array string, e.g. ["a","b"], the
                // same string updateFieldInfo parses back into labels.
                mXLProfilePresenter.update_v1_profile_updateinfo("labels", AppTools.getGson().toJson(tagName));
            }
        } else if (REQUEST_CODE_PROFILE_DATA == requestCode) {
            if (null != data) {
                boolean isFresh = data.getBooleanExtra("isFresh", false);
                // Same flag pairing as the album branch, but myHomePageFragment is used without a
                // null check.
                myHomePageFragment.isRefreshImg = isFresh;
                myHomePageFragment.isFirstLoad = !isFresh;
            }
        }
    }

    /**
     * Returns RESULT_OK with the item position only after a heartbeat. It also releases the
     * child's voice playback and restores the static play flag before the activity handles back.
     */
    public void onBack() {
        if (isHeartAction) {
            Intent intent = new Intent();
            intent.putExtra("item_position", mItemPosition);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        myHomePageFragment.releaseVoice();
        WCHeartbeatGiftAnimation.setIsPlay(true);
        getActivity().onBackPressed();
    }

    @Override
    public void onStop() {
        // Pauses the gift view along with the fragment.
        super.onStop();
        if (giftView != null)
            giftView.onStop();
    }

    /**
     * Unregisters the gift view and replaces each presenter's view with null, so the presenters
     * stop holding these anonymous views, which reference this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (giftView != null)
            giftView.unregister();

        mXLProfilePresenter.setView(null);
        wcMyHomePagePresenter.setView(null);
        wcAdorePresenter.setView(null);
        wcHeartbeatPresenter.setView(null);

        // Restores the static play flag and stops any heart animation still running on heartView.
        WCHeartbeatGiftAnimation.setIsPlay(true);
        WCHeartbeatGiftAnimation.stopHeartAnimation(heartView);

        // Cancels the scale animations that exist and drops the references.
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

    /**
     * Called by the child once profile data arrives. In visitor state, the follow text hides if
     * already adoring, and blocking swaps the follow row for the unblock row and hides "more". A
     * ban hides the unblock row regardless. Example: isBlock true, isBan false gives follow row
     * GONE, unblock row VISIBLE.
     */
    @Override
    public void onUpdateHomePageData(final Entity_V1_Profile_GetInfoByUid info) {
        if (myHomePageFragment.getVisitorState()) {
            tv_attention.setVisibility(info.isIsAdore() ? View.GONE : View.VISIBLE);
            ll_attention.setVisibility(info.isIsBlock() ? View.GONE : View.VISIBLE);

            ll_remove.setVisibility(info.isIsBlock() ? View.VISIBLE : View.GONE);
            myHomePageFragment.updateMoreIsShow(
                    !info.isIsBlock()
                    , myHomePageFragment.getVisitorUid());
            if (info.isBan()) {
                ll_remove.setVisibility(View.GONE);
            }
        } else {
            ll_attention.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the action sheet. A blocked user gets optional remove-follower, follow/unfollow and
     * report, with no block item. Otherwise, optional remark name (when adoring) and optional
     * remove-follower come first, then follow/unfollow, report and block. Each branch shows the
     * sheet and returns.
     */
    @Override
    public void onMoreAction(final Entity_V1_Profile_GetInfoByUid info) {
        final ArrayList<CommonActionSheetDialog.ActionItem> stringItems = new ArrayList<>();
        if (info.isIsBlock()) {
            if (info.isBeAdore()) {
                stringItems.add(new CommonActionSheetDialog.ActionItem("移除关注", (dialog, idx) -> {
                    dialog.dismiss();
                    wcAdorePresenter.get_V1_Adore_Remove(mCurUid);
                }));
            }

            // operation 1 = adore, 2 = cancel adore
            stringItems.add(new CommonActionSheetDialog.ActionItem(info.isIsAdore() ? "取消关注" : "关注", (dialog, idx) -> {
                // Following (not unfollowing) by a viewer who is not male and has not passed
                // real-person auth opens the auth dialog and leaves the sheet open; every other
                // case dismisses and sends 2 when already adoring, else 1.
                if (!info.isIsAdore() && !WCProfileDataHelper.isMale() && !WCAuthHelper.isSuccessRealPersonAuth()) {
                    WCAuthHelper.showConfirmDialog(getActivity());
                } else {
                    dialog.dismiss();
                    wcAdorePresenter.get_V1_Adore_Do(mCurUid, info.isIsAdore() ? 2 : 1);
                }
            }));
            stringItems.add(new CommonActionSheetDialog.ActionItem("举报", (dialog, idx) -> {
                dialog.dismiss();
                WCHelper.jumpToReportUrl(getActivity(), mCurUid);
            }));

            CommonActionSheetDialog.showDialog(getActivity(), stringItems);
            return;

        } else {

            if (info.isIsAdore()) {
                stringItems.add(new CommonActionSheetDialog.ActionItem("设置备注名", (dialog, idx) -> {
                    dialog.dismiss();

                    // Opens nickname editing for this uid with a fixed origin class name and
                    // request code 513, started from the host activity.
                    Router.Wucai.createModifyNickNameStation()
                            .setUserId(mCurUid)
                            .setFrom("com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity")
                            .startForResult(PersonalHomePageFragment.this.getActivity(), 513);
                }));
            }
            if (info.isBeAdore()) {
                stringItems.add(new CommonActionSheetDialog.ActionItem("移除关注", (dialog, idx) -> {
                    dialog.dismiss();
                    wcAdorePresenter.get_V1_Adore_Remove(mCurUid);
                }));
            }

            stringItems.add(new CommonActionSheetDialog.ActionItem(info.isIsAdore() ? "取消关注" : "关注", (dialog, idx) -> {
                // Same follow gate as the blocked branch: a non-male viewer without real-person
                // auth who is not yet following sees the auth dialog instead.
                if (!info.isIsAdore() && !WCProfileDataHelper.isMale() && !WCAuthHelper.isSuccessRealPersonAuth()) {
                    WCAuthHelper.showConfirmDialog(getActivity());
                } else {
                    dialog.dismiss();
                    wcAdorePresenter.get_V1_Adore_Do(mCurUid, info.isIsAdore() ? 2 : 1);
                }
            }));
            stringItems.add(new CommonActionSheetDialog.ActionItem("举报", (dialog, idx) -> {
                dialog.dismiss();
                WCHelper.jumpToReportUrl(getActivity(), mCurUid);
            }));
            stringItems.add(new CommonActionSheetDialog.ActionItem("拉黑", (dialog, idx) -> {
                dialog.dismiss();
                // Blocking goes through the block presenter, whose on_V1_Block_Do then hides the
                // "more" entry and reloads.
                wcMyHomePagePresenter.get_V1_Block_Do(mCurUid);
            }));
            CommonActionSheetDialog.showDialog(getActivity(), stringItems);
            return;

        }
    }

    /**
     * Called by the child; it hides the follow row.
     */
    @Override
    public void onUnRegister() {
        ll_attention.setVisibility(View.GONE);
    }

    /**
     * Both permissions granted starts the video call. Any missing camera permission, even when
     * audio is also missing, asks for camera first, and onPermissionAllowWithCamera then moves on
     * to audio. Only audio missing asks for audio.
     */
    private void checkVedioPermission() {
        if (checkPermissionCamera() && checkPermissionAudio()) {
            senderJumpVideoCall();
        } else if (!checkPermissionCamera() && !checkPermissionAudio()) {
            showCustomPerssionDialog("VIDEO");
        } else if (!checkPermissionCamera()) {
            showCustomPerssionDialog("VIDEO");
        } else {
            showCustomPerssionDialog("AUDIO");
        }
    }

    /**
     * Continues the video flow after the camera grant: asks for audio if still missing, otherwise
     * starts the call.
     */
    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();

        if (!checkPermissionAudio()) {
            showCustomPerssionDialog("AUDIO");
        } else {
            senderJumpVideoCall();
        }

    }

    /**
     * Both denial callbacks for camera show the same VIDEO denial dialog.
     */
    @Override
    public void onPermissionDeniedWithCamera() {
        super.onPermissionDeniedWithCamera();
        DenyPermissionDialog denyPermissionDialog = new DenyPermissionDialog(getActivity(), "VIDEO");
        denyPermissionDialog.show();
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithCamera() {
        super.onPermissionDeniedAndNeverAskWithCamera();
        DenyPermissionDialog denyPermissionDialog = new DenyPermissionDialog(getActivity(), "VIDEO");
        denyPermissionDialog.show();
    }

    /**
     * Only "VIDEO" and "AUDIO" build a dialog; any other type shows nothing. Confirming the dialog
     * starts the system request for that permission.
     */
    private void showCustomPerssionDialog(String type) {
        ApplyPermissionDialog dialog = null;
        if (type.equals("VIDEO")) {
            dialog = new ApplyPermissionDialog(getActivity(), "VIDEO");
            dialog.setCallback(o -> {
                requestPermissionCamera();
            });
        } else if (type.equals("AUDIO")) {
            dialog = new ApplyPermissionDialog(getActivity(), "AUDIO");
            dialog.setCallback(o -> {
                requestPermissionAudio();
            });
        }
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * Asks the server which call types the other user allows. The chooser opens only when the
     * response list is non-empty and no chooser is already showing. Errors get only the
     * subscriber's default handling.
     */
    private void mediaCheck() {
        mWCAudioChatRepository.postMediaCheck(mCurUid, new DefaultSubscriber<Entity_V1_Group_MediaCheck>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onNext(Entity_V1_Group_MediaCheck data) {
                super.onNext(data);
                LogUtil.e("mediaCheck" + data.toString());

                if (data != null) {
                    if (data.list != null && data.list.size() > 0) {
                        if (mAudioTypeChooseDialog != null && mAudioTypeChooseDialog.isShowing()) {
                            return;
                        }
                        showVioceDialog(getActivity(), data);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });

    }

    /**
     * Each choice dismisses the chooser first, records callingType, then branches on the entry's
     * status; a null entry does nothing beyond that.
     */
    private void showVioceDialog(Context context, Entity_V1_Group_MediaCheck data) {
        if (mAudioTypeChooseDialog != null) {
            if (mAudioTypeChooseDialog.isShowing()) {
                return;
            }
        }

        mAudioTypeChooseDialog = new DialogAudioTypeChoose(context,
                R.style.MyDialogStyle, data);
        mAudioTypeChooseDialog.setClicklistener(new DialogAudioTypeChoose.MyItemClickListener() {
            @Override
            public void onVoice1V1Click(Entity_V1_Group_MediaCheck.ListDTO userMediaInfo) {
                mAudioTypeChooseDialog.dismiss();
                callingType = 1;
                if (userMediaInfo != null) {
                    // status: 0 allowed, 1 locked, 2 do not disturb
                    if (userMediaInfo.status == 0) {
                        checkAudioPermission();

                    } else if (userMediaInfo.status == 1) {
                        // unlock_inti is shown as the intimacy level needed to unlock the call.
                        showLockedAudioChatDialog(1, userMediaInfo.unlock_inti);
                    } else if (userMediaInfo.status == 2) {
                        ToastUtils.showShort("对方设置了免打扰，暂时无法通话！");
                    }
                }

            }

            @Override
            public void onVideo1V1Click(Entity_V1_Group_MediaCheck.ListDTO userMediaInfo) {
                mAudioTypeChooseDialog.dismiss();
                callingType = 2;
                if (userMediaInfo != null) {
                    if (userMediaInfo.status == 0) {
                        checkVedioPermission();

                    } else if (userMediaInfo.status == 1) {
                        showLockedAudioChatDialog(2, userMediaInfo.unlock_inti);
                    } else if (userMediaInfo.status == 2) {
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
     * Builds the locked-call notice: module 1 names voice, any other value names video, and
     * lockedInti is embedded before ℃, e.g. "50" yields a message that names 50℃. Both buttons
     * dismiss the dialog; the cancel button also calls the child's getNickName when giftView
     * exists.
     */
    private void showLockedAudioChatDialog(int audioModule, String lockedInti) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        String msgContent;
        // 1 = voice, otherwise video
        if (audioModule == 1) {

            msgContent = "亲密度达到" + lockedInti + "℃才能解锁语音通话，文字聊和送礼物可提高亲密度。";
        } else {
            msgContent = "亲密度达到" + lockedInti + "℃才能解锁视频通话，文字聊和送礼物可提高亲密度。";
        }

        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.hasCancelButton();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage(msgContent);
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
                    myHomePageFragment.getNickName();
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
     * Creates a chat-type gift view; its send and receive listeners take no action.
     */
    private void initGiftModel() {
        giftView = new GiftView(getActivity());
        giftView.setGiftViewType(GiftView.TYPE_CHAT);
        giftView.setOnGiftReceiveOrSendListener(new GiftView.OnGiftReceiveOrSendListener() {
            @Override
            public void receive(GiftSendEntity data) {

            }

            @Override
            public void send(GiftSendEntity data) {

            }
        });

    }

    /**
     * Starts the voice call at once when audio permission is held; otherwise it shows the apply
     * dialog, whose confirm requests the permission.
     */
    private void checkAudioPermission() {
        if (checkPermissionAudio()) {
            senderJumpVoiceCall();
        } else {

            ApplyPermissionDialog applayPermissionDialog = new ApplyPermissionDialog(getActivity(), "AUDIO");
            applayPermissionDialog.setCallback(o -> {
                requestPermissionAudio();
            });
            applayPermissionDialog.show();
        }
    }


    /**
     * Refuses while a one-to-one call or fast matching is active (centered toast) or while the
     * party room service runs (short toast). Otherwise it sets the static sender flag and starts
     * the voice call screen from this fragment, passing the uid as a string, the child's nickname
     * and mImgBannerUrl.
     */
    public void senderJumpVoiceCall() {

        if ((StatusUtils.is1v1()) || (StatusUtils.isFastMatching())) {
            showCenterToast("正在通话中...");
        } else if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            ToastUtils.showShort("正在派对中...");
        } else {
            ConsOfAudio.isOVOSender = true;
            Router.Wucai.createWCVoiceChatActivityStation()
                    .setIsBackGround(false)
                    .setIsSender(true)
                    .setTaId(String.valueOf(mCurUid))
                    .setTaNickname(myHomePageFragment.getNickName())
                    .setTaAvatar(mImgBannerUrl)
                    .start(this);

        }
    }

    /**
     * Same guards and sender flag as senderJumpVoiceCall, but it starts the video call screen.
     */
    public void senderJumpVideoCall() {

        if ((StatusUtils.is1v1()) || (StatusUtils.isFastMatching())) {
            showCenterToast("正在通话中...");
        } else if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            ToastUtils.showShort("正在派对中...");
        } else {
            ConsOfAudio.isOVOSender = true;
            Router.Wucai.createWCVideoChatActivityStation()
                    .setIsBackGround(false)
                    .setIsSender(true)
                    .setTaId(String.valueOf(mCurUid))
                    .setTaNickname(myHomePageFragment.getNickName())
                    .setTaAvatar(mImgBannerUrl)
                    .start(this);

        }
    }

    /**
     * Shows the text in the view_toast_not_minized layout, centered on screen, for the short
     * duration.
     */
    private void showCenterToast(String content) {
        View view = View.inflate(getActivity(), R.layout.view_toast_not_minized, null);
        Toast toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
        TextView tv_toast = view.findViewById(R.id.tv_toast);
        tv_toast.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }
}
