/*
 * Searches a school list loaded from CSV data as the user types and returns the tapped name as the
 * arg_school_name result. Loading runs once on a background thread at start-up, and each edit
 * re-runs search with the trimmed text. search swaps the list contents, stores the keyword that
 * the row binder highlights, and toggles between the list and a no-data image.
 */
package com.ixvirio.app.xlove.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.SchoolCsvSearchUtils;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class MySchoolActivity extends LoveTitleBarActivity {

    private EditText et_name;
    private TopBarLayout tl_topbar;
    private RecyclerView rv;
    private BaseRecyclerAdapter<String> rv_adapter;
    private List<String> rv_list = new ArrayList<>();
    /**
     * Keyword of the last search; the row binder reads it to color the match, so it must be set
     * before the adapter is notified.
     */
    private String mKeyword = "";
    private ImageView iv_no_data;

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        iv_no_data = findViewById(R.id.iv_no_data);
        tl_topbar = findViewById(R.id.tl_topbar);
        rv = findViewById(R.id.recyclerView);
        et_name = findViewById(R.id.et_name);
        showInput(et_name);
    }

    private void initData() {

        // Loading runs off the main thread, and nothing here waits for it to finish before
        // searches start from the text watcher.
        AppTools.getAppExecutors().backThread().execute(() -> {

            SchoolCsvSearchUtils.loadData(MySchoolActivity.this);

        });

        et_name.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String keyword = s.toString();

                if (keyword != null) {
                    // Leading and trailing spaces are dropped, so input made only of spaces
                    // searches with an empty keyword.
                    search(keyword.trim());
                }

            }
        });


        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv_adapter = new BaseRecyclerAdapter<String>(this, rv_list, R.layout.wucai_activity_my_school_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, String data, int pos, boolean isScrolling) {
                TextView tv = (TextView) holder.getView(R.id.tv_title);

                // Row text is set only when a keyword is present. The first occurrence is colored
                // blue: for 北京大学 with keyword 北京, index is 0 and end is 2, so characters 0 and 1
                // are colored. A row without the keyword shows plain text.
                if (mKeyword != null && mKeyword.length() > 0) {
                    int index = data.indexOf(mKeyword);
                    if (index >= 0) {
                        int end = index + mKeyword.length();

                        SpannableString spannableString = new SpannableString(data);

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(0, 118, 255));

                        spannableString.setSpan(colorSpan, index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        tv.setText(spannableString);
                    } else {
                        tv.setText(data);
                    }
                }

            }
        };
        rv_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The adapter's item at the tapped position is the name returned to the caller.
                String name = rv_adapter.get(position);

                Intent intent = new Intent();
                intent.putExtra("arg_school_name", name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setAdapter(rv_adapter);

    }

    public void search(String keyword) {
        // Stored before notifying so that rebound rows use the new keyword for highlighting.
        mKeyword = keyword;

        rv_list.clear();
        List<String> rows = SchoolCsvSearchUtils.searchData(keyword);

        rv_list.addAll(rows);

        rv_adapter.notifyDataSetChanged();

        // An empty result hides the list and shows the no-data image; any hit reverses that.
        if (rv_list.size() == 0) {
            iv_no_data.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            iv_no_data.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
