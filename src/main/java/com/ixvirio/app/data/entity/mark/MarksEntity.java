/*
 * Data entity that wraps a growable list of MarkEntity items and reports a fixed data type code.
 */
package com.ixvirio.app.data.entity.mark;

import com.ixvirio.app.data.entity.BaseDataEntity;

import java.util.ArrayList;
import java.util.List;

public class MarksEntity extends BaseDataEntity {

    private List<MarkEntity> mList = new ArrayList<>();

    public MarksEntity() {
    }

    public List<MarkEntity> getList() {
        return mList;
    }

    public void add(MarkEntity entity) {
        mList.add(entity);
    }

    public void addAll(List<MarkEntity> list) {
        mList.addAll(list);
    }

    @Override
    public int getDataType() {
        // Returns the same constant for every instance, whatever the list holds.
        return 6;
    }
}
