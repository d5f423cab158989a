/*
 * Shows and edits the list of admins for a party room. Room data is read from the shared room
 * cache in PartyCommon. PartyRoomAdminsPresenter loads the admin list and calls back
 * showRoomAdmins, which hands the list to the adapter and refreshes the top bar. A remove tap in a
 * row travels over EventBus to onRemoveToAdmins, which asks for confirmation. After confirmation
 * the presenter is asked to drop that admin, and roomAdminsActionSuccess removes the row locally.
 * The title count and the enabled state of the add button are always recomputed from the current
 * list and the room's admin limit.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomUpdateAdminsActivityStation;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomAdminsEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomAdminsPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomAdminsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the title-bar screen, the presenter's view and the EventBus subscriber for admin events,
 * so the adapter and presenter both report back here.
 */
public class PartyRoomUpdateAdminsActivity extends LoveTitleBarActivity implements PartyRoomAdminsEvent, PartyRoomAdminsView {

    /**
     * Read from the launch intent; passed on as the room id when opening the add screen.
     */
    private int rid;
    private int roomType;
    private FrameLayout mNoEmptyView;
    private Button top_rightBtn;
    private TextView top_title;
    private PartyRoomAdminsAdapter mAdapter;
    /**
     * Static, so the cached room data outlives this instance; initData overwrites both fields on
     * every creation.
     */
    private static RoomInfoEntity.RoomInfo roomInfo;
    private static RoomInfoEntity roomInfoEntity;
    private TextView textViewEmptyTips;
    private PartyRoomAdminsPresenter partyRoomAdminsPresenter;
    /**
     * The same list object given to the adapter, so in-place removals here show up once the
     * adapter is notified.
     */
    private List<PartyRoomAdminsListEntity.ListBean> mDataList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_admins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PartyRoomUpdateAdminsActivityStation station = Router.Party.getPartyRoomUpdateAdminsActivityStation(getIntent());
        this.roomType = station.getRoomType();
        this.rid = station.getRid();
        // initView must run first, because presenter callbacks use mAdapter and mNoEmptyView,
        // which it creates.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed screen stops receiving admin
        // events.
        EventBus.unregister(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.removeAllRightViews();
        // Starts disabled and greyed; only updateTopBar enables it, once the list leaves room for
        // another admin.
        top_rightBtn = topBarLayout.addRightTextButton("添加", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        top_rightBtn.setTextColor(Color.parseColor("#80333333"));
        top_rightBtn.setTextSize(17);
        top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        top_rightBtn.setEnabled(false);
        // A placeholder count until the first response; updateTopBar rewrites it with the real
        // list size and limit.
        top_title = topBarLayout.setTitle("管理员设置（0/3）");
        top_title.setTextColor(Color.BLACK);
        top_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room type comes from the cached roomInfo rather than the roomType field, and
                // the rid comes from the intent.
                Router.Party.createPartyRoomAddAdminsActivityStation().setRoomType(roomInfo.getRoomType()).setRid(rid).start(PartyRoomUpdateAdminsActivity.this);
            }
        });

    }

    private void initView() {
        mNoEmptyView = findViewById(R.id.tv_list_empty_view);
        textViewEmptyTips = findViewById(R.id.tv_list_empty_tips);
        textViewEmptyTips.setText("暂无管理员~");
        RecyclerView mRecyclerView = findViewById(R.id.rlv_room_admins);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PartyRoomAdminsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Needed so the adapter's EventBus.postMain calls for PartyRoomAdminsEvent reach this
        // activity.
        EventBus.register(this);
    }

    private void initData() {
        // The list request uses the rid from the cached room, and it is skipped entirely when the
        // cache has no room info.
        roomInfoEntity = PartyCommon.getCommonRoomCache();
        roomInfo = roomInfoEntity.getRoomInfo();
        partyRoomAdminsPresenter = new PartyRoomAdminsPresenter();
        partyRoomAdminsPresenter.setRoomAdminsView(this);
        if (roomInfo != null) {
            partyRoomAdminsPresenter.getRoomAdmins(roomInfo.getRid());
        }
    }

    /**
     * Derives the title count, the add button state and the empty view from mDataList and the
     * admin limit. Example with a limit of 3: two listed gives 1 free slot, the button is enabled
     * and the title shows 2/3. Three listed gives 0, and the button is disabled. An empty or null
     * list shows the empty view and 0/3, with the button enabled.
     */
    private void updateTopBar() {
        int updateAdminsSize = 0;
        int updateCount = 0;

        if (mDataList != null && mDataList.size() > 0) {
            updateAdminsSize = roomInfoEntity.getAdminCnt() - mDataList.size();
            updateCount = mDataList.size();
            mNoEmptyView.setVisibility(View.GONE);
        } else {
            updateAdminsSize = roomInfoEntity.getAdminCnt();
            mNoEmptyView.setVisibility(View.VISIBLE);
        }

        if (updateAdminsSize > 0) {
            top_rightBtn.setTextColor(Color.parseColor("#333333"));
            top_rightBtn.setEnabled(true);
        } else {
            top_rightBtn.setTextColor(Color.parseColor("#80333333"));
            top_rightBtn.setEnabled(false);
        }
        top_title.setText("管理员设置（" + updateCount + "/" + roomInfoEntity.getAdminCnt() + "）");
    }

    /**
     * Event callback that simply reloads the list from the presenter for the cached room.
     */
    @Override
    public void updateAdminsData() {
        partyRoomAdminsPresenter.getRoomAdmins(roomInfo.getRid());
    }

    @Override
    public void onRemoveToAdmins(PartyRoomAdminsListEntity.ListBean data) {
        showRemoveAdminsDialog(data);
    }

    private void showRemoveAdminsDialog(PartyRoomAdminsListEntity.ListBean data) {
        CommonCenterDialog dialog = new CommonCenterDialog(PartyRoomUpdateAdminsActivity.this);
        dialog.hasCancel(true);
        SpannableString spannableString = new SpannableString("取消 " + data.getNickname() + " 的房管身份");
        // The highlight starts at index 3, right after the three-character prefix, and spans
        // exactly the nickname's length.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5068")), 3, data.getNickname().length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog.setContentLeftMargin(21);
        dialog.setContentRightMargin(21);
        dialog.setContent(spannableString);
        dialog.setContentBold(true);
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                // The dialog closes before the request is sent. The result arrives later through
                // roomAdminsActionSuccess.
                dialog.dismiss();
                PartyManageAdminEntity entity = new PartyManageAdminEntity();
                // Sends action code 1 with a one-element uid list holding only the tapped admin.
                entity.setAction(1);
                entity.setRid(roomInfo.getRid());
                ArrayList<Long> uids = new ArrayList<>();
                uids.add(data.getUid());
                entity.setUids(uids);
                partyRoomAdminsPresenter.doManageAdmins(entity);
            }
        });
        // The custom dialog is shown through XPopup over a translucent dark backdrop.
        new XPopup.Builder(PartyRoomUpdateAdminsActivity.this).shadowBgColor(Color.parseColor("#B3000000")).asCustom(dialog).show();
    }

    @Override
    public void showRoomAdmins(PartyRoomAdminsListEntity entity) {
        // A missing response only refreshes the top bar, and mDataList and the adapter keep
        // whatever they held before. An empty list clears them.
        if (entity == null || entity.getList().size() <= 0) {
            if (entity != null) {
                mDataList = entity.getList();
                mAdapter.setDataList(mDataList);
            }
            updateTopBar();
            return;
        }

        // Only reached with a non-null, non-empty list, so the size check below always passes
        // here.
        mDataList = entity.getList();
        if (mDataList.size() > 0) {
            mAdapter.setDataList(mDataList);
        }
        updateTopBar();
    }

    @Override
    public void roomAdminsActionSuccess(PartyManageAdminEntity entity) {
        // Removes every row whose uid appears in the request's uid list. Because mDataList is the
        // adapter's own list, no new list needs to be handed over.
        for (int row = 0; row < mDataList.size(); row++) {
            for (int i = 0; i < entity.getUids().size(); i++) {
                if (mDataList.get(row).getUid() == entity.getUids().get(i)) {
                    mDataList.remove(row);
                }
            }
        }
        // A full refresh is used because rows are removed in place without position-level
        // notifications.
        mAdapter.notifyDataSetChanged();
        updateTopBar();
    }

    /**
     * Static nested class, so it holds no activity reference. Remove taps go out through EventBus
     * instead.
     */
    static class PartyRoomAdminsAdapter extends RecyclerView.Adapter<PartyRoomAdminsAdapter.PartyRoomAdminsViewHolder> {
        /**
         * Starts empty, so getItemCount returns 0 until the first setDataList.
         */
        List<PartyRoomAdminsListEntity.ListBean> dataList = new ArrayList<>();
        private Context mContext;

        public PartyRoomAdminsAdapter() {

        }

        /**
         * Keeps the reference it is given rather than a copy, and redraws every row.
         */
        public void setDataList(List<PartyRoomAdminsListEntity.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PartyRoomAdminsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Captures the parent's context for the Glide load in onBindViewHolder.
            mContext = parent.getContext();
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_room_admins, parent, false);
            return new PartyRoomAdminsViewHolder(inflate);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull PartyRoomAdminsViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The first row hides its divider line, so lines appear only between rows.
            if (position == 0) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
            // Loads the avatar through GlideUriBuilder and crops it to a circle sized at 39dp.
            GlideApp.with(mContext)
                    .load(new GlideUriBuilder(dataList.get(position).getAvatar()).build())
                    .circleCrop(SizeUtils.dp2px(39))
                    .into(holder.imageViewAvatarItem);
            holder.textViewNicknameItem.setText(dataList.get(position).getNickname());
            // A sex of 0 gets the woman flag, and any other value gets the man flag.
            if (dataList.get(position).getSex() == 0) {
                holder.imageViewSex.setImageResource(R.drawable.party_woman_flag);
            } else {
                holder.imageViewSex.setImageResource(R.drawable.party_man_flag);
            }
            holder.textViewRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the item at tap time using the position captured when the row was
                    // bound.
                    EventBus.postMain(PartyRoomAdminsEvent.class).onRemoveToAdmins(dataList.get(position));
                }
            });
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Caches the row's child views once, so binding does no repeated lookups.
         */
        class PartyRoomAdminsViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewAvatarItem;
            ImageView imageViewSex;
            TextView textViewNicknameItem;
            TextView textViewRemove;
            View view_line;

            public PartyRoomAdminsViewHolder(@NonNull View itemView) {

                super(itemView);
                imageViewAvatarItem = itemView.findViewById(R.id.iv_admins_avatar);
                textViewNicknameItem = itemView.findViewById(R.id.tv_admins_nickname);
                imageViewSex = itemView.findViewById(R.id.iv_admins_sex);
                textViewRemove = itemView.findViewById(R.id.tv_admins_remove);
                view_line = itemView.findViewById(R.id.view_line);
            }
        }
    }
}
