/*
 * Sends the packet-open request: openPacket puts the id under "packet_id" and posts it through the
 * inherited httpExecutor to the server address plus a fixed path, returning an Observable that
 * yields a PacketEntity.
 */
package com.dorrotro.feature.packet.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.feature.packet.repository.entity.PacketEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 红包
 */
public class PacketApi extends BaseApi {
    private final String API_PACKET_OPEN = "/bank/v3/packet/open";

    public PacketApi() {
        super();
    }


    @Override
    protected String createUrl(String path) {
        // Paths are appended as they are, so each path constant must start with a slash.
        return httpExecutor.getServerAddress() + path;
    }

    /**
     * 领取红包
     *
     * @param packetId 红包Id
     * @return 领取结果
     */
    public Observable<PacketEntity> openPacket(long packetId) {
        Map<String, Object> params = new HashMap<>();
        params.put("packet_id", packetId);
        return httpExecutor.postWithObservable(
                createUrl(API_PACKET_OPEN),
                params,

                PacketEntity.class,
                false,
                true);
    }
}
