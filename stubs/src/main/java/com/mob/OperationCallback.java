// Stand-in for MobSDK's OperationCallback (com.mob): the result callback of its sign-in services.
package com.mob;

import com.mob.secverify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(VerifyException e);
}
