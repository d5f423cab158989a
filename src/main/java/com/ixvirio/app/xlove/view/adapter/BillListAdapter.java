/*
 * Maps two item types to layouts: items reporting TIME_TYPE inflate item_list_time and items
 * reporting CONTENT_TYPE inflate item_list_content. convert binds no fields, so rows show only
 * what those layouts contain.
 */
package com.ixvirio.app.xlove.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.view.model.BillModel;

import java.util.List;

public class BillListAdapter extends BaseMultiItemQuickAdapter<BillModel, BaseViewHolder> {

    public static final int TIME_TYPE = 25;
    public static final int CONTENT_TYPE = 26;

    public BillListAdapter(List<BillModel> data) {
        super(data);
        addItemType(TIME_TYPE, R.layout.item_list_time);
        addItemType(CONTENT_TYPE, R.layout.item_list_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillModel item) {
    }
}
