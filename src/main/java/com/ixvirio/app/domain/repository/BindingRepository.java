/*
 * Declares one Observable source of invitation share content.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.model.single.ShareContent;

import rx.Observable;

public interface BindingRepository {

    Observable<ShareContent> getInviteShareContent();
}
