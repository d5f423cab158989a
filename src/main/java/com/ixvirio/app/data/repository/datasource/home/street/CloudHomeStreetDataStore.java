/*
 * Fetches the home street page from the network. Forum update counts, new task checks and task
 * completion are forwarded unchanged to their APIs. The street list passes through a wrapper
 * Observable that logs each list, runs getIcon over it and then hands the same list to the caller.
 * getIcon flattens the street entries found inside grouped items of the list into one list.
 */
package com.ixvirio.app.data.repository.datasource.home.street;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.BaseDataEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetDataEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetsDataEntity;
import com.ixvirio.app.data.net.forum.ForumUpdateCountApi;
import com.ixvirio.app.data.net.street.HomeStreetApi;
import com.ixvirio.app.data.net.street.TaskAPI;
import com.ixvirio.app.data.net.street.TaskCompleteApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * 我的首页数据
 */
public class CloudHomeStreetDataStore implements HomeStreetDataStore {
    /**
     * 用于获取首页数据Api
     */
    private final HomeStreetApi mHomeStreetApi;
    /**
     * 获取论坛更新数量
     */
    private final ForumUpdateCountApi mForumUpdateCountApi;
    /**
     * 广场上面是否还有新的任务
     */
    private final TaskAPI mTaskAPI;
    /**
     * 告诉后台已经完成了某一个任务
     */
    private final TaskCompleteApi mTaskCompleteApi;

    /**
     * Parameter order differs from the field order; HomeStreetDataStoreFactory passes the forum
     * count API second to match it.
     */
    public CloudHomeStreetDataStore(HomeStreetApi homeStreetApi,
                                    ForumUpdateCountApi forumUpdateCountApi,
                                    TaskAPI taskAPI,
                                    TaskCompleteApi completeApi) {

        mHomeStreetApi = homeStreetApi;
        mTaskAPI = taskAPI;
        mTaskCompleteApi = completeApi;

        mForumUpdateCountApi = forumUpdateCountApi;
    }

    @Override
    public Observable<List<BaseDataEntity>> homeStreetEntityDetails() {
        // Observable.create starts a new request to the street API for each subscriber.
        return Observable.create(subscriber -> mHomeStreetApi.getHomeStreetEntity().subscribe(new Observer<List<BaseDataEntity>>() {
            @Override
            public void onCompleted() {

                subscriber.onCompleted();
                // Unsubscribes after completion; the check skips this when the caller has already
                // unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logs the message, then forwards the same Throwable to the caller.
                LogUtil.d("onError {}", e.getMessage());
                subscriber.onError(e);
            }

            @Override
            public void onNext(List<BaseDataEntity> list) {
                LogUtil.d("onNext {}", list.size());
                // getIcon runs before the caller receives the list.
                getIcon(list);
                subscriber.onNext(list);
            }
        }));
    }

    @Override
    public Observable<Integer> getForumUpdateCount(long forumId) {
        // Forwarded directly with no logging or caching, as are hasNewTask and completeTask below.
        return mForumUpdateCountApi.getUpdateCount(forumId);
    }

    @Override
    public Observable<Boolean> hasNewTask() {
        return mTaskAPI.hasNewTask();
    }

    @Override
    public Observable<Boolean> completeTask(int taskId, int type) {
        return mTaskCompleteApi.completeTask(taskId, type);
    }


    /**
     * 收集分组条目（类型 2）中的街道数据
     *
     * @param list 首页数据列表
     */
    final List<HomeStreetDataEntity> getIcon(List<BaseDataEntity> list) {
        // The result is an empty list, never null, when the input is null, empty or has no grouped
        // items. For example, items typed street group, other, street group holding 2 and 3
        // entries give one list of 5 entries in input order.
        List<HomeStreetDataEntity> streetList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (BaseDataEntity baseDataEntity : list) {
                if (BaseDataEntity.DATA_ENTITY_TYPE_HOME_STREETS == baseDataEntity.getDataType()) {
                    // The type code alone decides this cast; an item that reports
                    // DATA_ENTITY_TYPE_HOME_STREETS but is not a HomeStreetsDataEntity throws
                    // ClassCastException.
                    HomeStreetsDataEntity streetsDataEntity = (HomeStreetsDataEntity) baseDataEntity;
                    // getList must not return null here, because ArrayList.addAll throws on a null
                    // collection.
                    streetList.addAll(streetsDataEntity.getList());
                }
            }
        }
        return streetList;
    }

    @Override
    public List<BaseDataEntity> syncHomeStreetEntityDetails() {
        return null;
    }
}
