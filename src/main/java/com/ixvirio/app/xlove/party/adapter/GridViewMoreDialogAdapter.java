/*
 * Fills the grid of a room's extra-actions dialog, where each entry is a title string and the icon
 * beside it is chosen by that title. getView matches the title against a fixed chain of string
 * comparisons. Two entries depend on state: one reads a boolean user preference and one reads the
 * call flag of the room info entity. setRoomInfoEntity swaps that entity and redraws, so the
 * state-driven icon follows the latest room data.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;

import java.util.List;

public class GridViewMoreDialogAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> mData;

    private Context context;

    private RoomInfoEntity roomInfoEntity;
    /**
     * Taken once from the entity given to the constructor; setRoomInfoEntity does not refresh it.
     */
    private RoomInfoEntity.RoomInfo roomInfo;


    /**
     * The constructor calls getRoomInfo on the entity right away, so the entity passed in must not
     * be null.
     */
    public GridViewMoreDialogAdapter(Context context, List<String> mData, RoomInfoEntity roomInfoEntity) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.roomInfoEntity = roomInfoEntity;
        roomInfo = roomInfoEntity.getRoomInfo();
    }

    public void setRoomInfoEntity(RoomInfoEntity roomInfoEntity) {
        this.roomInfoEntity = roomInfoEntity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_party_gv_more, viewGroup, false);
            holder = new MyHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        String title = mData.get(i);
        holder.tv_title.setText(title);

        // Matching uses exact string equality, so renaming a title in the caller's list must be
        // mirrored here. A title that matches no branch keeps whatever image the recycled cell
        // already held.
        if (title.equals("邀请好友")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_invite);
        } else if (title.equals("粉丝列表")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_fans);
        } else if (title.equals("举报房间")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_report);
        } else if (title.equals("退出房间")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_logout);
        } else if (title.equals("礼物音效")) {
            // The preference defaults to true, so the open icon is shown when no value is stored.
            if (SPTools.getUserSP().getBoolean("sp_room_gift_sound_effect", true)) {
                holder.iv_img.setImageResource(R.drawable.ic_party_more_sound_effect_open);
            } else {
                holder.iv_img.setImageResource(R.drawable.ic_party_more_sound_effect_close);
            }
        } else if (title.equals("封禁")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_forbid);
        } else if (title.equals("房间设置")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_setting);
        } else if (title.equals("推荐卡")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_recommend);
        } else if (title.equals("召集粉丝")) {
            holder.iv_img.setImageResource(R.drawable.ic_party_more_convene_fans);
        } else if (title.equals("召集推送")) {
            // An isCall of 0 picks the open icon; any other value, for example 1, picks the closed
            // one.
            if (roomInfoEntity.getIsCall() == 0) {
                holder.iv_img.setImageResource(R.drawable.ic_party_more_convene_push_open);
            } else {
                holder.iv_img.setImageResource(R.drawable.ic_party_more_convene_push_close);
            }
        }
        return view;
    }

    class MyHolder {
        public ImageView iv_img = null;
        public TextView tv_title = null;

        public MyHolder(View view) {
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }
}
