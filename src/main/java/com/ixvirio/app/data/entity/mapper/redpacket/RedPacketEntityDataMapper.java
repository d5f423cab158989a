/*
 * Converts data-layer RedPacketEntry records into domain RedPacket objects, copying message, owner
 * name, notify time, id and status field by field.
 */
package com.ixvirio.app.data.entity.mapper.redpacket;

import com.ixvirio.app.data.entity.redpacket.RedPacketEntry;
import com.ixvirio.app.domain.model.redpacket.RedPacket;

import java.util.ArrayList;
import java.util.List;

public class RedPacketEntityDataMapper {
    public RedPacketEntityDataMapper() {
    }
    /**
     * Callers must pass a non-null list with non-null elements, because neither the list nor its
     * entries are checked before use; an empty list gives an empty result.
     */
    public List<RedPacket> transform(List<RedPacketEntry> entries) {
        List<RedPacket> redPacketList = new ArrayList<RedPacket>();
        for (RedPacketEntry entry : entries) {
            redPacketList.add(to(entry));
        }
        return redPacketList;
    }

    /**
     * Builds a new RedPacket for each entry, so the result shares no object with the input list.
     */
    private RedPacket to(RedPacketEntry entry) {
        RedPacket redPacket = new RedPacket();
        redPacket.setMessage(entry.getMessage());
        redPacket.setOwnerName(entry.getOwnerName());
        redPacket.setNotifyTime(entry.getNotifyTime());
        redPacket.setRedPacketId(entry.getRedPacketId());
        redPacket.setStatus(entry.getStatus());
        return redPacket;
    }
}
