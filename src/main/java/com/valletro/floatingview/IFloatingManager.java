package com.valletro.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

/**
 * Builder-style contract: every method except getView returns the manager so calls can chain.
 * attach and detach take either a FrameLayout container or an Activity. customView takes either a
 * layout resource or an already built view.
 */
public interface IFloatingManager {
    /**
     * 自定义视图
     * @param layoutResId
     * @return
     */
    PartyFloatingManager customView(@LayoutRes int layoutResId);

    /**
     * 自定义视图
     * @param magnetView
     * @return
     */
    PartyFloatingManager customView(PartyFloatingMagnetView magnetView);

    /**
     * 自定义视图的布局样式
     * @param layoutParams
     * @return
     */
    PartyFloatingManager layoutParams(ViewGroup.LayoutParams layoutParams);

    /**
     * 自定义 view 的监听器
     * @param magnetViewListener
     * @return
     */
    PartyFloatingManager listener(PartyMagnetViewListener magnetViewListener);

    /**
     * view 附着的容器
     * @param container
     * @return
     */
    PartyFloatingManager attach(FrameLayout container);

    /**
     * view 附着在 Activity
     * @param activity
     * @return
     */
    PartyFloatingManager attach(Activity activity);

    /**
     * view 从容器内移除
     * @param container
     * @return
     */
    PartyFloatingManager detach(FrameLayout container);

    /**
     * view 从 Activity 中移除
     * @param activity
     * @return
     */
    PartyFloatingManager detach(Activity activity);

    /**
     * 设置 漂浮标志的图标
     * @param iconResId
     * @return
     */
    PartyFloatingManager icon(@DrawableRes int iconResId);

    /**
     * 创建
     * @return
     */
    PartyFloatingManager add();

    /**
     * 移除
     * @return
     */
    PartyFloatingManager remove();

    /**
     * 获取 view
     * @return
     */
    PartyFloatingMagnetView getView();
}
