/*
 * Keeps the injected Context and network APIs for one @PerActivity scope and builds home street
 * stores from them. createCloud passes the four APIs to a new CloudHomeStreetDataStore in the
 * order that constructor expects; createDisk uses none of them. Each call returns a new store.
 */
package com.ixvirio.app.data.repository.datasource.home.street;

import android.content.Context;

import com.ixvirio.app.data.net.forum.ForumUpdateCountApi;
import com.ixvirio.app.data.net.street.HomeStreetApi;
import com.ixvirio.app.data.net.street.TaskAPI;
import com.ixvirio.app.data.net.street.TaskCompleteApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

/**
 * 我的首页数据
 */
@PerActivity
public class HomeStreetDataStoreFactory {
    /**
     * 持有Context
     */
    private final Context mContext;
    /**
     * 用于获取首页数据Api
     */
    private final HomeStreetApi mHomeStreetApi;
    /**
     * 广场上面是否还有新的任务
     */
    private final TaskAPI mTaskAPI;
    /**
     * 告诉后台已经完成了某一个任务
     */
    private final TaskCompleteApi mTaskCompleteApi;
    /**
     * 获取论坛更新数量
     */
    private final ForumUpdateCountApi mForumUpdateCountApi;


    @Inject
    public HomeStreetDataStoreFactory(Context context,
                                      HomeStreetApi homeStreetApi,
                                      TaskAPI taskAPI,
                                      TaskCompleteApi completeApi,
                                      ForumUpdateCountApi forumUpdateCountApi
    ) {
        mContext = context;
        mHomeStreetApi = homeStreetApi;
        mTaskAPI = taskAPI;
        mTaskCompleteApi = completeApi;

        mForumUpdateCountApi = forumUpdateCountApi;
    }

    /**
     * 本地数据
     */
    public HomeStreetDataStore createDisk() {
        // No injected field is passed; the disk store holds no state, so every instance behaves
        // the same.
        return new DiskHomeStreetDataStore();
    }


    /**
     * 从网络获取获取数据
     */
    public HomeStreetDataStore createCloud() {
        // The forum count API goes second here although it is the last parameter of this factory's
        // constructor, because the cloud store expects street, forum count, task, then completion
        // API.
        return new CloudHomeStreetDataStore(mHomeStreetApi, mForumUpdateCountApi, mTaskAPI, mTaskCompleteApi);
    }
}
