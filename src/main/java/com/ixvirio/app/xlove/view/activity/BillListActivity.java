/*
 * Opens the coins list with a fixed set of BillModel entries built in onCreate and shows them in a
 * vertical RecyclerView through BillListAdapter. The list holds one type-25 entry followed by six
 * copies of a type-26 entry.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.view.adapter.BillListAdapter;
import com.ixvirio.app.xlove.view.model.BillModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：金币清单
 */
public class BillListActivity extends LoveTitleBarActivity {

    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private BillListAdapter mAdapter;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_bill_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBarLayout.setTitle("金币清单");
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvEmpty = findViewById(R.id.tv_empty);

        // Seven entries in all, but only two distinct objects.
        List<BillModel> list = new ArrayList();
        BillModel billModel = new BillModel();
        billModel.setType(25);
        list.add(billModel);

        BillModel billModel2 = new BillModel();
        billModel2.setType(26);
        list.add(billModel2);
        // The same billModel2 instance is added six times, so any change to it affects all six
        // rows.
        list.add(billModel2);
        list.add(billModel2);
        list.add(billModel2);
        list.add(billModel2);
        list.add(billModel2);
        mAdapter = new BillListAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }
}
