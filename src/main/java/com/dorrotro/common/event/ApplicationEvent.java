/*
 * Application-wide listener contract whose callbacks take a BaseApplication, an Activity, an int
 * or nothing; ApplicationEventProxy forwards each one to every registered listener.
 */
package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.common.base.BaseApplication;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * 全局App
 */
@Event
public interface ApplicationEvent extends IEvent {
    /**
     * Each process-create callback receives the BaseApplication instance; which of them is raised
     * is left to the caller.
     */
    void onMainProcessCreate(BaseApplication application);

    void onMainProcessAsyncCreate(BaseApplication application);

    void onPushProcessCreate(BaseApplication application);

    void onGameProcessCreate(BaseApplication application);

    /**
     * The first-page, launcher and home-page callbacks take the Activity, so a listener that holds
     * on to it keeps that Activity reachable.
     */
    void onFirstPageCreate(Activity activity);

    void onLauncherShow(Activity activity);

    void onHomePageShow(Activity activity);

    /**
     * 退出 App
     */
    void onExit();

    /**
     * 环境切换
     *
     * @param checkedId 环境id
     */
    void onEnvironmentChange(int checkedId);

    /**
     * App 更新检测
     */
    void onApplicationUpdateCheck();

    /**
     * 预加载
     */
    void onPreLoad();

    /**
     * 数据上传
     */
    void onDataUpload();

    /**
     * 协议验证
     */
    void onAgreementCheck(Activity activity);

    /**
     * 版本升级验证
     */
    void onVersionUpgradeCheck(Activity activity);

    /**
     * 安装更新
     */
    void onInstallApk(int msg);

    /**
     * 设置推送token
     */
    void setPushToken();

    /**
     * 全局通知验证
     */
    void onGlobalNoticeCheck(Activity activity);
}
