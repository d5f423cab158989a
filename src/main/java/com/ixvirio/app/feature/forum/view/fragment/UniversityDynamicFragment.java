/*
 * Loads one request's worth of university dynamic entries, passing 0 and 10 to the repository, and
 * shows them in a vertical list. The adapter is created only inside the success callback, so the
 * RecyclerView has no adapter until data arrives. The data is loaded once per onActivityCreated.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.entity.university.UniversityDynamicEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.adapter.UniversityDynamicAdapter;

public class UniversityDynamicFragment extends BaseFragment {

    private View mRootView;
    private RecyclerView mRecyclerView;

    private UniversityDynamicAdapter mAdapter;

    private UniversityRepository mUniversityRepository;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a new hierarchy on every call, unlike the sibling fragments, which cache their
        // root.
        mRootView = inflater.inflate(R.layout.fragment_university_dynamic, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, because the response callback sets the adapter on
        // mRecyclerView.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        mUniversityRepository.getDynamic(new DefaultSubscriber<UniversityDynamicEntity>() {
            @Override
            public void onNext(UniversityDynamicEntity universityDynamicEntity) {
                super.onNext(universityDynamicEntity);
                if (universityDynamicEntity != null) {
                    // A fresh adapter is built from each response's list and replaces any previous
                    // one.
                    mAdapter = new UniversityDynamicAdapter(getActivity(), universityDynamicEntity.getList());
                    mRecyclerView.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, 0, 10);
    }

    private void initEvent() {

    }
}
