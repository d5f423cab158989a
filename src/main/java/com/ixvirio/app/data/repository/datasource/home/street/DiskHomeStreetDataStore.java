/*
 * Local HomeStreetDataStore that needs no dependencies. The synchronous page call yields a new
 * empty list on each call. The task calls complete without a value because they depend on the
 * server.
 */
package com.ixvirio.app.data.repository.datasource.home.street;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.BaseDataEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetDataEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetsDataEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 我的首页数据
 */

public class DiskHomeStreetDataStore implements HomeStreetDataStore {

    @Override
    public Observable<List<BaseDataEntity>> homeStreetEntityDetails() {
        return null;
    }

    @Override
    public List<BaseDataEntity> syncHomeStreetEntityDetails() {
        // A fresh ArrayList per call, so a caller may add to it without affecting later calls.
        List<BaseDataEntity> list = new ArrayList<>();
        LogUtil.d("syncHomeStreetEntityDetails list = {}", list.size());
        return list;
    }

    @Override
    public Observable<Integer> getForumUpdateCount(long forumId) {
        return null;
    }

    @Override
    public Observable<Boolean> hasNewTask() {
        // Completes without emitting a Boolean, so subscribers see neither true nor false, only
        // onCompleted; completeTask below behaves the same.
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> completeTask(int taskId, int type) {
        return Observable.empty();
    }


    private void insertStreetList(List<BaseDataEntity> list, List<HomeStreetDataEntity> streetList) {
        if (streetList != null && !streetList.isEmpty()) {
            LogUtil.d("syncHomeStreetEntityDetails streetList = {} list = {}", streetList.size(), list.size());
            HomeStreetsDataEntity streetsDataEntity = new HomeStreetsDataEntity();
            streetsDataEntity.addAll(streetList);
            list.add(streetsDataEntity);
        }
    }
}
