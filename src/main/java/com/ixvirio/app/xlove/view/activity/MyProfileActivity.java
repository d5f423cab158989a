/*
 * Shows and edits the signed-in user's profile: a list of basic fields, labels shown as coloured
 * chips, an avatar, a voice signature player and task reward badges. At start the list is filled
 * from the cached profile. updateProfile later refreshes every part whenever the presenter hands a
 * fetched profile to the inner view. Tapping a row either opens a picker and sends the chosen
 * value to the presenter, or asks the presenter for an upload check that comes back through
 * gotoNickSignature. Editor screens report back through onActivityResult, and updateFieldInfo
 * reacts to each saved field. While any task still shows a reward, leaving the screen first passes
 * through a reminder dialog.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.Base64Utils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.PermissionsEvent;
import com.dorrotro.common.event.account.AccountUpdateEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.WheelViewDateTimeBottomSheetDialog;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.presentation.home.view.widget.FlowLayout;
import com.ixvirio.app.presentation.record.model.WheelViewModel;
import com.ixvirio.app.presentation.record.view.dialog.WheelViewBottomSheetDialog;
import com.ixvirio.app.utils.AreaUtils;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetJobs;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLabels;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RewardNotice_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyProfileView;
import com.ixvirio.app.xlove.view.dialog.MyProfileRedpacketTipDialog;
import com.ixvirio.app.xlove.view.dialog.RedpacketDialog;
import com.ixvirio.app.xlove.view.widget.MyHorizontalProgressBar;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import com.dorrotro.common.router.AnimalStation;
import com.dorrotro.feature.account.constant.AccountConstant;

/**
 * mEntity holds the latest profile and stays null until one loads, so several handlers check it
 * first or catch the failure. The activity registers on the event bus in onCreate and unregisters
 * in onDestroy.
 */
public class MyProfileActivity extends LoveTitleBarActivity implements AccountUpdateEvent, PermissionsEvent {

    /**
     * Field keys. Each is sent to the presenter as the name of the field to update and comes back
     * as fieldName in updateFieldInfo. The keys used for rows also serve as Item.id, which is how
     * updateItem finds a row.
     */
    public static final String FIELD_NICK_NAME = "nickname";
    public static final String FIELD_INTRODUCE = "signature";
    public static final String FIELD_SEX = "sex";
    public static final String FIELD_BIRTHDAY = "birthday";
    public static final String FIELD_STAR_SIGN = "star_sign";
    public static final String FIELD_HEIGHT = "height";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_EMOTION = "emotion";
    public static final String FIELD_OCCUPATION = "occupation";
    public static final String FIELD_GRADUATION = "graduation";
    public static final String FIELD_EDUCATION = "education";
    public static final String FIELD_INCOME = "income";
    public static final String FIELD_HOMETOWN = "hometown";
    public static final String FIELD_LOCATION = "location";
    public static final String FIELD_CAR_PURCHASE = "car_purchase";
    public static final String FIELD_HOME_PURCHASE = "home_purchase";
    public static final String FIELD_LIVE_CONDITION = "live_condition";
    public static final String FIELD_AVATAR = "avatar";
    public static final String FIELD_LABELS = "labels";

    private ImageView iv_myAvatar;
    private ImageView iv_my_label_content_tip;
    private RecyclerView rl_my_profile;
    private BaseRecyclerAdapter<Item> rl_my_profile_adapter;
    private FlowLayout rl_my_tag;
    private View ll_cert;
    private TextView tv_cert;
    private TextView tv_phone;
    private TextView tv_id;
    private TextView tv_header_reward;
    private TextView tv_voice_reward;
    private TextView tv_my_label_reward;
    private TextView tv_my_label_tip;
    private TextView tv_my_label_content_tip;
    private View ll_tag;
    private View ll_player;
    private TextView iv_voice_time;
    private ImageView iv_voice_play, iv_voice_refresh;
    private ConstraintLayout cl_voice, cl_header;
    private MyHorizontalProgressBar iv_voice_progress;
    private TextView cl_voice_tip;
    private ImageView iv_audio_more;

    /**
     * Indexed by the numeric sex value: 0 gives the first entry and 1 the second. updateProfile
     * reads it with the stored number, and the sex picker sends the chosen position back as that
     * number, so the order of the entries ties text and value in both directions.
     */
    private String[] sexValues = new String[]{"女", "男"};

    private CropHelper cropHelper;
    private FileExplorerHelper fileExplorerHelper;
    private String imagePath;
    private String avatarFilePath;
    /**
     * Avatar URL taken from the cached profile in initData. setIntentResult compares it with the
     * URL last shown to tell the caller whether the avatar changed.
     */
    private String mLastImgUrl;

    /**
     * Chooses between playVoice and stopVoice when the play button is tapped.
     */
    private boolean isPlaying = false;
    /**
     * Voice clip length in seconds. Both the idle time label and the countdown during playback are
     * derived from it.
     */
    private int mAudioFileTime = 0;
    private Entity_V1_Profile_GetInfo mEntity;
    XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();


    /**
     * Extra keys used in both directions: they pass the current value to an editor screen and read
     * the edited value from its result intent.
     */
    public static final String ARG_NICK_NAME = "arg_nick_name";
    public static final String ARG_SIGNATURE_NAME = "arg_signature_name";
    public static final String ARG_JOB_NAME = "arg_job_name";
    public static final String ARG_SCHOOL_NAME = "arg_school_name";
    public static final String ARG_TAG_NAME = "arg_tag_name";
    /**
     * Request codes are all distinct, so onActivityResult can tell which editor returned.
     */
    public static final int REQUEST_CODE_NICK_NAME = 0xFF01;
    public static final int REQUEST_CODE_SIGNATURE_NAME = 0xFF03;
    public static final int REQUEST_CODE_JOB_NAME = 0xFF02;
    public static final int REQUEST_CODE_SCHOOL_NAME = 0xFF04;
    public static final int REQUEST_CODE_TAG_NAME = 0xFF05;
    public static final int REQUEST_CODE_SIGNATURE_VOICE = 0xFF06;
    /**
     * Equals the platform's RESULT_OK value of -1.
     */
    public static final int RESULT_CODE_SUCCESS = -1;


    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_profile;
    }

    /**
     * Replaced as a whole by the background load in initData, so until that load finishes it is
     * the empty list.
     */
    private List<AreaUtils._Area> mAreaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because addMyProfileItem notifies the adapter that
        // initView creates. dealTask comes last because it reads the mEntity that initData may
        // set.
        EventBus.register(this);
        mXLProfilePresenter.setView(new SimpleMyProfileView());
        initView();
        initData();
        dealTask();

        MobclickAgent.onEvent(Utils.getApp(), "B0103_Me_PersonalInformation_Click");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The network profile is fetched only on the first resume. Later refetches are triggered
        // by results and saved fields.
        if (isFirst) {
            isFirst = false;
            mXLProfilePresenter.get_v1_profile_getinfo(true);
        }
    }

    @Override
    public void onUpdate() {
        // Returns early once finishing; otherwise nothing happens on an account update.
        if (this.isFinishing()) {
            return;
        }
    }


    private void initView() {
        cl_voice_tip = findViewById(R.id.cl_voice_tip);
        iv_audio_more = findViewById(R.id.iv_audio_more);
        ll_player = findViewById(R.id.ll_player);
        iv_voice_progress = findViewById(R.id.iv_voice_progress);
        iv_voice_progress.setBorderColor(Color.TRANSPARENT);
        iv_voice_progress.setRadius(0);
        // Track colour is the pink used in playVoice at 20% alpha: 255 * 0.2 is cast to 51.
        iv_voice_progress.setBackgroundColor(Color.argb((int) (255 * 0.2), 255, 104, 154));
        iv_voice_progress.setProgressCallback(integer1 -> {
            // The callback value counts elapsed progress, so the label counts down. For example a
            // 75 s clip at 15 shows 60 as "01:00", and playback stops when it reaches 0.
            int now = mAudioFileTime - integer1;
            iv_voice_time.setText(String.format("%02d:%02d", now / 60, now % 60));
            if (now == 0) {
                stopVoice();
            }
        });
        iv_voice_time = findViewById(R.id.iv_voice_time);
        iv_voice_play = findViewById(R.id.iv_voice_play);
        iv_voice_play.setOnClickListener(this);
        iv_voice_refresh = findViewById(R.id.iv_voice_refresh);
        iv_voice_refresh.setOnClickListener(this);
        cl_header = findViewById(R.id.cl_header);
        cl_header.setOnClickListener(this);
        cl_voice = findViewById(R.id.cl_voice);
        cl_voice.setOnClickListener(this);

        iv_myAvatar = findViewById(R.id.iv_myAvatar);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_1dp_ececeb));

        rl_my_profile = findViewById(R.id.rl_my_profile);
        rl_my_tag = findViewById(R.id.rl_my_tag);

        ll_cert = findViewById(R.id.ll_cert);
        tv_cert = findViewById(R.id.tv_cert);
        tv_cert.setOnClickListener(this);

        rl_my_profile.setNestedScrollingEnabled(false);
        rl_my_profile.setLayoutManager(new LinearLayoutManager(this));
        rl_my_profile.addItemDecoration(dividerItemDecoration);
        // The adapter is bound to rl_my_profile_list itself, so rows added or edited in that list
        // show only after a notify call.
        rl_my_profile_adapter = new BaseRecyclerAdapter<Item>(this, rl_my_profile_list, R.layout.wucai_activity_profile_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Item item, int position, boolean isScrolling) {
                updateProfileAdapter(holder, item, position, isScrolling);
            }
        };

        rl_my_profile_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Each row's click runs its own callback with the row's Item, which gives the
                // picker callbacks the current content.
                Item item = rl_my_profile_list.get(position);
                if (item != null && item.callback != null) {
                    item.callback.onReceiveValue(item);
                }
            }
        });
        rl_my_profile.setAdapter(rl_my_profile_adapter);
        ll_tag = findViewById(R.id.ll_tag);
        ll_tag.setOnClickListener(view -> {
            // The label editor's route URI is read from app preferences; when it is empty the tap
            // does nothing.
            String uri = SPTools.getAppSP().getString("set_label_url");
            LogUtil.d("ll_tag jumpUri:{}", uri);
            if (TextUtils.isEmpty(uri)) {
                return;
            }
            try {
                BaseStation station = Router.createStationWithUri(uri);
                if (mEntity != null && mEntity.labels != null) {  // the editor opens with these ticked
                    station.getExtraParamBundle().putStringArrayList(MyTagActivity.ARG_TAG_NAME, mEntity.labels);
                }
                station.startForResult(MyProfileActivity.this, REQUEST_CODE_TAG_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        tv_my_label_tip = findViewById(R.id.tv_my_label_tip);
        tv_my_label_content_tip = findViewById(R.id.tv_my_label_content_tip);
        iv_my_label_content_tip = findViewById(R.id.iv_my_label_content_tip);
        tv_phone = findViewById(R.id.tv_phone);
        tv_id = findViewById(R.id.tv_id);
        tv_header_reward = findViewById(R.id.tv_header_reward);
        tv_voice_reward = findViewById(R.id.tv_audio_reward);
        tv_my_label_reward = findViewById(R.id.tv_my_label_reward);
    }

    private void initData() {
        AppTools.getAppExecutors().backThread().execute(new Runnable() {
            @Override
            public void run() {
                // Loaded off the main thread; the field is replaced when the load ends.
                mAreaList = AreaUtils.loadData(MyProfileActivity.this);
            }
        });

        // The list is built from the locally cached profile so it shows before the network reply.
        // If this throws, the rows are still added empty, and mEntity and mLastImgUrl may stay null.
        try {
            Entity_V1_Profile_GetInfo data = WCProfileDataHelper.getProfileData();
            mLastImgUrl = data.avatar;
            addMyProfileItem(data);
            updateProfile(data);
            ll_cert.setVisibility(!data.is_cert ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            LogUtil.e(e, "initData cached profile");
            if (rl_my_profile_list.isEmpty()) {
                addMyProfileItem(null);
            }
        }
    }

    private void updateProfile(Entity_V1_Profile_GetInfo entity) {
        // mEntity is assigned first because updateSignatureItem writes the signature back into
        // mEntity.basic.
        mEntity = entity;
        updateAvatar(entity.avatar);
        updateItem(rl_my_profile_adapter, rl_my_profile_list, FIELD_NICK_NAME, entity.basic.nickname);
        // The stored sex number is used directly as an index into sexValues.
        updateItem(rl_my_profile_adapter, rl_my_profile_list, FIELD_SEX, sexValues[entity.basic.sex]);
        updateItem(rl_my_profile_adapter, rl_my_profile_list, FIELD_BIRTHDAY, entity.basic.birthday);
        updateItem(rl_my_profile_adapter, rl_my_profile_list, FIELD_STAR_SIGN, entity.basic.star_sign);


        String introduction_reward = "";
        try {
            // Keeps the reward of the last task with tid 3. A null task list throws, the catch
            // swallows it, and the reward stays "".
            for (int i = 0; i < entity.tasks.size(); i++) {
                if (entity.tasks.get(i).tid == 3) {
                    introduction_reward = entity.tasks.get(i).reward;
                }
            }
        } catch (Exception e) {

        }
        updateSignatureItem(entity.basic.signature, introduction_reward);
        updateMyTagData(entity.labels);
        String phone = entity.phone;
        // Only 11-character numbers are masked: the first three and last four characters stay,
        // e.g. "12345678901" becomes "123****8901". Other lengths are shown unchanged.
        if (phone != null && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        tv_phone.setText(phone);
        tv_id.setText(entity.username);

        //头像任务奖励提示
        String header_reward = "";
        try {
            for (int i = 0; i < entity.tasks.size(); i++) {
                if (entity.tasks.get(i).tid == 1) {
                    header_reward = entity.tasks.get(i).reward;
                }
            }
            // An empty reward hides the badge. If the task list is null the loop throws first, so
            // the badge keeps its previous visibility.
            if (!TextUtils.isEmpty(header_reward)) {
                tv_header_reward.setVisibility(View.VISIBLE);
                tv_header_reward.setText(header_reward);
            } else {
                tv_header_reward.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        //语音签名任务奖励提示
        String voice_reward = "";
        try {
            for (int i = 0; i < entity.tasks.size(); i++) {
                if (entity.tasks.get(i).tid == 2) {
                    voice_reward = entity.tasks.get(i).reward;
                }
            }
            // Same rule as the avatar badge, but for tid 2. updateVoiceSignatureView, called
            // below, hides this badge again once an approved voice exists.
            if (!TextUtils.isEmpty(voice_reward)) {
                tv_voice_reward.setVisibility(View.VISIBLE);
                tv_voice_reward.setText(voice_reward);
            } else {
                tv_voice_reward.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        //我的标签任务奖励提示
        String label_reward = "";
        try {
            for (int i = 0; i < entity.tasks.size(); i++) {
                if (entity.tasks.get(i).tid == 4) {
                    label_reward = entity.tasks.get(i).reward;
                }
            }
            // Same rule for tid 4, the label task.
            if (!TextUtils.isEmpty(label_reward)) {
                tv_my_label_reward.setVisibility(View.VISIBLE);
                tv_my_label_reward.setText(label_reward);
            } else {
                tv_my_label_reward.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        updateVoiceSignatureView(entity);
    }

    private void updateAvatar(String url) {
        // The tag keeps the URL currently shown, which setIntentResult compares with mLastImgUrl.
        iv_myAvatar.setTag(url);
        WCProfileDataHelper.updateAvatarWithProfileData(url);
        GlideApp.with(iv_myAvatar.getContext())
                .load(url)
                .placeholder(R.drawable.avatar_loading)
                .error(R.drawable.avatar_loading)
                .into(iv_myAvatar);
    }

    /**
     * Rows in the fixed order built by addMyProfileItem. rl_my_tag_list is rebuilt on every label
     * refresh.
     */
    private ArrayList<Item> rl_my_profile_list = new ArrayList<>();
    private ArrayList<Item> rl_my_tag_list = new ArrayList<>();

    private void updateProfileAdapter(BaseRecyclerHolder holder, Item item, int position, boolean isScrolling) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView reward = (TextView) holder.getView(R.id.tv_reward);
        TextView content = (TextView) holder.getView(R.id.tv_content);
        ImageView iv_more = (ImageView) holder.getView(R.id.iv_my_label_more);
        TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
        LinearLayout llTips = (LinearLayout) holder.getView(R.id.ll_tips);

        title.setText(item.title);
        // Filled content is grey, and its arrow follows the row's isMore; invisible rather than
        // gone keeps the row's layout aligned.
        if (item.content != null && item.content.length() != 0) {
            content.setText(item.content);
            content.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            iv_more.setVisibility(item.isMore ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Empty content shows the pink "to be completed" placeholder, and the arrow is always
            // visible so the row still looks tappable.
            content.setText("待完善");
            content.setTextColor(Color.rgb(0xFF, 0x68, 0x9A));
            iv_more.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.reward)) {
            reward.setVisibility(View.VISIBLE);
            reward.setText(item.reward);
        } else {
            reward.setVisibility(View.GONE);
        }

        // The tips line carries longer text such as the signature, and clearing it avoids a
        // recycled holder showing an old value.
        if (item.tips != null && item.tips.length() > 0) {
            llTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.tips);
        } else {
            llTips.setVisibility(View.GONE);
            tvTips.setText("");
        }
    }

    /**
     * Types 1, 2 and 3 open the nickname editor, the signature editor and the photo picker. The
     * same numbers are passed to get_v1_profile_uploadcheck by the row and header handlers.
     */
    private void gotoNickOrSignature(int type) {
        if (type == 1) {
            BaseStation m = Router.Wucai.createModifyNickNameStation();
            if (mEntity != null && mEntity.basic != null && mEntity.basic.nickname != null) {
                m.getExtraParamBundle().putString(ARG_NICK_NAME, mEntity.basic.nickname);
            }
            m.startForResult(this, REQUEST_CODE_NICK_NAME);
        } else if (type == 2) {
            BaseStation s = Router.Wucai.createMySignatureNameStation();
            if (mEntity != null && mEntity.basic != null && mEntity.basic.signature != null) {
                s.getExtraParamBundle().putString(ARG_SIGNATURE_NAME, mEntity.basic.signature);
            }
            s.startForResult(this, REQUEST_CODE_SIGNATURE_NAME);
        } else if (type == 3) {
            takePicFromPhoto();
        }

    }

    /**
     * Cleared on the first onResume so the initial network fetch happens once.
     */
    private boolean isFirst = true;

    /**
     * Builds the five profile rows with empty content; updateProfile and updateItem fill them in
     * later. entity may be null when the cached profile failed to load, and only the signature
     * reward reads it.
     */
    private void addMyProfileItem(Entity_V1_Profile_GetInfo entity) {
        rl_my_profile_list.add(new Item(FIELD_NICK_NAME, "昵称", "", "", true, value -> {
            mXLProfilePresenter.get_v1_profile_uploadcheck(1);
        }));

        // Once real-name authentication succeeds, the row hides its arrow and its click returns at
        // once, so sex can no longer be changed here.
        rl_my_profile_list.add(new Item(FIELD_SEX, "性别", "", "", !WCAuthHelper.isSuccessRealNameAuth(), value -> {
            if (WCAuthHelper.isSuccessRealNameAuth()) return;
            if (!WCAuthHelper.isSuccessRealNameAuth()) {
                WheelViewModel model = new WheelViewModel("", sexValues);
                WheelViewBottomSheetDialog.show(this, model, null, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer index) {
                        // The wheel's selected index is sent as the sex value, e.g. picking the
                        // second entry sends "1".
                        mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_SEX, String.valueOf(index));
                    }
                });
            }
        }));

        rl_my_profile_list.add(new Item(FIELD_BIRTHDAY, "生日", "", "", !WCAuthHelper.isSuccessRealNameAuth(), value -> {
            if (WCAuthHelper.isSuccessRealNameAuth()) return;
            Item item = (Item) value;
            String birthday = item.content;
            if (StringUtils.isEmpty(birthday)) {
                // Without a saved birthday the picker starts at 1 January 1990.
                birthday = "1990-1-1";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            try {
                // If parsing fails the Calendar keeps the current date and time, so the picker
                // opens on today.
                c.setTime(sdf.parse(birthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            WheelViewDateTimeBottomSheetDialog.show(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), new WheelViewDateTimeBottomSheetDialog.OnSelectedWheelView() {
                @Override
                public void setOnSelectedWheelView(int year, int month, int day, BottomSheet bottomSheet) {
                    // Only birth years 1941 to 2004 inclusive are accepted, and anything else
                    // keeps the sheet open with a toast. Month and day from the callback are each
                    // raised by one, e.g. 1995, 4, 9 is sent as "1995-05-10".
                    if (year <= 2004 && year >= 1941) {
                        String birth = String.format("%04d-%02d-%02d", year, month + 1, day + 1);
                        mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_BIRTHDAY, birth);
                        bottomSheet.dismiss();
                    } else {
                        ToastUtils.showShort("年龄应在18 - 80之间，请重新选择");
                    }
                }
            });
        }));

        rl_my_profile_list.add(new Item(FIELD_STAR_SIGN, "星座", "", "", true, value -> {
            Item item = (Item) value;
            String starsign = item.content;
            String[] ss = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
            int index = 0;
            // Picks the last of the twelve names that the current content contains, starting from
            // index 0 when nothing matches or the content is empty.
            if (!StringUtils.isEmpty(starsign))
                for (int i = 0; i < ss.length; i++) {
                    if (starsign.contains(ss[i])) {
                        index = i;
                    }
                }

            WheelViewBottomSheetDialog.show(this, new WheelViewModel("", ss), index, null, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer index) {
                    mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_STAR_SIGN, ss[index]);
                }
            });
        }));


        String introduction_reward = "";
        try {
            // With a null entity this throws NullPointerException, which is swallowed and leaves
            // the reward "".
            for (int i = 0; i < entity.tasks.size(); i++) {
                if (entity.tasks.get(i).tid == 3) {
                    introduction_reward = entity.tasks.get(i).reward;
                }
            }
        } catch (Exception e) {

        }
        // The seven-argument constructor puts the reward in reward and the prompt text in tips,
        // and leaves content empty.
        rl_my_profile_list.add(new Item(FIELD_INTRODUCE, "个性签名", introduction_reward, "添加个性签名，交友成功率提高N多倍", "", true, value -> {
            mXLProfilePresenter.get_v1_profile_uploadcheck(2);
        }));
        rl_my_profile_adapter.notifyDataSetChanged();
    }

    /**
     * Changes only the first row whose id equals fieldName; if no row matches, nothing changes.
     * The star sign always keeps its arrow, location never has one, and birthday and sex show it
     * only until real-name authentication succeeds.
     */
    private void updateItem(BaseRecyclerAdapter<Item> adapter, List<Item> data, String fieldName, String content) {
        for (int i = 0; i < data.size(); i++) {
            Item s = data.get(i);
            if (fieldName.equals(s.id)) {
                if (FIELD_STAR_SIGN.equals(fieldName)) {
                    s.isMore = true;
                } else if (FIELD_LOCATION.equals(fieldName)) {
                    s.isMore = false;
                } else if(FIELD_BIRTHDAY.equals(fieldName) || FIELD_SEX.equals(fieldName)) {
                    s.isMore = !WCAuthHelper.isSuccessRealNameAuth();
                }
                s.content = content;
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }


    /**
     * The signature goes in tips, not content. Content is set to "" when the text is the prompt,
     * so the row shows as unfinished. For a real signature it is set to a single space, which
     * counts as filled and turns the row grey. Empty or null input leaves the row untouched.
     */
    private void updateSignatureItem(String content, String reward) {
        if (content == null || TextUtils.isEmpty(content)) {
            return;
        }
        for (int i = 0; i < rl_my_profile_list.size(); i++) {
            Item s = rl_my_profile_list.get(i);
            if (FIELD_INTRODUCE.equals(s.id)) {
                if (content.contains("添加个性签名")) {
                    s.content = "";
                }else{
                    s.content = " ";
                    mEntity.basic.signature = content;
                }
                s.tips = content;
                s.isMore = true;
                s.reward = reward;
                rl_my_profile_adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Rebuilds the label chips from scratch. A null or empty list hides the chip area and shows
     * the empty-label hint instead.
     */
    private void updateMyTagData(ArrayList<String> labelsList) {
        rl_my_tag_list.clear();
        if (labelsList != null && labelsList.size() > 0) {
            // A colour is drawn at random for each chip on every rebuild, so chip colours change
            // between refreshes.
            Random random = new Random();
            for (int i = 0; i < labelsList.size(); i++) {
                rl_my_tag_list.add(new Item("", labelsList.get(i), "", "", false, null, mMyTagColors[random.nextInt(mMyTagColors.length)]));
            }
            LogUtil.d("updateMyTagData rl_my_tag_list:{} tags:{}",rl_my_tag_list.size(), labelsList);
            if (rl_my_tag_list.size() > 0) {
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // One layout params object is shared by all chips and gives each a 9 dp gap on the
                // right and below.
                margin.setMargins(0, 0, DisplayHelper.dpToPx(9), DisplayHelper.dpToPx(9));
                // Old chips are removed before adding, so repeated refreshes do not pile up
                // duplicates.
                rl_my_tag.removeAllViews();
                for (Item item : rl_my_tag_list) {
                    LayoutInflater inflater = LayoutInflater.from(MyProfileActivity.this);
                    View view = inflater.inflate(R.layout.wucai_activity_my_tag_item, null);
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    // Chips inflated from one layout share drawable state, so the background is
                    // mutated first and setting color and stroke here changes only that chip.
                    GradientDrawable myGrad = (GradientDrawable) tv_title.getBackground().mutate();
                    myGrad.setColor(Color.WHITE);
                    myGrad.setStroke(ScreenUtils.dip2px(0.5f), item.color);
                    tv_title.setText(item.title);
                    tv_title.setTextColor(item.color);
                    rl_my_tag.addView(view, margin);
                }
                rl_my_tag.setVisibility(View.VISIBLE);
                tv_my_label_tip.setVisibility(View.GONE);
                tv_my_label_content_tip.setVisibility(View.GONE);
                iv_my_label_content_tip.setVisibility(View.GONE);
            } else {
                rl_my_tag.setVisibility(View.GONE);
                tv_my_label_tip.setVisibility(View.VISIBLE);
            }
        } else {
            rl_my_tag.setVisibility(View.GONE);
            tv_my_label_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ten chip colours; "#B283E8" appears twice, so it is drawn with probability 2/10.
     */
    private int[] mMyTagColors = new int[]{
            Color.parseColor("#FF6E90"), Color.parseColor("#B283E8"),
            Color.parseColor("#FFC662"), Color.parseColor("#497DFD"),
            Color.parseColor("#FFA4BA"), Color.parseColor("#B283E8"),
            Color.parseColor("#EA7709"), Color.parseColor("#4AA253"),
            Color.parseColor("#F38CFF"), Color.parseColor("#67CAFF")
    };

    /**
     * Title-bar back. It sets the result and leaves at once unless a task still shows a reward. A
     * null mEntity or task list is caught and counts as no reward.
     */
    @Override
    public void back() {
        boolean have = false;
        try {
            for (Entity_V1_Profile_GetInfo._Tasks task : mEntity.tasks) {
                if (task.reward != null && task.reward.length() > 0) {
                    have = true;
                }
            }
        } catch (Exception e) {

        }
        if (have) {
            MyProfileRedpacketTipDialog dialog = new MyProfileRedpacketTipDialog(this);
            // Confirming keeps the user on the screen; dismissing sets the result and leaves.
            dialog.setCallback(confirmed -> {
                if (confirmed) {
                    return;
                }
                setIntentResult();
                super.back();
            });
            dialog.show();
        } else {
            setIntentResult();
            super.back();
        }
    }

    /**
     * "isFresh" is true when the avatar URL shown now differs from the one cached at start, e.g.
     * after a new avatar is fetched.
     */
    private void setIntentResult() {
        Intent intent = new Intent();
        intent.putExtra("isFresh", !TextUtils.equals(mLastImgUrl, (CharSequence) iv_myAvatar.getTag()));
        setResult(RESULT_CODE_SUCCESS, intent);
    }

    /**
     * Hardware back path. It works like back() but sets no result intent. For tasks with tid 3 and
     * no reward it also stores false under "girl_edit_tip_task".
     */
    public void reward() {
        boolean have = false;
        try {
            for (Entity_V1_Profile_GetInfo._Tasks task : mEntity.tasks) {
                if (task.reward != null && task.reward.length() > 0) {
                    have = true;
                    continue;
                }
                if (task.tid == 3) {
                    SPTools.getUserSP().put("girl_edit_tip_task", false);
                }
            }
        } catch (Exception e) {

        }
        if (have) {
            MyProfileRedpacketTipDialog dialog = new MyProfileRedpacketTipDialog(this);
            dialog.setCallback(confirmed -> {
                if (confirmed) {
                    return;
                }
                super.onBackPressed();
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to reward() instead of super.onKeyDown, so the default back handling
        // does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.reward();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is stopped whenever the screen is no longer visible, which also resets the
        // button and the time label.
        stopVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        // Detaching the view stops presenter callbacks from touching this destroyed activity.
        mXLProfilePresenter.setView(null);
    }

    @Override
    public void onPermissionAllow(Activity activity, String[] permissions) {
        // A granted permission goes straight on to the photo picker.
        takePicFromPhoto();
    }

    @Override
    public void onPermissionDenied(Activity activity, String[] permissions) {
    }

    @Override
    public void onPermissionDeniedAndNeverAsk(Activity activity, String[] permissions) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.cl_header) {
            // The avatar upload check is skipped until a profile with basic data has loaded.
            if (mEntity == null || mEntity.basic == null) {
                return;
            }
            mXLProfilePresenter.get_v1_profile_uploadcheck(3);
        } else if (id == R.id.cl_voice) {
            // Status 0 blocks recording with a toast; any other status or a missing voice opens
            // the recorder.
            if (mEntity != null && mEntity.voice != null && mEntity.voice.status == 0) {
                ToastUtils.showShort("语音签名审核中，暂时无法录制");
            } else {
                Router.Wucai.createVoiceSignatureStation().startForResult(this, REQUEST_CODE_SIGNATURE_VOICE);
            }
        } else if (id == R.id.iv_voice_play) {
            if (!isPlaying) {
                playVoice();
            } else {
                stopVoice();
            }
        } else if (id == R.id.iv_voice_refresh) {
            // Re-record opens the recorder without checking the review status.
            Router.Wucai.createVoiceSignatureStation().startForResult(this, REQUEST_CODE_SIGNATURE_VOICE);
        } else if (id == R.id.tv_cert) {
            if (!WCAuthHelper.isSuccessRealNameAuth()) {
                EventBus.postMain(RealNameCheckEvent.class).realName();
            }
        }
    }

    /**
     * Reads mEntity.voice.url without checks. The play button lives in ll_player, which
     * updateVoiceSignatureView shows only when the voice has a URL and status 2.
     */
    private void playVoice() {
        isPlaying = true;
        iv_voice_play.setImageResource(R.drawable.wc_ic_myprofile_voice_pause);
        iv_voice_progress.setProgress(10, 10, Color.argb(255, 255, 104, 154), true, mAudioFileTime);
        VoiceMessage message = new VoiceMessage();
        message.setVoicePath(mEntity.voice.url);
        VoicePlayer.getInstance().play(message, null, true);
    }

    private void stopVoice() {
        isPlaying = false;
        iv_voice_play.setImageResource(R.drawable.wc_ic_myprofile_voice_play);
        iv_voice_time.setText(String.format("%02d:%02d", mAudioFileTime / 60, mAudioFileTime % 60));
        iv_voice_progress.stopProgress();
        VoicePlayer.getInstance().stop();
    }

    private void updateVoiceSignatureView(Entity_V1_Profile_GetInfo entity) {
        // Only a voice with a URL and status 2 shows the player. The card's click listener is then
        // removed so tapping it no longer opens the recorder.
        if (entity.voice != null
                && entity.voice.url != null
                && entity.voice.url.length() > 0
                && entity.voice.status == 2) {
            mAudioFileTime = entity.voice.time;
            iv_voice_time.setText(String.format("%02d:%02d", mAudioFileTime / 60, mAudioFileTime % 60));
            cl_voice_tip.setVisibility(View.GONE);
            iv_audio_more.setVisibility(View.GONE);
            ll_player.setVisibility(View.VISIBLE);
            tv_voice_reward.setVisibility(View.GONE);
            cl_voice.setOnClickListener(null);
        } else {
            // Status 0 sets the review text. Other statuses keep whatever text the label already
            // has, and the card becomes clickable again.
            if (entity.voice != null && entity.voice.status == 0) {
                cl_voice_tip.setText("审核中");
            }
            cl_voice_tip.setVisibility(View.VISIBLE);
            iv_audio_more.setVisibility(View.VISIBLE);
            ll_player.setVisibility(View.GONE);
            cl_voice.setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled editor is handled like a finished one when it
        // returns data.
        super.onActivityResult(requestCode, resultCode, data);

        // After recording, only the profile is refetched.
        if (requestCode == REQUEST_CODE_SIGNATURE_VOICE) {
            mXLProfilePresenter.get_v1_profile_getinfo(false);
            return;
        }

        if (requestCode == REQUEST_CODE_NICK_NAME) {
            if (data != null) {
                String nick = data.getStringExtra(ARG_NICK_NAME);
                // The nickname is only shown locally here; no update request is sent from this
                // branch.
                updateItem(rl_my_profile_adapter, rl_my_profile_list, FIELD_NICK_NAME, nick);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_JOB_NAME) {
            if (data != null) {
                String jobName = data.getStringExtra(ARG_JOB_NAME);
                mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_OCCUPATION, jobName);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_SIGNATURE_NAME) {
            if (data != null) {
                String signature = data.getStringExtra(ARG_SIGNATURE_NAME);
                // An empty signature is sent to the presenter, and updateFieldInfo then shows the
                // prompt. A non-empty one is only shown locally.
                if(TextUtils.isEmpty(signature)) {
                    mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_INTRODUCE, signature);
                } else {
                    updateSignatureItem(signature, "");
                }
            }
            return;
        }
        if (requestCode == REQUEST_CODE_SCHOOL_NAME) {
            if (data != null) {
                String schoolName = data.getStringExtra(ARG_SCHOOL_NAME);
                mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_GRADUATION, schoolName);
            }
            return;
        }
        if (requestCode == REQUEST_CODE_TAG_NAME) {
            // Labels are refetched with the full profile rather than read from the result intent.
            mXLProfilePresenter.get_v1_profile_getinfo(true);
            return;
        }

    }

    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        // Asks for a single file and crops the first returned path; an empty result or empty path
        // does nothing.
        fileExplorerHelper.start(this, 1, ret -> {
            if (ret != null && !ret.isEmpty()) {
                String path = ((FileExplorerHelper.ExploreFile) ret.get(0)).getPath();
                if (!StringUtils.isEmpty(path)) {
                    startCropImage(path);
                }
            }
        });
    }

    private void startCropImage(String path) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        // The cropped file's path is sent as the new avatar; an empty path cancels the upload.
        cropHelper.start(this, path, true, (Uri) -> {
            if (StringUtils.isEmpty(Uri)) {
                return;
            }
            avatarFilePath = Uri;
            mXLProfilePresenter.update_v1_profile_updateinfo_with_avatar(FIELD_AVATAR, avatarFilePath);
        });
    }

    /**
     * Reads the whole file into a buffer sized by available(), filled by one read call, and
     * Base64-encodes it. Returns null for an empty path or any exception.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) return null;
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            data = new byte[is.available()];
            is.read(data);
            result = Base64Utils.encode(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Presenter callbacks, run against the activity's fields and list; the activity sets it as the
     * view in onCreate and clears it in onDestroy.
     */
    private class SimpleMyProfileView extends MyProfileView.AbsMyProfileView {

        /**
         * Kept after a reward notice so the draw result can start the dialog's animation.
         */
        RedpacketDialog dialog;

        @Override
        public void on_V1_Index_DrawReward_Result() {
            super.on_V1_Index_DrawReward_Result();
            if (dialog != null) {
                dialog.startAnimal();
            }
        }

        @Override
        public void on_V1_Index_RewardNotice_Result(Entity_V1_Index_RewardNotice_Resp result) {
            super.on_V1_Index_RewardNotice_Result(result);
            // A null notice or a reward_id of 0 or less shows nothing.
            if (result == null || result.reward_id <= 0) {
                return;
            }
            // Type 1 labels the award in gold coins; any other type labels it in yuan.
            dialog = new RedpacketDialog(MyProfileActivity.this,
                    result.title,
                    result.award,
                    result.type == 1 ? "金币" : "元",
                    WCProfileDataHelper.isMale() ? "已存入账户，可以去和美女打招呼啦~" : "已存入账户，可提现哦~");
            dialog.setCallback(o -> dialog.startAnimal());
            // The popup is attached to whatever activity AppUtils reports as current.
            new XPopup.Builder(AppUtils.currentActivity())
                    .hasShadowBg(true)
                    .asCustom(dialog)
                    .show();
        }

        @Override
        public void faceCheckResult(String state, boolean success) {
            super.faceCheckResult(state, success);
        }

        /**
         * Handles a saved field by updating its row or chips. It then always refetches the profile
         * without the flag, so the screen follows the server.
         */
        @Override
        public void updateFieldInfo(String fieldName, Object field, Entity_V1_Profile_UpdateInfo_Resp resp) {
            switch (fieldName) {
                case FIELD_NICK_NAME:
                case FIELD_STAR_SIGN:
                case FIELD_BIRTHDAY:
                case FIELD_HEIGHT:
                case FIELD_EMOTION:
                case FIELD_EDUCATION:
                case FIELD_INCOME:
                case FIELD_OCCUPATION:
                    updateItem(rl_my_profile_adapter, rl_my_profile_list, fieldName, field.toString());
                    break;
                case FIELD_SEX:
                    // The value arrives as the picker index string, e.g. "1" shows the second
                    // entry of sexValues.
                    updateItem(rl_my_profile_adapter, rl_my_profile_list, fieldName, sexValues[Integer.parseInt(field.toString())]);
                    mXLProfilePresenter.get_v1_profile_getinfo(false);
                    AccountApi api = new AccountApi();
                    // Logout runs whether the server call succeeds or fails, so a sex change
                    // always ends the session.
                    api.logout().subscribe(new DefaultSubscriber<Void>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onNext(Void unused) {
                            super.onNext(unused);
                            logout();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            logout();
                        }
                    });
                    break;
                case FIELD_INTRODUCE:
                    // An empty signature is replaced by the prompt text, which updateSignatureItem
                    // recognises and shows as unfinished.
                    Object signature = TextUtils.isEmpty(field.toString()) ? "添加个性签名，交友成功率提高N多倍" : field;
                    updateSignatureItem(signature.toString(), "");
                    break;
                case FIELD_AVATAR:
                    if (resp != null && resp.is_done) {
                        ToastUtils.showShort("头像修改成功，等待审核中...");
                    }
                    if (resp != null && resp.is_reward) {
                    }
                    // The avatar path refetches through its own presenter call in addition to the
                    // shared refetch below.
                    mXLProfilePresenter.get_v1_profile_getinfo_with_avatar();
                    break;
                case FIELD_LABELS:
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    // Labels arrive as a JSON string array and are parsed with Gson before
                    // rebuilding the chips.
                    ArrayList<String> labels = AppTools.getGson().fromJson(field.toString(), type);
                    updateMyTagData(labels);
                    break;
            }
            mXLProfilePresenter.get_v1_profile_getinfo(false);
        }

        @Override
        public void updateProfileInfo(Entity_V1_Profile_GetInfo entity) {
            super.updateProfileInfo(entity);
            updateProfile(entity);
        }

        @Override
        public void updateJobsConfigData(Entity_V1_Conf_GetJobs jobs) {

        }

        @Override
        public void updateLabelsConfigData(Entity_V1_Conf_GetLabels labels) {

        }

        @Override
        public void showModifyLoading() {
            showBlockLoading("修改中...");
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
        public void gotoNickSignature(int type) {

            super.gotoNickSignature(type);
            gotoNickOrSignature(type);
        }
    }

    /**
     * Clears the local account first, then routes to a login screen through preVerify.
     */
    private void logout() {
        AccountManager.logout();
        preVerify();
    }

    /**
     * The timeout is 10000 ms. On success the one-tap login screen opens; on failure the phone
     * login screen opens. Both clear the activity stack.
     */
    private void preVerify() {
        SecVerify.setTimeOut(10000);
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                LogUtil.d("devuser 退出登录跳转mob页面");
                Router.Account.createOneLoginStation()
                        .clearActivities()
                        .start(MyProfileActivity.this);
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息");
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息");
                Router.Account.createAccountStation()
                        .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                        .clearActivities()
                        .start(MyProfileActivity.this);
            }
        });
    }

    /**
     * Uses the launching station's "from" text to open one editor right away: the height picker,
     * the job editor or the income picker. Any other text opens nothing.
     */
    private void dealTask() {

        Intent intent = this.getIntent();

        BaseStation s = Router.getBaseStationFromIntent(intent);

        String from = s.getFrom();
        if (TextUtils.isEmpty(from)) {
            //不是任务跳转进来，退出
            return;
        } else if (from.contains("身高")) {
            // 71 options from 150cm to 220cm. The preselected index gives 160cm for sex 1, 170cm
            // for sex 2, and 150cm otherwise, including when no cached profile was loaded in
            // initData.
            String[] heights = new String[71];
            for (int i = 0; i < heights.length; i++) {
                heights[i] = (150 + i) + "cm";
            }
            int index = (mEntity == null || mEntity.basic == null) ? 0 : (mEntity.basic.sex == 1 ? 10 : (mEntity.basic.sex == 2 ? 20 : 0));
            WheelViewBottomSheetDialog.show(this, new WheelViewModel("", heights), index, null, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer index) {
                    mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_HEIGHT, heights[index]);
                }
            });
        } else if (from.contains("职业")) {
            //职业
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.Wucai.createMyJobStation().startForResult(MyProfileActivity.this, REQUEST_CODE_JOB_NAME);
                }
            }, 300);

        } else if (from.contains("年收入")) {
            //经济资产信息
            final String[] incomes = new String[]{
                    "5万以下",
                    "5万～10万",
                    "10万～20万",
                    "20万～30万",
                    "30万～50万",
                    "50～100万",
                    "100万以上",};
            // The income picker always starts on the first option and sends the chosen label text.
            WheelViewBottomSheetDialog.show(this, new WheelViewModel("", incomes), 0, null, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer index) {
                    mXLProfilePresenter.update_v1_profile_updateinfo(FIELD_INCOME, incomes[index]);
                }
            });


        }

    }

    /**
     * One profile row or one label chip. The row click handler reads id, title, content, tips,
     * reward, isMore and callback; chips use only title and color.
     */
    private class Item {
        /**
         * When true, a filled row shows its arrow; an empty row shows the arrow whatever this is.
         */
        public boolean isMore = true;
        public String id;
        public String title;
        public String tips;
        public String content;
        public String reward;
        public ValueCallback callback;
        /**
         * Set only by the last constructor; every other constructor leaves it at 0.
         */
        public int color;

        public Item(String id, String title, String tips, String content) {
            this.id = id;
            this.title = title;
            this.tips = tips;
            this.content = content;
        }


        public Item(String id, String title, String reward, String tips, String content, boolean isMore, ValueCallback callback) {
            this.id = id;
            this.reward = reward;
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
        }


        public Item(String id, String title, String tips, String content, boolean isMore) {
            this.id = id;
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
        }

        public Item(String id, String title, String tips, String content, boolean isMore, ValueCallback callback) {
            this.id = id;
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
        }

        public Item(String id, String title, String tips, String content, boolean isMore, ValueCallback callback, int color) {
            this.id = id;
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
            this.color = color;
        }
    }
}
