/*
 * Wraps every GiftResource call in the same step: it subscribes the caller's Subscriber to the
 * returned Observable and hands the resulting Subscription to BaseRepository.addSubscription. No
 * method changes the data, so the Subscriber receives exactly what GiftResource emits.
 */
package com.ixvirio.app.xlove.party.gift.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.xlove.party.gift.repository.datasource.GiftResource;

import rx.Subscriber;

public class GiftRepository extends BaseRepository {

    private GiftResource giftResource;

    /**
     * The same GiftResource goes to the base class and is also kept here to build each request.
     */
    public GiftRepository(GiftResource giftResource) {
        super(giftResource);
        this.giftResource = giftResource;
    }

    public void getGiftTabs(Subscriber subscriber) {
        addSubscription(giftResource.getGiftTabs().subscribe(subscriber));
    }

    public void obtainGiftList(Subscriber subscriber) {
        addSubscription(giftResource.obtainGiftList().subscribe(subscriber));
    }

    public void obtainPackageList(Subscriber subscriber) {
        addSubscription(giftResource.obtainPackageList().subscribe(subscriber));
    }

    /**
     * All eight values pass to GiftResource unchanged and in the same order; only the Subscriber
     * is used here instead of forwarded.
     */
    public void obtainGiftSend(int rid, int type, int targetId, int tabId, int giftId, String session_id, int count, int clickCount,Subscriber subscriber) {
        addSubscription(giftResource.obtainGiftSend(rid, type, targetId, tabId, giftId, session_id, count, clickCount).subscribe(subscriber));
    }

    public void obtainGiftSendDetails(int rid, String session_id, int pageNo, Subscriber subscriber) {
        addSubscription(giftResource.obtainGiftSendDetails(rid, session_id, pageNo).subscribe(subscriber));
    }

    public void obtainGiftSendGiftInfo(String sessionId, int rid, Subscriber subscriber) {
        addSubscription(giftResource.obtainGiftSendGiftInfo(sessionId, rid).subscribe(subscriber));
    }

    public void obtainUserCoin(Subscriber subscriber) {
        addSubscription(giftResource.obtainUserCoin().subscribe(subscriber));
    }

}
