/*
 * View contract for the main home screen, the largest of these interfaces. The presenter pushes
 * dynamic messages, lesson, ad and feed-ad data, weather, couple info and level, points, reply
 * changes, news and config. It also calls back for sleep and alarm results, game clicks and share
 * dialogs. The presenter also pulls from the view: a location permission check and an Activity for
 * ad loading. This interface repeats much of NewHomeMeView, so a change to a shared method
 * signature usually has to be made in both.
 */
package com.ixvirio.app.presentation.home.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.feature.account.repository.entity.MainCoupleLevelEntity;
import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.domain.model.loveTrack.WeatherData;
import com.ixvirio.app.feature.forum.model.CollegeDataMusicModel;
import com.ixvirio.app.model.HomeConfigModel;
import com.ixvirio.app.presentation.home.model.HomeAdModel;
import com.ixvirio.app.presentation.home.model.HomeCouplesPointModel;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;
import com.ixvirio.app.presentation.home.model.HomeMainCoupleInfoModel;
import com.ixvirio.app.presentation.home.model.HomeNewsData;
import com.ixvirio.app.presentation.home.model.ReplyModel;

import java.util.List;

public interface NewHomeMainView extends LoadDataView {

    /**
     * Passes the model with a track_id and reply_id, so the view can locate a specific track or
     * reply within it.
     */
    void setDynamicMessageData(HomeDynamicModel homeDynamicModel, long track_id, long reply_id);

    void setLessonInfo(CollegeDataMusicModel dataMusicModel);

    void setADData(HomeAdModel homeAdModel);

    void setMyNews(HomeDynamicModel homeDynamicModel);

    void setVisibilityDynamiclayout();

    void renderWeatherAndLocation(@NonNull WeatherData weather);


    void onGetCoupleInfo(HomeMainCoupleInfoModel mHomeCoupleInfoModel);


    void deleteTrack(long track_id);


    void setCoupleLevelData(MainCoupleLevelEntity mainCoupleLevelEntity);


    void renderInfo();


    /**
     * Takes track_id first and reply_id second, the reverse of
     * HomeNewsDetailsView.deleteTrackReply.
     */
    void deleteTrackReply(long track_id, long reply_id);


    void setAddReply(long track_id, ReplyModel mReplyInfo);

    /**
     * Synchronous query; the presenter presumably checks this before calling
     * requestLocationPermission.
     */
    boolean checkLocationPermission();

    void requestLocationPermission();


    void sleepSuccess();

    void sleepError();

    void onHomeGameClick(String url);

    void showGardenRed(boolean isShowGarden);

    /**
     * The presenter takes an Activity from the view for ad loading, so the implementer must be
     * able to provide one.
     */
    Activity getAdActivity();


    void setADLoadData(FeedSdkAdEntity fromModel);

    void setHomeDynicList(List<HomeDynamicModel.TrackList> track_list);

    void setHomeNewData(HomeNewsData mHomeNewsData);

    void setPointInfo(HomeCouplesPointModel point);

    void showShareDialog(String tipsStr);


    /**
     * The alarm callbacks report a send that has started, then either success or error.
     */
    void onSendAlarmStart();

    void onSendAlarmSuccess();

    void onSendAlarmError();

    void showTask();

    void closeLoad();

    void shoeHomeConfig(HomeConfigModel model);
}
