/*
 * Shows a list of quick-reply words fetched from the server and reloaded on every resume. Tapping
 * a word returns it to the caller under the "content" extra with RESULT_OK and closes the screen.
 * A long press offers deletion, which is refused locally for words whose wid is zero or negative.
 * The title bar button opens CustomCommonWordActivity, and the reload on resume makes a newly
 * added word appear on return. mData is the single list the adapter renders and every handler
 * mutates.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.chat.ChatTipsEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonWordsActivity extends LoveTitleBarActivity {

    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<ChatTipsEntity.WordsBean> mAdapter;
    /**
     * Mutated in place and never reassigned. Each change is followed by notifyDataSetChanged so
     * the adapter shows it.
     */
    private List<ChatTipsEntity.WordsBean> mData;
    private WCChatRepository mRepository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));

    @Override
    protected int getContentLayout() {
        return R.layout.activity_commonwords;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button button = topBarLayout.addRightTextButton("添加", R.id.topbar_right_btn_id);
        button.setTextColor(getResources().getColor(R.color.color_999999));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加
                Router.Wucai.createCustomCommonWordActivityStation().start(CommonWordsActivity.this);
            }
        });
        // Each bind attaches a fresh long-click listener that captures that row's bean, so
        // deletion acts on the bound word rather than a position.
        mAdapter = new BaseRecyclerAdapter<ChatTipsEntity.WordsBean>(this, mData, R.layout.item_common_word) {
            @Override
            public void convert(BaseRecyclerHolder baseRecyclerHolder, final ChatTipsEntity.WordsBean wordsBean, int position, boolean b) {
                baseRecyclerHolder.setText(R.id.tv_text, wordsBean.getWord());
                baseRecyclerHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new XPopup.Builder(CommonWordsActivity.this)
                                .maxHeight(800)
                                .isDarkTheme(true)
                                .isDestroyOnDismiss(true)
                                .asCenterList("请选择一项", new String[]{"删除", "取消"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                // The outer branch only fires for position 0, "删除".
                                                // Choosing "取消" at position 1 does nothing, and a
                                                // wid of 0 or less stops before any request.
                                                if (position == 0 && wordsBean.getWid() <= 0) {
                                                    ToastUtils.showShort("系统常用语不可以删除");
                                                } else if (position == 0) {
                                                    // Deletion sends the word with its wid, the same
                                                    // call CustomCommonWordActivity uses with wid 0 to
                                                    // add one. The request goes out only for a positive
                                                    // wid, and the response decides what happens locally.
                                                    mRepository.postCustomTips(wordsBean.getWord(), wordsBean.getWid(), new DefaultSubscriber() {
                                                        @Override
                                                        public void onNext(Object o) {
                                                            super.onNext(o);
                                                            if (wordsBean.getWid() > 0) {
                                                                // List.remove matches by equals and drops the first
                                                                // matching entry.
                                                                mData.remove(wordsBean);
                                                                mAdapter.notifyDataSetChanged();
                                                            } else {
                                                                ToastUtils.showShort("系统常用语不可以删除");
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                        }
                                                    });
                                                }
                                            }
                                        }).show();
                        // Returning true consumes the long click.
                        return true;
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        // position indexes mData, so the tapped word is read from the same list the adapter shows.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("content", mData.get(position).getWord());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the whole list on each resume, while a null entity leaves the current list in
        // place. This reload is what picks up words added on the custom-word screen.
        mRepository.obtainChatTips(new DefaultSubscriber<ChatTipsEntity>() {
            @Override
            public void onNext(ChatTipsEntity chatTipsEntity) {
                super.onNext(chatTipsEntity);
                if (chatTipsEntity != null) {
                    mData.clear();
                    mData.addAll(chatTipsEntity.getWords());
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
