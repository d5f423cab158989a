/*
 * Serves invite share content by forwarding straight to the remote data store, returning its
 * Observable unchanged.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.repository.datasource.single.BindingLocalDataStore;
import com.ixvirio.app.data.repository.datasource.single.BindingRemoteDataStore;
import com.ixvirio.app.domain.model.single.ShareContent;
import com.ixvirio.app.domain.repository.BindingRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Binding data repository implementation
 *
 */
public class BindingDataRepository implements BindingRepository {

    private BindingRemoteDataStore mRemoteDataSource;

    @Inject
    public BindingDataRepository(BindingRemoteDataStore remoteDataStore, BindingLocalDataStore localDataStore) {
        this.mRemoteDataSource = remoteDataStore;
    }

    @Override
    public Observable<ShareContent> getInviteShareContent() {
        // No caching or mapping happens here; any error from the remote store reaches the caller
        // as is.
        return mRemoteDataSource.getInviteShareContent();
    }
}
