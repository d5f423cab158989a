/*
 * Shows the users online in a room, one row each, and in admin mode lets the viewer tick users for
 * a batch action. onBindViewHolder decides from the viewer's `identity` and each row's identity
 * whether a checkbox or a placeholder icon appears. Ticked uids build up in `deleteList`, which
 * rows read back when they are rebound and which callers fetch with getDeleteList and empty with
 * cleanDeleteList. The listener gets every row click, and it gets isHasCheck(true) after each
 * permitted tick and isHasCheck(false) when a permitted untick empties the list.
 */
package com.ixvirio.app.xlove.party.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;

import java.util.ArrayList;
import java.util.List;

public class RoomPeopleAdapter extends RecyclerView.Adapter<RoomPeopleAdapter.MyHolder> {
    private Context context;
    /**
     * Turns selection mode on; it changes checkbox visibility, the avatar margin and whether a row
     * click toggles the checkbox.
     */
    private boolean isAdmin = false;//是否为管理员
    private List<OnlineUserListEntity.UserList> onlineUserList = new ArrayList<>();
    /**
     * Holds the uids of ticked rows, kept by uid rather than position, so ticks survive rebinding
     * and setOnlineUserList; only cleanDeleteList empties it.
     */
    private List<Long> deleteList = new ArrayList<>();
    private IsHasCheckListener isHasCheckListener;
    /**
     * The viewer's own identity. In admin mode 0 and 1 choose which rows can be ticked; isCanCheck
     * returns true for any other value.
     */
    private int identity;

    /**
     * Rebinds every row, because checkbox visibility and the avatar margin depend on this flag.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
        notifyDataSetChanged();
    }

    public RoomPeopleAdapter(Context context, List<OnlineUserListEntity.UserList> onlineUserList, int identity){
        this.context = context;
        // getItemCount and every bind read this list directly, so it must not be null.
        this.onlineUserList = onlineUserList;
        this.identity = identity;
    }

    /**
     * Replaces the rows but keeps `deleteList`, so a uid that is still in the new list shows as
     * ticked again.
     */
    public void setOnlineUserList(List<OnlineUserListEntity.UserList> onlineUserList) {
        this.onlineUserList = onlineUserList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_party_room_people, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder,@SuppressLint("RecyclerView") final int position) {
        // Hides the divider only under the last row. Other rows set it visible again, because a
        // recycled holder may have hidden it before.
        if (position == onlineUserList.size() - 1){
            myHolder.view_line.setVisibility(View.GONE);
        }else {
            myHolder.view_line.setVisibility(View.VISIBLE);
        }
        if (isAdmin) {
            // Viewer identity 0: every row whose identity is not 0 gets a checkbox, and identity-0
            // rows get the placeholder icon.
            if(identity == 0){//房主
                if(onlineUserList.get(position).getIdentity() != 0){
                    myHolder.iv_none.setVisibility(View.GONE);
                    myHolder.cb_admin.setVisibility(View.VISIBLE);
                    // Removes the listener a recycled holder may still have from another position
                    // before setting the tick, so restoring it does not add a uid to or remove one
                    // from `deleteList`.
                    myHolder.cb_admin.setOnCheckedChangeListener(null);
                    myHolder.cb_admin.setChecked(false);
                    // Restores the tick from `deleteList`. For example, with [12, 40] in the list,
                    // the row with uid 40 shows as checked.
                    if (deleteList.size() > 0) {
                        for (int i = 0; i < deleteList.size(); i++) {
                            if (deleteList.get(i) == onlineUserList.get(position).getUid()) {
                                myHolder.cb_admin.setChecked(true);
                                break;
                            }
                        }
                    }
                }else {
                    myHolder.iv_none.setVisibility(View.VISIBLE);
                    myHolder.cb_admin.setVisibility(View.GONE);
                }
            }else if(identity == 1){//房管
                // Viewer identity 1: only rows with identity 2 get a checkbox.
                if(onlineUserList.get(position).getIdentity() == 2){
                    myHolder.iv_none.setVisibility(View.GONE);
                    myHolder.cb_admin.setVisibility(View.VISIBLE);
                    myHolder.cb_admin.setOnCheckedChangeListener(null);
                    myHolder.cb_admin.setChecked(false);
                    if (deleteList.size() > 0) {
                        for (int i = 0; i < deleteList.size(); i++) {
                            if (deleteList.get(i) == onlineUserList.get(position).getUid()) {
                                myHolder.cb_admin.setChecked(true);
                                break;
                            }
                        }
                    }
                }else {
                    myHolder.iv_none.setVisibility(View.VISIBLE);
                    myHolder.cb_admin.setVisibility(View.GONE);
                }
            }
            // In admin mode the avatar's left margin is 55dp, which leaves room for the checkbox
            // or placeholder. Otherwise it is 18dp.
            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) myHolder.iv_avatar.getLayoutParams();
            ivParams.setMargins(SizeUtils.dp2px(55),0,SizeUtils.dp2px(8),0);
            myHolder.iv_avatar.setLayoutParams(ivParams);
        } else {
            myHolder.iv_none.setVisibility(View.GONE);
            myHolder.cb_admin.setVisibility(View.GONE);
            RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) myHolder.iv_avatar.getLayoutParams();
            ivParams.setMargins(SizeUtils.dp2px(18),0,SizeUtils.dp2px(8),0);
            myHolder.iv_avatar.setLayoutParams(ivParams);
        }
        // Loads the avatar URL from the row.
        GlideApp.with(context).load(onlineUserList.get(position).getAvatar()).into(myHolder.iv_avatar);
        //用户昵称
        myHolder.tv_name.setText(onlineUserList.get(position).getNickname());
        //用户是否为vip
        if (onlineUserList.get(position).isIsVip()){
            // VIP users get an accent name colour, and the else branch resets it for recycled
            // rows.
            myHolder.tv_name.setTextColor(Color.parseColor("#F35B2C"));
        }else {
            myHolder.tv_name.setTextColor(Color.parseColor("#333333"));
        }
        //用户性别
        int sex = onlineUserList.get(position).getSex();
        // Sex 0 shows one icon and 1 shows the other. Any other value clears the icon so a
        // recycled row does not keep a stale one.
        if (sex == 0){
            myHolder.iv_sex.setImageResource(R.drawable.ic_party_sex_woman);
        }else if (sex == 1){
            myHolder.iv_sex.setImageResource(R.drawable.ic_party_sex_man);
        }else {
            myHolder.iv_sex.setImageDrawable(null);
        }

        //用户标签
        final List<OnlineUserListEntity.UserList.Tags> tags = onlineUserList.get(position).getTags();
        String label1 = "";
        // Label1 comes from the first tag, and its text picks the background: "房主" yellow, "房管"
        // blue, anything else green. Label2 is reset here and only shown again below when there
        // are exactly two tags, so it stays hidden for one tag or three or more.
        if (tags != null && tags.size() >= 1){
            label1 = tags.get(0).getName();
            if (!TextUtils.isEmpty(label1)){
                myHolder.tv_room_people_label1.setVisibility(View.VISIBLE);
                myHolder.tv_room_people_label1.setText(label1);
                if (label1.equals("房主")){
                    myHolder.tv_room_people_label1.setBackgroundResource(R.drawable.bg_party_room_people_label_yellow);
                }else if (label1.equals("房管")){
                    myHolder.tv_room_people_label1.setBackgroundResource(R.drawable.bg_party_room_people_label_blue);
                }else {
                    myHolder.tv_room_people_label1.setBackgroundResource(R.drawable.bg_party_room_people_label_green);
                }
            }else {
                myHolder.tv_room_people_label1.setVisibility(View.GONE);
                myHolder.tv_room_people_label1.setText("");
                myHolder.tv_room_people_label1.setBackground(null);
            }
            myHolder.tv_room_people_label2.setVisibility(View.GONE);
            myHolder.tv_room_people_label2.setText("");
            myHolder.tv_room_people_label2.setBackground(null);
        }
        if (tags != null && tags.size() == 2){
            String label2 = tags.get(1).getName();
            if (!TextUtils.isEmpty(label2)) {
                myHolder.tv_room_people_label2.setVisibility(View.VISIBLE);
                myHolder.tv_room_people_label2.setText(label2);
                myHolder.tv_room_people_label2.setBackgroundResource(R.drawable.bg_party_room_people_label_green);
            }
        }
        // With no tags at all, both labels are cleared and hidden.
        if (tags == null || tags.size() <= 0) {
            myHolder.tv_room_people_label1.setVisibility(View.GONE);
            myHolder.tv_room_people_label1.setText("");
            myHolder.tv_room_people_label1.setBackground(null);
            myHolder.tv_room_people_label2.setVisibility(View.GONE);
            myHolder.tv_room_people_label2.setText("");
            myHolder.tv_room_people_label2.setBackground(null);
        }
        // A click first reports the position, then in admin mode toggles the checkbox when
        // isCanCheck allows it. The toggle fires the change listener below.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHasCheckListener != null) {
                    isHasCheckListener.itemClick(position);
                }
                if (isAdmin) {
                    if (!isCanCheck(position)) {
                        return;
                    }
                    myHolder.cb_admin.setChecked(!myHolder.cb_admin.isChecked());
                }
            }
        });
        // An untick removes the first matching uid, and it reports false only when the list
        // becomes empty and the row passes isCanCheck. A tick appends the uid and reports true
        // each time the row passes. If the uid is not in the list, an untick does nothing.
        myHolder.cb_admin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // `position` is fixed when the row is bound, which is why the lint warning is
                // suppressed. The uid is read from the current list when the click happens.
                long uid = onlineUserList.get(position).getUid();
                if (!isChecked) {
                    for (int i = 0; i < deleteList.size(); i++) {
                        if (deleteList.get(i) == uid) {
                            deleteList.remove(i);
                            if (deleteList.size() == 0 && isHasCheckListener != null) {
                                if (!isCanCheck(position)) {
                                    return;
                                }
                                isHasCheckListener.isHasCheck(false);
                            }
                            return;
                        }
                    }
                    return;
                }
                deleteList.add(uid);
                if (isHasCheckListener != null) {
                    if (!isCanCheck(position)) {
                        return;
                    }
                    isHasCheckListener.isHasCheck(true);
                }
            }
        });
        myHolder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PartyCommon.isFastClick debounces repeated taps.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                // Opens the user's home page with their uid, passing the avatar as the banner
                // image.
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(onlineUserList.get(position).getUid())
                        .setBannerImgUrl(onlineUserList.get(position).getAvatar())
                        .start(context);

            }
        });
    }

    /**
     * Uses the same rules as the bind step. A viewer with identity 0 may tick any row that is not
     * identity 0, and a viewer with identity 1 may tick only identity-2 rows. For example, viewer
     * 1 and a row with identity 0 gives false.
     */
    private boolean isCanCheck(int position){
        if(identity == 0){//房主
            if(onlineUserList.get(position).getIdentity() == 0){
                return false;
            }
        }else if(identity == 1){//房管
            if(onlineUserList.get(position).getIdentity() != 2){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the adapter's own list, so changes a caller makes alter the selection.
     */
    public List<Long> getDeleteList() {
        return deleteList;
    }

    /**
     * Does not rebind, so ticks already on screen stay until each row is bound again.
     */
    public void cleanDeleteList() {
        this.deleteList.clear();
    }

    @Override
    public int getItemCount() {
        return onlineUserList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        private final ImageView iv_none;
        private final CheckBox cb_admin;
        private final ImageView iv_avatar;
        private final TextView tv_name;
        private final ImageView iv_sex;
        private final TextView tv_room_people_label1;
        private final TextView tv_room_people_label2;
        private final View view_line;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_none = itemView.findViewById(R.id.iv_none);
            cb_admin = itemView.findViewById(R.id.cb_admin);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_sex = itemView.findViewById(R.id.iv_sex);
            tv_room_people_label1 = itemView.findViewById(R.id.tv_room_people_label1);
            tv_room_people_label2 = itemView.findViewById(R.id.tv_room_people_label2);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    public void setIsHasCheckListener(IsHasCheckListener listener){
        isHasCheckListener = listener;
    }

    /**
     * Callback for the selection turning on or off and for raw row clicks. It is optional, and
     * when it is null these calls are skipped.
     */
    public interface IsHasCheckListener{
        void isHasCheck(boolean ischeck);
        void itemClick(int position);
    }
}
