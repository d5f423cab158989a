/*
 * Subclasses BizException without adding state, letting SMSHelp's verification failures be
 * distinguished by type.
 */
package com.dorrotro.feature.account.repository;

import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;

public class MobBizException extends BizException {
    public MobBizException(BizErrorData data) {
        super(data);
    }
}
