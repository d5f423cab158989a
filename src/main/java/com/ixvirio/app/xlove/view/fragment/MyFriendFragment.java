/*
 * Shows the user's friends as an alphabetically indexed list and opens a chat or profile screen
 * when a row is tapped. createView attaches a new SimpleMyFriendView to the presenter.
 * onViewCreated then binds a ZIndexAdapter over mData to the IndexableLayout and requests the
 * list. The presenter answers through on_V1_Friend_List, which builds a one-time header group in
 * mHeadData, appends friends to mData and switches between the list and the empty-state layout.
 * onDestroyView detaches the presenter's view, undoing the attach made in createView.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.presenter.WCMyFriendPresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Friend_List_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.view.MyFriendView;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

public class MyFriendFragment extends BaseFragment {

    /**
     * Created once per fragment instance, so it outlives view recreation; its view is attached in
     * createView and cleared in onDestroyView.
     */
    private WCMyFriendPresenter wcMyFriendPresenter = new WCMyFriendPresenter();

    private IndexableLayout indexableLayout;
    private LinearLayout ll_no_data;

    /**
     * Set in onViewCreated and read by on_V1_Friend_List, so a response is only handled after the
     * view exists.
     */
    private ZIndexAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter through setDatas, so appending here and
     * calling notifyDataSetChanged is enough to show new friends.
     */
    private List<Item> mData = new ArrayList<>();
    /**
     * Holds the up to three entries shown in the header above the index; its emptiness is also the
     * test for whether the header adapter has been added yet.
     */
    private List<Item> mHeadData = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's reference to SimpleMyFriendView, whose callbacks touch views from
        // the layout that is now destroyed.
        wcMyFriendPresenter.setView(null);
    }

    @Override
    protected View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // A fresh callback object for each created view, attached before onViewCreated issues the
        // request so the response has a receiver.
        wcMyFriendPresenter.setView(new SimpleMyFriendView());
        return layoutInflater.inflate(R.layout.wc_fragment_my_friend_zindex, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indexableLayout = view.findViewById(R.id.indexableLayout);
        ll_no_data = view.findViewById(R.id.ll_no_data);

        indexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ZIndexAdapter(getActivity());
        indexableLayout.setAdapter(mAdapter);
        // Both lists are emptied before setDatas so that a recreated view binds to an empty list
        // rather than rows left over from the previous view.
        mHeadData.clear();
        mData.clear();
        mAdapter.setDatas(mData);
        indexableLayout.setOverlayStyle_MaterialDesign(0xFFFF0000);
        indexableLayout.setCompareMode(1);
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<Item>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, Item entity) {
                // Rows whose group_id passes GroupUtils.groupUserIsOperator open a chat carrying
                // the group id, nickname, user id and avatar; every other row opens the home page
                // for user_id, with the avatar as banner image.
                if(GroupUtils.groupUserIsOperator(entity.getFriend().group_id)) {
                    Router.Wucai.createWCChatActivityStation()
                            .setGroupId(entity.getFriend().group_id)
                            .setUserName(entity.getFriend().nickname)
                            .setUserId(entity.getFriend().user_id)
                            .setUserAvatar(entity.getFriend().avatar)
                            .start(MyFriendFragment.this);
                } else {
                    Router.Wucai.createMyHomePageStation()
                            .setTargetId(entity.getFriend().user_id)
                            .setBannerImgUrl(entity.getFriend().avatar).start(MyFriendFragment.this);
                }
            }
        });
        // Tapping an index title has no effect.
        mAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
            }
        });
        // One request per view creation. mHeadData and mData start empty for each view, so a
        // recreated view gets its own header and no repeated rows.
        wcMyFriendPresenter.get_V1_Friend_List(0L);
    }

    /**
     * 在此方法中获取该Fragment的可见状态
     *
     * @param isVisibleToUser
     */
    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        // A preference flag in the app preferences, defaulting to true when absent, makes the tip
        // dialog appear on the first visible transition only; it is written false right after
        // show(), so later visibility changes skip it.
        super.onVisibleToUserChanged(isVisibleToUser);
        //第一次进入，提示操作方式
        if (isVisibleToUser) {
            if (SPTools.getAppSP().getBoolean("tmp_first_1", true)) {
                MyAssistantTipDialog dialog = new MyAssistantTipDialog(getActivity());
                dialog.setContent("互相关注即为好友哦！");
                dialog.show();
                SPTools.getAppSP().put("tmp_first_1", false);
            }
        }
    }

    /**
     * Receives the presenter's callbacks; the loading, success and fail overrides only defer to
     * the base class, so on_V1_Friend_List is the only one that changes the UI.
     */
    public class SimpleMyFriendView extends MyFriendView.AbsMyFriendView {
        public SimpleMyFriendView() {

        }

        @Override
        public void showLoading() {
            super.showLoading();
        }

        @Override
        public void hideLoading() {
            super.hideLoading();
        }

        @Override
        public void success() {
            super.success();
        }

        @Override
        public void fail() {
            super.fail();
        }

        @Override
        public void on_V1_Friend_List(Entity_V1_Friend_List_Resp _resp) {
            synchronized (this) {
                synchronized (this) {
                    // The header is built only while mHeadData is still empty. Example: a first
                    // response with xms and exma set and xma null adds two Items in that order
                    // plus one header adapter, and any later response sees size 2 and skips this
                    // block, so the header is never added twice.
                    if (_resp != null && mHeadData.size() == 0) {
                        if (_resp.xms != null) {
                            mHeadData.add(new Item(_resp.xms.nickname, _resp.xms));
                        }
                        if (_resp.xma != null) {
                            mHeadData.add(new Item(_resp.xma.nickname, _resp.xma));
                        }
                        if (_resp.exma != null) {
                            mHeadData.add(new Item(_resp.exma.nickname, _resp.exma));
                        }
                        // The header adapter is added only when at least one of the three entries
                        // above was added, so an empty header group is never shown; if all three
                        // are null, a later response can still build it.
                        if (_resp.xms != null || _resp.xma != null || _resp.exma != null) {
                            indexableLayout.addHeaderAdapter(new SimpleHeaderAdapter<>(mAdapter, null, null, mHeadData));
                        }
                    }

                    // Friends are appended to mData, which onViewCreated empties for each view.
                    if (_resp != null && _resp.list != null && _resp.list.size() > 0) {
                        // Each friend is wrapped with its nickname as the index field, and the
                        // adapter is refreshed only when at least one row was appended.
                        for (Entity_V1_Friend_List_Resp._Friend f : _resp.list) {
                            mData.add(new Item(f.nickname, f));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // Empty state needs both lists empty, which includes a null response. Example:
                    // a response with only xms set leaves the header at size 1, so the list is
                    // shown.
                    if (mHeadData.size() == 0 && mData.size() == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                        indexableLayout.setVisibility(View.GONE);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                        indexableLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 1. 实体类需实现 IndexableEntity
     */
    private class Item implements IndexableEntity {

        /**
         * The value the index is built from, returned by getFieldIndexBy; it starts as the
         * nickname and can be replaced through setFieldIndexBy.
         */
        private String name;
        /**
         * Every Item created in this fragment uses the two-argument constructor, so rows carry the
         * friend record that binding and click handling read.
         */
        private Entity_V1_Friend_List_Resp._Friend friend;

        public Entity_V1_Friend_List_Resp._Friend getFriend() {
            return friend;
        }

        public void setFriend(Entity_V1_Friend_List_Resp._Friend friend) {
            this.friend = friend;
        }

        public Item(String name) {
            this.name = name;
        }

        public Item(String name, Entity_V1_Friend_List_Resp._Friend friend) {
            this.name = name;
            this.friend = friend;
        }

        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            this.name = indexField;
        }

        /**
         * The pinyin value passed in is not stored.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }
    }

    /**
     * 2. 索引列表适配器：标题使用 IndexVH，内容使用 ContentVH
     */
    public class ZIndexAdapter extends IndexableAdapter<Item> {

        /**
         * Taken from the context given at construction, which onViewCreated supplies as the
         * activity.
         */
        private LayoutInflater mInflater;

        public ZIndexAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            // Index titles use their own row layout, bound in onBindTitleViewHolder with the title
            // text only.
            View view = mInflater.inflate(R.layout.wc_fragment_my_woo_item_zindex, parent, false);
            return new IndexVH(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            // Content rows share the row layout used by MyIntimateFragment, with its divider
            // hidden here.
            View view = mInflater.inflate(R.layout.wc_fragment_my_woo_item, parent, false);
            View divider = view.findViewById(R.id.v_divider);
            divider.setVisibility(View.GONE);
            return new ContentVH(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            IndexVH indexVH = (IndexVH) holder;
            indexVH.tv.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Item entity) {
            ContentVH contentVH = (ContentVH) holder;
            contentVH.tvName.setText(entity.name);
            // The loading drawable is used both as placeholder and on error, so a missing or
            // failed avatar still shows it.
            GlideApp.with(contentVH.imageView.getContext())
                    .load(entity.getFriend().avatar)
                    .placeholder(R.drawable.avatar_loading)
                    .error(R.drawable.avatar_loading)
                    .into(contentVH.imageView);
            // The voice label appears only when a voice value exists and its length is positive;
            // e.g. voice_ts 5 shows 5''.
            if (!TextUtils.isEmpty(entity.getFriend().voice) && entity.getFriend().voice_ts > 0) {
                contentVH.tv_play.setVisibility(View.VISIBLE);
                contentVH.tv_play.setText(entity.getFriend().voice_ts + "''");
            } else {
                contentVH.tv_play.setVisibility(View.GONE);
            }
            // Only the GIRL value selects the girl icon, background and sex image; any other sex
            // value, including unknown ones, gets the boy set.
            if (entity.getFriend().sex == Entity_V1_Profile_GetInfo._SEX.GIRL.value) {
                Drawable drawable = getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_girl);
                contentVH.tv_person.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                contentVH.tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_fe79b8);
                contentVH.iv_sex.setImageResource(R.drawable.ic_xlove_friend_list_woman);
            } else {
                contentVH.tv_person.setBackgroundResource(R.drawable.wc_shape_rectangle_7dp_4cd3ea);
                Drawable drawable = getResources().getDrawable(R.drawable.wc_ic_my_heartbeat_me_do_boy);
                contentVH.tv_person.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                contentVH.iv_sex.setImageResource(R.drawable.ic_xlove_friend_list_man);
            }

            contentVH.tv_person.setText(entity.getFriend().age);
            // The relation label is always hidden in this list.
            contentVH.tv_friend.setVisibility(View.GONE);
        }

        /**
         * Caches the title TextView looked up once per created holder.
         */
        private class IndexVH extends RecyclerView.ViewHolder {

            TextView tv;

            public IndexVH(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        /**
         * Caches the row views looked up once per created holder, so binding does no findViewById
         * calls.
         */
        private class ContentVH extends RecyclerView.ViewHolder {

            TextView tvName;
            ImageView imageView;
            TextView tv_play;
            TextView tv_person;
            TextView tv_friend;
            ImageView iv_sex;


            public ContentVH(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                tv_play = (TextView) itemView.findViewById(R.id.tv_play);
                tv_person = (TextView) itemView.findViewById(R.id.tv_person);
                tv_friend = (TextView) itemView.findViewById(R.id.tv_friend);
                iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            }
        }
    }

}
