/*
 * Declares one call that posts text content under a given kol id and reports success as an
 * Observable Boolean.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import rx.Observable;

public interface ForumKolDataStore {

    Observable<Boolean> addKolReply(int kolId, String content);
}
