/*
 * Collects Rx subscriptions so they can all be cancelled when the owning presenter is destroyed.
 * Each subscription is held only through a weak reference, so this list never keeps one alive.
 */
package com.dorrotro.common.framwork;

import com.dorrotro.lib.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

public class BaseRepository implements IRepository {

    private final BaseRemoteDatasource remoteDatasource;
    private final BaseLocalDatasource localDatasource;

    private final List<WeakReference<Subscription>> subscriptionList = new ArrayList<>();

    private BaseRepository() {
        remoteDatasource = null;
        localDatasource = null;
    }

    public BaseRepository(BaseRemoteDatasource remoteDatasource) {
        this.remoteDatasource = remoteDatasource;
        this.localDatasource = null;
    }

    public BaseRepository(BaseLocalDatasource localDatasource) {
        this.remoteDatasource = null;
        this.localDatasource = localDatasource;
    }

    public BaseRepository(BaseRemoteDatasource remoteDatasource, BaseLocalDatasource localDatasource) {
        this.remoteDatasource = remoteDatasource;
        this.localDatasource = localDatasource;
    }

    /**
     * Before adding, removes entries whose subscription has already been collected, so dead
     * references do not pile up in the list.
     */
    protected void addSubscription(Subscription subscription) {
        Iterator<WeakReference<Subscription>> iterator = subscriptionList.iterator();
        while(iterator.hasNext()){
            WeakReference<Subscription> reference = iterator.next();
            if(reference.get() == null) {
                iterator.remove();
            }
        }
        subscriptionList.add(new WeakReference(subscription));
    }

    @Override
    public void onDestroy() {
        LogUtil.d("onDestroy subscriptionList:{}", subscriptionList.size());
        for (WeakReference<Subscription> reference : subscriptionList) {
            Subscription subscription = reference.get();
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        subscriptionList.clear();
    }

}
