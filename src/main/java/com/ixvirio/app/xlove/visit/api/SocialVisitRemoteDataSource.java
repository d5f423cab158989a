/*
 * A pass-through from the repository to SocialVisitApi. Each method forwards its arguments
 * unchanged and returns the Observable, with no caching or transformation.
 */
package com.ixvirio.app.xlove.visit.api;

import com.dorrotro.common.framwork.BaseRemoteDatasource;

import rx.Observable;

public class SocialVisitRemoteDataSource extends BaseRemoteDatasource {
    private final SocialVisitApi api;

    public SocialVisitRemoteDataSource(SocialVisitApi api) {
        // The same api goes to the base class and is also kept as a typed field, so the visitor
        // methods can be called without a cast.
        super(api);
        this.api = api;
    }

    public Observable visitQueryBadge(boolean is_clear) {
        return api.visitQueryBadge(is_clear);
    }

    public Observable visitEnterCheck() {
        return api.visitEnterCheck();
    }

    public Observable visitGetPersonList(int page_no) {
        return api.visitGetPersonList(page_no);
    }

    public Observable visitClearList() {
        return api.visitClearList();
    }

    public Observable visitOpenPrice() {
        return api.visitOpenPrice();
    }

    public Observable visitOpenDo(int open_type) {
        return api.visitOpenDo(open_type);
    }
}
