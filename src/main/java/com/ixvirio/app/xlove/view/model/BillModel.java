/*
 * One row of a multi-type list: getItemType returns the type stored by setType, which is 0 until
 * it is set.
 */
package com.ixvirio.app.xlove.view.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BillModel implements MultiItemEntity {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
