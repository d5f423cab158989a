/*
 * Base activity whose lifecycle, window, navigation and activity-start callbacks each call the
 * superclass and write a verbose or debug log line tagged with the runtime class name, so every
 * subclass gets the same trace without code of its own. Two behaviours go beyond logging.
 * onWindowFocusChanged fires the onWindowFirstShow hook once, on the first gain of focus. setTag
 * and getTag keep a lazily created int-keyed map of arbitrary objects, which onDestroy empties.
 * onActivityResult also forwards every result to AppUtils.onActivityResult.
 */
package com.dorrotro.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * getClass() resolves to the concrete subclass, so log lines name that subclass rather than
     * BaseActivity.
     */
    private final String simpleName = getClass().getSimpleName();
    /**
     * Latch for onWindowFirstShow; it is set to true once and never cleared, so a later loss and
     * regain of focus does not fire the hook again.
     */
    private boolean isWindowShowed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("{}:onCreate#1", simpleName);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.v("{}:onRestart", simpleName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.v("{}:onStart", simpleName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.v("{}:onResume", simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.v("{}:onPause", simpleName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.v("{}:onStop", simpleName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The map is emptied and dropped so this activity no longer
        // references the tagged objects. From then on getTag returns null, and a later setTag
        // would build a fresh map.
        if (keyedTags != null) {
            keyedTags.clear();
        }
        keyedTags = null;
        LogUtil.v("{}:onDestroy", simpleName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        LogUtil.v("{}:onCreate#2", simpleName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("{}:onSaveInstanceState outState = {}", simpleName, outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtil.d("{}:onSaveInstanceState#2 outState = {} outPersistentState = {}", simpleName, outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.v("{}:onRestoreInstanceState savedInstanceState:{}", simpleName, savedInstanceState);
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        LogUtil.v("{}:onApplyThemeResource", simpleName);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        LogUtil.v("{}:onResumeFragments", simpleName);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.v("{}:onDetachedFromWindow", simpleName);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
        LogUtil.v("{}:addContentView", simpleName);
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Logs before delegating, unlike the four-argument overload, so only the requested name is
        // known here.
        LogUtil.v("{}:onCreateView name:{}", simpleName, name);
        return super.onCreateView(name, context, attrs);
    }

    @Nullable
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(parent, name, context, attrs);
        // Logged after super so the created view is visible in the trace; view may be null, as the
        // @Nullable return allows.
        LogUtil.v("{}:onCreateView parent:{} name:{} view:{}", simpleName, parent, name, view);
        return view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.v("{}:onWindowFocusChanged hasFocus:{}", simpleName, hasFocus);
        // Only a focus gain counts: a focus loss reported before the first gain leaves the latch
        // unset. The flag is set before the hook runs, so a focus event raised from inside
        // onWindowFirstShow cannot call it a second time.
        if (!isWindowShowed && hasFocus) {
            isWindowShowed = true;
            // 第一次可见，为了避免调用两次，只选择获得焦点时调用
            onWindowFirstShow();
        }
    }

    /**
     * 第一次可见时调用，此函数只会调用一次
     */
    protected void onWindowFirstShow() {
        // The default only logs; it is reached solely from onWindowFocusChanged, so an override
        // runs at most once per activity instance.
        LogUtil.v("{}:onWindowFirstShow", simpleName);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.v("{}:onAttachedToWindow", simpleName);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        LogUtil.v("{}:onAttachFragment", simpleName);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        LogUtil.v("{}:onAttachFragment isInMultiWindowMode:{} newConfig:{}", simpleName, isInMultiWindowMode, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.v("{}:onLowMemory", simpleName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.v("{}:onNewIntent intent:{}", simpleName, intent);
    }

    @Override
    public boolean onNavigateUp() {
        LogUtil.v("{}:onNavigateUp", simpleName);
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUpFromChild(Activity child) {
        LogUtil.v("{}:onNavigateUpFromChild", simpleName);
        return super.onNavigateUpFromChild(child);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.v("{}:onRequestPermissionsResult requestCode:{} permissions:{} grantResults:{}", simpleName, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.v("{}:onBackPressed", simpleName);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The start overloads log after super returns, so a start that throws leaves no log line.
        LogUtil.v("{}:startActivity intent:{}", simpleName, intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        LogUtil.v("{}:startActivity intent:{} options:{}", simpleName, intent, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.v("{}:onActivityResult requestCode:{} resultCode:{} data:{}", simpleName, requestCode, resultCode, data);
        // Called for every result, whatever the request or result code, after the superclass has
        // dispatched it.
        AppUtils.onActivityResult(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        LogUtil.v("{}:startActivityForResult intent:{} requestCode:{}", simpleName, intent, requestCode);
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = 16)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        LogUtil.v("{}:startActivityForResult intent:{} requestCode:{} options:{}", simpleName, intent, requestCode, options);
    }

    /**
     * Tag storage keyed by int; it stays null until the first setTag, so activities that never tag
     * allocate nothing.
     */
    private SparseArray<Object> keyedTags;

    public Object getTag(int key) {
        // Returns null when nothing was ever stored, after onDestroy, and when the key is absent,
        // so callers cannot tell a stored null from a missing key.
        return keyedTags != null ? keyedTags.get(key) : null;
    }

    public void setTag(final int key, final Object tag) {
        // If the package id is 0x00 or 0x01, it's either an undefined package
        // or a framework id
        if ((key >>> 24) < 2) {
            throw new IllegalArgumentException("The key must be an application-specific "
                    + "resource id.");
        }

        setKeyedTag(key, tag);
    }

    private void setKeyedTag(final int key, final Object tag) {
        if (keyedTags == null) {
            // Initial capacity 2, grown by SparseArray as needed; put replaces any value already
            // stored under the same key.
            keyedTags = new SparseArray<>(2);
        }
        keyedTags.put(key, tag);
    }

}
