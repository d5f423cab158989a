/*
 * Lets the user pick a job from a two-pane list and hands the choice back to the caller as the
 * arg_job_name result extra. The presenter's job configuration is requested at the end of
 * initData, and its callback rebuilds the left list with one row per category and fills the right
 * list with the first category's child tags. Tapping a left row other than the last swaps the
 * right list to that category's children. Tapping a right row returns a title and finishes. The
 * custom-job screen started for request 65282 can also supply the result through onActivityResult.
 */
package com.ixvirio.app.xlove.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetJobs;
import com.ixvirio.app.xlove.view.MyProfileView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyJobActivity extends LoveTitleBarActivity {

    private XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();
    private List<Item> rl_my_job_left_list = new ArrayList<>();
    private List<Item> rl_my_job_right_list = new ArrayList<>();
    private BaseRecyclerAdapter<Item> rl_my_job_left_adapter;
    private BaseRecyclerAdapter<Item> rl_my_job_right_adapter;
    private RecyclerView rl_my_job_left;
    private RecyclerView rl_my_job_right;
    /**
     * Index of the highlighted left row; it also picks the category whose title is returned when
     * the 不限 tag is chosen.
     */
    private int mSelectedPosition = 0;
    private Random random = new Random();
    /**
     * Last job configuration delivered by the presenter, null until then; left-row positions index
     * straight into its list because the left list is rebuilt from it one row per entry.
     */
    private Entity_V1_Conf_GetJobs mEntity;


    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mXLProfilePresenter.setView(new SimpleMyProfileView());
        initView();
        initData();
    }

    private void initView() {
        rl_my_job_left = findViewById(R.id.rl_my_job_left);
        rl_my_job_right = findViewById(R.id.rl_my_job_right);
    }

    private void initData() {
        // Placeholder row shown until the configuration arrives; updateJobsConfigData clears the
        // list, so this row does not survive a delivery. While it is the only row it is also the
        // last, so tapping it opens the custom-job screen.
        rl_my_job_left_list.add(new Item("自定义职业", "职", Color.GRAY, null));
        rl_my_job_left.setNestedScrollingEnabled(false);
        rl_my_job_left.setLayoutManager(new LinearLayoutManager(this));
        rl_my_job_left_adapter = new BaseRecyclerAdapter<Item>(this, rl_my_job_left_list, R.layout.wucai_activity_my_job_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Item data, int pos, boolean isScrolling) {

                TextView tv_tip = (TextView) holder.getView(R.id.tv_tip);
                tv_tip.setText(data.tips);
                // The cast requires the tip view's background to be a GradientDrawable; its fill
                // is recolored for each row with that row's category color.
                GradientDrawable mGroupDrawable = (GradientDrawable) tv_tip.getBackground();
                mGroupDrawable.setColor(data.color);

                holder.setText(R.id.tv_title, data.title);
                // The selected row gets the same light gray (243, 240, 241) that every right-pane
                // row uses; all other left rows are white.
                if (mSelectedPosition == pos) {
                    holder.itemView.setBackgroundColor(Color.rgb(243, 240, 241));
                } else {
                    holder.itemView.setBackgroundColor(Color.rgb(255, 255, 255));
                }
            }
        };
        rl_my_job_left_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // The right list is emptied before either branch runs, so opening the custom-job
                // screen also leaves the right pane blank.
                rl_my_job_right_list.clear();
                rl_my_job_right_adapter.notifyDataSetChanged();

                // Only the last left row launches the custom-job screen, using request code 65282,
                // which onActivityResult checks for.
                if (position == rl_my_job_left_list.size() - 1) {

                    Router.Wucai.createAddJobStation().startForResult(MyJobActivity.this, 65282);

                } else {

                    // The rebind this requests runs on a later layout pass, by which time
                    // mSelectedPosition already holds the new position, so the highlight moves to
                    // the tapped row.
                    rl_my_job_left_adapter.notifyDataSetChanged();

                    mSelectedPosition = position;

                    // Before the configuration arrives only the selection changes. With data,
                    // tapping position 2 lists every child tag of mEntity.list entry 2.
                    if (mEntity != null) {
                        Entity_V1_Conf_GetJobs.Job data = mEntity.list.get(position);
                        for (String tag : data.child) {
                            rl_my_job_right_list.add(new Item(tag, "", Color.TRANSPARENT, null));
                        }
                        rl_my_job_right_adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        rl_my_job_left.setAdapter(rl_my_job_left_adapter);

        rl_my_job_right.setNestedScrollingEnabled(false);
        rl_my_job_right.setLayoutManager(new LinearLayoutManager(this));
        rl_my_job_right_adapter = new BaseRecyclerAdapter<Item>(this, rl_my_job_right_list, R.layout.wucai_activity_my_job_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Item data, int pos, boolean isScrolling) {

                holder.setText(R.id.tv_title, data.title);
                holder.getView(R.id.tv_tip).setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(Color.rgb(243, 240, 241));
            }
        };
        rl_my_job_right_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                String title = rl_my_job_right_list.get(position).title;

                // 不限 stands for the whole category, so the selected left row's title is returned
                // instead of the tag.
                if ("不限".equals(title)) {
                    title = rl_my_job_left_list.get(mSelectedPosition).title;
                }

                Intent intent = new Intent();
                intent.putExtra("arg_job_name", title);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rl_my_job_right.setAdapter(rl_my_job_right_adapter);

        // The fetch starts only after both adapters exist, since the callback notifies them.
        mXLProfilePresenter.get_v1_conf_getjobs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mXLProfilePresenter.setView(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A custom job becomes this screen's result only when it comes back on 65282 with a
        // non-empty name; otherwise the picker stays open.
        if (requestCode == 65282 && data != null) {
            String jobName = data.getStringExtra("arg_job_name");
            if (jobName != null && jobName.length() > 0) {

                Intent intent = new Intent();
                intent.putExtra("arg_job_name", jobName);
                setResult(RESULT_OK, intent);

                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cl_header:
                break;
            default:
                break;
        }
    }

    /**
     * Row model shared by both panes: title is the shown text, and tips and color drive the left
     * pane's badge. Right-pane rows use an empty tip and a transparent color.
     */
    private class Item {

        public String title;
        public String tips;
        public int color;

        public ValueCallback callback;

        public Item(String title, String tips, int color, ValueCallback callback) {
            this.title = title;
            this.tips = tips;
            this.color = color;
            this.callback = callback;
        }
    }

    private class SimpleMyProfileView extends MyProfileView.AbsMyProfileView {

        @Override
        public void updateJobsConfigData(Entity_V1_Conf_GetJobs entity) {
            mEntity = entity;

            rl_my_job_left_list.clear();
            for (int i = 0; i < entity.list.size(); i++) {
                Entity_V1_Conf_GetJobs.Job data = entity.list.get(i);

                // Each fallback component comes from nextInt(255), so it lies in 0 to 254.
                int r = random.nextInt(255) & 0xFF;
                int g = random.nextInt(255) & 0xFF;
                int b = random.nextInt(255) & 0xFF;
                int tmpColor = Color.rgb(r, g, b);

                // Fall back to a random color when the configured one can't be parsed
                try {
                    tmpColor = Color.parseColor(data.logo_color);
                } catch (Exception e) {
                }

                // logo_name becomes the badge text.
                rl_my_job_left_list.add(new Item(data.title, data.logo_name, tmpColor, null));
            }
            rl_my_job_left_adapter.notifyDataSetChanged();

            // The right pane starts with the first category's tags, matching mSelectedPosition's
            // initial 0. This needs a non-empty list, and the tags are appended to whatever the
            // right list already holds.
            Entity_V1_Conf_GetJobs.Job data = entity.list.get(0);
            for (String tag : data.child) {
                rl_my_job_right_list.add(new Item(tag, "", Color.TRANSPARENT, null));
            }
            rl_my_job_right_adapter.notifyDataSetChanged();

        }

        @Override
        public void showDownLoading() {
            // Blocking loading indicator shown while the presenter fetches.
            showBlockLoading("加载中...");
        }

        @Override
        public void hideLoading() {
            hideBlockLoading();
        }

    }
}
