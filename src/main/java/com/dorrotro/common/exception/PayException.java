/*
 * Checked exception holding an error type, error text, channel and charge id. Its message is
 * composed once, in the constructor, from all four.
 */
package com.dorrotro.common.exception;

public class PayException extends Exception {
    public static final int TYPE_CANCEL = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_INVALID = 3;
    private final int errorType;
    private final String errorInfo;
    /**
     * Unlike errorType and errorInfo, these two are mutable. Their setters do not change
     * getMessage, which was fixed at construction.
     */
    private String chargeId;
    private String chanel;

    public PayException(int errorType, String errorInfo, String chanel, String chargeId) {
        super(buildMessage(errorType, errorInfo, chanel, chargeId));
        this.errorType = errorType;
        this.errorInfo = errorInfo;
        this.chargeId = chargeId;
        this.chanel = chanel;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getChanel() {
        return chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    /**
     * Example: errorInfo "x", errorType 2, chanel "c1" and chargeId "9" give "xerrorType:2
     * channel:c1 chargeId:9". A null chanel or chargeId appends "null", while a null errorInfo
     * makes the StringBuilder constructor throw NullPointerException.
     */
    private static String buildMessage(int errorType, String errorInfo, String chanel, String chargeId) {
        StringBuilder sb = new StringBuilder(errorInfo).append("errorType:").append(errorType)
                .append(" channel:").append(chanel).append(" chargeId:").append(chargeId);
        return sb.toString();
    }
}
