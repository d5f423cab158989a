/*
 * Callbacks the presenter invokes with each request's outcome: one per successful request, plus
 * visitGetPersonListError, the only failure callback.
 */
package com.ixvirio.app.xlove.visit.api;

import com.ixvirio.app.xlove.visit.entity.VisitEnterCheckEntity;
import com.ixvirio.app.xlove.visit.entity.VisitOpenPriceEntity;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;

public interface SocialVisitView {
    void visitQueryBadge(VisitQueryBadgeEntity entity);

    void visitEnterCheck(VisitEnterCheckEntity entity);

    void visitGetPersonList(VisitPersonListEntity entity);

    void visitGetPersonListError();

    void visitClearListSuccess();

    void visitOpenPrice(VisitOpenPriceEntity entity);

    void visitOpenDoSuccess();
}
