/*
 * Wraps six visitor endpoints on the server as RxJava Observables. Each public method builds an
 * optional parameter map and turns a relative path into a full URL through createUrl. It then
 * hands both to the inherited httpExecutor's postWithObservable, along with the class the response
 * should be read into. Every call passes the same two trailing flags, false then true.
 */
package com.ixvirio.app.xlove.visit.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.visit.entity.VisitEnterCheckEntity;
import com.ixvirio.app.xlove.visit.entity.VisitOpenPriceEntity;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SocialVisitApi extends BaseApi {
    /**
     * Relative paths, each starting with a slash because createUrl adds no separator of its own.
     */
    private static String API_V1_VISIT_QUERY_BADGE = "/luser/v1/visit/query_visitor_badge";
    private static String API_V1_VISIT_ENTER_CHECK = "/luser/v1/visit/visitor_enter_check";
    private static String API_V1_VISIT_GET_LIST = "/luser/v1/visit/get_visitor_list";
    private static String API_V1_VISIT_CLEAR_LIST = "/luser/v1/visit/clear_visitor_list";
    private static String API_V1_VISIT_OPEN_PRICE = "/luser/v1/visit/get_visitor_open_price";
    private static String API_V1_VISIT_OPEN_DO = "/luser/v1/visit/open_visitor_record";

    @Override
    protected String createUrl(String api) {
        // Plain concatenation, so the result is exactly the server address followed by the given
        // path, unchanged.
        return httpExecutor.getServerAddress() + api;
    }

    public Observable visitQueryBadge(boolean is_clear) {
        Map<String, Object> params = new HashMap<>();
        // is_clear goes in as a boxed Boolean under that exact key; the reply is read into
        // VisitQueryBadgeEntity.
        params.put("is_clear", is_clear);

        return httpExecutor.postWithObservable(
                createUrl(API_V1_VISIT_QUERY_BADGE),
                params,
                VisitQueryBadgeEntity.class,
                false,
                true
        );
    }

    public Observable visitEnterCheck() {
        // No parameters, so null is passed in place of a map.
        return httpExecutor.postWithObservable(
                createUrl(API_V1_VISIT_ENTER_CHECK),
                null,
                VisitEnterCheckEntity.class,
                false,
                true
        );
    }

    public Observable visitGetPersonList(int page_no) {
        Map<String, Object> params = new HashMap<>();
        // page_no is sent as given; no paging state is kept here, so callers track which page
        // comes next.
        params.put("page_no", page_no);

        return httpExecutor.postWithObservable(
                createUrl(API_V1_VISIT_GET_LIST),
                params,
                VisitPersonListEntity.class,
                false,
                true
        );
    }

    public Observable visitClearList() {
        // Void.class is the response type, so subscribers get no entity data, only the fact that a
        // value arrived.
        return httpExecutor.postWithObservable(
                createUrl(API_V1_VISIT_CLEAR_LIST),
                null,
                Void.class,
                false,
                true
        );
    }

    public Observable visitOpenPrice() {
        return httpExecutor.postWithObservable(
                createUrl(API_V1_VISIT_OPEN_PRICE),
                null,
                VisitOpenPriceEntity.class,
                false,
                true
        );
    }

    public Observable visitOpenDo(int open_type) {
        Map<String, Object> params = new HashMap<>();
        // open_type is passed through unchecked; this class does not fix which values are valid.
        params.put("open_type", open_type);

        return httpExecutor.postWithObservable(
                createUrl(API_V1_VISIT_OPEN_DO),
                params,
                Void.class,
                false,
                true
        );
    }
}
