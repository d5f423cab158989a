/*
 * Fetches the invite-partner share content from the network through SingleOldApi and maps the
 * response entity into the domain ShareContent model. Each emitted entity is copied field by field
 * into a fresh ShareContent.
 */
package com.ixvirio.app.data.repository.datasource.single;

import com.ixvirio.app.data.net.single.SingleOldApi;
import com.ixvirio.app.domain.model.single.ShareContent;

import javax.inject.Inject;

import rx.Observable;

/**
 * 邀请伴侣
 */
public class BindingRemoteDataStore implements BindingDataStore {

    private SingleOldApi mSingleOldApi;

    @Inject
    public BindingRemoteDataStore(SingleOldApi mSingleOldApi) {
        this.mSingleOldApi = mSingleOldApi;
    }

    @Override
    public Observable<ShareContent> getInviteShareContent() {
        // The API result is converted with toObservable so that flatMap can emit either one mapped
        // item or nothing.
        return mSingleOldApi.getInviteShareContent()
                .toObservable()
                .flatMap(shareContentBundleEntity -> {
                    if (shareContentBundleEntity != null) {
                        ShareContent shareContent = new ShareContent();
                        shareContent.setTitle(shareContentBundleEntity.getTitle());
                        shareContent.setContent(shareContentBundleEntity.getContent());
                        shareContent.setShortContent(shareContentBundleEntity.getShortContent());
                        shareContent.setImageUrl(shareContentBundleEntity.getImageUrl());
                        shareContent.setThumbUrl(shareContentBundleEntity.getThumbUrl());
                        return Observable.just(shareContent);
                    }
                    // A null entity yields an empty Observable, so subscribers see completion
                    // without any ShareContent rather than receiving a null item.
                    return Observable.empty();
                });
    }
}
