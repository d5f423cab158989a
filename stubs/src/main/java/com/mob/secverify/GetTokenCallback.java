// Stand-in for SecVerify's GetTokenCallback (com.mob.secverify): result of the one-click login.
package com.mob.secverify;

import com.mob.OperationCallback;
import com.mob.secverify.datatype.VerifyResult;

public abstract class GetTokenCallback extends OperationCallback<VerifyResult> {
}
