// Stand-in for SecVerify's PreVerifyCallback (com.mob.secverify): result of the number prefetch.
package com.mob.secverify;

import com.mob.OperationCallback;

public abstract class PreVerifyCallback extends OperationCallback<Void> {
}
