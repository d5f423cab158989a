/*
 * Shows the introduction page of the university pager: it finds two text views, then requests the
 * introduction from UniversityRepository and fills them from the JSON string it returns.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversityIntroduceFragment extends BaseFragment {
    private View mRootView;
    private TextView mProfile;
    private TextView mRule;
    private UniversityRepository mUniversityRepository;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_university_introduce, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData because the response callback writes into the text
        // views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mProfile = mRootView.findViewById(R.id.tv_content);
        mRule = mRootView.findViewById(R.id.tv_study_content);
    }

    private void initData() {
        // The repository is built here over a RemoteDatasource backed by ForumApi; only onNext is
        // overridden, so errors go to DefaultSubscriber's own handling.
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        mUniversityRepository.getIntroduction(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Null or empty responses leave both views unchanged.
                if (!StringUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String profile = jsonObject.getString("profile");
                        // Both keys are read before either view is set, so content missing "rule",
                        // such as {"profile":"P"}, throws JSONException and neither view is
                        // updated.
                        String rule = jsonObject.getString("rule");
                        mProfile.setText(profile);
                        mRule.setText(rule);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initEvent() {

    }
}
