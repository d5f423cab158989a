/*
 * Declares three callbacks: two take Object push payloads for opening a packet and a successful
 * bank open, and one receives a resumed Activity.
 */
package com.dorrotro.common.event;

import android.app.Activity;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface LoveBankEvent extends IEvent {

    //  开启情侣宝箱
    void openConfessPacket(Object pushMessage);

    void onActivityResumed(Activity activity);

    void openBankSuccess(Object pushMessage);

}
