/*
 * Declares a settings presenter that, unlike most contracts here, does not extend HasView: its
 * view arrives through setHomeSettingView. Several getters return Strings or a Boolean straight
 * away, while the void methods give no result to the caller.
 */
package com.ixvirio.app.presentation.home.presenter;

import android.app.Activity;
import android.view.View;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.presentation.home.repository.entity.ServiceEntity;
import com.ixvirio.app.presentation.home.view.HomeSettingsView;

import java.util.List;

public interface HomeSettingsPresenter extends Presenter {
    void hasNewTask();

    /**
     * Boxed Boolean, so the return type allows null as well as true or false.
     */
    Boolean isCoupleUsername();

    String getUserName();

    String getAvatar();

    String getNickName();

    String getLoverUsername();

    void getLiveAd(int index, Activity act);

    String getLoverAvatar();

    void getGardenEnter();

    void getDuobaoEnter();

    void getHomeMineAdShow();

    void getHomePointNewData();

    String getTaskCenterUrl();

    void setBoolean(String key, boolean value);

    void checkVip();

    void setMeHeadViewBg(View pView, Long pUserId);

    void getServices(boolean isFirst);

    void onCreate();

    /**
     * This is the only way the contract supplies a HomeSettingsView.
     */
    void setHomeSettingView(HomeSettingsView mView);

    void updateRedHitSum(List<ServiceEntity> servicesList, boolean isUp);
}
