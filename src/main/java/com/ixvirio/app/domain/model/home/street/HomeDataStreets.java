/*
 * Gathers HomeDataStreet items into one list as a BaseData whose getDataType returns 2; add and
 * addAll append in call order and keep duplicates.
 */
package com.ixvirio.app.domain.model.home.street;

import com.ixvirio.app.domain.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class HomeDataStreets extends BaseData {
    private List<HomeDataStreet> mList = new ArrayList<>();
    public List<HomeDataStreet> getList() {
        return mList;
    }

    public void add(HomeDataStreet data) {
        mList.add(data);
    }

    public void addAll(List<HomeDataStreet> list) {
        mList.addAll(list);
    }

    @Override
    public int getDataType() {
        return 2;
    }
}
