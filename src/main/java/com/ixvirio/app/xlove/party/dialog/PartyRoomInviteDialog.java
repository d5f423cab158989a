/*
 * Centered popup listing the user's lover, if any, followed by the given friends, each with an
 * invite button that asks the server to check and send an invitation to the room. onCreate builds
 * the list view and adapter first, then creates the presenter and fills the shared list that the
 * adapter reads. Tapping invite goes from the adapter's listener to the presenter's inviteCheck
 * with the user id and room id. The presenter reports back through inviteCheckSuccess.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.party.entity.InviteCheckLoverVerEntity;
import com.ixvirio.app.xlove.party.presenter.PartyRoomMoreDialogPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomMoreInviteView;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomInviteDialog extends CenterPopupView implements PartyRoomMoreInviteView {

    private PartyRoomInviteAdapter mAdapter;
    /**
     * Rows shown by the adapter. The adapter is given this very list object, so whatever initData
     * puts here is what it displays.
     */
    private List<WCContactModel> mDataList = new ArrayList<>();
    /**
     * Stays an empty list when the caller passes null or an empty list, so addAll in initData
     * never receives null.
     */
    private List<WCContactModel> friendList = new ArrayList<>();
    private PartyRoomMoreDialogPresenter moreDialogPresenter;
    private int rid;

    public PartyRoomInviteDialog(@NonNull Context context, List<WCContactModel> friendList, int rid) {
        super(context);
        if(null!=friendList && friendList.size()>0){
            this.friendList = friendList;
        }
        this.rid = rid;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_room_invite;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();
        initData();
    }

    private void initView() {
        RecyclerView mRecyclerView = findViewById(R.id.rlv_contact_peoples);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new PartyRoomInviteAdapter(mDataList);
        mAdapter.setClickListener(new PartyRoomInviteAdapter.OnItemClickListener() {
            @Override
            public void onInviteClick(long uid) {
                // moreDialogPresenter is created in initData, which onCreate runs right after
                // initView, so it exists by the time a row can be tapped.
                moreDialogPresenter.inviteCheck(uid,rid);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        moreDialogPresenter = new PartyRoomMoreDialogPresenter(getContext());
        moreDialogPresenter.setInviteView(this);

        // Emptied first so the lover row and the friends are not appended to leftover entries.
        mDataList.clear();

        // When present, the lover always takes the first row. For example, with a lover and two
        // friends the list holds three rows, with the lover at position 0.
        if(AccountManager.getAccount().getCoupleInfo().hasLover()){
            WCContactModel model = new WCContactModel();

            model.setUid(AccountManager.getAccount().getCoupleInfo().getLoverUid());
            model.setName(AccountManager.getAccount().getCoupleInfo().getLoverNickname());
            model.setAvatar(AccountManager.getAccount().getCoupleInfo().getLoverAvatar());

            mDataList.add(model);
        }

        mDataList.addAll(friendList);
    }

    @Override
    public void inviteCheckSuccess(InviteCheckLoverVerEntity entity,long uid) {
        // A null result shows a failure tip, and a non-empty tips string from the server is shown
        // as an error tip. Any other result counts as success and shows a toast.
        if(null==entity){
            TipDialogTools.showError(getContext(), "发送邀请失败");

        }else{
            if(!TextUtils.isEmpty(entity.getTips())){
                TipDialogTools.showError(getContext(), entity.getTips());
            }else{
                ToastUtils.showShort("邀请成功");
            }

        }
    }


    @Override
    protected int getMaxWidth() {
        // Sizes the popup's maximum width to the width set in its popup info.
        return popupInfo.popupWidth;
    }


    static class PartyRoomInviteAdapter extends RecyclerView.Adapter<PartyRoomInviteAdapter.InviteViewHolder> {

        private Context mContext;
        /**
         * Replaced by the constructor argument or by setDataList; the initial empty list is only a
         * default.
         */
        List<WCContactModel> dataList = new ArrayList<>();

        public
        PartyRoomInviteAdapter(List<WCContactModel> dataList) {
            this.dataList = dataList;
        }

        private OnItemClickListener clickListener;

        public void setDataList(List<WCContactModel> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Stored for the image load in onBindViewHolder, which runs only for holders created
            // here.
            mContext = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party_room_invite,
                parent, false);
            return new InviteViewHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull InviteViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // Loads the avatar from a URI built by GlideUriBuilder, circle-cropped, with 39dp
            // converted to pixels as the argument.
            GlideApp.with(mContext)
                .load(new GlideUriBuilder(dataList.get(position).getAvatar()).build())
                .circleCrop(SizeUtils.dp2px(39))
                .into(holder.imageViewAvatarItem);

            holder.textViewNicknameItem.setText(dataList.get(position).getName());

            holder.textViewInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the uid of the row bound at this position to the dialog's listener.
                    clickListener.onInviteClick(dataList.get(position).getUid());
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
         * Implemented by the dialog to receive the uid of the row whose invite button was tapped.
         */
        private interface OnItemClickListener {
            void onInviteClick(long uid);
        }

        /**
         * Holds the avatar, nickname and invite views of one row inflated from
         * item_party_room_invite.
         */
        class InviteViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewAvatarItem;
            TextView textViewNicknameItem;
            TextView textViewInvite;

            public
            InviteViewHolder(@NonNull View itemView) {
                super(itemView);
                imageViewAvatarItem = itemView.findViewById(R.id.iv_avatar);
                textViewNicknameItem = itemView.findViewById(R.id.tv_nickname);
                textViewInvite = itemView.findViewById(R.id.tv_invite);
            }
        }

    }
}
