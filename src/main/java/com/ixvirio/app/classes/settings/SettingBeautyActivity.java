/*
 * Shows a live camera preview with beauty filtering so the user can tune skin smoothing and
 * whitening before saving them. initView loads the two saved levels (default 50), builds the
 * BeautySettingDialog whose callback replaces them, then creates a Zego Express engine. That
 * engine logs into a room, previews into the TextureView and publishes a stream, all keyed by the
 * account uid. setInitBeautifyOption turns the integer levels into engine factors and reruns
 * whenever the dialog reports new values. The confirm button writes both levels to the app
 * preferences and exit leaves them unsaved; the camera is turned off in onPause and back on in
 * onResume.
 */
package com.ixvirio.app.classes.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;
import com.ixvirio.app.xlove.view.dialog.BeautySettingDialog;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

public class SettingBeautyActivity extends LoveTitleBarActivity {

    private TextureView textureView;

    private String roomID, userID, streamID;
    //设置美颜
    private BeautySettingDialog beautySettingDialog;

    /**
     * Skin-smoothing and whitening levels: loaded from preferences, replaced by the dialog
     * callback, and saved only by the confirm button.
     */
    int mSkin;
    int mWhitening;

    private ZegoExpressEngine engine;//声明

    @Override
    protected int getContentLayout() {
        return R.layout.setting_beauty_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != engine) {
            // Turns the camera off while the page is in the background.
            engine.enableCamera(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != engine) {
            engine.enableCamera(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initView() {
        resetStatusBar();
        // These are the same keys onClick writes on confirm; 50 is used until a value has been
        // saved.
        mSkin = SPTools.getAppSP().getInt("wucai.beauty.skin", 50);
        mWhitening = SPTools.getAppSP().getInt("wucai.beauty.white", 50);

        textureView = findViewById(R.id.beanuty_previewView);
        // All three views go to this activity's onClick, which tells them apart by id.
        findViewById(R.id.beanuty_exit).setOnClickListener(this);
        findViewById(R.id.beanuty_set_layout).setOnClickListener(this);
        findViewById(R.id.beanuty_sure_layout).setOnClickListener(this);

        //美颜弹窗
        beautySettingDialog = new BeautySettingDialog(this);
        beautySettingDialog.setOnDialogClickListener(new BeautySettingDialog.onDialogClickListener() {
            @Override
            public void onParameterBack(int skin, int whitening) {
                mSkin = skin;
                mWhitening = whitening;
                // Reapplied at once so the preview reflects the dialog's values before anything is
                // saved.
                setInitBeautifyOption();
            }
        });

        // The engine must exist before setEventHandler, which fetches it through
        // ZegoExpressEngine.getEngine(), and before setInitBeautifyOption, which does nothing
        // while engine is null.
        createZeGoEngine();
        setEventHandler();
        setInitBeautifyOption();
    }

    private void resetStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
        int statusHeight = MyStatusBarUtil.getStatusBarHeight(this);
        LogUtil.e("状态栏高度:" + statusHeight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The placeholder view is sized to the measured status bar height so the content below
            // it starts under the bar.
            View myStatusBarHeightView = findViewById(R.id.myStatusBarHeightView);
            ViewGroup.LayoutParams layoutParams = myStatusBarHeightView.getLayoutParams();
            layoutParams.height = statusHeight;
            myStatusBarHeightView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.beanuty_set_layout) {
            initBeautyDialog();
        } else if (v.getId() == R.id.beanuty_sure_layout) {
            //把Dialog里选择的美颜数据保存起来
            SPTools.getAppSP().put("wucai.beauty.skin", mSkin);
            SPTools.getAppSP().put("wucai.beauty.white", mWhitening);
            finish();
        } else if (v.getId() == R.id.beanuty_exit) {
            finish();
        }
    }

    /**
     * 初始化美颜设置dialog
     */
    private void initBeautyDialog() {
        new XPopup.Builder(this)
                .hasShadowBg(false) // 去掉半透明背景
                .enableDrag(false)
                .asCustom(beautySettingDialog)
                .show();
    }

    public void createZeGoEngine() {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 0L;
        profile.appSign = "YOUR_ZEGO_APP_SIGN";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = getApplication();
//第二部，创建引擎
        engine = ZegoExpressEngine.createEngine(profile, null);
//第三步，登录房间，开始直播
        userID = AccountManager.getAccount().getUid() + "";
        // The room and stream ids reuse the uid string, so each account logs into and publishes to
        // its own room.
        roomID = userID;
        streamID = roomID;
// 创建ZegoUser
        ZegoUser user = new ZegoUser(userID);
// 设置配置，如：编码分辨率等
        ZegoVideoConfig config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_1080P);
        engine.setVideoConfig(config);
// 开启美颜
        engine.enableBeautify(3);
// 登录房间
        engine.loginRoom(roomID, user);
// 创建ZegoCanvas对象
        ZegoCanvas canvas = new ZegoCanvas(textureView);
        canvas.viewMode = ZegoViewMode.SCALE_TO_FILL;
// 开始预览
        engine.startPreview(canvas);
// 开始推流
        engine.startPublishingStream(streamID);
    }

    public void setEventHandler() {
//注册回调
        ZegoExpressEngine.getEngine().setEventHandler(new IZegoEventHandler() {

            @Override
            public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
                super.onPublisherStateUpdate(streamID, state, errorCode, extendedData);
// 调用推流结果回调
            }

            @Override
            public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
                super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
// 当前你拉流结果的回调
            }

            @Override
            public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
                super.onRoomStateUpdate(roomID, state, errorCode, extendedData);
                if (state == ZegoRoomState.CONNECTED || state == ZegoRoomState.CONNECTING) {
// 调用登录房间结果回调
                } else if (state == ZegoRoomState.DISCONNECTED) {
// 当前房间状态
                }
            }
        });
    }

    /**
     * 设置美颜效果 美白 磨皮 锐化
     */
    public void setInitBeautifyOption() {
        // 初始化ZegoBeautifyOption属性
        if (null != engine) {
            ZegoBeautifyOption beautifyOption = new ZegoBeautifyOption();

            // Worked example with both levels at 50: toFloat gives 0.5, so polishStep is 0.5 and
            // whitenFactor is 0.5 * 0.5 + 0.5 = 0.75; whitenFactor is 0.5 at level 0 and 1.0 at
            // level 100.
            double blur = toFloat(mSkin, 100);
            double whit = toFloat(mWhitening, 100) * 0.5 + 0.5;
            beautifyOption.polishStep = blur;
            beautifyOption.whitenFactor = whit;
            beautifyOption.sharpenFactor = 0.1;
            engine.setBeautifyOption(beautifyOption);
        }
    }

    public Double toFloat(int valueOf, int i) {
        DecimalFormat decimalFormat = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Divides as float, then rounds to three decimals by formatting with Locale.ROOT so the
        // separator is always '.' and Double.valueOf can parse it; e.g. 33 / 100 gives "0.330",
        // which parses to 0.33.
        return Double.valueOf(decimalFormat.format(valueOf / (float) i));
    }

    @Override
    protected void onDestroy() {
//结束直播
        engine.logoutRoom(roomID);
//第五部，销毁引擎
        ZegoExpressEngine.destroyEngine(null);
        super.onDestroy();
    }
}
