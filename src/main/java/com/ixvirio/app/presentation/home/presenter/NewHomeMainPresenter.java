/*
 * Declares a presenter contract whose view is passed through setView instead of HasView. Only
 * getStatusMessage and isSingle return values; every other method is void. initLoadAD is the one
 * method that needs an Activity.
 */
package com.ixvirio.app.presentation.home.presenter;

import android.app.Activity;

import com.ixvirio.app.classes.chat.messagelist.message.model.StatusMessage;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.presentation.home.view.NewHomeMainView;

public interface NewHomeMainPresenter extends Presenter {

    void sendAlarm();

    void goToSleep();

    void getForumUserInfo();

    void getUserMainInfo();

    /**
     * Four long parameters in a row: the compiler cannot catch a swapped id or page.
     */
    void getHomeNewsData(long loveTrackId, long coupleId, long userId, long currentPage);

    void getCoupleLevel();

    void getCoupleInfo(boolean isLocal);

    void getHomeNewData(long userId, long coupleId, boolean isFirstLoad);

    void getTaskScore();

    void getHomeGamePath();

    void getMyNews(long trackId);

    StatusMessage getStatusMessage();

    void getDefaultCouplePhoto();

    void getDynamicList();

    void getHomePointNewData();

    void create();

    void deleteTrack(long mId, int pPosition, int pType);

    void getCoupleCollegeInfo(long userId);

    void uploadSharePhoto(String url);

    void uploadCouplePhoto(String url);

    void addReply(long loveTrackId, int replyTo, int toReplyId, String content);

    void deleteTrackReply(long loveTrackId, long toReplyId);

    void getGardenRed();

    boolean isSingle();

    /**
     * The only way this contract receives a NewHomeMainView.
     */
    void setView(NewHomeMainView view);

    void initLoadAD(Activity activity);

    void obtainConfig();

    void checkLoverVersion();
}
