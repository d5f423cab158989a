/*
 * Screen for choosing room members to promote to room admin, for the room id and room type read
 * from the launching intent. It first loads the current admins to work out how many more can be
 * picked. It then pages through the room's fans using a timestamp cursor driven by the
 * pull-to-refresh and load-more gestures. The adapter lets only identity-2 fans be picked, up to
 * that remaining count, and reports each pick or unpick back to the activity. The activity keeps a
 * shared selection list, a horizontal avatar strip and the confirm button in step with those
 * picks. Confirming sends one admin request for all selected uids; on success it posts a
 * main-thread event and finishes.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomAddAdminsActivityStation;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.ui.component.view.SwipeRefreshLayout;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomAdminsEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomAdminsPresenter;
import com.ixvirio.app.xlove.party.presenter.PartyRoomFansPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomAdminsView;
import com.ixvirio.app.xlove.party.view.PartyRoomFansView;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//添加房间管理员页面
public class PartyRoomAddAdminsActivity extends LoveBaseActivity implements PartyRoomFansView, PartyRoomAdminsView, SwipeRefreshLayout.OnLoadListener {

    /**
     * Static, so it is shared by every instance of this activity. It is set from the room cache in
     * initData and read by showRoomAdmins to get the room's admin limit.
     */
    private static RoomInfoEntity roomInfoEntity;
    private PartyRoomFansPresenter fansPresenter;
    private PartyRoomAdminsPresenter adminsPresenter;
    private SmartRefreshLayout swRefresh;
    private RecyclerView followerRecyclerView;
    private RecyclerView selectRecyclerView;
    private List<PartyRoomFansEntity.FansList> followerDataList;
    private List<PartyRoomFansEntity.FansList> selectDataList;
    private PartyRoomAdminsAddAdapter followerAdapter;
    private PartyRoomAdminsAddSelectAdapter selectAdapter;
    /**
     * Paging cursor for the fans list. A value of 0 or less means the next result is a first page.
     * After each load it holds the ts of the last entry received.
     */
    private long lastTs = 0;
    private int rid;
    private int roomType;
    /**
     * Holds either the local nickname matches or the server search result, whichever the adapter
     * is showing while the search box is not empty.
     */
    private List<PartyRoomFansEntity.FansList> searchList = new ArrayList<>();
    /**
     * Set after one server search and cleared only when the search box is emptied, so each search
     * session makes at most one server request.
     */
    private boolean searched = false;
    private EditText editTextSearch;
    private TextView tv_title, tv_ensure;
    private ImageView iv_cancel;
    private View viewStatusBar;
    private View rl_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initRefresh, because the refresh listeners and autoRefresh call
        // fansPresenter, which initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_room_add_admins);
        StatusBarHelper.setStatusBarLightMode(this);

        PartyRoomAddAdminsActivityStation station = Router.Party.getPartyRoomAddAdminsActivityStation(getIntent());
        rid = station.getRid();
        roomType = station.getRoomType();
        initView();
        initData();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setTopBarView();
        swRefresh = findViewById(R.id.fans_list_SwipeRefreshLayout);
        followerRecyclerView = findViewById(R.id.rlv_followers);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        followerRecyclerView.setLayoutManager(mLayoutManager);
        followerDataList = new ArrayList<>();
        followerAdapter = new PartyRoomAdminsAddAdapter(followerDataList);
        followerAdapter.setClickListener(new PartyRoomAdminsAddAdapter.OnItemClickListener() {
            @Override
            public void onSelectAdmins(PartyRoomFansEntity.FansList addAdminFansItem) {
                onSelectAddAdminsMethod(addAdminFansItem);
            }

            @Override
            public void onUnSelectAdmins(PartyRoomFansEntity.FansList delAdminFansItem) {
                unSelectAddAdminsMethod(delAdminFansItem);
            }
        });
        followerRecyclerView.setAdapter(followerAdapter);

        selectDataList = new ArrayList<>();
        selectRecyclerView = findViewById(R.id.rlv_select_people);
        LinearLayoutManager selectLayoutManager = new LinearLayoutManager(this);
        selectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRecyclerView.setLayoutManager(selectLayoutManager);
        selectAdapter = new PartyRoomAdminsAddSelectAdapter(selectDataList);
        selectRecyclerView.setAdapter(selectAdapter);
        // selectDataList was just created empty, so the strip always starts hidden;
        // onSelectAddAdminsMethod shows it again.
        if (selectDataList.size() <= 0) {
            selectRecyclerView.setVisibility(View.GONE);
        }

        //搜索
        editTextSearch = (EditText) this.findViewById(R.id.et_search);
        editTextSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();

                // Clearing the box ends the search session and puts the full follower list back in
                // the adapter.
                if (TextUtils.isEmpty(input)) {
                    searched = false;
                    searchList.clear();
                    followerAdapter.setDataList(followerDataList);
                } else {
                    // With no followers loaded yet, the search does nothing, not even a server
                    // request.
                    if (followerDataList == null || followerDataList.size() == 0) {
                        return;
                    }

                    searchList.clear();
                    // Case-sensitive substring match on the nickname, e.g. input "ab" matches
                    // "cabin" but not "ABC".
                    for (int i = 0; i < followerDataList.size(); i++) {
                        if (followerDataList.get(i).getUserInfo().getNickname().contains(input)) {
                            searchList.add(followerDataList.get(i));
                        }
                    }

                    if (searchList.size() > 0) {
                        followerAdapter.setDataList(searchList);

                    } else {
                        // After the first server search in this session, later edits with no local
                        // match return early. The adapter keeps whatever list it last showed.
                        if (searched) {
                            return;
                        }
                        searched = true;
                        // Only the first character of the input is sent; typing "xyz" searches for
                        // "x".
                        fansPresenter.searchFansList(rid, String.valueOf(input.charAt(0)));
                    }
                }
            }
        });
    }

    private void initRefresh() {
        swRefresh.setRefreshHeader(new ClassicsHeader(this));
        swRefresh.setRefreshFooter(new ClassicsFooter(this));
        // Triggers the refresh listener, which loads the first page with lastTs 0.
        swRefresh.autoRefresh();
        //刷新
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor makes fansListLoadSuc treat the reply as a first page,
                // which clears the list and the selection.
                lastTs = 0;
                fansPresenter.getFansList(rid, lastTs, refreshLayout);
            }
        });
        //加载更多
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Continues from the ts of the last entry of the previous page.
                fansPresenter.getFansList(rid, lastTs, refreshLayout);
            }
        });
    }

    private void initData() {
        // Read before getRoomAdmins is issued, because its callback showRoomAdmins uses
        // roomInfoEntity.
        roomInfoEntity = PartyCommon.getCommonRoomCache();

        adminsPresenter = new PartyRoomAdminsPresenter();
        adminsPresenter.setRoomAdminsView(this);
        adminsPresenter.getRoomAdmins(rid);

        fansPresenter = new PartyRoomFansPresenter(this);
        fansPresenter.setFansView(PartyRoomAddAdminsActivity.this);
    }

    private void setTopBarView() {
        // resetStatusBar assigns viewStatusBar, which is coloured further down, so it has to run
        // first.
        resetStatusBar();
        rl_title = findViewById(R.id.rl_title);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_ensure = findViewById(R.id.tv_ensure);

        int colorStatusBar;
        int colorTextTitleUnFan;
        // Both branches use the same title text colour, but only the non-default skin applies it
        // to the title view.
        if (SkinManager.getInstance().isDefaultSkin()) {
            colorStatusBar = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.new_bg_title_bar);
            colorTextTitleUnFan = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.titleTextColor);
        } else {
            colorStatusBar = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.bg_title_bar);
            colorTextTitleUnFan = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.titleTextColor);
            tv_title.setTextColor(colorTextTitleUnFan);
        }
        rl_title.setBackgroundColor(colorStatusBar);
        viewStatusBar.setBackgroundColor(colorStatusBar);
        // Confirm stays disabled until something is selected; onSelectAddAdminsMethod enables it.
        tv_ensure.setEnabled(false);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRoomAdmins();
            }
        });
    }

    /**
     * 根据SDK版本设置状态栏占位view的高度
     */
    private void resetStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(this);
        viewStatusBar = findViewById(R.id.view_statusBar);
        // The placeholder view is resized to the status bar height only on KitKat and later.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = viewStatusBar.getLayoutParams();
            params.height = statusBarHeight;
            viewStatusBar.setLayoutParams(params);
        }
    }

    /**
     * Appends the picked fan to the shared selection and enables the confirm button with a count,
     * e.g. three picks show "确定(3)". The fan is then added to followerDataList unless one with the
     * same uid is already there. This keeps fans picked from server search results in the full
     * list.
     */
    public void onSelectAddAdminsMethod(PartyRoomFansEntity.FansList addAdminFansItem) {
        selectRecyclerView.setVisibility(View.VISIBLE);
        selectDataList.add(addAdminFansItem);
        // Passes the same list instance that selectAdapter holds, so both adapters see later
        // changes to it.
        followerAdapter.setSelectList(selectDataList);
        selectAdapter.notifyDataSetChanged();
        tv_ensure.setText("确定(" + selectDataList.size() + ")");
        tv_ensure.setTextColor(Color.parseColor("#FFFFFF"));
        tv_ensure.setBackground(getResources().getDrawable(R.drawable.bg_party_create_room_ensure));
        tv_ensure.setEnabled(true);
        boolean isExist = false;
        // Compares by uid, not by object identity, because search results are different objects
        // for the same user.
        for (int i = 0; i < followerDataList.size(); i++) {
            if (followerDataList.get(i).getUserInfo().getUid() == addAdminFansItem.getUserInfo().getUid()) {
                isExist = true;
            }
        }
        if (isExist == true) {
            return;
        }
        followerDataList.add(addAdminFansItem);

    }

    /**
     * Removes only the first entry with a matching uid. With two picks, one unpick shows "确定(1)".
     * At zero picks the button goes back to its grey, disabled look and the strip is hidden.
     */
    public void unSelectAddAdminsMethod(PartyRoomFansEntity.FansList fansItem) {
        for (int i = 0; i < selectDataList.size(); i++) {
            if (fansItem.getUserInfo().getUid() == selectDataList.get(i).getUserInfo().getUid()) {
                selectDataList.remove(i);
                break;
            }
        }
        tv_ensure.setText("确定(" + selectDataList.size() + ")");
        if (selectDataList.size() <= 0) {
            tv_ensure.setText("确定");
            tv_ensure.setTextColor(Color.parseColor("#C0C6CE"));
            tv_ensure.setBackground(getResources().getDrawable(R.drawable.bg_party_add_admins_ensure));
            tv_ensure.setEnabled(false);
            selectRecyclerView.setVisibility(View.GONE);
        }
        followerAdapter.setSelectList(selectDataList);
        selectAdapter.notifyDataSetChanged();
    }

    private void addRoomAdmins() {
        PartyManageAdminEntity manageAdminEntity = new PartyManageAdminEntity();
        // Action code 0 is sent with the room id and the list of selected uids.
        manageAdminEntity.setAction(0);
        manageAdminEntity.setRid(rid);
        ArrayList<Long> uids = new ArrayList<>();
        for (int i = 0; i < selectDataList.size(); i++) {
            uids.add(selectDataList.get(i).getUserInfo().getUid());
        }

        manageAdminEntity.setUids(uids);
        // With nothing selected, the screen closes without a request.
        if (uids.size() <= 0) {
            finish();
            return;
        }
        adminsPresenter.doManageAdmins(manageAdminEntity);
    }

    @Override
    public void showRoomAdmins(PartyRoomAdminsListEntity data) {
        if (data == null) {
            return;
        }
        // The remaining number of picks is the room's getAdminCnt minus the number of current
        // admins, e.g. 5 - 2 = 3. A negative result blocks every pick, because the adapter's
        // adminCnt >= subAdminCnt check is already true at 0.
        followerAdapter.setSubAdminCnt(roomInfoEntity.getAdminCnt() - data.getList().size());
    }

    @Override
    public void fansListLoadSuc(PartyRoomFansEntity data) {
        // An empty or missing page returns before any reset, so a refresh that brings back nothing
        // keeps the old list, selection and cursor.
        if (data == null || data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        // First page: clears the selection, the followers, the adapter's pick counter and the
        // confirm button state, so a refresh starts from nothing selected.
        if (lastTs <= 0) {
            selectDataList.clear();
            selectAdapter.notifyDataSetChanged();
            followerDataList.clear();
            followerAdapter.adminCnt = 0;
            tv_ensure.setText("确定");
            tv_ensure.setTextColor(Color.parseColor("#C0C6CE"));
            tv_ensure.setBackground(getResources().getDrawable(R.drawable.bg_party_add_admins_ensure));
            tv_ensure.setEnabled(false);
            selectRecyclerView.setVisibility(View.GONE);
        }

        followerDataList.addAll(data.getList());
        // Moves the cursor to the ts of the last fan in this page for the next load-more.
        lastTs = data.getList().get(data.getList().size() - 1).getTs();
        followerAdapter.notifyDataSetChanged();
    }

    @Override
    public void fansListLoadError() {

    }

    @Override
    public void roomAdminsActionSuccess(PartyManageAdminEntity data) {
        // The event is posted before finish so that other screens listening for admin updates
        // reload their data.
        EventBus.postMain(PartyRoomAdminsEvent.class).updateAdminsData();
        finish();
    }

    @Override
    public void searchFansListSuc(PartyRoomFansEntity data) {
        if (data == null) {
            return;
        }
        // Replaces the search list with the server result. The adapter is repointed to it, even if
        // it is already showing searchList.
        searchList.clear();
        searchList.addAll(data.getList());
        followerAdapter.setDataList(searchList);
    }

    /**
     * This callback only shows a toast; paging goes through the SmartRefreshLayout load-more
     * listener instead.
     */
    @Override
    public void onLoad() {
        ToastUtils.showShort("加载更多");
    }

    /**
     * Shows the avatars of the selected fans. It holds the activity's selectDataList instance, so
     * the activity calls notifyDataSetChanged after each change.
     */
    static class PartyRoomAdminsAddSelectAdapter extends RecyclerView.Adapter<PartyRoomAdminsAddSelectAdapter.PartyRoomAdminsAddSelectViewHolder> {
        private Context mContext;

        List<PartyRoomFansEntity.FansList> dataList = new ArrayList<>();

        class PartyRoomAdminsAddSelectViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewAvatarItem;

            public PartyRoomAdminsAddSelectViewHolder(@NonNull View itemView) {
                super(itemView);
                imageViewAvatarItem = itemView.findViewById(R.id.iv_admins_select_avatar);
            }
        }

        public PartyRoomAdminsAddSelectAdapter(List<PartyRoomFansEntity.FansList> dataList) {
            this.dataList = dataList;
        }

        public void setDataList(List<PartyRoomFansEntity.FansList> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PartyRoomAdminsAddSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Stores the parent's context for the Glide call in onBindViewHolder, so binding
            // relies on a holder having been created first.
            mContext = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_room_admins_select, parent, false);
            return new PartyRoomAdminsAddSelectAdapter.PartyRoomAdminsAddSelectViewHolder(v);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull PartyRoomAdminsAddSelectViewHolder holder, final int position) {

            //设置头像
            GlideApp.with(mContext)
                    .load(new GlideUriBuilder(dataList.get(position).getUserInfo().getAvatar()).build())
                    .circleCrop(SizeUtils.dp2px(39))
                    .into(holder.imageViewAvatarItem);

        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

    }

    /**
     * Lists fans with a selectable mark. dataList is switched between the full follower list and
     * search results, and selectList is the activity's selection list. adminCnt counts picks made
     * through this adapter; subAdminCnt is the maximum allowed.
     */
    static class PartyRoomAdminsAddAdapter extends RecyclerView.Adapter<PartyRoomAdminsAddAdapter.PartyRoomAdminsAddViewHolder> {
        private Context mContext;
        private OnItemClickListener clickListener;
        private int subAdminCnt;
        /**
         * Reset to 0 by the activity on a first-page load, along with its selection list.
         */
        private int adminCnt;

        public List<PartyRoomFansEntity.FansList> getSelectList() {
            return selectList;
        }

        public void setSubAdminCnt(int subAdminCnt) {
            this.subAdminCnt = subAdminCnt;
            notifyDataSetChanged();
        }

        public void setSelectList(List<PartyRoomFansEntity.FansList> selectList) {
            this.selectList = selectList;
        }

        public interface OnItemClickListener {
            void onSelectAdmins(PartyRoomFansEntity.FansList addAdminFansItem);

            void onUnSelectAdmins(PartyRoomFansEntity.FansList delAdminFansItem);
        }

        List<PartyRoomFansEntity.FansList> dataList = new ArrayList<>();
        List<PartyRoomFansEntity.FansList> selectList = new ArrayList<>();

        class PartyRoomAdminsAddViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewAvatarItem;
            TextView textViewNicknameItem;
            ImageView imageViewSelect;
            Drawable defaultSelect;
            boolean checked;
            RelativeLayout relativeLayoutFollower;
            View view_line;

            public PartyRoomAdminsAddViewHolder(@NonNull View itemView) {
                super(itemView);
                relativeLayoutFollower = itemView.findViewById(R.id.rv_admins_followers);
                imageViewSelect = itemView.findViewById(R.id.iv_select_flag);
                // Captured before any setImageResource call, so it is the layout's own icon, which
                // non-selectable rows show again.
                defaultSelect = imageViewSelect.getDrawable();
                imageViewAvatarItem = itemView.findViewById(R.id.iv_follower_avatar);
                textViewNicknameItem = itemView.findViewById(R.id.tv_follower_nickname);
                view_line = itemView.findViewById(R.id.view_line);
            }
        }

        public PartyRoomAdminsAddAdapter(List<PartyRoomFansEntity.FansList> dataList) {
            this.dataList = dataList;
        }

        public void setDataList(List<PartyRoomFansEntity.FansList> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public PartyRoomAdminsAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_room_admins_followers, parent, false);
            return new PartyRoomAdminsAddAdapter.PartyRoomAdminsAddViewHolder(v);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull PartyRoomAdminsAddViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            //设置分割线
            if (position == 0) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
            //设置选中状态
            holder.checked = false;
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getUserInfo().getUid() == dataList.get(position).getUserInfo().getUid()) {
                    holder.checked = true;
                    break;
                }
            }

            //设置头像
            GlideApp.with(mContext)
                    .load(new GlideUriBuilder(dataList.get(position).getUserInfo().getAvatar()).build())
                    .circleCrop(SizeUtils.dp2px(39))
                    .into(holder.imageViewAvatarItem);
            //设置昵称
            holder.textViewNicknameItem.setText(dataList.get(position).getUserInfo().getNickname());

            //可勾选按钮状态
            if (Integer.valueOf(dataList.get(position).getUserInfo().getIdentity()) == 2) {//只有identity为2的用户可勾选
                // The unselected icon is set first and then replaced if checked, so a recycled
                // holder never keeps the previous row's icon.
                holder.imageViewSelect.setImageResource(R.drawable.party_room_admins_no_select);

                if (holder.checked) {
                    holder.imageViewSelect.setImageResource(R.drawable.party_room_admins_on_select);
                }

                //设置监听事件
                holder.relativeLayoutFollower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unpicking always succeeds. Picking is refused with an error when
                        // adminCnt has reached subAdminCnt, e.g. a limit of 3 with 3 picks shows
                        // "最多只能选3个".
                        if (holder.checked) {
                            adminCnt--;
                            holder.checked = false;
                            holder.imageViewSelect.setImageResource(R.drawable.party_room_admins_no_select);
                            // position is the value fixed at bind time and is used to look up the
                            // row in the currently shown dataList.
                            clickListener.onUnSelectAdmins(dataList.get(position));
                        } else {
                            //判断是否超过了可选的最多个数
                            if (adminCnt >= subAdminCnt) {
                                TipDialogTools.showError(mContext, "最多只能选" + subAdminCnt + "个");
                                return;
                            }

                            adminCnt++;
                            holder.checked = true;
                            holder.imageViewSelect.setImageResource(R.drawable.party_room_admins_on_select);
                            clickListener.onSelectAdmins(dataList.get(position));
                        }
                    }
                });
            } else {
                // Clears any handler left from a selectable row this holder showed before, so
                // non-selectable rows do not respond to taps.
                holder.relativeLayoutFollower.setOnClickListener(null);
                holder.imageViewSelect.setImageDrawable(holder.defaultSelect);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

    }
}
