/*
 * Declares a presenter contract whose methods repeat a subset of NewHomeMainPresenter's
 * signatures. Its setView takes a NewHomeMeView, and only getStatusMessage and isSingle return
 * values.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.classes.chat.messagelist.message.model.StatusMessage;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.presentation.home.view.NewHomeMeView;

public interface NewHomeMePresenter extends Presenter {

    void sendAlarm();

    void goToSleep();

    void getForumUserInfo();

    void getUserMainInfo();

    void getCoupleLevel();

    void getCoupleInfo(boolean isLocal);

    void getTaskScore();

    void getHomeGamePath();

    StatusMessage getStatusMessage();

    void getDefaultCouplePhoto();


    void getHomePointNewData();

    void create();


    void uploadSharePhoto(String url);

    void uploadCouplePhoto(String url);



    void getGardenRed();

    boolean isSingle();

    void setView(NewHomeMeView view);

    void checkLoverVersion();
}
