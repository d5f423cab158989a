package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;

/**
 * 好友玩列表
 */

public interface FriendPlayView {
    /**
     * Takes one HiFriendEntity despite the parameter name, plus the isAll flag.
     */
    void showFriendPlayingList(HiFriendEntity hiFriendList, boolean isAll);
}
