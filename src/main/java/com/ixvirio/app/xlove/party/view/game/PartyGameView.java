package com.ixvirio.app.xlove.party.view.game;

import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;

/**
 * Callbacks of PartyGamePresenter: the game list, a room's game info, a game started and ended.
 */
public interface PartyGameView {
    void showGameList(PartyGameListEntity entity);

    void showGameInfo(int rid, GameInfoEntity entity, int uid);

    void gameStartSuccess(GameInfoEntity entity);

    void gameEndSuccess(int rid);
}
