/*
 * Declares the game callbacks. Three carry entities for an invite, an answer and a logout, and
 * four argument-free calls show, hide, remove or finish the game UI. This interface is marked with
 * @Event.
 */
package com.dorrotro.common.event;

import com.dorrotro.common.entity.GameAnswerEntity;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.entity.GameLogoutEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event // 事件注解
public interface GameEvent extends IEvent { // 事件接口
    void gameInvite(GameInviteEntity inviteEntity);

    void gameAnswer(GameAnswerEntity answerEntity);

    void gameLogout(GameLogoutEntity logoutEntity);


    /**
     * show UI
     */
    void showFrag();

    /**
     * hidden UI
     */
    void hideFrag();

    /**
     * remove UI
     */
    void removeFrag();

    /**
     * exit UI
     */
    void videoGameFragFinish();
}
