/*
 * View contract for the "me" home screen. It shares weather, couple info and level, permission,
 * sleep, alarm, game, garden, points, share and task methods with NewHomeMainView, but has no
 * feed, ad or reply methods. Both interfaces declare the shared methods separately, so a signature
 * change needs making in each.
 */
package com.ixvirio.app.presentation.home.view;

import androidx.annotation.NonNull;

import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.presentation.home.model.HomeCouplesPointModel;
import com.ixvirio.app.presentation.home.model.HomeMainCoupleInfoModel;

public interface NewHomeMeView extends LoadDataView {


    void renderWeatherAndLocation(@NonNull WeatherData weather);


    void onGetCoupleInfo(HomeMainCoupleInfoModel mHomeCoupleInfoModel);


    void setCoupleLevelData(MainCoupleLevelEntity mainCoupleLevelEntity);


    void renderInfo();


    /**
     * The one query method here; the view answers whether location permission is held.
     */
    boolean checkLocationPermission();

    void requestLocationPermission();


    void sleepSuccess();

    void sleepError();

    void onHomeGameClick(String url);

    void showGardenRed(boolean isShowGarden);


    void setPointInfo(HomeCouplesPointModel point);

    void showShareDialog(String tipsStr);


    void onSendAlarmStart();

    void onSendAlarmSuccess();

    void onSendAlarmError();

    void showTask();

}
