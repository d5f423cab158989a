/*
 * Remote packet source that hands the same PacketApi to its base class and forwards openPacket
 * calls to it unchanged, returning the API's Observable directly.
 */
package com.dorrotro.feature.packet.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.dorrotro.feature.packet.repository.api.PacketApi;
import com.dorrotro.feature.packet.repository.entity.PacketEntity;

import rx.Observable;

public class RemoteDatasource extends BaseRemoteDatasource {
    private final PacketApi packetApi;

    public RemoteDatasource(PacketApi packetApi) {
        super(packetApi);
        this.packetApi = packetApi;
    }

    public Observable<PacketEntity> openPacket(long packetId) {
        return packetApi.openPacket(packetId);
    }
}
