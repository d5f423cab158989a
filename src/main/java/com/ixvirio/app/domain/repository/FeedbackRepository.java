/*
 * Declares a live support conversation: opening and closing the service, sending and resending
 * messages, loading messages from the service or the local database, and queue state. Messages and
 * queue position come back as Observables; the other calls are synchronous.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.Agent;
import com.ixvirio.app.domain.model.Message;

import java.util.List;

import rx.Observable;

public interface FeedbackRepository {

    void openService();

    void closeService();

    Observable<Message> sendMessage(Message message);

    Observable<Message> reSendMessage(Message message);

    void onConversationClose();

    void onConversationOpen();

    /**
     * A timestamp is the only key that updateMessage and deleteMessage take to pick a message, and
     * the two fetch methods also page by timestamp.
     */
    void updateMessage(long timestamp, boolean isLeaveMessage);

    Observable<List<Message>> getMessageFromService(long timestamp);

    Observable<List<Message>> getMessageFromDatabase(long timestamp);

    void deleteMessage(long timestamp);

    Observable<List<Message>> setCurrentClientOnline(String name, String id);

    String getLeaveMessageIntro();

    String getCurrentClientId();

    Agent getCurrentAgent();

    void setClientInfo();

    void setScheduledAgent(String name, String intro);

    boolean getIsWaitingInQueue();

    Observable<Integer> getClientPositionInQueue();

    void saveConversationOnStopTime(long timestamp);

    void sendClientInputtingWithContent(String inputContent);
}
