/*
 * Adds red-packet and event requests on top of AdRepository's ad calls. Each method subscribes the
 * given Subscriber at once and registers the Subscription through the inherited addSubscription.
 */
package com.ixvirio.app.feature.forum.repository;

import com.ixvirio.app.data.entity.forum.V1_Event_HomeInfo_Entity;
import com.ixvirio.app.data.net.forum.PacketEntity;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import rx.Subscriber;

public class ForumTopicRepository extends AdRepository {

    /**
     * Holds the same datasource the parent keeps, because the parent's field is private.
     */
    private final RemoteDatasource remoteDatasource;

    public ForumTopicRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }

    public void openPacket(Subscriber<PacketEntity> subscriber) {
        addSubscription(remoteDatasource.openPacket().subscribe(subscriber));
    }

    public void get_V1_Event_HomeInfo(Subscriber<V1_Event_HomeInfo_Entity> subscriber) {
        addSubscription(remoteDatasource.get_V1_Event_HomeInfo().subscribe(subscriber));
    }

    /**
     * The raw Subscriber type means the result type is not checked at compile time. The on value
     * is passed through unchanged.
     */
    public void post_V1_Event_NotiSet(int on, Subscriber subscriber) {
        addSubscription(remoteDatasource.post_V1_Event_NotiSet(on).subscribe(subscriber));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
