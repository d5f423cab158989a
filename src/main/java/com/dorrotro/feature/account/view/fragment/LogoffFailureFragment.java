/*
 * Shows the problems that block account logoff in a list with full-width dividers, and returns to
 * the previous page when the top-bar back button is pressed. createView reads a LogoffResultEntity
 * from the fragment arguments and hands its problem list to LogoffProblemAdapter. onClick only
 * handles the back button id that createView registers.
 */
package com.dorrotro.feature.account.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.view.adapter.LogoffProblemAdapter;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 注销失败页面
 *
 */
public class LogoffFailureFragment extends BaseMoreFragment {

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's XML layout attributes are not resolved
        // against the container; the fragment base class receives the returned view.
        View view = inflater.inflate(R.layout.account_fragment_logoff_failured, null);
        TopBarLayout topBarLayout = view.findViewById(R.id.tl_topbar);
        // The id given to the button here is the one onClick compares against to go back.
        topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
        topBarLayout.setTitleTextColor(Color.BLACK);
        StatusBarHelper.setStatusBarLightMode(getActivity());  //状态栏字体颜色
        // Starts empty so that, when there are no arguments or no parcelable under the key, the
        // adapter still receives a list and shows no rows.
        List<LogoffResultEntity.ProblemEntity> list = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one used by whichever page puts the check result into the
            // arguments.
            LogoffResultEntity logoffResultEntity = arguments.getParcelable("account_logoff_check_result");
            if (logoffResultEntity != null) {
                list = logoffResultEntity.getProblemList();
            }
        }
        LogoffProblemAdapter adapter = new LogoffProblemAdapter(list);
        RecyclerView recyclerView = view.findViewById(R.id.rv_failure_reason);
        recyclerView.setAdapter(adapter);
        // requireNonNull throws a NullPointerException if the fragment is not attached to a
        // context when the view is built.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_full));
        recyclerView.addItemDecoration(dividerItemDecoration);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first; only the back button id is handled here.
        super.onClick(v);
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            backPage();
        }
    }
}
