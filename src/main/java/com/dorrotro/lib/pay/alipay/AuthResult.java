/*
 * Wraps the key-value map returned by an Alipay authorization call and pulls result_code,
 * auth_code and alipay_open_id out of the result string. The constructor does all parsing once,
 * and the getters only return what it stored. When removeBrackets is set, each extracted value
 * loses one enclosing pair of quotes or braces.
 */
package com.dorrotro.lib.pay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、result 以及从 result（a=b&c=d 形式）中取出的
 * result_code、auth_code、alipay_open_id；removeBrackets 为 true 时去掉值两端的引号或括号
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * A null map leaves every field null, and an empty or null result leaves the three parsed
     * fields null while the raw ones are still kept.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each piece is matched by prefix only, so if a key appears twice the later piece wins.
        for (String value : result.split("&")) {
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = valueOf(value, removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = valueOf(value, removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = valueOf(value, removeBrackets);
            }
        }
    }

    /**
     * Takes the text after the first '=', or "" when there is none; for example, `auth_code="abc"`
     * with removeBrackets becomes abc, and without it stays "abc" with quotes.
     */
    private static String valueOf(String pair, boolean removeBrackets) {
        int eq = pair.indexOf('=');
        String value = eq < 0 ? "" : pair.substring(eq + 1);
        // Requiring at least 2 characters keeps a lone quote or brace from being stripped into a
        // negative-length substring.
        if (removeBrackets && value.length() >= 2
                && (value.startsWith("\"") || value.startsWith("{")) && (value.endsWith("\"") || value.endsWith("}"))) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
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

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    @Override
    public String toString() {
        // Leaves out resultCode and alipayOpenId.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo + "}; result={" + result + "}";
    }
}
