/*
 * Sends payment requests: creating an order, querying a charge by task id, and reporting a
 * completed payment. Each method builds a parameter map, sends it through the shared httpExecutor
 * to the server address plus a fixed path, and returns an Observable of the parsed response type.
 */
package com.dorrotro.common.api.http;

import com.dorrotro.common.entity.pay.PayChargeEntity;
import com.dorrotro.common.entity.pay.PayOrderEntity;
import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 充值接口
 */

public class PayApi extends BaseApi {
    public static final String API_PAY_ORDER = "/lpay/v1/pay";
    public static final String API_PAY_QUERY_CHARGE_INFO = "/lpay/v1/query";
    public static final String API_PAY_REPORT_SUCCESS = "/lpay/v1/paid_notify";

    @Override
    protected String createUrl(String manager) {
        return httpExecutor.getServerAddress() + manager;
    }

    /**
     * 充值
     *
     * @param module     模块索引
     * @param product    商品索引
     * @param count      充值数量
     * @param payChannel 支付渠道
     */
    public Observable<PayOrderEntity> order(String module, String product, int count, String payChannel, String extData) {
        Map<String, Object> param = new HashMap<>();
        param.put("module", module);
        param.put("product", product);
        param.put("count", count);
        param.put("pay_channel", payChannel);
        // Both null and empty extData are left out of the request, so ext_data is sent only when
        // it has content.
        if (!StringUtils.isEmpty(extData)) {
            param.put("ext_data", extData);
        }
        return httpExecutor.postWithObservable(createUrl(API_PAY_ORDER), param, PayOrderEntity.class, false, false);
    }

    /**
     * 查询充值凭据
     *
     * @param task_id 单号
     */
    public Observable<PayChargeEntity> queryCharge(long task_id) {
        Map<String, Object> param = new HashMap<>();
        // The id is sent as a long under task_id as a GET parameter.
        param.put("task_id", task_id);
        return httpExecutor.getWithObservable(createUrl(API_PAY_QUERY_CHARGE_INFO), param, PayChargeEntity.class, false, false);
    }

    /**
     * 支付成功通知
     *
     * @param chargeID 凭据ID
     * @param orderId  订单ID
     */
    public Observable<Void> reportPaid(String chargeID, String orderId) {
        Map<String, Object> param = new HashMap<>();
        // A null id is left out of the request, so either key or both may be missing. An empty
        // string is still sent.
        if (null != chargeID)
            param.put("charge_id", chargeID);
        if (null != orderId)
            param.put("order_id", orderId);
        return httpExecutor.postWithObservable(createUrl(API_PAY_REPORT_SUCCESS), param, Void.class, false, false);
    }
}
