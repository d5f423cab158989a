/*
 * Opens packets through the remote datasource and hands each resulting subscription to the base
 * repository through addSubscription. The datasource is passed to the base constructor and also
 * kept here for openPacket.
 */
package com.dorrotro.feature.packet.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.feature.packet.repository.datasource.RemoteDatasource;
import com.dorrotro.feature.packet.repository.entity.PacketEntity;

import rx.Subscriber;

public class PacketRepository extends BaseRepository {
    private final RemoteDatasource remoteDatasource;

    public PacketRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }

    public void openPacket(long packetId, Subscriber<PacketEntity> subscriber) {
        addSubscription(remoteDatasource.openPacket(packetId).subscribe(subscriber));
    }
}
