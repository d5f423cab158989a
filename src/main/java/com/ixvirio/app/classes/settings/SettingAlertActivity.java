/*
 * Builds the alert settings screen. Three toggles for push, sound and vibration each flip a
 * boolean in UserConfig and redraw their toggle image. On devices whose ROM name is one of three
 * recognised values, an auto-start row opens the system's startup manager. onCreate first builds
 * the help text with a clickable tail, then bindListener wires every row, and onResume refreshes
 * the auto-start remind badge and the battery-optimisation status. openStart records the
 * auto-start visit in the app preferences and, when the system page launched, sets a flag that
 * onStop turns into a centred custom toast.
 */
package com.ixvirio.app.classes.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.utils.extras.PermissionUtils;
import com.ixvirio.app.widget.remindButton.RemindButton;

public class SettingAlertActivity extends LoveTitleBarActivity {

    private TextView mHelp;
    private ImageView imagePush, imageViewSound, imageViewVibrate;
    /**
     * Toast duration in milliseconds (2 * 1000 = 2000), passed to AndroidUtils.showToast in
     * onStop.
     */
    private static final int TOAST_TIME = 2 * 1000;

    /**
     * Set only after openStart's startActivity succeeds, and cleared by onStop, so the toast
     * appears once per successful launch.
     */
    private boolean showToast = false;
    /**
     * Inflated on the first toast and reused for later ones.
     */
    private View mToastView;
    /**
     * True when the app is already exempt from battery optimisation; refreshed in onResume on API
     * 23+, and while true a tap on the battery row does nothing.
     */
    private boolean mBatteryOptOff;
    private TextView mBatteryOptTextView;
    //自启动
    private RemindButton mAutoStartRemindButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initTipText must run before bindListener, because it assigns mHelp, which bindListener
        // hides when the ROM name is not recognised.
        initTipText();
        bindListener();
    }


    /**
     * 初始化各按钮事件监听器
     */
    public void bindListener() {
        mBatteryOptTextView = findViewById(R.id.tv_right_ignore_battery_opt);
        View batteryOptLayout = findViewById(R.id.rl_ignore_battery_optimization);
        batteryOptLayout.setOnClickListener(v -> {
            if (!mBatteryOptOff) {
                PermissionUtils.showIgnoringBatteryOptimizationsDialog(SettingAlertActivity.this);
            }
        });

        imagePush = findViewById(R.id.imageView_push);
        imagePush.setOnClickListener(v -> updateAlertConfig((ImageView) v));
        // Each toggle starts from the same key and default (true) that updateAlertConfig reads, so
        // an unset key is drawn as on.
        updateImageViewMode(imagePush, UserConfig.getBoolean("setting_push", true));

        imageViewSound = findViewById(R.id.imageView_sound);
        imageViewSound.setOnClickListener(v -> updateAlertConfig((ImageView) v));
        updateImageViewMode(imageViewSound, UserConfig.getBoolean("setting_sound", true));

        imageViewVibrate = findViewById(R.id.imageView_vibrate);
        imageViewVibrate.setOnClickListener(v -> updateAlertConfig((ImageView) v));
        updateImageViewMode(imageViewVibrate, UserConfig.getBoolean("setting_vibrate", true));

        // Tapping the whole sound or vibration row toggles the same setting as tapping its image.
        findViewById(R.id.layout_sound).setOnClickListener(v -> updateAlertConfig(imageViewSound));
        findViewById(R.id.layout_vibrate).setOnClickListener(v -> updateAlertConfig(imageViewVibrate));

        View v_divider = findViewById(R.id.v_divider);
        View layout_auto_start = findViewById(R.id.layout_auto_start);
        mAutoStartRemindButton = findViewById(R.id.auto_start_remind_button);

        TextView notificationTip = findViewById(R.id.iv_alert_item_notification_tip);

        String romName = RomUtils.getRom().getRomName();

        // Any other ROM name, or an empty one, hides the auto-start row together with its divider,
        // the notification tip and the help text.
        if (!StringUtils.isEmpty(romName) && (romName.equals("emui") || romName.equals("miui") || romName.equals("flyme"))) {
            layout_auto_start.setVisibility(View.VISIBLE);
            layout_auto_start.setOnClickListener(v -> {
                openStart(SettingAlertActivity.this);
                // The badge is hidden at once; openStart also stores automatic_startup as true, so
                // onResume keeps it hidden from then on.
                mAutoStartRemindButton.hide();
            });
        } else {
            layout_auto_start.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
            notificationTip.setVisibility(View.GONE);
            mHelp.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(RomUtils.getRom().getRomName()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            notificationTip.setVisibility(View.GONE);
        }


        // The battery row is only made visible on API 23+ when AppTools reports no third-party
        // push; otherwise it keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AppTools.hasThirdPlatformPush()) {
                batteryOptLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // automatic_startup is only written, as true, by openStart, so the remind badge shows
        // until the user has opened the auto-start entry once.
        boolean autoStart = SPTools.getAppSP().getBoolean("automatic_startup");
        LogUtil.d("autoStart :{}", autoStart);
        showRemind(!autoStart);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Rechecked on every resume, so returning from the system dialog updates both the
            // status text and whether a row tap opens the dialog again.
            mBatteryOptOff = PermissionUtils.isIgnoringBatteryOptimizations(this);
            mBatteryOptTextView.setText(getString(mBatteryOptOff ? R.string.alert_ignore_opt_status_on : R.string.alert_ignore_opt_status_off));
        }
    }

    private void showRemind(boolean show) {

        if (show) {
            mAutoStartRemindButton.show();
        } else {
            mAutoStartRemindButton.hide();
            // hide() alone is followed by GONE so the badge also stops taking up layout space.
            mAutoStartRemindButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes with the push_right animation pair instead of the default transition,
            // and the key is consumed.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateAlertConfig(ImageView imageView) {
        // Reads the current value (default true), stores its negation, then draws the toggle with
        // that negation, so image and stored value stay in step; e.g. an unset sound key reads
        // true, is stored as false and shows common_toggle_off. An ImageView matching none of the
        // three fields leaves isOpen false and is only drawn as on.
        boolean isOpen = false;
        if (imageView == imageViewVibrate) {
            isOpen = UserConfig.getBoolean("setting_vibrate", true);
            UserConfig.setBoolean("setting_vibrate", !isOpen);
        } else if (imageView == imageViewSound) {
            isOpen = UserConfig.getBoolean("setting_sound", true);
            UserConfig.setBoolean("setting_sound", !isOpen);
        } else if (imageView == imagePush) {
            isOpen = UserConfig.getBoolean("setting_push", true);
            UserConfig.setBoolean("setting_push", !isOpen);
        }

        updateImageViewMode(imageView, !isOpen);
    }

    private void updateImageViewMode(ImageView imageView, boolean isOpen) {
        if (isOpen) {
            imageView.setImageResource(R.drawable.common_toggle_on);
        } else {
            imageView.setImageResource(R.drawable.common_toggle_off);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.settings_alert;
    }

    /**
     * 打开系统的自启动管理页面，失败时打开帮助页面
     */
    public void openStart(Context context) {
        String romName = RomUtils.getRom().getRomName();
        Intent intent = new Intent();
        // The intent is filled only for the three ROM names for which bindListener shows the row;
        // each name gets either an explicit system component or an action with this app's package
        // name as an extra.
        if (romName.equals("emui")) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        } else if (romName.equals("miui")) {
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        } else if (romName.equals("flyme")) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", AppTools.getApplicationId());
        }

        try {
            context.startActivity(intent);
            showToast = true;
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
            IxvirioUtils.jump2WebViewActivityForPermission(context, ConfigCenter.getHelpPage(), "process");
        } finally {
            // Runs in finally, so automatic_startup becomes true whether the system page or the
            // help page opened.
            SPTools.getAppSP().put("automatic_startup", true);
            LogUtil.d("SP_APP_KEY_AUTOMATIC_STARTUP：{}", true);
        }

    }


    public void initTipText() {
        mHelp = findViewById(R.id.tv_setting_alert_tip);
        String deviceSetting = getString(R.string.alert_notice);
        SpannableString spannableString = new SpannableString(deviceSetting);
        ClickableSpan clickableSpan = new ClickableText(this);
        // The clickable span covers only the last four characters of alert_notice, so that string
        // must end with the link text and be at least four characters long.
        spannableString.setSpan(clickableSpan, spannableString.length() - 4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHelp.setText(spannableString);
        mHelp.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops LinkMovementMethod from drawing a coloured background on
        // the pressed span.
        mHelp.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Draws its range underlined in RGB(0, 122, 255) and opens the help page in a web view when
     * tapped.
     */
    private class ClickableText extends ClickableSpan {

        private Context mContext;

        public ClickableText(Context context) {
            mContext = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.rgb(0, 122, 255));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            IxvirioUtils.jump2WebViewActivityForPermission(mContext, ConfigCenter.getHelpPage(), "process");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Checked in onStop because launching the system page stops this activity, so the toast
        // appears over that page; clearing the flag prevents repeats on later stops.
        if (showToast) {
            if (mToastView == null) {
                mToastView = LayoutInflater.from(this).inflate(R.layout.view_toast_keep_alive, null);
            }

            AndroidUtils.showToast(this, mToastView, Gravity.CENTER, 0, 0, TOAST_TIME);
            showToast = false;
        }
    }
}
