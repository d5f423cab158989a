package com.dorrotro.common.pay.datasource;

import com.dorrotro.common.api.http.PayApi;
import com.dorrotro.common.entity.pay.PayChargeEntity;
import com.dorrotro.common.entity.pay.PayOrderEntity;
import com.dorrotro.common.framwork.BaseRemoteDatasource;

import rx.Observable;

/**
 * Pay data source. Each method forwards straight to PayApi and returns its Observable unchanged,
 * so threading and error handling are left to the subscriber.
 */
public class RemoteDatasource extends BaseRemoteDatasource {
    private PayApi payApi;

    public RemoteDatasource(PayApi api) {
        super(api);
        this.payApi = api;
    }

    /**
     * 支付下单
     *
     * @param productId 产品id
     * @param title     产品标题
     * @param quantity  产品数量
     * @param type      支付类型
     * @param attach    附加参数
     */
    public Observable<PayOrderEntity> order(String productId, String title, int quantity, String type,
                                            String attach) {
        return payApi.order(productId, title, quantity, type, attach);
    }

    /**
     * 查询支付信息
     */
    public Observable<PayChargeEntity> queryCharge(long orderId) {
        return payApi.queryCharge(orderId);
    }

    /**
     * 前端反馈支付完成
     *
     * @param orderNo  订单号
     * @param payToken 支付ID
     */
    public Observable<Void> reportPaid(String orderNo, String payToken) {
        // The Void result carries no data. Only completion or error tells the caller how the
        // report went.
        return payApi.reportPaid(orderNo,payToken);
    }
}
