/*
 * Base RxJava subscriber whose onError logs every failure, reports selected ones to Bugly's
 * CrashReport and, in develop builds, rethrows runtime failures, leaving onNext to subclasses.
 */
package com.ixvirio.app.common.assist;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixvirio.app.data.exception.BaseApiException;

import rx.Subscriber;
import rx.exceptions.CompositeException;

/**
 * 通用错误处理，直接继承自此类。
 */
public abstract class DefaultErrorHandleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(true, e, "onError");
        e.printStackTrace();
        if (e != null) {
            //httpError 网络请求错误（非运行时异常、Error）
            if (e instanceof BaseApiException && ((BaseApiException) e).getHttpError() != null) {
                // An API exception carrying an HttpError is reported only for codes above 300,
                // e.g. 404 or 500, while 200 is just logged; this branch never rethrows.
                int code = ((BaseApiException) e).getHttpError().getCode();
                if(code > 300){
                    CrashReport.postCatchedException(e);
                }
            } else {
                //仅限运行时异常、Error
                if (e instanceof RuntimeException) {
                    // RxJava's CompositeException is itself a RuntimeException and is reported
                    // when a bundled cause is a RuntimeException; a checked exception outside it,
                    // such as an IOException, is neither reported nor rethrown.
                    if (e instanceof CompositeException) {
                        for (Throwable throwable : ((CompositeException) e).getExceptions()) {
                            if (throwable instanceof RuntimeException) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    } else {
                        CrashReport.postCatchedException(e);
                    }
                } else if (e instanceof Error) {
                    CrashReport.postCatchedException(e);
                }

                // In the develop build type, runtime exceptions and errors are rethrown wrapped so
                // they crash visibly; other build types only log and report them.
                if (e instanceof RuntimeException || e instanceof Error) {
                    if (AppTools.getBuildType().equals("develop")) {
                        if (e instanceof RuntimeException) {
                            throw new RuntimeException(e);
                        } else {
                            throw new Error(e);
                        }
                    }
                }
            }
        }
    }

}
