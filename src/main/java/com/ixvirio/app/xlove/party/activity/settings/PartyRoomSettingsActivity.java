/*
 * Shows a party room's settings screen and applies edits to them. Cached room info is drawn at
 * once, and then the presenter fetches fresh settings, which arrive through showRoomSettingInfo
 * and redraw the screen. Most rows open another screen through Router. The public-screen switch,
 * clearing the password and a new cover instead send a one-field update through the presenter. The
 * activity is the presenter's view and is registered with EventBus for its PartyRoomSettingsEvent
 * callbacks, and every result path ends in initRoomSettings, which redraws the screen from the
 * static roomInfo.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomSettingsActivityStation;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettings;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomSettingsEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomSettingsPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomSettingsView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Implements both the event interface and the presenter view, so results from other screens and
 * from the presenter land in the same update*Success and doUpdate* methods.
 */
public class PartyRoomSettingsActivity extends LoveTitleBarActivity implements PartyRoomSettingsEvent, PartyRoomSettingsView {
    private TextView textViewRoomName;
    private ShapedImageView imageViewCover;
    private TextView textViewRoomNotice;
    private TextView textViewRoomLabel;
    private TextView textViewRoomBackGround;
    private TextView textViewRoomIntimateSeat;
    private TextView textViewRoomUsername;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private Switch aSwitchForbidMsg;
    private LinearLayout linearLayoutForbidMsg;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private Switch aSwitchRoomPassword;
    private LinearLayout linearLayoutRoomPassword;
    private TextView textViewRoomPassword;
    private RelativeLayout relativeLayoutRoomPasswordShow;
    private LinearLayout linearLayoutHigh;
    private LinearLayout linearLayoutAdmin;

    /**
     * Public and static, so the last assignment from any instance or callback is what
     * initRoomSettings draws. It is swapped by initData, refreshSettingRoomInfo,
     * showRoomSettingInfo and doUpdateRoomSettingSuccess.
     */
    public static RoomInfoEntity roomInfoEntity;
    public static RoomInfoEntity.RoomInfo roomInfo;
    /**
     * Starts as the value from the intent but is overwritten by the server's room type in
     * showRoomSettingInfo. Only 1 and 0 change the visibility of the cover and high-config rows.
     */
    private int roomType;
    private int rid;
    /**
     * Rebuilt in each initData with the current rid. settingInfo is never reset, so values set by
     * earlier updates stay in it, and only update_fields says which one the server should apply.
     */
    private static PartyRoomSettingsUpdateEntity partyRoomSettingsUpdateEntity;
    private static PartyRoomSettingsUpdateEntity.SettingInfo settingInfo;
    private PartyRoomSettingsPresenter settingsPresenter;
    /**
     * Reused for every request and cleared each time, so it holds exactly one field name per
     * update.
     */
    List<String> updateFields = new ArrayList<>();

    //takePic
    private FileExplorerHelper fileExplorerHelper;
    private CropHelper cropHelper;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Room type and id must be read before initData, which passes rid to the presenter and the
        // update entity.
        PartyRoomSettingsActivityStation station = Router.Party.getPartyRoomSettingsActivityStation(getIntent());
        roomType = station.getRoomType();
        rid = station.getRoomId();
        // Views must be bound before initData, because initData calls initRoomSettings, which
        // writes into them.
        initView();
        bindListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching this activity once it
        // is destroyed.
        EventBus.unregister(this);
    }

    private void initView() {
        textViewRoomName = findViewById(R.id.textViewRoomName);
        imageViewCover = findViewById(R.id.imageViewCover);
        textViewRoomNotice = findViewById(R.id.textViewRoomNotice);
        textViewRoomLabel = findViewById(R.id.textViewRoomLabel);
        textViewRoomBackGround = findViewById(R.id.textViewRoomBackGround);
        textViewRoomIntimateSeat = findViewById(R.id.textViewRoomSeat);
        textViewRoomUsername = findViewById(R.id.textViewRoomUsername);
        aSwitchForbidMsg = findViewById(R.id.stRoomForbidMsg);
        linearLayoutForbidMsg = findViewById(R.id.lvRoomForbidMsg);

        aSwitchRoomPassword = findViewById(R.id.stRoomPassword);
        linearLayoutRoomPassword = findViewById(R.id.lvRoomPassword);
        textViewRoomPassword = findViewById(R.id.textViewRoomPasswordShow);
        relativeLayoutRoomPasswordShow = findViewById(R.id.layoutRoomPasswordShow);
        linearLayoutHigh = findViewById(R.id.lvHighConfig);
        linearLayoutAdmin = findViewById(R.id.lvRoomAdmin);
        // Registered as soon as the views exist, so event callbacks can use the fields set just
        // above.
        EventBus.register(this);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        TextView titleTextView = topBarLayout.setTitle("房间设置");
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initData() {
        // The cached entity may be null. Then only the room-type visibility is applied until the
        // presenter's reply arrives.
        roomInfoEntity = PartyCommon.getGeneralRoomCache();
        if (roomInfoEntity != null) {
            roomInfo = roomInfoEntity.getRoomInfo();
        }
        initRoomSettings();
        settingsPresenter = new PartyRoomSettingsPresenter(this);
        settingsPresenter.setView(this);
        settingsPresenter.getRoomSettingsInfo(rid);
        // Built after the fetch is started. It carries rid for every later update sent from this
        // screen.
        partyRoomSettingsUpdateEntity = new PartyRoomSettingsUpdateEntity();
        partyRoomSettingsUpdateEntity.setRid(rid);
        settingInfo = new PartyRoomSettingsUpdateEntity.SettingInfo();
    }

    private void initRoomSettings() {
        // Type 1 hides the cover group, shows the cover row and high-config section. Type 0 does
        // the opposite. Any other value keeps the layout's defaults.
        if (roomType == 1) {
            findViewById(R.id.roomCoverViewGroup).setVisibility(View.GONE);
            findViewById(R.id.lvRoomCover).setVisibility(View.VISIBLE);
            linearLayoutHigh.setVisibility(View.VISIBLE);
        } else if (roomType == 0) {
            findViewById(R.id.roomCoverViewGroup).setVisibility(View.VISIBLE);
            findViewById(R.id.lvRoomCover).setVisibility(View.GONE);
            linearLayoutHigh.setVisibility(View.GONE);
        }
        // Without room info, only the visibility above is applied and all text fields keep their
        // previous content.
        if (roomInfo == null) {
            return;
        }

        textViewRoomName.setText(roomInfo.getRoomName());
        textViewRoomNotice.setText(roomInfo.getNotice());
        // Assumes getNotice is non-null. An empty notice hides the text view instead of showing a
        // blank line.
        if (!roomInfo.getNotice().isEmpty()) {
            textViewRoomNotice.setVisibility(View.VISIBLE);
        } else {
            textViewRoomNotice.setVisibility(View.GONE);
        }
        textViewRoomLabel.setText(roomInfo.getLabel());
        textViewRoomBackGround.setText(PartyRoomSettings.getRoomBackground(roomInfo.getBackGround()));
        textViewRoomIntimateSeat.setText(PartyRoomSettings.getRoomSettingSeat(roomInfo.getLoveSeat()));
        // Clearing the animation before setChecked lets the switch jump to the stored state rather
        // than animate into it on every redraw.
        aSwitchForbidMsg.clearAnimation();
        aSwitchForbidMsg.setChecked(roomInfo.isPublicScreen());
        // An empty password turns the switch off and hides the password row. A non-empty one shows
        // it.
        setRoomPasswordSuccess(roomInfo.getPassword());
        GlideApp.with(this)
                .load(new GlideUriBuilder(roomInfo.getRoomAva()).build())
                .placeholder(R.drawable.party_room_icon_placeholder)
                .defaultOptions(roomInfo.getRoomAva())
                .into(imageViewCover);
        textViewRoomUsername.setText(roomInfo.getRoomId());
        // The admin section is only visible when the signed-in account owns the room.
        if (roomInfo.getOwnerUid() == AccountManager.getAccount().getUid()) {
            linearLayoutAdmin.setVisibility(View.VISIBLE);
        } else {
            linearLayoutAdmin.setVisibility(View.GONE);
        }
        //set room avatar
        PartyConstant.setRoomAvatarUrl(roomInfo.getRoomAva());
    }

    private void bindListener() {
        //update room name
        findViewById(R.id.layoutRoomName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each editor screen gets roomType and rid. The label and password editors below
                // are given only roomType.
                Router.Party.createPartyRoomUpdateNameActivityStation()
                        .setRoomType(roomType)
                        .setRid(rid)
                        .start(PartyRoomSettingsActivity.this);
            }
        });
        //update room cover
        findViewById(R.id.layoutRoomCover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTakePicDialog();
            }
        });
        //update room notice
        findViewById(R.id.layoutRoomNotice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Party.createPartyRoomUpdateNoticeActivityStation()
                        .setRoomType(roomType)
                        .setRid(rid)
                        .start(PartyRoomSettingsActivity.this);
            }
        });
        //update room label
        findViewById(R.id.layoutRoomLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Party.createPartyLabelActivityStation()
                        .setRoomType(roomType)
                        .start(PartyRoomSettingsActivity.this);
            }
        });
        //update room background
        findViewById(R.id.layoutRoomBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Party.createPartyRoomUpdateBackgroundActivityStation()
                        .setRoomType(roomType)
                        .setRid(rid)
                        .start(PartyRoomSettingsActivity.this);
            }
        });
        //update room seat
        findViewById(R.id.layoutRoomSeat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Party.createPartyRoomUpdateIntimateSeatActivityStation()
                        .setRoomType(roomType)
                        .setRid(rid)
                        .start(PartyRoomSettingsActivity.this);
            }
        });
        findViewById(R.id.layoutRoomAdmins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Party.createPartyRoomUpdateAdminsActivityStation()
                        .setRoomType(roomType)
                        .setRid(rid)
                        .start(PartyRoomSettingsActivity.this);
            }
        });
        findViewById(R.id.layoutRoomBlackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Party.createPartyRoomUpdateBlackListActivityStation()
                        .setRoomType(roomType)
                        .setRid(rid)
                        .start(PartyRoomSettingsActivity.this);
            }
        });

        //推送公屏
        linearLayoutForbidMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aSwitchForbidMsg.isChecked()) {
                    aSwitchForbidMsg.setChecked(false);
                    updateRoomForbidMsgApi(false);
                } else {
                    aSwitchForbidMsg.setChecked(true);
                    updateRoomForbidMsgApi(true);
                }
            }
        });
        //房间密码
        linearLayoutRoomPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!aSwitchRoomPassword.isChecked()) {
                    toRoomPasswordEditActivity();
                } else {
                    aSwitchRoomPassword.setChecked(false);
                    updateRoomPasswordApi();
                }
            }
        });
        // The same listener is set again in setRoomPasswordSuccess whenever a password is shown.
        // Both open the editor.
        relativeLayoutRoomPasswordShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRoomPasswordEditActivity();
            }
        });
    }

    private void toRoomPasswordEditActivity() {
        Router.Party.createPartyRoomUpdatePasswordActivityStation()
                .setRoomType(roomType)
                .start(PartyRoomSettingsActivity.this);
    }

    /**
     * Used both by the redraw and by the password-success callback. Expects a non-null string,
     * where empty means the room has no password.
     */
    private void setRoomPasswordSuccess(String roomPassword) {
        if (roomPassword.isEmpty()) {
            aSwitchRoomPassword.setChecked(false);
            findViewById(R.id.lvShowPassword).setVisibility(View.GONE);
            return;
        }
        aSwitchRoomPassword.clearAnimation();
        aSwitchRoomPassword.setChecked(true);
        textViewRoomPassword.setText(roomPassword);
        findViewById(R.id.lvShowPassword).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutRoomPasswordShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRoomPasswordEditActivity();
            }
        });
    }

    /**
     * Example: after turning the public screen on and then clearing the password, settingInfo
     * holds public_screen=true and password="", but update_fields is ["password"], so only the
     * password field is named in the request.
     */
    private void setSettingUpdateUpdateEntity(String updateField) {
        updateFields.clear();
        updateFields.add(updateField);
        partyRoomSettingsUpdateEntity.setUpdate_fields(updateFields);
        partyRoomSettingsUpdateEntity.setSetting_info(settingInfo);
    }

    /**
     * Only turns the password off. Setting a new password happens in the editor screen.
     */
    private void updateRoomPasswordApi() {
        settingInfo.setPassword("");
        setSettingUpdateUpdateEntity("password");
        settingsPresenter.updateRoomSettingsInfo(partyRoomSettingsUpdateEntity);
    }

    /**
     * isForbid is the switch's new checked state, sent as the public_screen value.
     */
    private void updateRoomForbidMsgApi(boolean isForbid) {
        settingInfo.setPublic_screen(isForbid);
        setSettingUpdateUpdateEntity("public_screen");
        settingsPresenter.updateRoomSettingsInfo(partyRoomSettingsUpdateEntity);
    }

    /**
     * The sheet has a single action. Without storage permission it asks for it, and the flow
     * resumes in onPermissionAllowWithStorage.
     */
    public void showTakePicDialog() {
        new BottomSheet.BottomActionSheetBuilder(this)
                .addAction("从手机相册选择", (dialog, index) -> {
                    dialog.dismiss();
                    if (checkPermissionStorage()) {
                        takePicFromPhoto();
                    } else {
                        requestPermissionStorage();
                    }
                }).build().show();
    }

    /**
     * Created lazily and reused. The request is for one file, and only the first returned path is
     * cropped. An empty or null result ends the flow.
     */
    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(this, 1, files -> {
            if (files == null || files.isEmpty()) {
                return;
            }
            final FileExplorerHelper.ExploreFile exploreFile = files.get(0);
            String path = exploreFile.getPath();
            if (!StringUtils.isEmpty(path)) {
                startCropImage(path);
            }
        });
    }

    private void startCropImage(String imageFilePath) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        // The cropped result is converted with FileTools.toPath before upload. An empty result
        // path ends the flow with no upload.
        cropHelper.start(this, imageFilePath, true, resultFilePath -> {
            if (!StringUtils.isEmpty(resultFilePath)) {
                uploadPhoto(FileTools.toPath(resultFilePath));
            }
        });
    }

    /**
     * The blocking loader shown in onStart is hidden on upload error. On success it stays up until
     * the settings update reports back, where doUpdateRoomSettingSuccess and
     * doUpdateRoomSettingErr hide it when update_fields contains icon.
     */
    private void uploadPhoto(final String filePath) {
        if (filePath == null) {
            return;
        }
        new AccountApi().uploadPartyCover(filePath).subscribe(new Subscriber<ImageResult>() {
            @Override
            public void onStart() {
                super.onStart();
                showBlockLoading("正在更新封面", false);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideBlockLoading();
                EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
            }

            @Override
            public void onNext(ImageResult imageResult) {
                // Caches the uploaded URL against the local file before sending it as the new
                // icon, so the cover can load from disk on the next redraw.
                GlideAppTools.cacheToDisc(imageResult.getUrl(), filePath);
                settingInfo.setIcon(imageResult.getUrl());
                setSettingUpdateUpdateEntity("icon");
                settingsPresenter.updateRoomSettingsInfo(partyRoomSettingsUpdateEntity);
            }
        });
    }

    /**
     * Prefers the common room cache and redraws from it. Without a cache it fetches from the
     * server, and the reply comes back through showRoomSettingInfo.
     */
    private void refreshSettingRoomInfo() {
        RoomInfoEntity commonRoomCache = PartyCommon.getCommonRoomCache();
        if (commonRoomCache != null) {
            roomInfoEntity = commonRoomCache;
            roomInfo = roomInfoEntity.getRoomInfo();
            initRoomSettings();
        } else {
            settingsPresenter.getRoomSettingsInfo(rid);
        }
    }

    @Override
    public void updateRoomNameSuccess(String name) {
        textViewRoomName.setText(name);
        PartyConstant.setRoomName(name);
        refreshSettingRoomInfo();
    }

    @Override
    public void updateRoomNoticeSuccess(String notice) {
        textViewRoomNotice.setText(notice);
        if (!notice.isEmpty()) {
            textViewRoomNotice.setVisibility(View.VISIBLE);
            refreshSettingRoomInfo();
        } else {
            textViewRoomNotice.setVisibility(View.GONE);
            refreshSettingRoomInfo();
        }
    }

    @Override
    public void updateRoomBackgroundSuccess(String backGround) {
        textViewRoomBackGround.setText(backGround);
        TipDialogTools.showOk(this, "修改房间背景成功");
        refreshSettingRoomInfo();
    }

    @Override
    public void updateRoomIntimateSeatSuccess(boolean isLoveSeat, boolean isIntimateSeat) {
        // The two flags are first mapped to a seat value and then to display text, as
        // initRoomSettings does with getLoveSeat.
        String roomSettingSeat = PartyRoomSettings.getRoomSettingSeat(PartyRoomSettings.getRoomIntimateSeat(isLoveSeat, isIntimateSeat));
        textViewRoomIntimateSeat.setText(roomSettingSeat);
        refreshSettingRoomInfo();
    }

    @Override
    public void updateRoomPasswordSuccess(String password) {
        setRoomPasswordSuccess(password);
        refreshSettingRoomInfo();
    }

    @Override
    public void updateRoomLabelSuccess(String label) {
        textViewRoomLabel.setText(label);
    }

    @Override
    public void showRoomSettingInfo(RoomInfoEntity settingEntity) {
        if (settingEntity == null) {
            return;
        }
        roomInfoEntity = settingEntity;
        roomInfo = roomInfoEntity.getRoomInfo();
        if (roomInfo != null) {
            roomType = roomInfo.getRoomType();
            initRoomSettings();
        }

    }

    @Override
    public void doUpdateRoomSettingSuccess(PartyRoomSettingsUpdateEntity entity) {
        if (entity.getUpdate_fields().contains("icon")) {
            hideBlockLoading();
        }
        roomInfoEntity = PartyRoomSettings.updateRoomSettingByAPI(entity, roomType);
        if (roomInfoEntity == null) {
            settingsPresenter.getRoomSettingsInfo(rid);
        } else {
            roomInfo = roomInfoEntity.getRoomInfo();
            initRoomSettings();
        }
    }

    @Override
    public void doUpdateRoomSettingErr(PartyRoomSettingsUpdateEntity entity) {
        if (entity.getUpdate_fields().contains("icon")) {
            hideBlockLoading();
        }
        initRoomSettings();
    }

    @Override
    public void onPermissionAllowWithStorage() {
        LogUtil.i("获取 WRITE_EXTERNAL_STORAGE 权限 成功");
        takePicFromPhoto();
    }

    @Override
    public void onPermissionDeniedWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限");
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限，并不再询问");
    }
}
