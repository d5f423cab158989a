/*
 * Wraps a PayApi and exposes its coin, bill and game calls as RxJava Observables. Each method
 * forwards its arguments unchanged to the PayApi method of the same name and returns that
 * Observable as is. Nothing here caches, maps, retries or handles errors; subscribers get whatever
 * the API stream emits. The one api instance is given both to BaseRemoteDatasource and to mPayApi,
 * so the base class and these methods share one API object.
 */
package com.ixvirio.app.presentation.home.repository.datasource;

import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.presentation.home.GameCenterModel;
import com.ixvirio.app.presentation.home.model.BillListModel;
import com.ixvirio.app.presentation.home.model.CoinModel;
import com.ixvirio.app.presentation.home.model.EnAiCoinModel;
import com.ixvirio.app.presentation.home.model.GameAssetModel;
import com.ixvirio.app.presentation.home.model.GameCardUrlModel;
import com.ixvirio.app.presentation.home.model.GameCombatModel;
import com.ixvirio.app.presentation.home.model.GameVersionModel;
import com.ixvirio.app.presentation.home.repository.api.PayApi;

import rx.Observable;

public class PayRemoteDatasource extends BaseRemoteDatasource {
    /**
     * Set once in the constructor and read by every method; nothing here checks it for null, so a
     * null api throws NullPointerException when a method is called, if not sooner.
     */
    private PayApi mPayApi;

    public PayRemoteDatasource(PayApi api) {
        super(api);
        this.mPayApi = api;
    }

    /**
     * The id goes straight to the API with no validation.
     */
    public Observable<EnAiCoinModel> obtainCoinList(int id) {
        return mPayApi.obtainCoinList(id);
    }

    public Observable<CoinModel> getMyCoin() {
        return mPayApi.getMyCoin();
    }

    public Observable<CoinModel> getLoverCoin() {
        return mPayApi.getLoverCoin();
    }

    /**
     * Emits a plain String rather than a model, so any parsing of the reply is up to the
     * subscriber.
     */
    public Observable<String> ConsumeCoin(int id) {
        return mPayApi.ConsumeCoin(id);
    }

    /**
     * limit and offset are forwarded as given, with no range check here.
     */
    public Observable<BillListModel> obtainBillList(int limit, int offset) {
        return mPayApi.obtainBillList(limit,offset);
    }

    public Observable<GameCenterModel> obtainGameCenter() {
        return mPayApi.obtainGameCenter();
    }

    public Observable<GameAssetModel> obtainGameAsset() {
        return mPayApi.obtainGameAsset();
    }

    public Observable<GameCombatModel> obtainGameCombat() {
        return mPayApi.obtainGameCombat();
    }

    public Observable<GameVersionModel> obtainGameVersion() {
        return mPayApi.obtainGameVersion();
    }

    /**
     * The url argument is passed through untouched; it is not checked or encoded here.
     */
    public Observable<GameCardUrlModel> obtainGameCradUrl(String url) {
        return mPayApi.obtainGameCradUrl(url);

    }

    /**
     * Like ConsumeCoin, this emits the raw String the API returns.
     */
    public Observable<String> obtainMillionCrad() {
        return mPayApi.obtainMillionCrad();

    }

}
