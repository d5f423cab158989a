/*
 * Runs a registration form where a new account picks an avatar, nickname, sex, birthday and
 * password, then passes them to SubmitPresenter to register. Default avatars and nickname lists
 * are fetched for one sex at a time through the presenter and come back in obtainImg, which caches
 * them so a later switch to that sex reuses them without another request. Flags such as
 * isEditName, isEditimg and isRefreshName decide whether an update made by code may overwrite what
 * the user typed or picked. Until login succeeds, each pause writes a draft of the form to app
 * preferences as JSON, and createView reads it back when the arguments carry no avatar. Photos
 * come from the gallery or the camera, pass through a crop step and then replace any default
 * avatar.
 */
package com.dorrotro.feature.account.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.FileTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.widget.BirthdayDialog;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.SubmitPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.NickNameEntity;
import com.dorrotro.feature.account.view.SubmitView;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import permissions.dispatcher.PermissionUtils;

/**
 * 提交界面
 */
public class SubmitFragment extends BaseMoreFragment implements SubmitView {
    private ImageView ivAvatar;
    private Button btNext;
    private EditText editNikename;
    private EditText editPassword;
    private RelativeLayout btnMale;
    private RelativeLayout btnFemale;
    private SubmitPresenter presenter;
    private TextView tv_avatar_tip;
    private CameraHelper cameraHelper;
    private FileExplorerHelper fileExplorerHelper;
    private CropHelper cropHelper;
    /**
     * Set by login so that onPause stops saving the draft once registration has gone through.
     */
    private boolean isLogin;
    /**
     * Value sent as the avatar on register; it holds either a fetched default avatar URL or the
     * local crop result.
     */
    private String photoPath;
    private BottomSheet bottomSheet = null;
    /**
     * 1 is male, 0 is female, and the starting 2 means no choice yet. Requests map 2 to 0, and
     * updateViewHeight leaves both underlines as they are for 2.
     */
    private int sex = 2;
    /**
     * Set after a crop succeeds or when a draft with an edited image is restored. While it and
     * thirdPhotoPath are empty, showAvatar treats any path it gets as a replaceable default.
     */
    private String localPhotoPath;
    private RelativeLayout mReBir;
    private TextView mTvbir;
    private TextView mProgress;
    private View mViewWomen;
    private View mViewMan;
    /**
     * Nickname candidates received for each sex; setRandomNickName draws from these lists.
     */
    private List<String> mWomenNames = new ArrayList<>();
    private List<String> mManNames = new ArrayList<>();
    /**
     * Default avatar URL for each sex; an empty value means that sex has not been fetched yet, so
     * a sex click must ask the presenter.
     */
    private String mManUrl;
    private String mWomenUrl;
    private SubmitData mSubmitData;
    /**
     * True once the user changed the nickname while the keyboard was up; updateName then stops
     * replacing the field.
     */
    private boolean isEditName;
    /**
     * Whether the avatar is the user's own picture; it is saved with the draft so a restore can
     * tell it apart from a default avatar.
     */
    private boolean isEditimg;
    /**
     * register requires a sex to be chosen explicitly, even though sex already holds 2 from the
     * start.
     */
    private boolean isSelectSex;
    private String thirdPhotoPath;
    /**
     * The nickname currently drawn for each sex, kept so that switching back to a sex shows the
     * same name until a refresh draws a new one.
     */
    private String mMaleNickName;
    private String mFemaleNickName;
    /**
     * Tracks whether the soft keyboard is hidden; while it is false, text changes count as manual
     * edits, so code that sets the field itself first sets this to true.
     */
    private boolean isRefreshName = true;
    private boolean isChooseInvite;
    private NumberAnim mNumberAnim;
    /**
     * Birthday last accepted in the picker. It stays zero until a date is chosen or parsed from
     * the draft, and it is used to reopen the picker on that date.
     */
    private int selectYear = 0;
    private int selectMonth = 0;
    private int selectDay = 0;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarLightMode(getActivity());
        View mContentView = inflater.inflate(R.layout.account_fragment_submit, null);
        View statusBar = mContentView.findViewById(R.id.status_view);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // The placeholder view at the top is given the real status bar height so the content
        // starts below the light-mode status bar.
        layoutParams.height = DisplayHelper.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);

        tv_avatar_tip = mContentView.findViewById(R.id.tv_avatar_tip);
        ivAvatar = mContentView.findViewById(R.id.iv_avatar);
        editNikename = mContentView.findViewById(R.id.edit_nikename);
        btnMale = mContentView.findViewById(R.id.btn_male);
        btnFemale = mContentView.findViewById(R.id.btn_female);
        mReBir = mContentView.findViewById(R.id.re_birthday);
        mTvbir = mContentView.findViewById(R.id.tv_bir);
        mViewWomen = mContentView.findViewById(R.id.view_women);
        mViewMan = mContentView.findViewById(R.id.view_man);
        editPassword = mContentView.findViewById(R.id.edit_password);
        btNext = mContentView.findViewById(R.id.bt_next);
        mProgress = mContentView.findViewById(R.id.tv_progress);
        editNikename.addTextChangedListener(textWatcher);
        ivAvatar.setOnClickListener(customClickListener);
        btNext.setOnClickListener(customClickListener);
        mReBir.setOnClickListener(customClickListener);
        mProgress.setOnClickListener(customClickListener);
        btnMale.setOnClickListener(this);
        btnFemale.setOnClickListener(this);
        // 按压事件
        mProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shrinks the refresh button to 0.8 while pressed and restores it on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mProgress.setScaleX(0.8f);
                        mProgress.setScaleY(0.8f);
                        break;
                    case MotionEvent.ACTION_UP:
                        mProgress.setScaleX(1f);
                        mProgress.setScaleY(1f);
                        break;
                }
                // Returning false leaves the event unconsumed so the click listener still fires
                // and plays NumberAnim.
                return false;
            }
        });
        // The presenter reports back through this fragment's SubmitView methods, such as
        // obtainImg, login and showLoading.
        presenter = new SubmitPresenter(this, new AccountRepository(
                new RemoteDatasource(new AccountApi()),
                new LocalDatasource()));
        mNumberAnim = new NumberAnim();

        Bundle bundle = getArguments();
        LogUtil.d("start 进入注册页面信息：{}", bundle);
        // With an empty "avater" argument the screen restores the saved draft. Otherwise it logs
        // an analytics event and fetches defaults for the passed gender, which falls back to 1.
        if (bundle != null) {
            if (StringUtils.isEmpty(bundle.getString("avater", ""))) {
                Gson gson = AppTools.getGson();
                String string = SPTools.getAppSP().getString("user_submit_data");
                mSubmitData = gson.fromJson(string, SubmitData.class);
                if (mSubmitData != null) {
                    LogUtil.d("注册 缓存的图片地址：{}", photoPath);
                    sex = mSubmitData.sex;
                    editNikename.setText(mSubmitData.name);
                    editPassword.setText(mSubmitData.password);
                    updateSelect();
                    // Dates are stored as year, month and day joined by dashes without zero
                    // padding, so "1995-3-7" splits into 1995, 3 and 7. An empty date splits into
                    // a single part, so the select fields stay zero.
                    String date = mSubmitData.date;
                    String[] split = date.split("-");
                    if (split.length >= 3) {
                        selectYear = Integer.parseInt(split[0]);
                        selectMonth = Integer.parseInt(split[1]);
                        selectDay = Integer.parseInt(split[2]);
                    }
                    mTvbir.setText(date);
                    isEditName = mSubmitData.isEditNickName;
                    isEditimg = mSubmitData.isEditImage;
                    // When the draft avatar was the user's own image, localPhotoPath is filled as
                    // well, so showAvatar keeps it instead of treating it as a default.
                    if (isEditimg) {
                        photoPath = localPhotoPath = mSubmitData.avatar;
                    } else {
                        photoPath = mSubmitData.avatar;
                    }
                    showAvatar(photoPath);
                    // Only 1 or 0 marks a sex as chosen; a draft saved with 2 leaves both buttons
                    // unselected and isSelectSex false.
                    if (sex == 1) {
                        btnFemale.setSelected(false);
                        btnMale.setSelected(true);
                        isSelectSex = true;
                    } else if (sex == 0) {
                        btnFemale.setSelected(true);
                        btnMale.setSelected(false);
                        isSelectSex = true;
                    }
                    updateViewHeight(sex);
                }
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("MethodKey", "3");
                MobclickAgent.onEvent(com.dorrotro.lib.utils.Utils.getApp(), "A0301_PerfectInformationMethod", map);
                sex = bundle.getInt("gender", 1);
                // A gender of 2 is requested as 0.
                presenter.obtainImgAndNickName(sex == 2 ? 0 : sex);
            }
        }
        editNikename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 昵称输入框中点击完成时隐藏软键盘
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(editNikename);
                }
                return false;
            }
        });

        editPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 密码输入框中点击完成时隐藏软键盘
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(editPassword);
                }
                return false;
            }
        });

        // No cached nickname means the defaults are still needed, so isEditName is cleared and
        // avatars and names are fetched for the current sex, with 2 requested as 0.
        if (mSubmitData == null || StringUtils.isEmpty(mSubmitData.name)) {
            isEditName = false;
            presenter.obtainImgAndNickName(sex == 2 ? 0 : sex);
        }
        LogUtil.d("end 进入注册页面信息：");
        // A keyboard height above zero means the keyboard is showing; isRefreshName then turns
        // false so typing counts as editing. The listener is removed again in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                isRefreshName = height <= 0;
            }
        });
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the avatar opens the gallery at once when storage can be read; otherwise it
        // requests the permission, and onPermissionAllowWithStorage resumes the gallery.
        if (v.getId() == R.id.iv_avatar) {
            if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                takePicFromPhoto();
            } else {
                requestPermissionStorage();
            }
        } else if (v.getId() == R.id.btn_male) {
            // isRefreshName is set first so that the text watcher does not take the setText in
            // updateName as a manual edit. A blank field also resets isEditName, which lets the
            // default name fill it.
            isRefreshName = true;
            isSelectSex = true;
            btnFemale.setSelected(false);
            btnMale.setSelected(true);
            sex = 1;
            if (StringUtils.isEmpty(editNikename.getText().toString().trim())) {
                isEditName = false;
            }
            // Without a cached URL for this sex the presenter is asked and obtainImg finishes the
            // work; otherwise the cached avatar and nickname are shown at once. showAvatar still
            // keeps a photo the user chose.
            if (StringUtils.isEmpty(mManUrl)) {
                presenter.obtainImgAndNickName(sex);
            } else {
                showAvatar(mManUrl);
                if (TextUtils.isEmpty(mMaleNickName)) {
                    setRandomNickName(sex);
                }
                updateName(sex);
                updateSelect();
            }
            updateViewHeight(sex);
        } else if (v.getId() == R.id.btn_female) {
            isRefreshName = true;
            isSelectSex = true;
            btnMale.setSelected(false);
            btnFemale.setSelected(true);
            sex = 0;
            if (StringUtils.isEmpty(editNikename.getText().toString().trim())) {
                isEditName = false;
            }
            // Same flow as the male branch, using sex 0 and the female caches.
            if (StringUtils.isEmpty(mWomenUrl)) {
                presenter.obtainImgAndNickName(sex);
            } else {
                showAvatar(mWomenUrl);
                if (TextUtils.isEmpty(mFemaleNickName)) {
                    setRandomNickName(sex);
                }
                updateName(sex);
                updateSelect();
            }
            updateViewHeight(sex);
        } else if (v.getId() == R.id.bt_next) {// 点击完成
            MobclickAgent.onEvent(com.dorrotro.lib.utils.Utils.getApp(), "A0302_PerfectInformation_Finish_Click");
            register();
        } else if (v.getId() == R.id.re_birthday) {// 选择日期
            // With no birthday yet, the picker opens on 1990 for male and 1995 otherwise, at
            // today's month and day; after a date is set, it reopens on the last accepted date.
            if (StringUtils.isEmpty(mTvbir.getText().toString())) {
                BirthdayDialog mBirthdayDialog = new BirthdayDialog(getActivity(), sex == 1 ? 1990 : 1995,
                        getMonth(), getDay(), new BirthdayDialog.OnSelectedWheelView() {
                    @Override
                    public void setOnSelectedWheelView(int year, int month, int day) {
                        // When TimeTools.BirthdayToAge returns true, the pick is rejected with a
                        // toast and neither the label nor the select fields change.
                        if (TimeTools.BirthdayToAge(year + "-" + month + "-" + day)) {
                            ToastUtils.showShort("年龄应在18岁-80岁之间，请重新选择");
                        } else {
                            mTvbir.setText(year + "-" + month + "-" + day);
                            selectYear = year;
                            selectMonth = month;
                            selectDay = day;
                        }
                    }
                });
                new XPopup.Builder(getActivity())
                        .asCustom(mBirthdayDialog)
                        .show();
            } else {
                BirthdayDialog mBirthdayDialog = new BirthdayDialog(getActivity(), selectYear,
                        selectMonth, selectDay, new BirthdayDialog.OnSelectedWheelView() {
                    @Override
                    public void setOnSelectedWheelView(int year, int month, int day) {
                        if (TimeTools.BirthdayToAge(year + "-" + month + "-" + day)) {
                            ToastUtils.showShort("年龄应在18岁-80岁之间，请重新选择");
                        } else {
                            mTvbir.setText(year + "-" + month + "-" + day);
                            selectYear = year;
                            selectMonth = month;
                            selectDay = day;
                        }
                    }
                });
                new XPopup.Builder(getActivity())
                        .asCustom(mBirthdayDialog)
                        .show();
            }

        } else if (v.getId() == R.id.tv_progress) {// 刷新用户名
            // Refresh draws a new name for the current sex and forces it into the field by
            // clearing isEditName, even if the user had typed a name. With no list fetched yet,
            // the previous name stays.
            mNumberAnim.showAnimator(v);
            setRandomNickName(sex);
            isRefreshName = true;
            isEditName = false;
            updateName(sex);
            updateSelect();
            KeyboardUtils.hideSoftInput(editNikename);
        }
    }

    /**
     * Shown by register when no avatar is set; confirming leads to the same gallery-or-permission
     * path as tapping the avatar.
     */
    private void showAvatarNote() {
        ConfirmDialog dlg = new ConfirmDialog(getActivity());
        dlg.setMessage(R.string.account_avatar_upload);
        dlg.setConfirmText(getString(R.string.i_know));
        dlg.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dlg) {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(Dialog dlg) {
                dlg.dismiss();
                if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePicFromPhoto();
                } else {
                    requestPermissionStorage();
                }
            }
        });
        dlg.show();
    }

    /**
     * 显示性别确认框
     *
     * @param text 性别文本
     */
    private void showSexConfirmDialog(String text) {
        ConfirmDialog dlg = new ConfirmDialog(getContext());
        dlg.setMessage("当前选择：" + text + "，性别注册后不可更改");
        dlg.setConfirmText("我知道了");
        dlg.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dlg) {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(Dialog dlg) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 显示等待对话框
     */
    @Override
    public void showLoading() {
        showBlockLoading();
    }

    /**
     * 隐藏等待对话框
     */
    @Override
    public void hideLoading() {
        hideBlockLoading();
    }


    @Override
    public void showFaildDialog() {

    }

    /**
     * 登录
     */
    @Override
    public void login(Account account) {
        // Called by the presenter after registration. isLogin is set before finishing because
        // finishing triggers onPause, which would otherwise write the draft again right after it
        // was removed.
        isLogin = true;
        SPTools.getAppSP().remove("user_submit_data");
        Router.Account.createSelectTagStation().start(getActivity());
        getActivity().finish();
    }

    /**
     * Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, the 1-based month the birthday
     * picker is given.
     */
    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The bottom sheet is built once and reused. Each action checks its own permission and
     * requests it if missing, and the permission callbacks dismiss the sheet and carry on.
     */
    private void showPhotoDialog() {
        if (bottomSheet == null) {
            bottomSheet = new BottomSheet.BottomActionSheetBuilder(getContext())
                    .setTitle(R.string.account_avatar_add)
                    .addAction(R.string.account_avatar_camera, (dialog, which) -> {
                        dialog.dismiss();
                        if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA)) {
                            takePicFromCamera();
                        } else {
                            requestPermissionCamera();
                        }

                    })
                    .addAction(R.string.account_avatar_album, (dialog, which) -> {
                        dialog.dismiss();
                        if (PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            takePicFromPhoto();
                        } else {
                            requestPermissionStorage();
                        }

                    })
                    .build();
        }
        bottomSheet.show();
    }

    /**
     * While the user has no photo of their own, path is shown as a default avatar with the tip
     * visible and becomes photoPath. Once localPhotoPath or thirdPhotoPath is set, the argument is
     * ignored and the current photoPath is shown, so switching sex no longer replaces a chosen
     * picture.
     */
    private void showAvatar(String path) {
        if (StringUtils.isEmpty(localPhotoPath) && StringUtils.isEmpty(thirdPhotoPath)) {
            tv_avatar_tip.setVisibility(View.VISIBLE);
            GlideApp.with(ivAvatar.getContext()).load(path)
                    .error(R.drawable.avatar_loading)
                    .placeholder(R.drawable.avatar_loading)
                    .into(ivAvatar);
            photoPath = path;
            isEditimg = false;
        } else {
            isEditimg = true;
            tv_avatar_tip.setVisibility(View.GONE);
            GlideApp.with(ivAvatar.getContext()).load(photoPath)
                    .error(R.drawable.avatar_loading)
                    .placeholder(R.drawable.avatar_loading)
                    .into(ivAvatar);
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure: avatar, nickname, sex, birthday,
     * then a trimmed password of at least 6 characters. A missing birthday opens the picker
     * instead of showing a toast, so the user taps finish again after choosing.
     */
    private void register() {
        if (StringUtils.isEmpty(photoPath)) {
            showAvatarNote();
            return;
        }
        if (StringUtils.isEmpty(editNikename.getText().toString())) {
            ToastUtils.showShort("请填写昵称");
            return;
        }
        if (!isSelectSex) {
            ToastUtils.showShort("请选择性别");
            return;
        }
        if (StringUtils.isEmpty(mTvbir.getText().toString())) {
            BirthdayDialog mBirthdayDialog = new BirthdayDialog(getActivity(), sex == 1 ? 1990 : 1995,
                    getMonth(), getDay(), new BirthdayDialog.OnSelectedWheelView() {
                @Override
                public void setOnSelectedWheelView(int year, int month, int day) {
                    if (TimeTools.BirthdayToAge(year + "-" + month + "-" + day)) {
                        ToastUtils.showShort("年龄应在18岁-80岁之间，请重新选择");
                    } else {
                        mTvbir.setText(year + "-" + month + "-" + day);
                        selectYear = year;
                        selectMonth = month;
                        selectDay = day;
                    }
                }
            });
            new XPopup.Builder(getActivity())
                    .asCustom(mBirthdayDialog)
                    .show();
            return;
        }
        if (StringUtils.isEmpty(editPassword.getText().toString().trim())) {
            ToastUtils.showShort("请设置6位以上密码");
            return;
        }
        if (editPassword.getText().toString().trim().length() < 6) {
            ToastUtils.showShort("请设置6位以上密码");
            return;
        }
        showLoading();
        String trim = editNikename.getText().toString().trim();
        // A thirdPhotoPath that starts with http is replaced by the file GlideAppTools reports for
        // it in the disk cache; if that file does not exist, an empty photoPath is sent.
        if (!StringUtils.isEmpty(thirdPhotoPath) && thirdPhotoPath.startsWith("http")) {
            File diskCacheFile = GlideAppTools.getDiskCacheFile(thirdPhotoPath);
            if (FileUtils.isFileExists(diskCacheFile)) {
                photoPath = diskCacheFile.getAbsolutePath();
            } else {
                photoPath = "";
            }
        }
        // The nickname and password go trimmed, and the birthday goes as seconds from
        // dateTimeToSecond.
        presenter.register(getArguments(), photoPath, trim, sex, dateTimeToSecond(mTvbir.getText().toString()), editPassword.getText().toString().trim());
    }

    /**
     * Parses the birthday text as midnight in the default time zone and returns seconds since the
     * epoch; empty or unparsable text gives 0. Single-digit parts still parse under yyyy-MM-dd, so
     * "1995-3-7" works, and with a UTC default zone it yields 794534400.
     */
    public long dateTimeToSecond(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate;
        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return parsedDate.getTime() / 1000L;
    }

    /**
     * Opens the file picker for one file; only the first returned entry goes on to cropping, and a
     * null or empty list does nothing.
     */
    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        fileExplorerHelper.start(this, 1,
                list -> {
                    if (list != null && list.isEmpty() == false) {
                        FileExplorerHelper.ExploreFile exploreFile = list.get(0);
                        String path = exploreFile.getPath();
                        startCropImage(path);
                    }
                });
    }

    /**
     * The captured photo is cropped only if the returned file exists, so a cancelled capture
     * leaves the avatar unchanged.
     */
    private void takePicFromCamera() {
        if (cameraHelper == null) {
            cameraHelper = new CameraHelper();
        }
        cameraHelper.start(this, path -> {
            if (FileUtils.isFileExists(path)) {
                startCropImage(path);
            }
        });
    }

    /**
     * A successful crop becomes both localPhotoPath and photoPath; localPhotoPath being set is
     * what makes showAvatar treat the picture as the user's own and set isEditimg.
     */
    private void startCropImage(String path) {
        if (cropHelper == null) {
            cropHelper = new CropHelper();
        }
        cropHelper.start(this, path, true, cropPath -> {
            if (FileUtils.isFileExists(cropPath)) {
                localPhotoPath = FileTools.toPath(cropPath);
                photoPath = localPhotoPath;
                showAvatar(photoPath);
            }
        });
    }

    /**
     * Runs after camera permission is granted; it dismisses the sheet if it is still showing and
     * starts the capture without another tap.
     */
    @Override
    public void onPermissionAllowWithCamera() {
        super.onPermissionAllowWithCamera();
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        takePicFromCamera();
    }

    @Override
    public void onPermissionDeniedWithCamera() {
        super.onPermissionDeniedWithCamera();
    }

    @Override
    public void onPermissionAllowWithStorage() {
        super.onPermissionAllowWithStorage();
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        takePicFromPhoto();
    }

    @Override
    public void onPermissionDeniedWithStorage() {
        super.onPermissionDeniedWithStorage();
    }

    /**
     * Only onTextChanged changes state; the other two callbacks only log.
     */
    TextWatcher textWatcher = new TextWatcher() {
        /*
         * s 改变之前的内容
         * start 改变的开始位置
         * count 将被替换的字数
         * after 将插入的字符数
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("注册文本之前改变：{} {} {} {}", s, start, after, count);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.d("注册文本改变：{} {} {} {} ", s, start, before, count);
            // 软键盘弹出时的改变视为用户手动编辑了昵称
            if (isRefreshName == false) {
                isEditName = true;
            }
        }

        /*
         * s 改变后的内容
         */
        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.d("注册文本最后改变：{}", s);
        }
    };

    /**
     * Presenter callback carrying the defaults for one sex. It shows the avatar (unless the user
     * has a photo of their own), caches the URL and appends the names to that sex's list, and any
     * sex other than 1 is stored as female. A name is drawn only when that sex has none yet, and
     * it is written to the field unless the user edited it.
     */
    @Override
    public void obtainImg(NickNameEntity item, int sex) {
        LogUtil.d("性别:{} {}", sex, this.sex);
        showAvatar(item.getAvatar());
        if (sex == 1) {
            mManUrl = item.getAvatar();
            mManNames.addAll(item.getNickname());
        } else {
            mWomenNames.addAll(item.getNickname());
            mWomenUrl = item.getAvatar();
        }
        if (sex == 1 && TextUtils.isEmpty(mMaleNickName)) {
            setRandomNickName(sex);
        } else if (sex == 0 && TextUtils.isEmpty(mFemaleNickName)) {
            setRandomNickName(sex);
        }
        updateName(sex);
        updateSelect();
    }

    /**
     * Does nothing once the user has edited the name; otherwise sex 1 writes the male name and any
     * other value writes the female one, which may still be null before a list arrives.
     */
    private void updateName(int sex) {
        if (isEditName) {
            return;
        }
        if (sex == 1) {
            editNikename.setText(mMaleNickName);
        } else {
            editNikename.setText(mFemaleNickName);
        }
    }

    /**
     * Moves the cursor to the end of each non-blank field after code has set its text.
     */
    private void updateSelect() {
        if (!StringUtils.isEmpty(editNikename.getText().toString().trim())) {
            editNikename.setSelection(editNikename.getText().length());
        }
        if (!StringUtils.isEmpty(editPassword.getText().toString().trim())) {
            editPassword.setSelection(editPassword.getText().length());
        }
    }

    /**
     * Draws evenly from the list for the sex; with three names nextInt(3) gives an index from 0 to
     * 2. An empty list leaves the previous name in place.
     */
    private void setRandomNickName(int sex) {
        if (sex == 1) {
            if (mManNames != null && mManNames.size() > 0) {
                Random random = new Random();
                int nexts = random.nextInt(mManNames.size());
                mMaleNickName = mManNames.get(nexts);
            }
        } else {
            if (mWomenNames != null && mWomenNames.size() > 0) {
                Random random = new Random();
                int nexts = random.nextInt(mWomenNames.size());
                mFemaleNickName = mWomenNames.get(nexts);
            }
        }
    }

    /**
     * The chosen sex gets a 3dp underline and the other a thin line of about half a dp, computed
     * as density * 0.5 + 0.5 and truncated. Density 3.0 gives (int) 2.0 = 2 px and density 2.0
     * gives 1 px; sex 2 changes neither line.
     */
    private void updateViewHeight(int sex) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int height = (int) (density * 0.5 + 0.5);
        if (sex == 1) {
            mViewMan.getLayoutParams().height = DisplayHelper.dpToPx(3);
            mViewMan.setLayoutParams(mViewMan.getLayoutParams());
            mViewWomen.getLayoutParams().height = height;
            mViewWomen.setLayoutParams(mViewWomen.getLayoutParams());
        } else if (sex == 0) {
            mViewMan.getLayoutParams().height = height;
            mViewMan.setLayoutParams(mViewMan.getLayoutParams());
            mViewWomen.getLayoutParams().height = DisplayHelper.dpToPx(3);
            mViewWomen.setLayoutParams(mViewWomen.getLayoutParams());
        }
    }

    /**
     * Unless registration has finished, each pause saves the form as JSON under
     * "user_submit_data", and createView reads the draft back. The password is stored as null, so
     * it is never written to preferences.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isLogin) {
            LogUtil.d("注册 缓存的图片地址：{}", photoPath);

            SubmitData submitData = new SubmitData();
            submitData.avatar = photoPath;
            submitData.name = editNikename.getText().toString().trim();
            submitData.sex = sex;
            submitData.password = null;
            submitData.date = mTvbir.getText().toString();
            submitData.isEditImage = isEditimg;
            submitData.isEditNickName = isEditName;

            Gson gson = AppTools.getGson();
            SPTools.getAppSP().put("user_submit_data", gson.toJson(submitData));
        }
    }

    /**
     * Removes the keyboard listener added in createView so it stops updating isRefreshName once
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity());
    }

    /**
     * 拦截返回键
     */
    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key passed here, which keeps the back key from leaving
        // this screen.
        return true;
    }

    /**
     * Plays a short pop on a view, scaling it from 0.8 back to 1 over 200 ms, the same scale the
     * touch listener uses while pressed.
     */
    public class NumberAnim {
        private Animator lastAnimator;

        public void showAnimator(View view) {
            // Listeners are removed before cancel and end, so the old animation fires no callbacks
            // while it jumps to its final state and the new one starts from 0.8.
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(animator1, animator2);
            animation.setDuration(200);
            lastAnimator = animation;
            animation.start();
        }
    }

    /**
     * Draft of the form, written by onPause and read by createView through the app's Gson
     * instance; date keeps the picker text, and sex uses the same 1, 0 and 2 values as the
     * fragment.
     */
    class SubmitData implements Serializable {
        public String avatar;
        public String name;
        public int sex;
        public String password;
        public String date;
        public boolean isEditImage;
        public boolean isEditNickName;
    }
}
