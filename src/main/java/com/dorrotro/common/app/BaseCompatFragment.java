/*
 * A base fragment that adds four kinds of shared behaviour to every screen built on it. It pads
 * the top bar below the status bar and posts a view-created event. It wraps runtime permission
 * requests for camera, storage, phone state, audio and location. It offers each activity result to
 * the camera, file, crop, payment and reward-video helpers. It also manages one lazily built
 * loading dialog. A permission request goes from requestPermissionX to
 * BaseCompatFragmentPermissionsDispatcher, which either calls the matching allow method at once or
 * asks the system. The answer then comes back through onRequestPermissionsResult, and every allow,
 * denied or never-ask method posts a PermissionsEvent through EventBus.postMain. The loadingDialog
 * field is shared by all the show and hide variants, is created on first use and is dropped in
 * onDestroyView.
 */
package com.dorrotro.common.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorrotro.common.base.BaseFragment;
import com.dorrotro.common.event.ActivityEvent;
import com.dorrotro.common.event.PermissionsEvent;
import com.dorrotro.common.lib.R;
import com.dorrotro.common.pay.PayManager;
import com.dorrotro.common.tools.CameraHelper;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.RewardVideoHelper;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

/**
 * Fragment Compatible
 * 兼容 @RuntimePermission
 */
@RuntimePermissions
public abstract class BaseCompatFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The one loading dialog used by every showBlockLoading and hideBlockLoading variant; built
     * lazily by initDialog and released in onDestroyView.
     */
    private TipDialog loadingDialog = null;
    /**
     * Top bar found in onCreateViewHook, kept so onHiddenChanged can apply the status bar padding
     * if its top padding is still 0 when the fragment is first shown.
     */
    private View tarBar = null;
    /**
     * Set on the first onHiddenChanged(false), so the padding check there runs at most once per
     * fragment instance.
     */
    private boolean hasShow = false;

    /**
     * Routes custom clicks into onClick, so a subclass handles both click sources in one override.
     */
    protected OnCustomClickListener customClickListener = new OnCustomClickListener() {
        @Override
        public void onCustomClick(View v) {
            BaseCompatFragment.this.onClick(v);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Final, so subclasses cannot skip the event post. Padding is applied only when rootView is
     * non-null and translucentStatusBar() is true, and only to a view with id tl_topbar. The event
     * is posted whether or not padding was applied, and rootView is returned unchanged.
     */
    @Override
    final protected View onCreateViewHook(View rootView) {
        if (rootView != null && translucentStatusBar()) {
            if (translucentStatusBar()) {
                // 顶部栏留出状态栏高度
                tarBar = rootView.findViewById(R.id.tl_topbar);
                if (tarBar != null) {
                    // setPadding replaces all four paddings, so any left, right or bottom padding
                    // declared on the top bar becomes 0. Falls back to Utils.getApp() when the
                    // fragment has no context.
                    tarBar.setPadding(0, StatusBarHelper.getStatusbarHeight(getContext() != null ? getContext() : Utils.getApp()), 0, 0);
                }
            }
        }
        // Posted on every view creation, including when rootView is null.
        EventBus.postMain(ActivityEvent.class).onActivityViewCreated(getActivity(), rootView);
        return rootView;
    }

    /**
     * Only the first change to visible is used. The status bar padding is set then only if a top
     * bar was found and its top padding is still 0, as when the hook skipped it or the height came
     * back as 0.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!hasShow) {
                hasShow = true;
                if (tarBar != null &&
                        translucentStatusBar() &&
                        tarBar.getPaddingTop() == 0) {
                    tarBar.setPadding(0, StatusBarHelper.getStatusbarHeight(
                            getContext() != null ? getContext() : Utils.getApp()), 0, 0);
                }
            }
        }
    }

    /**
     * Default handler only logs; subclasses override it to react to clicks from both views and
     * customClickListener.
     */
    @Override
    public void onClick(View v) {
        LogUtil.d("onClick:{}", v);
    }

    /**
     * 透明状态栏
     *
     * @return
     */
    protected boolean translucentStatusBar() {
        // Defaults to true; a subclass returning false skips the top bar padding in both
        // onCreateViewHook and onHiddenChanged.
        return true;
    }

    /**
     * 获取 CAMERA 权限
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPermissionAllowWithCamera() {
        // Reached directly from the dispatcher when the permission is already held, or later after
        // the user grants it; listeners get the same event in both cases.
        LogUtil.i("获取 CAMERA 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(getActivity(), Manifest.permission.CAMERA);
    }

    /**
     * 用户拒绝了 CAMERA 权限
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPermissionDeniedWithCamera() {
        // The dispatcher picks this path after a refusal when shouldShowRequestPermissionRationale
        // still returns true, meaning the app may ask again.
        LogUtil.i("已拒绝 CAMERA 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(getActivity(), Manifest.permission.CAMERA);
    }

    /**
     * 用户拒绝了 CAMERA 权限并点击了 拒绝后不在询问
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPermissionDeniedAndNeverAskWithCamera() {
        // The dispatcher picks this path after a refusal when shouldShowRequestPermissionRationale
        // returns false.
        LogUtil.i("已拒绝 CAMERA 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(getActivity(), Manifest.permission.CAMERA);
    }

    /**
     * 检查 CAMERA 是否获取成功
     *
     * @return
     */
    public boolean checkPermissionCamera() {
        // Below API 23 (M), permissions are granted at install, so this returns true without
        // checking; on 23 and later the permission must actually be held.
        boolean need = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        return !need || PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.CAMERA);
    }

    public void requestPermissionCamera() {
        // If CAMERA is held, onPermissionAllowWithCamera runs synchronously here. Otherwise the
        // system dialog opens and the outcome arrives later through onRequestPermissionsResult.
        BaseCompatFragmentPermissionsDispatcher.onPermissionAllowWithCameraWithPermissionCheck(BaseCompatFragment.this);
    }

    /**
     * 获取 STORAGE 权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPermissionAllowWithStorage() {
        LogUtil.i("获取 WRITE_EXTERNAL_STORAGE 权限 成功");
        // Both storage permissions are reported together as one group.
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 用户拒绝了 STORAGE 权限
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPermissionDeniedWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 用户拒绝了 STORAGE 权限并点击了 拒绝后不在询问
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPermissionDeniedAndNeverAskWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 检查 STORAGE 是否获取成功
     *
     * @return
     */
    public boolean checkPermissionStorage() {
        boolean need = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Both permissions must be held; holding only READ_EXTERNAL_STORAGE gives false on API 23
        // and later.
        return !need || PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissionStorage() {
        BaseCompatFragmentPermissionsDispatcher.onPermissionAllowWithStorageWithPermissionCheck(BaseCompatFragment.this);
    }

    /**
     * 获取 PHONE_STATE 权限
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionAllowWithPhoneState() {
        LogUtil.i("获取 READ_PHONE_STATE 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(getActivity(), Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 用户拒绝了 PHONE_STATE 权限
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionDeniedWithPhoneState() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(getActivity(), Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 用户拒绝了 PHONE_STATE 权限并点击了 拒绝后不在询问
     */
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    public void onPermissionDeniedAndNeverAskWithPhoneState() {
        LogUtil.i("已拒绝 READ_PHONE_STATE 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(getActivity(), Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 检查 PHONE_STATE 是否获取成功
     *
     * @return
     */
    public boolean checkPermissionPhoneState() {
        boolean need = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        return !need || PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.READ_PHONE_STATE);
    }

    public void requestPermissionPhoneState() {
        BaseCompatFragmentPermissionsDispatcher.onPermissionAllowWithPhoneStateWithPermissionCheck(BaseCompatFragment.this);
    }

    /**
     * 获取 AUDIO 权限
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void onPermissionAllowWithAudio() {
        LogUtil.i("获取 RECORD_AUDIO 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 用户拒绝了 AUDIO 权限
     */
    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    public void onPermissionDeniedWithAudio() {
        LogUtil.i("已拒绝 RECORD_AUDIO 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 用户拒绝了 AUDIO 权限并点击了 拒绝后不在询问
     */
    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    public void onPermissionDeniedAndNeverAskWithAudio() {
        LogUtil.i("已拒绝 RECORD_AUDIO 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 检查 AUDIO 是否获取成功
     *
     * @return
     */
    public boolean checkPermissionAudio() {
        boolean need = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        return !need || PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    public void requestPermissionAudio() {
        BaseCompatFragmentPermissionsDispatcher.onPermissionAllowWithAudioWithPermissionCheck(BaseCompatFragment.this);
    }

    /**
     * 获取 LOCATION 权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionAllowWithLocation() {
        LogUtil.i("获取 ACCESS_FINE_LOCATION 权限 成功");
        EventBus.postMain(PermissionsEvent.class).onPermissionAllow(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 用户拒绝了 LOCATION 权限
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionDeniedWithLocation() {
        LogUtil.i("已拒绝 ACCESS_FINE_LOCATION 权限");
        EventBus.postMain(PermissionsEvent.class).onPermissionDenied(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 用户拒绝了 LOCATION 权限并点击了 拒绝后不在询问
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void onPermissionDeniedAndNeverAskWithLocation() {
        LogUtil.i("已拒绝 ACCESS_FINE_LOCATION 权限，并不再询问");
        EventBus.postMain(PermissionsEvent.class).onPermissionDeniedAndNeverAsk(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 检查 LOCATION 是否获取成功
     *
     * @return
     */
    public boolean checkPermissionLocation() {
        boolean need = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Fine and coarse must both be held; coarse alone gives false on API 23 and later.
        return !need || PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void requestPermissionLocation() {
        BaseCompatFragmentPermissionsDispatcher.onPermissionAllowWithLocationWithPermissionCheck(BaseCompatFragment.this);
    }

    /**
     * Without forwarding to the dispatcher, no allow, denied or never-ask method would run after a
     * system permission dialog. Request codes the dispatcher does not know are ignored there.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseCompatFragmentPermissionsDispatcher.onRequestPermissionsResult(BaseCompatFragment.this, requestCode, grantResults);
    }

    /**
     * Every result is offered to each helper in turn with the same arguments, whatever its
     * requestCode. PayManager is the only one not given the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 相机回调结果
        CameraHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
        // 文件浏览回调结果
        FileExplorerHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
        // 图片裁剪
        CropHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
        // 支付类 回调User
        PayManager.onActivityResult(requestCode, resultCode, data);
        // 广告
        RewardVideoHelper.onActivityResultDispatcher(this, requestCode, resultCode, data);
    }

    /**
     * Shortcut for a cancelable dialog.
     */
    protected final void showBlockLoading(String tipWord) {
        showBlockLoading(tipWord, true);
    }

    /**
     * tipWord and cancelable matter only when the dialog is first built; once loadingDialog
     * exists, later calls reuse it as it is. The dialog is shown only while the fragment is
     * visible and its activity is attached and not finishing; otherwise the call only builds it.
     */
    protected final void showBlockLoading(String tipWord, boolean cancelable) {
        initDialog(tipWord, cancelable);
        if (isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Builds a dialog with no tip word if none exists yet; a dialog built earlier with a tip word
     * is shown again as it is.
     */
    protected final void showBlockLoading() {
        initDialog();
        if (isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses while the activity is attached and not finishing, even if the fragment is hidden.
     */
    protected final void hideBlockLoading() {
        // Builds the dialog first if none exists, so loadingDialog is non-null before dismiss. A
        // hidden fragment still dismisses as long as its activity is attached and not finishing.
        initDialog();
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 菊花的 Dialog
     */
    private void initDialog() {
        // Builds only when no dialog exists, so the first caller decides the dialog's settings for
        // the life of the view.
        if (loadingDialog == null) {
            loadingDialog = new TipDialog.Builder(getContext()).setIconType(1).create();
        }
    }

    private void initDialog(String tipWord, boolean cancelable) {
        if (loadingDialog == null) {
            TipDialog.Builder builder = new TipDialog.Builder(getActivity()).setIconType(1);
            // An empty tipWord leaves the builder without a tip word.
            if (!StringUtils.isEmpty(tipWord)) {
                builder.setTipWord(tipWord);
            }
            loadingDialog = builder.create(cancelable);
        }
    }

    /**********************
     * onDestroyView 中一定要记着清空数据，否则会出现内存泄漏
     **********************/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing and dropping the reference keeps the dialog, built on the activity context,
        // from outliving the view. The next show call after the view is recreated builds a new
        // dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
