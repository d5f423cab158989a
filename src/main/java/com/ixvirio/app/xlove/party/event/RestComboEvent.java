/*
 * @Event contract with one call, RestCombo, which carries a gift_id.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface RestComboEvent extends IEvent {

    void RestCombo(int gift_id);

}
