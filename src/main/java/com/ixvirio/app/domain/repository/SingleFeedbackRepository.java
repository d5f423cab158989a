/*
 * Declares sending feedback content with contact details, emitting a Boolean.
 */
package com.ixvirio.app.domain.repository;

import rx.Observable;

public interface SingleFeedbackRepository {
    Observable<Boolean> sendFeedback(String content, String contact);
}
