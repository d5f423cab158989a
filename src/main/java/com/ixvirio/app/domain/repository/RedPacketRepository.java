package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.redpacket.RedPacket;
import com.ixvirio.app.domain.model.redpacket.Signature;

import java.util.List;

import rx.Observable;

/**
 * Lists page by offset and size. The payment password is passed as a String.
 */
public interface RedPacketRepository {
    /**
     * 获取红包列表
     *
     * @param pageOffset int
     * @param pageSize int
     * @return Observable<List<RedPacket>>
     */
    Observable<List<RedPacket>> getRedPacketList(int pageOffset, int pageSize);

    /**
     * 验证支付密码
     *
     * @param password String
     * @return Observable<Boolean>
     */
    Observable<Boolean> verifyPassword(String password);

    /**
     * 获取签名数据
     *
     * @return Observable<Signature>
     */
    Observable<Signature> getSignature();
}
