/*
 * Exposes home-screen network calls to callers that hold an RxJava Subscriber. Each method takes
 * an Observable from the RemoteDatasource given to the constructor and subscribes the caller's
 * subscriber to it inside the same call. It then hands the resulting Subscription to
 * addSubscription from BaseRepository. Results and errors reach the caller only through that
 * subscriber, and the repository keeps no state beyond the datasource field.
 */
package com.ixvirio.app.presentation.home.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.presentation.home.repository.datasource.RemoteDatasource;
import com.ixvirio.app.presentation.home.repository.entity.FlirtAssistantEntity;

import rx.Subscriber;

public class HomeRepository extends BaseRepository {


    /**
     * The same instance that is handed to super; this typed field gives access to the
     * home-specific methods called below.
     */
    private final RemoteDatasource remoteDatasource;

    /**
     * Both super and the field receive one datasource object, so the base class and this class act
     * on the same instance.
     */
    public HomeRepository(RemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.remoteDatasource = remoteDatasource;
    }


    public void get_V1_Notice_Get(Subscriber subscriber) {
        // subscribe returns a Subscription, which is kept with the base class through
        // addSubscription rather than dropped; every method below repeats this pattern.
        addSubscription(remoteDatasource.get_V1_Notice_Get().subscribe(subscriber));
    }

    public void checkVip(Subscriber subscriber) {
        addSubscription(remoteDatasource.checkVip().subscribe(subscriber));
    }

    public void getServices(Subscriber subscriber) {
        addSubscription(remoteDatasource.getServices().subscribe(subscriber));
    }

    public void getSettingServices(Subscriber subscriber) {
        addSubscription(remoteDatasource.getSettingServices().subscribe(subscriber));
    }

    public void getGardenRed(Subscriber subscriber) {
        addSubscription(remoteDatasource.getGardenRed().subscribe(subscriber));
    }

    public void getGardenEnter(Subscriber subscriber) {
        addSubscription(remoteDatasource.getGardenEnter().subscribe(subscriber));
    }

    public void getClaimScore(Subscriber subscriber) {
        addSubscription(remoteDatasource.getClaimScore().subscribe(subscriber));
    }

    public void getTreeGardenRed(Subscriber subscriber) {
        addSubscription(remoteDatasource.getTreeGardenRed().subscribe(subscriber));
    }

    public void obtainConfig(Subscriber subscriber) {
        addSubscription(remoteDatasource.obtainConfig().subscribe(subscriber));
    }

    /**
     * flag goes to the datasource unchanged; this class does not check it.
     */
    public void getDuoBaoConfig(String flag, Subscriber subscriber) {
        addSubscription(remoteDatasource.getDuoBaoConfig(flag).subscribe(subscriber));
    }

    /**
     * Delegates to getSettingApplitionlistEnter on the datasource, whose name differs from this
     * method's, so search for both names when tracing callers.
     */
    public void getSettingApplitionEnter(Subscriber subscriber) {
        addSubscription(remoteDatasource.getSettingApplitionlistEnter().subscribe(subscriber));
    }

    public void appStartUpInit(Subscriber subscriber) {
        addSubscription(remoteDatasource.appStartUpInit().subscribe(subscriber));
    }


    public void appTaskDailyLogin(Subscriber subscriber) {
        addSubscription(remoteDatasource.appTaskDailyLogin().subscribe(subscriber));
    }


    /**
     * This is the only method whose Subscriber is typed, to FlirtAssistantEntity, so the compiler
     * checks the callback type here; content is passed through unchanged.
     */
    public void getFlirtAssistantData(String content, Subscriber<FlirtAssistantEntity> subscriber) {
        addSubscription(remoteDatasource.getFlirtAssistantData(content).subscribe(subscriber));
    }

}
