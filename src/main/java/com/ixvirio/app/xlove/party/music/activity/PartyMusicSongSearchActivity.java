/*
 * Runs a two-stage song search for a party room. Each edit of the query clears old results and
 * asks PartyMusicSearchPresenter for tip words. Pressing the keyboard search action or tapping a
 * tip runs a full search, which shows llSearching until showMusicSearchResult arrives. Song rows
 * can be collected, which flips the flag locally first and rolls it back in collectActionErr, or
 * requested for the room through PartyMusicSongPresenter. Both presenters report back through the
 * two view interfaces this activity implements, and every list change is followed by
 * notifyDataSetChanged.
 */
package com.ixvirio.app.xlove.party.music.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.xlove.party.music.adapter.PartyMusicSongsAdapter;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSearchContactEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSearchPresenter;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSongPresenter;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSearchView;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongView;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲搜索
 */
public class PartyMusicSongSearchActivity extends LoveBaseActivity implements PartyMusicSearchView, PartyMusicSongView {

    /**
     * Spacer view whose height is set to the status bar height in initView.
     */
    private View viewStatusBar;
    private CleanableEditText editTextSearch;
    private TextView textViewCancel, searchEmpty;
    private RecyclerView recyclerViewContact, recyclerViewSongs;
    private LinearLayout llSearching;

    /**
     * The tip adapter stores the contactLists reference it is given, so clearing or filling
     * contactLists and then notifying refreshes its rows.
     */
    private PartyMusicSearchContactAdapter contactAdapter;
    private PartyMusicSongsAdapter songsAdapter;
    private List<String> contactLists;
    private List<PartyMusicSongsEntity.SongsList> songsList;
    private PartyMusicSearchPresenter searchPresenter;
    /**
     * Handles requesting and collecting songs; its results come back through the
     * PartyMusicSongView callbacks below.
     */
    private PartyMusicSongPresenter songPresenter;
    /**
     * 房间id
     */
    private int rid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party_music_song_search);

        //设置状态栏文字和图标为黑色
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        // The room id comes from the launch intent through Router; pointSong sends it with every
        // song request.
        rid = Router.Party.getPartyMusicSongSearchActivityStation(getIntent()).getRid();
        // initView creates the lists and adapters that the listeners touch, and initData creates
        // the presenters afterwards, so listeners that call a presenter rely on the user acting
        // only after onCreate returns.
        initView();
        bindListen();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        viewStatusBar = findViewById(R.id.view_statusBar);
        // On KitKat and later the spacer is resized to the real status bar height; on older
        // versions it keeps the height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = viewStatusBar.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            viewStatusBar.setLayoutParams(layoutParams);
        }

        textViewCancel = findViewById(R.id.tv_searchCancel);
        editTextSearch = findViewById(R.id.et_searchContent);
        searchEmpty = findViewById(R.id.tv_searchEmpty);
        llSearching = findViewById(R.id.ll_searching);

        // The keyboard is requested through the main handler 200 ms after this point, not directly
        // in onCreate.
        AppTools.mainHandler().postDelayed(() -> {
            KeyboardUtils.showSoftInput(editTextSearch);
        }, 200);

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //如果进行重新搜索，需要清空原有数据
                songsList.clear();
                songsAdapter.notifyDataSetChanged();

                // The query is read from the field itself. An empty query clears the tips and
                // sends no request, so deleting all text empties both lists.
                String newText = editTextSearch.getText().toString();
                //如果用户没输入，就不进行联想搜索
                if (newText.isEmpty()) {
                    contactLists.clear();
                    contactAdapter.notifyDataSetChanged();
                    return;
                }
                // A tip request goes out on every change to non-empty text. The reply reaches
                // showContactWords, which drops it if the field has since been emptied or a full
                // search is pending.
                searchPresenter.getTipsMusic(newText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. An empty query is consumed without
                // searching, and any other action returns false so the default editor handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String newText = editTextSearch.getText().toString();
                    if (newText.isEmpty()) {
                        return true;
                    }
                    //请求搜索歌曲
                    searchMusic(newText);
                    return true;
                }
                return false;
            }
        });

        recyclerViewContact = findViewById(R.id.rv_searchContactWord);
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(this);
        contactLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewContact.setLayoutManager(contactLayoutManager);
        contactLists = new ArrayList<>();
        contactAdapter = new PartyMusicSearchContactAdapter(contactLists);
        // The position is an index into contactLists, so the tapped tip text becomes the full
        // search query.
        contactAdapter.setClickListener(position -> {
            searchMusic(contactLists.get(position));
        });
        recyclerViewContact.setAdapter(contactAdapter);

        recyclerViewSongs = findViewById(R.id.rv_searchResult);
        LinearLayoutManager songsLayoutManager = new LinearLayoutManager(this);
        songsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSongs.setLayoutManager(songsLayoutManager);
        songsList = new ArrayList<>();
        songsAdapter = new PartyMusicSongsAdapter(songsList);
        songsAdapter.setClickListener(new PartyMusicSongsAdapter.OnItemClickListener() {
            @Override
            public void onCollectClick(int position) {
                //收藏和取消收藏
                collectSong(position);
            }

            @Override
            public void onRequestSong(int position) {
                //点歌
                songPresenter.pointSong(rid, songsList.get(position).getSong_id(), position);
            }
        });
        recyclerViewSongs.setAdapter(songsAdapter);

    }

    private void initData() {
        searchPresenter = new PartyMusicSearchPresenter();
        searchPresenter.setView(this);
        songPresenter = new PartyMusicSongPresenter(this);
        songPresenter.setView(this);
    }

    private void bindListen() {
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideSoftInput(PartyMusicSongSearchActivity.this);
                finish();
            }
        });
    }

    //根据联想词搜索歌曲
    private void searchMusic(String newText) {
        //如果进行重新搜索，需要清空原有联想词数据
        contactLists.clear();
        contactAdapter.notifyDataSetChanged();
        // While llSearching is visible a full search is pending; showContactWords checks this to
        // drop late tip replies, and showMusicSearchResult hides it again.
        llSearching.setVisibility(View.VISIBLE);
        searchPresenter.getSearchMusic(newText);
    }

    //收藏和取消收藏
    private void collectSong(int position) {
        // The flag is flipped and the list redrawn before the request, and the request carries the
        // new state. For example, a collected song becomes false and collectMusicAction is sent
        // with false; if that fails, collectActionErr gets isCollect false and sets the flag back
        // to true.
        PartyMusicSongsEntity.SongsList song = songsList.get(position);
        if (song.isIs_collect()) {
            //取消收藏
            songsList.get(position).setIs_collect(false);
            songsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(song.getSong_id(), song.getSong_name(), song.getSinger_name(), false, song.isChannel(), position);
        } else {
            songsList.get(position).setIs_collect(true);
            songsAdapter.notifyDataSetChanged();
            songPresenter.collectMusicAction(song.getSong_id(), song.getSong_name(), song.getSinger_name(), true, song.isChannel(), position);
        }
    }

    @Override
    public void showContactWords(PartyMusicSearchContactEntity contactEntity) {
        // A null entity or an empty tip list leaves the tips currently shown unchanged.
        if (contactEntity != null && contactEntity.getTips().size() > 0) {
            if (editTextSearch.getText().toString().isEmpty()) {
                contactLists.clear();
                contactAdapter.notifyDataSetChanged();
                return;
            }
            //当用户执行点击联想词搜索的时候，可能会收到上一次用联想词进行搜索的回调，这时候不处理
            if (llSearching.getVisibility() == View.VISIBLE) {
                contactLists.clear();
                contactAdapter.notifyDataSetChanged();
                return;
            }
            contactLists.clear();
            if (contactEntity.getTips().size() != 0){
                searchEmpty.setVisibility(View.GONE);
            }
            // New tips replace the old ones rather than being appended.
            contactLists.addAll(contactEntity.getTips());
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMusicSearchResult(PartyMusicSongsEntity entity) {
            // The searching indicator and the tips are cleared whatever the outcome, even for a
            // null entity.
            llSearching.setVisibility(View.GONE);
            contactLists.clear();
            contactAdapter.notifyDataSetChanged();

        // An empty or null result shows the empty view but leaves songsList as it is.
        if (entity != null && entity.getList().size() > 0) {
            searchEmpty.setVisibility(View.GONE);
            songsList.clear();
            songsList.addAll(entity.getList());
            songsAdapter.notifyDataSetChanged();
        } else {
            //空页面
            searchEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pointSongSuccess(String songId, int position) {
        // The event carries the song found by songId; nothing is posted if it is no longer listed.
        PartyMusicSongsEntity.SongsList song = findSong(songId, position);
        if (song != null) {
            EventBus.postMain(PartyMusicSongEvent.class).pointSongSuccess(song);
        }
    }

    /**
     * First checks the remembered position and accepts it only if the id there still matches;
     * otherwise it scans the whole list. Ids are compared as strings through String.valueOf. For
     * example, if a new search moved the song from index 3 to 0, the check at 3 fails and the scan
     * finds it at 0. If the list has been cleared by new typing, it returns null.
     */
    private PartyMusicSongsEntity.SongsList findSong(String songId, int position) {
        if (position >= 0 && position < songsList.size()
                && String.valueOf(songsList.get(position).getSong_id()).equals(songId)) {
            return songsList.get(position);
        }
        for (PartyMusicSongsEntity.SongsList song : songsList) {
            if (String.valueOf(song.getSong_id()).equals(songId)) {
                return song;
            }
        }
        return null;
    }

    /**
     * Nothing is needed on success because collectSong already set the new flag.
     */
    @Override
    public void collectActionSuccess(String songId, boolean isCollect, int position) {

    }

    /**
     * isCollect is the state that was requested, so the failure restores the opposite. The song is
     * looked up by songId and skipped if it is no longer listed.
     */
    @Override
    public void collectActionErr(String songId, boolean isCollect, int position) {
        PartyMusicSongsEntity.SongsList song = findSong(songId, position);
        if (song == null) {
            return;
        }
        if (isCollect) {
            song.setIs_collect(false);
        } else {
            song.setIs_collect(true);
        }
        // The restored flag lives on the shared list item, so a full refresh makes the heart state
        // match again.
        songsAdapter.notifyDataSetChanged();
    }

    /**
     * These PartyMusicSongView callbacks have empty bodies here, so such results change nothing on
     * this screen.
     */
    @Override
    public void manageDeleteSuccess(String songId, int position) {

    }

    @Override
    public void putTopSuccess() {

    }

    @Override
    public void showMusicSongList(PartyMusicSongsEntity entity, int requestType) {

    }

    @Override
    public void showPointedSongs(PartyMusicRequestSongsEntity entity) {

    }

    /**
     * Adapter for the tip word list. A row tap is reported only as a position, which the listener
     * resolves against its own list.
     */
    static class PartyMusicSearchContactAdapter extends RecyclerView.Adapter<PartyMusicSearchContactAdapter.SongContactViewHolder> {

        private List<String> dataList = new ArrayList<>();
        private OnItemClickListener clickListener;
        private Context context;

        public PartyMusicSearchContactAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        public void setDataList(List<String> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public SongContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The context is taken from the parent on each view holder creation and used to
            // inflate the row layout.
            context = parent.getContext();
            return new SongContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_party_music_search_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SongContactViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.tv_songName.setText(dataList.get(position));
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener must be set before any row is tapped; the activity sets it in
                    // initView before attaching the adapter.
                    clickListener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class SongContactViewHolder extends RecyclerView.ViewHolder {
            private View parent;
            private TextView tv_songName;

            public SongContactViewHolder(@NonNull View itemView) {
                super(itemView);
                // Both views come from item_party_music_search_contact: the tap target and the tip
                // text.
                parent = itemView.findViewById(R.id.parent);
                tv_songName = itemView.findViewById(R.id.tv_contactSongName);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }
}
