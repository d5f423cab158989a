package com.ixvirio.app.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

/**
 * ShowGameEnterBtnEventProxy forwards isShow unchanged to each registered listener.
 */
@Event
public interface ShowGameEnterBtnEvent extends IEvent {
    /**
     * show or hide game enter btn
     */
    void showGameEnterActionBtn(boolean isShow);
}
