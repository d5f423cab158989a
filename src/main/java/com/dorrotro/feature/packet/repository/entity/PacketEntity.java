package com.dorrotro.feature.packet.repository.entity;

/**
 * 红包开启结果：与论坛红包同一结构(amount、title、supplement、explain、note、result_title)
 */
public class PacketEntity extends com.ixvirio.app.data.net.forum.PacketEntity {
}
