/*
 * Gives every activity that extends it a shared launch, layout, runtime-permission, loading-dialog
 * and exit-animation setup. onCreate reads a BaseStation from the launch intent, applies the
 * status-bar options and stores the exit animation that finish later replays. Each setContentView
 * overload sends the root view through createCompatRootView, which pads the top bar and announces
 * the view on the EventBus. Permission requests start in the requestPermission… methods, pass
 * through BaseCompatActivityPermissionsDispatcher, and come back to the annotated callbacks, which
 * publish PermissionsEvent. A single TipDialog field backs showBlockLoading and hideBlockLoading,
 * and both touch it only on the UI thread.
 */
package com.dorrotro.common.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorrotro.common.base.BaseActivity;
import com.dorrotro.common.event.ActivityEvent;
import com.dorrotro.common.event.PermissionsEvent;
import com.dorrotro.common.lib.R;
import com.dorrotro.common.pay.PayManager;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.RewardVideoHelper;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.utils.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class BaseCompatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 默认返回动画, 默认动画由应用在启动这个页面的时候指定
     */
    protected int backAnimType;
    /**
     * Set in onCreate from getIntent(). onNewIntent does not refresh it, so it keeps the values of
     * the intent that first created the activity.
     */
    protected BaseStation baseStation;
    /**
     * Built on demand by initDialog, and set back to null when hideBlockLoading dismisses a
     * dialog that is showing, or when the activity is destroyed.
     */
    private TipDialog loadingDialog = null;

    /**
     * Lets views use an OnCustomClickListener while still ending up in the activity's own onClick.
     * Subclasses therefore handle these clicks in one place.
     */
    protected OnCustomClickListener customClickListener = new OnCustomClickListener() {
        @Override
        public void onCustomClick(View view) {
            BaseCompatActivity.this.onClick(view); // Activity自定义的onClick点击事件
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the event carries the new intent. getIntent(), baseStation and backAnimType are
        // left as they were.
        EventBus.postMain(ActivityEvent.class).onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The shared FloatingView is attached again on every resume, not only on the first one, so it
     * is re-attached each time the activity comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // attach悬浮框到这个Activity内
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive this activity's
        // window. Clearing the field afterwards drops the reference in every case, including a
        // dialog that was not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BaseStation must be read before backAnimType, because the exit animation comes from
        // it. A later finish() uses that value.
        baseStation = Router.getBaseStationFromIntent(getIntent());
        backAnimType = baseStation.getBackAnimal();

        // 设置全面屏
        if (translucentStatusBar()) {
            StatusBarHelper.translucent(this);
        }

        // 设置状态文字颜色
        if (!enableStatusBarLight()) {
            // This runs only when a subclass makes enableStatusBarLight return false. With the
            // default true, the status bar is left as StatusBarHelper configured it.
            StatusBarHelper.setStatusBarLightMode(this);
        }

        // 开发版本保持屏幕常亮
        if (AppTools.getBuildType().equals("develop")) {
            // The keep-screen-on flag is added only when the build type string is exactly
            // "develop". Every other build type leaves the window flags unchanged.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads send the view through createCompatRootView, so the top-bar padding
        // and the view-created event apply however the content is set.
        super.setContentView(createCompatRootView(layoutResID));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(createCompatRootView(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createCompatRootView(view, params));
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("onClick:{}", v);
    }

    /**
     * The params argument is not used here. The view is returned unchanged, apart from the top-bar
     * padding.
     */
    private View createCompatRootView(View view, ViewGroup.LayoutParams params) {
        // 状态栏
        if (translucentStatusBar()) {
            View topbar = view.findViewById(R.id.tl_topbar);
            if (topbar != null) {
                // 有topbar的则把布局顶下来
                int statusbarHeight = StatusBarHelper.getStatusbarHeight(this);
                // setPadding overwrites all four sides, so left, right and bottom padding set in
                // the layout become 0. For example, with a status bar 72 px tall, the view with id
                // tl_topbar ends up with padding (0, 72, 0, 0).
                topbar.setPadding(0, statusbarHeight, 0, 0);
            }
        }

        // The event is posted after the padding is applied, so listeners see the final layout. It
        // is posted for every setContentView call, not only the first.
        EventBus.postMain(ActivityEvent.class).onActivityViewCreated(this, view);
        return view;
    }

    private View createCompatRootView(int layoutResID) {
        // The layout is inflated with no parent, so layout_ attributes on the root element are not
        // applied to it.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        return createCompatRootView(view, null);
    }

    /*
     * 权限获取管理 START
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @NeedsPermission(Manifest.permission.CAMERA)
    public void onPermissionAllowWithCamera() {
        // The camera group shows the pattern every group follows. Each of the three callbacks logs
        // once and posts the PermissionsEvent method that matches the outcome, with the same
        // permission array the annotation declares.
        LogUtil.i("获取 CAMERA 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(this, new String[]{Manifest.permission.CAMERA});
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onPermissionDeniedWithCamera() {
        LogUtil.i("已拒绝 CAMERA 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(this, new String[]{Manifest.permission.CAMERA});
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onPermissionDeniedAndNeverAskWithCamera() {
        // This is reached only after a denial when the system would no longer show the request
        // dialog, as decided by shouldShowRequestPermissionRationale in the dispatcher.
        LogUtil.i("已拒绝 CAMERA 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(this, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Below API 23 (M), the check returns true without asking, because permissions there are
     * granted at install time.
     */
    public boolean checkPermissionCamera() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA);
    }

    public void requestPermissionCamera() {
        // If the permission is already held, onPermissionAllowWithCamera runs at once, inside this
        // call. Otherwise the system dialog appears, and the result comes back later through
        // onRequestPermissionsResult.
        BaseCompatActivityPermissionsDispatcher.onPermissionAllowWithCameraWithPermissionCheck(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionAllowWithStorage() {
        LogUtil.i("获取 WRITE_EXTERNAL_STORAGE 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDeniedWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onPermissionDeniedAndNeverAskWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public boolean checkPermissionStorage() {
        // Both storage permissions must be held. If either one is missing, the check returns
        // false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissionStorage() {
        BaseCompatActivityPermissionsDispatcher.onPermissionAllowWithStorageWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionAllowWithPhoneState() {
        LogUtil.i("获取 READ_PHONE_STATE 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(this, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionDeniedWithPhoneState() {
        LogUtil.i("已拒绝 READ_PHONE_STATE 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(this, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionDeniedAndNeverAskWithPhoneState() {
        LogUtil.i("已拒绝 READ_PHONE_STATE 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(this, new String[]{Manifest.permission.READ_PHONE_STATE});
    }

    public boolean checkPermissionPhoneState() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE);
    }

    public void requestPermissionPhoneState() {
        BaseCompatActivityPermissionsDispatcher.onPermissionAllowWithPhoneStateWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void onPermissionAllowWithAudio() {
        LogUtil.i("获取 RECORD_AUDIO 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(this, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void onPermissionDeniedWithAudio() {
        LogUtil.i("已拒绝 RECORD_AUDIO 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(this, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    public void onPermissionDeniedAndNeverAskWithAudio() {
        LogUtil.i("已拒绝 RECORD_AUDIO 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(this, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    public boolean checkPermissionAudio() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    public void requestPermissionAudio() {
        BaseCompatActivityPermissionsDispatcher.onPermissionAllowWithAudioWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionAllowWithLocation() {
        LogUtil.i("获取 ACCESS_FINE_LOCATION 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionDeniedWithLocation() {
        LogUtil.i("已拒绝 ACCESS_FINE_LOCATION 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionDeniedAndNeverAskWithLocation() {
        LogUtil.i("已拒绝 ACCESS_FINE_LOCATION 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public boolean checkPermissionLocation() {
        // Fine and coarse location are checked together. The check returns true only if both are
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestPermissionLocation() {
        BaseCompatActivityPermissionsDispatcher.onPermissionAllowWithLocationWithPermissionCheck(this);
    }

    /*
     * 权限获取管理 END
     */

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, no callback runs after the system dialog closes. Unknown request
        // codes are ignored in the dispatcher, so other requests still reach super.
        BaseCompatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        // The default exit animation is applied after super.finish(), so it replaces the system
        // transition for this close.
        overrideDefaultPendingTransition();
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        overrideDefaultPendingTransition();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
        // Any explicit transition clears the default, so a later finish() will not overwrite the
        // animation the caller chose.
        backAnimType = 0;
    }

    private void overrideDefaultPendingTransition() {
        // A zero value means no default exit animation. This is the case when the intent supplied
        // none, or after overridePendingTransition has been called.
        if (backAnimType != 0) {
            BaseStation.overridePendingTransition(this, backAnimType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to all five handlers in the fixed order below: camera, file explorer,
        // crop, pay, reward video. None of them gets exclusive ownership of a request code here.
        super.onActivityResult(requestCode, resultCode, data);
        // 获取相机照片路径
        CameraHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
        // 获取文件路径
        FileExplorerHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
        // 裁剪图片
        CropHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
        // 支付结果
        PayManager.onActivityResult(requestCode, resultCode, data);
        // 看视频获取奖励结果回调
        RewardVideoHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);


    }

    public final void showBlockLoading() {
        // With no arguments, the dialog has no tip text and can be cancelled with Back.
        showBlockLoading(null);
    }

    protected final void showBlockLoading(String msg) {
        showBlockLoading(msg, true);
    }

    /**
     * 是否可点击返回
     *
     * @param msg      显示的消息内容
     * @param canceled 用户可点击返回取消
     */
    protected final void showBlockLoading(String msg, boolean canceled) {
        // Posting to the UI thread lets background threads call this method. The isFinishing check
        // skips showing a dialog over an activity that is already closing.
        runOnUiThread(() -> {
            if (!isFinishing()) {
                initDialog(msg, canceled);
                // The isShowing check makes repeated calls harmless. A second showBlockLoading
                // while the dialog is visible does not call show() again.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    public final void hideBlockLoading() {
        runOnUiThread(() -> {
            // The field is cleared only when the dialog was showing. A dialog the user cancelled
            // with Back stays in the field and is reused by the next showBlockLoading. While the
            // activity is finishing, this method does nothing, and cleanup is left to onDestroy.
            if (!isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    private void initDialog(String msg, boolean canceled) {
        // The dialog is built only once while the field is non-null. Later msg or canceled values
        // are ignored: after showBlockLoading("A") and then showBlockLoading("B"), the dialog
        // still shows "A" until hideBlockLoading or onDestroy clears the field.
        if (loadingDialog == null) {
            TipDialog.Builder builder = new TipDialog.Builder(this).setIconType(1);
            // A null or empty msg leaves the builder's tip word unset.
            if (!StringUtils.isEmpty(msg)) {
                builder.setTipWord(msg);
            }
            loadingDialog = builder
                    .create(canceled);
        }
    }

    /**
     * 是否启用全屏
     *
     * @return true: 沉浸式状态栏，页面布局全屏展示，和状态栏重叠
     * false: 正常的状态栏，页面内容会被状栏的高度顶下来
     */
    protected boolean translucentStatusBar() {
        // With the default true, onCreate makes the status bar translucent, and
        // createCompatRootView pads the top bar by the status-bar height.
        return true;
    }

    /**
     * 状态栏字体设置为浅色
     *
     * @return true-浅色(默认);
     * false-深色
     */
    protected boolean enableStatusBarLight() {
        // With the default true, onCreate skips the light-mode call. Returning false triggers
        // StatusBarHelper.setStatusBarLightMode.
        return true;
    }
}
