// Stand-in for SecVerify's VerifyResult (com.mob.secverify): the operator tokens of a one-click login.
package com.mob.secverify.datatype;

public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }

    @Override
    public String toString() {
        return "VerifyResult{opToken=" + opToken + ", token=" + token + ", operator=" + operator + "}";
    }
}
