/*
 * Keeps one floating overlay for the whole app and moves it into whichever Activity calls attach.
 * add builds a container holding the given view and an optional close button, and attach puts that
 * container in the Activity's content view. hide and show only toggle visibility, and remove
 * detaches the container and forgets it. Every method is a no-op until add has run.
 */
package com.dorrotro.lib.ui.floatwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrotro.lib.ui.util.DisplayHelper;

/**
 * 全局悬浮窗：一个悬浮视图（带关闭按钮），随 attach 移到当前 Activity 的内容区上层
 */
public final class FloatingView {

    /**
     * Single shared instance; the container outlives Activities and is moved between them.
     */
    private static final FloatingView INSTANCE = new FloatingView();
    /**
     * Null before add and after remove; has at most one parent at a time.
     */
    private FrameLayout container;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** 加入悬浮视图：view 在 layoutParams 的位置显示，closeView 叠在其右上角 */
    public FloatingView add(View view, View closeView, FrameLayout.LayoutParams layoutParams) {
        // Calling add again first detaches and drops the previous overlay, so only one exists.
        remove();
        // A fresh container each time, created with the view's context.
        container = new FrameLayout(view.getContext());
        // The view fills the container's width and wraps its content height.
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (closeView != null) {
            // The close button is a 24dp square pinned to the top-end corner, over the view.
            int size = DisplayHelper.dp2px(view.getContext(), 24);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
            closeParams.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
            container.addView(closeView, closeParams);
        }
        // These params are kept on the container and used when attach calls addView without
        // params.
        container.setLayoutParams(layoutParams);
        return this;
    }

    /** 把悬浮视图移到 activity 的内容区 */
    public FloatingView attach(Activity activity) {
        // A call before add, or with a null activity, does nothing.
        if (container == null || activity == null) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Skips re-adding when the container is already in this Activity's content.
        if (content == null || container.getParent() == content) {
            return this;
        }
        // A View can have only one parent, so the container is removed from the previous Activity
        // before being added here; addView on an attached view would throw.
        detach();
        content.addView(container);
        return this;
    }

    /**
     * Removes the container from whatever ViewGroup currently holds it; it has no effect when the
     * container is null or unattached.
     */
    private void detach() {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** 移除悬浮视图 */
    public void remove() {
        // Detaches first, so the view leaves the screen before the reference is dropped.
        detach();
        container = null;
    }

    /** 悬浮视图的容器，未加入时为 null */
    public View getView() {
        // GlobalPlay compares its parent with this to tell whether it is inside the overlay.
        return container;
    }
}
