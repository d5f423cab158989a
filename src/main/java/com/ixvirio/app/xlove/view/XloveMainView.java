/*
 * Declares main-screen callbacks for entrances, active count with red point, bell opening, the
 * friend list, coins and the match settings dialog; with no adapter, implementers define all six.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.presentation.home.model.CoinModel;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;

public interface XloveMainView {

    void showIndexEntrance(MainEntranceEntity entity);

    void updateActiveNum(int activeNum, int redPoint);

    void openBellSuc();

    void showHiFriendList(HiFriendEntity hiFriendList);

    void showCoin(CoinModel data);

    void showMatchSettingDialog(MatchSettingEntity data);
}
