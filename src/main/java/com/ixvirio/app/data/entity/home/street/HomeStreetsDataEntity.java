/*
 * Holds a growable list of street entries and reports a fixed type code by overriding getDataType.
 */
package com.ixvirio.app.data.entity.home.street;

import com.ixvirio.app.data.entity.BaseDataEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeStreetsDataEntity extends BaseDataEntity {

    private List<HomeStreetDataEntity> mList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made by callers alter this holder.
     */
    public List<HomeStreetDataEntity> getList() {
        return mList;
    }

    public void add(HomeStreetDataEntity entity) {
        mList.add(entity);
    }

    public void addAll(List<HomeStreetDataEntity> list) {
        mList.addAll(list);
    }


    @Override
    public int getDataType() {
        return DATA_ENTITY_TYPE_HOME_STREETS;
    }
}
