/*
 * Gathers MarkData items into one list as a BaseData whose getDataType returns 6; add and addAll
 * append in call order and keep duplicates.
 */
package com.ixvirio.app.domain.model.mark;

import com.ixvirio.app.domain.model.BaseData;

import java.util.ArrayList;
import java.util.List;

public class MarksData extends BaseData {
    private List<MarkData> mList = new ArrayList<>();
    public List<MarkData> getList() {
        return mList;
    }

    public void add(MarkData data) {
        mList.add(data);
    }

    public void addAll(List<MarkData> list) {
        mList.addAll(list);
    }

    @Override
    public int getDataType() {
        return 6;
    }
}
