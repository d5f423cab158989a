/*
 * @Event contract covering publishing, microphone muting and capture control, seat and general
 * stream playback, speaker muting, leaving the room and resetting the connection.
 */
package com.ixvirio.app.xlove.party.event;

import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface PartyRoomServiceEvent extends IEvent {
    void startPublisher(String publisherId);

    void stopPublisher();

    void muteMicrophone(boolean isMute);

    void enableAudioCaptureDevice(boolean enable);

    void startSeatPlay();

    void stopSeatPlay();

    void startGeneralPlay(String pullStream);

    void stopGeneralPlay(String pullStream);

    void muteSpeaker(boolean isMute);

    void leaveRoom();

    void resetConnect();

}
