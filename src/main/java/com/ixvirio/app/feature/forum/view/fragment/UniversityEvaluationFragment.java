/*
 * Loads evaluation entries, passing 0 and 10 to the repository, and shows them in a list whose
 * adapter reports item clicks back here. A click posts a like for the item's id and position
 * through the same repository. On success, the whole list is redrawn.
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
import com.ixvirio.app.data.entity.university.UniversityEvaluateEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.adapter.UniversityEvaluationAdapter;

public class UniversityEvaluationFragment extends BaseFragment implements UniversityEvaluationAdapter.onItemClickListener {

    private View mRootView;
    private RecyclerView mRecyclerView;
    private UniversityEvaluationAdapter mAdapter;
    private UniversityRepository mUniversityRepository;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated once and reused, so later calls return the same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_university_evaluation, container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The view must be set up before data loads, because the callback attaches the adapter to
        // mRecyclerView.
        initData();
        initEvent();
    }

    private void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initData() {
        // Kept in a field because onItemClick posts likes through it. Clicks can only come from
        // the adapter built after this assignment.
        mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        mUniversityRepository.getEvaluate(new DefaultSubscriber<UniversityEvaluateEntity>() {
            @Override
            public void onNext(UniversityEvaluateEntity universityEvaluateEntity) {
                super.onNext(universityEvaluateEntity);
                if (universityEvaluateEntity != null) {
                    // The fragment itself is passed as the click listener, so adapter clicks reach
                    // onItemClick.
                    mAdapter = new UniversityEvaluationAdapter(getActivity(), UniversityEvaluationFragment.this, universityEvaluateEntity.getList());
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

    @Override
    public void onItemClick(int id, int position) {
        mUniversityRepository.postLike(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // This method only redraws the rows; it does not change any entry itself.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, id, position);

    }

}
