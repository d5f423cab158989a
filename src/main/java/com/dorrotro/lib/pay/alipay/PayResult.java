/*
 * Wraps the key-value map returned by an Alipay payment call, keeping resultStatus, result and
 * memo exactly as given, with no parsing.
 */
package com.dorrotro.lib.pay.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus（9000 成功、8000 处理中、6001 取消等）、result 和 memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null rather than throwing.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
