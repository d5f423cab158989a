/*
 * Wraps RemoteDatasource for the order, charge-query and paid-report calls. Each call comes in two
 * forms: one returns the Observable for the caller to compose, as PayManager does. The other
 * subscribes the given Subscriber at once and hands the Subscription to addSubscription from
 * BaseRepository.
 */
package com.dorrotro.common.pay;

import com.dorrotro.common.entity.pay.PayChargeEntity;
import com.dorrotro.common.entity.pay.PayOrderEntity;
import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.common.pay.datasource.RemoteDatasource;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class PayRepository extends BaseRepository {

    /**
     * Kept as the concrete RemoteDatasource as well as passed to the superclass, so the
     * pay-specific calls can be made on it.
     */
    private RemoteDatasource remoteDatasource;

    public PayRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }

    public Observable<PayOrderEntity> order(String dstId, String dstType, int amount, String payChannel, String clientIp) {
        return remoteDatasource.order(dstId, dstType, amount, payChannel, clientIp);
    }

    public Observable<PayChargeEntity> queryCharge(long id) {
        return remoteDatasource.queryCharge(id);
    }

    /**
     * Either id may be null; PayManager fills exactly one of them, depending on the channel.
     */
    public Observable<Void> reportPaid(String chargeId, String orderId) {
        return remoteDatasource.reportPaid(chargeId, orderId);
    }

    /**
     * Subscribes immediately, so results reach the caller only through subscriber; the
     * Subscription is registered with the base class instead of being returned.
     */
    public void order(String dstId, String dstType, int amount, String payChannel, String clientIp, final Subscriber<PayOrderEntity> subscriber) {
        Subscription subscription = remoteDatasource.order(dstId, dstType, amount, payChannel, clientIp)
                .subscribe(subscriber);
        addSubscription(subscription);
    }

    public void queryCharge(long id, final Subscriber<PayChargeEntity> subscriber) {
        Subscription subscription = remoteDatasource.queryCharge(id)
                .subscribe(subscriber);
        addSubscription(subscription);
    }

    public void reportPaid(String chargeId, String orderId, final Subscriber<Void> subscriber) {
        Subscription subscription = remoteDatasource.reportPaid(chargeId, orderId)
                .subscribe(subscriber);
        addSubscription(subscription);
    }


}
