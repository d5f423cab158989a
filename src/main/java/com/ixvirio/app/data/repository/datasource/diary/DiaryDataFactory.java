/*
 * Creates diary data stores, here only the cloud store, which is built from the two injected diary
 * APIs. The constructor takes the context and HTTP helpers, but the APIs arrive afterwards by
 * field injection.
 */
package com.ixvirio.app.data.repository.datasource.diary;

import android.content.Context;

import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.net.diary.DiaryApi;
import com.ixvirio.app.data.net.diary.DiaryNewApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class DiaryDataFactory {

    private final Context mContext;
    private final XeaHttpParamsProcessor mXeaHttpParamsProcessor;
    private final HttpErrorProcessProxy mHttpErrorProcessProxy;

    @Inject
    protected DiaryApi mDiaryApi;
    @Inject
    protected DiaryNewApi mDiaryNewApi;

    @Inject
    public DiaryDataFactory(final Context context,
                            final XeaHttpParamsProcessor xeaHttpParamsProcessor,
                            final HttpErrorProcessProxy httpErrorProcessProxy) {
        this.mContext = context;
        this.mXeaHttpParamsProcessor = xeaHttpParamsProcessor;
        mHttpErrorProcessProxy = httpErrorProcessProxy;
    }

    /**
     * Builds a new store on every call. It must run after field injection; otherwise both APIs
     * passed in are null.
     */
    public CloudDiaryDataStore createDiaryCloud() {
        return new CloudDiaryDataStore(mDiaryApi, mDiaryNewApi);
    }
}
