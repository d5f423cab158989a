/*
 * Answers street-screen task and forum queries by forwarding each call to a cloud store freshly
 * obtained from HomeStreetDataStoreFactory.createCloud, returning its Observables unchanged.
 * getTaskCenterUrl is the exception: it reads a server address synchronously from the app's HTTP
 * executor and logs it.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.repository.datasource.home.street.HomeStreetDataStoreFactory;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class HomeStreetDataRepository implements HomeStreetRepository {

    private final HomeStreetDataStoreFactory mHomeStreetDataStoreFactory;

    @Inject
    public HomeStreetDataRepository(HomeStreetDataStoreFactory homeStreetDataStoreFactory) {
        this.mHomeStreetDataStoreFactory = homeStreetDataStoreFactory;
    }

    @Override
    public Observable<Boolean> hasNewTask() {
        return mHomeStreetDataStoreFactory.createCloud().hasNewTask();
    }

    @Override
    public Observable<Boolean> completeTask(int taskType, int xeb) {
        // taskType and xeb are passed through without any checks.
        return mHomeStreetDataStoreFactory.createCloud().completeTask(taskType, xeb);
    }

    @Override
    public Observable<Integer> getForumUpdateCount(long unreadTime) {
        return mHomeStreetDataStoreFactory.createCloud().getForumUpdateCount(unreadTime);
    }

    @Override
    public String getTaskCenterUrl() {
        // The address is looked up under the key taskURL on every call rather than cached here.
        final String url = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("taskURL");
        LogUtil.d("getTaskCenterUrl {}", url);
        return url;
    }
}
