/*
 * Base dialog fragment that forwards each lifecycle, animation, result and dismissal callback to
 * the superclass and logs it under the runtime class name. show(FragmentManager, String) replaces
 * any fragment already registered under the same tag inside one transaction and swallows failures.
 * onHiddenChanged fires the onWindowFirstShow hook on the first report that the fragment is
 * visible. Both onAttach overloads log the host they receive.
 */
package com.dorrotro.common.base;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.lib.log.LogUtil;

/**
 * 基类：Dialog
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Set from getClass(), so each log line names the concrete subclass.
     */
    private final String simpleName = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.v("{}:onAttach {}", simpleName, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("{}:onCreate", simpleName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.v("{}:onCreateView", simpleName);
        // Logged before super, so only the call is recorded, not the returned view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.v("{}:onViewCreated", simpleName);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.v("{}:onActivityCreated", simpleName);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.v("{}:onStart", simpleName);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.v("{}:onResume", simpleName);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.v("{}:onPause", simpleName);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.v("{}:onStop", simpleName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.v("{}:onDestroyView", simpleName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.v("{}:onDestroy", simpleName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.v("{}:onDetach", simpleName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.v("{}:onRequestPermissionsResult requestCode:{} permissions:{} grantResults:{}", simpleName, requestCode, permissions, grantResults);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        LogUtil.v("{}:onPictureInPictureModeChanged isInPictureInPictureMode:{}", simpleName, isInPictureInPictureMode);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        LogUtil.v("{}:onMultiWindowModeChanged isInMultiWindowMode:{}", simpleName, isInMultiWindowMode);
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        LogUtil.v("{}:onInflate", simpleName);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.v("{}:onAttach {}", simpleName, activity);
    }

    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        LogUtil.v("{}:onCreateAnimator", simpleName);
        // Both animation hooks log and then return super's result unchanged.
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        LogUtil.v("{}:onCreateAnimation", simpleName);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; unlike BaseActivity, this class does not forward results to AppUtils.
        LogUtil.v("{}:onActivityResult requestCode:{} resultCode:{} data:{}", simpleName, requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtil.v("{}:onAttachFragment childFragment:{}", simpleName, childFragment);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.v("{}:onLowMemory", simpleName);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.v("{}:onConfigurationChanged", simpleName);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtil.v("{}:onDismiss", simpleName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.v("{}:onCreateDialog", simpleName);
        // Logged before creation; the dialog built by super is passed through unchanged.
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both dismiss variants log after super returns, so a dismiss that throws leaves no log
        // line.
        LogUtil.v("{}:dismiss", simpleName);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        LogUtil.v("{}:dismissAllowingStateLoss", simpleName);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        super.showNow(manager, tag);
        // showNow logs after super, while show(FragmentTransaction, String) logs before, so a
        // failed showNow is not recorded.
        LogUtil.v("{}:showNow tag:{}", simpleName, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        LogUtil.v("{}:show tag:{}", simpleName, tag);
        // Returns whatever super.show returns after committing the given transaction.
        // show(FragmentManager, String) routes through here, so one call to it writes two log
        // lines.
        return super.show(transaction, tag);
    }

    /**
     * 避免：java.lang.IllegalStateException: Fragment already added
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        LogUtil.v("{}:show tag:{}", simpleName, tag);
        try {
            // A single transaction carries both the removal and the add. The fragment already
            // registered under this tag, including this same instance if it was added earlier, is
            // swapped out in one commit.
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(tag);
            // When nothing is registered under tag, the transaction only adds this dialog.
            if (fragment != null) {
                transaction.remove(fragment);
            }
            this.show(transaction, tag);
        } catch (Exception e) {
            // Any failure is printed and swallowed; the caller receives no exception, and the
            // dialog may not appear.
            e.printStackTrace();
        }
    }

    /**
     * Becomes true the first time onHiddenChanged reports hidden == false and is never reset.
     * onWindowFirstShow therefore runs at most once per instance.
     */
    private boolean windowShowed = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.v("{}:onHiddenChanged hidden:{}", simpleName, hidden);
        // Only visible reports count: calls with hidden true leave the latch unset. The flag is
        // set before the hook runs, so a re-entrant call from inside onWindowFirstShow cannot fire
        // it twice.
        if (!windowShowed && !hidden) {
            windowShowed = true;
            onWindowFirstShow();
        }
    }

    /**
     * 第一次可见时调用，此函数只会调用一次
     */
    protected void onWindowFirstShow() {
        // The default only logs. An override runs at most once per instance, and only if
        // onHiddenChanged ever reports hidden as false, since nothing else in this class calls it.
        LogUtil.v("{}:onWindowFirstShow", simpleName);
    }
}
