/*
 * Searches chat messages for a keyword when the keyboard's search action fires, keeps the first
 * matching message of each group, and then looks up each group's contact to give its row a name
 * and avatar. The message search and the contact lookups run on the io scheduler and deliver their
 * results on the main thread. There, mData, the list handed to the adapter, is cleared and
 * refilled. Rows appear one by one as lookups finish, and mSearchGeneration lets lookups left over
 * from an earlier search be ignored. Deleting text clears the list, and initializeInjector must
 * supply both repositories before a search can run.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.extras.KeyboardUtils;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.model.SearchContentModel;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.view.adapter.SearchContentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchMsgActivity extends LoveTitleBarActivity {

    private RecyclerView mRecyclerView;
    private EditText mEditText;
    private TextView mTvCancel;
    private TextView mTvEmpty;
    private View searchHeader;

    private SearchContentAdapter mAdapter;
    private List<SearchContentModel> mData;
    // Increased on every search so that lookups from an earlier search can be told apart.
    private int mSearchGeneration;

    /**
     * Left package-private so that SearchMsgActivity_MembersInjector, which is in the same
     * package, can assign both repositories directly.
     */
    @Inject
    WCMessageRepository mMessageRepository;
    @Inject
    WCFriendRepository mFriendRepository;

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the chat component from an ActivityModule for this activity, the application
        // component and a WCChatActivityModule. inject(this) then sets mMessageRepository and
        // mFriendRepository.
        DaggerWCChatActivityComponet.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .wCChatActivityModule(new WCChatActivityModule())
                .build().inject(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the adapter so that the same list object is passed to it. Searches then
        // clear this list and add to it in place, followed by notifyDataSetChanged.
        mData = new ArrayList<SearchContentModel>();
        mEditText = findViewById(R.id.et_search_content);
        mTvCancel = findViewById(R.id.tv_cancel_search);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvEmpty = findViewById(R.id.tv_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchContentAdapter(R.layout.item_search_content, mData);
        // Inflated once with no parent, then added as the adapter header again on each search that
        // returns messages.
        searchHeader = getLayoutInflater().inflate(R.layout.item_search_header, null);

        mRecyclerView.setAdapter(mAdapter);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        //设置软件盘回车事件
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. The text is trimmed first, so "  hi "
                // searches for "hi", and a box holding only spaces searches for an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(v.getText().toString().trim());
                }
                // Returning false marks the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });

        //监听文字变化
        mEditText.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of newly inserted characters, so any pure deletion resets the
            // list, not only clearing the box. For example, a backspace from "abc" to "ab" gives
            // before 1 and count 0, and the list is emptied.
            if (count == 0) {
                //清空
                resetData();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Clears the shared list and removes the header, but leaves the visibility of the list and the
     * empty view unchanged. The null checks skip the reset if either field is not yet set.
     */
    private void resetData() {
        if (mAdapter != null && mData != null) {
            mData.clear();
            mAdapter.removeAllHeaderView();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted on the edit text, so it runs on the UI thread 300 ms after every resume and
        // reopens the keyboard each time the screen returns to the foreground.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.openSoftKeyboard(mEditText);
            }
        }, 300);
    }

    private void searchContent(String keywords) {
        // The pre-increment gives the first search 1 and the next one 2. A contact lookup from
        // search 1 that completes after search 2 has started compares 1 with 2 and drops its row.
        final int generation = ++mSearchGeneration;
        mMessageRepository.searchMsgList(keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<WCMessageObject>>() {
                    @Override
                    public void onNext(List<WCMessageObject> msgList) {
                        super.onNext(msgList);

                        LogUtil.d("搜索内容成功：{}", msgList);

                        // A null or empty list ends in the same state as an error: the list is
                        // hidden, the empty text is shown and the header is removed.
                        if (msgList != null && msgList.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mTvEmpty.setVisibility(View.GONE);

                            //添加头部
                            mAdapter.addHeaderView(searchHeader);
                            mAdapter.setSearchWorld(keywords);
                            // Rows from the previous search are removed here. New rows arrive only
                            // later, through the contact lookups.
                            mData.clear();

                            // Keyed by group id and written only when the key is absent, so the
                            // first message per group in msgList order wins. For example, messages
                            // in groups A, B, A give two entries, with A holding its first
                            // message. HashMap iteration order is not fixed, so the lookups below
                            // start in no set order.
                            Map<String, WCMessageObject> map = new HashMap<String, WCMessageObject>();
                            for (WCMessageObject messageObject : msgList) {
                                LogUtil.d("搜索的内容：{}", messageObject.toString());
                                if (!map.containsKey(messageObject.getGroupId())) {
                                    map.put(messageObject.getGroupId(), messageObject);
                                }
                            }

                            for (Map.Entry<String, WCMessageObject> entry : map.entrySet()) {
                                // Group id, content and sender id are known at this point. Avatar
                                // and name are filled in only if the lookup returns a contact.
                                SearchContentModel mSearchContentModel = new SearchContentModel();
                                mSearchContentModel.setGroupId(entry.getKey());

                                WCMessageObject messageObject = entry.getValue();
                                mSearchContentModel.setContent(messageObject.getContent());
                                mSearchContentModel.setUserId(messageObject.getSendUid());

                                // One friend lookup per group, run concurrently. Each entry is
                                // added only when its contact is non-null and its search is still
                                // the latest, in the order lookups complete.
                                mFriendRepository.getFriend(entry.getKey())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DefaultSubscriber<WCContactModel>() {
                                            @Override
                                            public void onNext(WCContactModel contactModel) {
                                                super.onNext(contactModel);
                                                // A null contact means that group never gets a row.
                                                if (contactModel != null && generation == mSearchGeneration) {
                                                    mSearchContentModel.setAvatar(contactModel.getAvatar());
                                                    // A non-empty remark is shown in place of the
                                                    // contact's name. Remark "Boss" with name "Sam"
                                                    // shows "Boss"; an empty remark shows "Sam".
                                                    mSearchContentModel.setName(StringUtils.isEmpty(contactModel.getRemark()) ? contactModel.getName() : contactModel.getRemark());
                                                    mData.add(mSearchContentModel);
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                            }

                            // This callback runs on the main thread, and lookup results are queued
                            // to that same thread, so none has been added yet. This refresh
                            // therefore shows the new header over an emptied list.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mTvEmpty.setVisibility(View.VISIBLE);
                            mAdapter.removeAllHeaderView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("搜索内容错误：{}", e.getMessage());
                        mRecyclerView.setVisibility(View.GONE);
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mAdapter.removeAllHeaderView();
                    }
                });
    }
}
