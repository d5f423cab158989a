/*
 * Forwards coin, bill and game-center requests to a PayRemoteDatasource. Each method subscribes
 * the caller's Subscriber to the Observable the datasource returns and registers the Subscription
 * through addSubscription from BaseRepository. Arguments pass through unchanged, and every result
 * arrives through the subscriber.
 */
package com.ixvirio.app.presentation.home.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.presentation.home.repository.datasource.PayRemoteDatasource;

import rx.Subscriber;

public class PayRepository extends BaseRepository {
    /**
     * Holds the same instance that is given to super, typed so that the pay-specific methods can
     * be called.
     */
    private PayRemoteDatasource mPayRemoteDatasource;

    public PayRepository(PayRemoteDatasource mPayRemoteDatasource) {
        super(mPayRemoteDatasource);
        this.mPayRemoteDatasource = mPayRemoteDatasource;
    }

    /**
     * target is forwarded as given; no range check happens in this class.
     */
    public void obtainCoinList(int target, Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.obtainCoinList(target).subscribe(subscriber));
    }

    public void getMyCoin(Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.getMyCoin().subscribe(subscriber));
    }

    public void getLoverCoin(Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.getLoverCoin().subscribe(subscriber));
    }

    /**
     * billType reaches the datasource unchanged; this class does no validation of it.
     */
    public void ConsumeCoin(int billType, Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.ConsumeCoin(billType).subscribe(subscriber));
    }

    /**
     * limit and offset are forwarded in that order; because both are int, swapping them at a call
     * site would not be caught by the compiler.
     */
    public void obtainBillList(int limit, int offset, Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.obtainBillList(limit, offset).subscribe(subscriber));
    }

    public void obtainGameCenter(Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.obtainGameCenter().subscribe(subscriber));
    }

    public void obtainGameAsset(Subscriber subscriber) {
        addSubscription(mPayRemoteDatasource.obtainGameAsset().subscribe(subscriber));
    }

    public void obtainGameCombat(Subscriber subscriber){
        addSubscription(mPayRemoteDatasource.obtainGameCombat().subscribe(subscriber));
    }

    public void obtainGameVersion(Subscriber subscriber){
        addSubscription(mPayRemoteDatasource.obtainGameVersion().subscribe(subscriber));
    }

    /**
     * types is forwarded as a String, unchanged.
     */
    public void obtainGameCradUrl(String types,Subscriber subscriber){
        addSubscription(mPayRemoteDatasource.obtainGameCradUrl(types).subscribe(subscriber));
    }

    public void obtainMillionCrad(Subscriber subscriber){
        addSubscription(mPayRemoteDatasource.obtainMillionCrad().subscribe(subscriber));
    }
}
