/*
 * Shows the blacklist of the room whose id arrives through the router and lets the user remove
 * entries. The presenter loads the list and returns it through showRoomBlackList. A row's remove
 * tap is posted on the PartyRoomBlackListEvent bus, which this activity receives while registered
 * between initView and onDestroy, and a confirmation dialog opens. Confirming sends a manage
 * request for that uid. On success the matching rows are dropped from the local list instead of
 * reloading it.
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
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomBlackListEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomBlackListEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomBlackListPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomBlackListView;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomUpdateBlackListActivity extends LoveTitleBarActivity implements PartyRoomBlackListEvent, PartyRoomBlackListView {
    private PartyRoomBlackListAdapter mAdapter;
    private PartyRoomBlackListPresenter blackListPresenter;
    private int rid;
    private FrameLayout mNoEmptyView;
    /**
     * Set only by showRoomBlackList; roomBlackListActionSuccess relies on it already being loaded.
     */
    private List<PartyRoomBlackListEntity.ListBean> mDataList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_update_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rid = Router.Party.getPartyRoomUpdateBlackListActivityStation(getIntent()).getRid();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView so the bus stops delivering remove events
        // to a destroyed activity.
        EventBus.unregister(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        TextView viewById = topBarLayout.setTitle("房间黑名单");
        viewById.setTextColor(Color.BLACK);
        viewById.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initView() {
        mNoEmptyView = (FrameLayout) findViewById(R.id.tv_list_empty_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rlv_blacklist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new PartyRoomBlackListAdapter();
        recyclerView.setAdapter(mAdapter);
        EventBus.register(this);
    }

    private void initData() {
        blackListPresenter = new PartyRoomBlackListPresenter(this);
        blackListPresenter.setView(this);
        blackListPresenter.getRoomBlackList(rid);
    }

    /**
     * Called through the event bus when a row's remove text is tapped.
     */
    @Override
    public void onRemoveToBlackList(PartyRoomBlackListEntity.ListBean listBean) {
        showRemoveBlackListDialog(listBean);
    }

    private void showRemoveBlackListDialog(PartyRoomBlackListEntity.ListBean listBean) {
        CommonCenterDialog dialog = new CommonCenterDialog(this);
        dialog.hasCancel(true);

        // Text reads "<nickname> remove from blacklist"; the span colours only the nickname
        // characters pink.
        SpannableString content = new SpannableString(listBean.getNickname() + " 移出黑名单");
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5068")), 0, listBean.getNickname().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dialog.setContentLeftMargin(21f);
        dialog.setContentRightMargin(21f);
        dialog.setContentBold(true);
        dialog.setContent(content);
        dialog.setOnEnsureClickListener(new CommonCenterDialog.OnEnsureClickListener() {
            @Override
            public void ensureClick(CommonCenterDialog dialog) {
                dialog.dismiss();
                // Request carries action code 1, the room id and a single-element uid list for the
                // chosen user.
                PartyManageBlackEntity blackEntity = new PartyManageBlackEntity();
                blackEntity.setAction(1);
                blackEntity.setRid(rid);
                ArrayList<Long> uids = new ArrayList<>();
                uids.add(listBean.getUid());
                blackEntity.setUids(uids);
                blackListPresenter.doManageRoomBlack(blackEntity);
            }
        });

        // Shown through XPopup over a translucent black backdrop.
        new XPopup.Builder(PartyRoomUpdateBlackListActivity.this)
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(dialog)
                .show();
    }

    @Override
    public void showRoomBlackList(PartyRoomBlackListEntity entity) {
        mDataList = entity.getList();
        // Non-empty: hide the empty view and show the rows. Empty: show the empty view and leave
        // the adapter's list as it was.
        if (mDataList.size() > 0) {
            mNoEmptyView.setVisibility(View.GONE);
            mAdapter.setDataList(mDataList);
        } else {
            if (mDataList.size() <= 0) {
                mNoEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void roomBlackListActionSuccess(PartyManageBlackEntity entity) {
        // Removes, in place, each row whose uid is in the request, e.g. list [A, B, C] and uids
        // [B] leaves [A, C]. Because the adapter holds the same list object, setDataList then just
        // refreshes it.
        for (int i = 0; i < mDataList.size(); i++) {
            for (int j = 0; j < entity.getUids().size(); j++) {
                if (mDataList.get(i).getUid() == entity.getUids().get(j)) {
                    mDataList.remove(i);
                }
            }
        }
        // When the last entry goes, the empty view is shown over the now-empty list.
        if (mDataList.size() <= 0) {
            mNoEmptyView.setVisibility(View.VISIBLE);
        }
        mAdapter.setDataList(mDataList);
    }

    static class PartyRoomBlackListAdapter extends RecyclerView.Adapter<PartyRoomBlackListAdapter.PartyRoomBlackListViewHolder> {
        List<PartyRoomBlackListEntity.ListBean> dataList = new ArrayList<>();
        private Context mContext;

        public PartyRoomBlackListAdapter() {
        }

        public void setDataList(List<PartyRoomBlackListEntity.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PartyRoomBlackListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_room_blacklist, parent, false);
            return new PartyRoomBlackListViewHolder(mView);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull PartyRoomBlackListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The first row has no divider above it; every later row shows one.
            if (position == 0) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
            // Avatar built via GlideUriBuilder and circle-cropped at 39dp.
            GlideApp.with(mContext)
                    .load(new GlideUriBuilder(dataList.get(position).getAvatar()).build())
                    .circleCrop(SizeUtils.dp2px(39))
                    .into(holder.imageViewAvatarItem);
            holder.textViewNicknameItem.setText(dataList.get(position).getNickname());
            holder.textViewRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posted on the main-thread bus rather than called directly, so the adapter
                    // needs no reference to the activity; uses the bind-time position.
                    EventBus.postMain(PartyRoomBlackListEvent.class).onRemoveToBlackList(dataList.get(position));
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

        class PartyRoomBlackListViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewAvatarItem;
            TextView textViewNicknameItem;
            TextView textViewRemove;
            View view_line;

            public PartyRoomBlackListViewHolder(@NonNull View itemView) {
                super(itemView);
                imageViewAvatarItem = itemView.findViewById(R.id.iv_blacklist_avatar);
                textViewNicknameItem = itemView.findViewById(R.id.tv_blacklist_nickname);
                textViewRemove = itemView.findViewById(R.id.tv_blacklist_remove);
                view_line = itemView.findViewById(R.id.view_line);
            }
        }
    }
}
