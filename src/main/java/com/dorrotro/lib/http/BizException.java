/*
 * IOException carrying BizErrorData from a business-error response. Its message is String.valueOf
 * the data, so a null argument gives the message "null".
 */
package com.dorrotro.lib.http;

import java.io.IOException;

/**
 * 业务异常
 */
public class BizException extends IOException {

    /**
     * Status code that TPMicroHttpExecutor turns into this exception instead of returning the
     * body.
     */
    public static final int BIZ_CODE = 299;

    private BizErrorData errorBean;

    public BizException(BizErrorData errorData) {
        super(buildErrorMessage(errorData));
        this.errorBean = errorData;
    }

    public BizErrorData getErrorBean() {
        return errorBean;
    }

    public void setErrorBean(BizErrorData errorBean) {
        this.errorBean = errorBean;
    }

    private static String buildErrorMessage(BizErrorData errorData) {
        return String.valueOf(errorData);
    }
}
