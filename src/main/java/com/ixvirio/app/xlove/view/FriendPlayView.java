package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;

/**
 * 好友玩列表
 */

public interface FriendPlayView {
    /**
     * isOk is true with the fetched entity and false, with null, when the request failed.
     */
    void showFriendPlayingList(HiFriendEntity hiFriendEntity, boolean isOk);
}
