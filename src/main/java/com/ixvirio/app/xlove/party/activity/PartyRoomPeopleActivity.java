/*
 * Lists the members currently online in a party room and lets the user either kick selected
 * members or, in invite mode, pick one member to invite onto a seat. onCreate reads the room id,
 * room type, identity, invite flag, seat index and on-seat uid list from the router station.
 * initData shows any cached list from PartyConstant at once, then asks the presenter for a fresh
 * one, which arrives in showOnlineUserList. The search box filters the loaded list into
 * searchList, and shownList tracks whichever list the adapter is displaying so that item clicks
 * map to the right member. Kicks go through a confirm dialog to presenter.kickUser and end in
 * showDeleteSuc, which reloads. Invites run a name check, then inviteTakeSeat, then post an event
 * and finish.
 */
package com.ixvirio.app.xlove.party.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomPeopleActivityStation;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.adapter.RoomPeopleAdapter;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.DeleteIsBlackDialog;
import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPeoplePresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomPeopleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:房间成员
 */
public class PartyRoomPeopleActivity extends LoveTitleBarActivity implements PartyRoomPeopleView {
    /**
     * Assigned only in initTitleBar, yet onCreate reads it right after super.onCreate, so the
     * title bar must already be built by then.
     */
    private Button top_rightBtn;
    private TextView top_title;
    private EditText et_search;
    private RecyclerView rv_people;
    private RoomPeopleAdapter adapter;
    /**
     * onlineUserList is the full loaded list; searchList is one reused list that every search
     * clears and refills in place.
     */
    private List<OnlineUserListEntity.UserList> onlineUserList, searchList = new ArrayList<>();
    /**
     * Always the list last handed to the adapter, so positions reported by the adapter index into
     * it.
     */
    private List<OnlineUserListEntity.UserList> shownList;
    /**
     * index is the seat passed to inviteTakeSeat; identity 2 hides the manage button.
     */
    private int rid, roomType, identity, index;
    private PartyRoomPeoplePresenter partyRoomPeoplePresenter;
    private long inviteUid;
    private boolean isInvite;
    /**
     * Uids already on a seat, dropped from the list in invite mode; they are held as Integer, so
     * each uid is narrowed to int before the lookup.
     */
    private ArrayList<Integer> microUsers;
    /**
     * Cleared and rebuilt on every kick confirmation.
     */
    private List<DeleteBean> deleteBeans = new ArrayList<>();
    private PartyRoomPeopleActivityStation station;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_people;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        station = Router.Party.getPartyRoomPeopleActivityStation(getIntent());
        rid = station.getRid();
        roomType = station.getRoomType();
        identity = station.getIdentity();
        isInvite = station.getIsInvite();
        index = station.getIndex();
        microUsers = station.getMicroUsers();
        LogUtil.d("onCreate identity:{} isInvite:{}, microUsers {}", identity, isInvite, microUsers);
        // The manage button shows only outside invite mode and when identity is not 2; invite mode
        // always hides it.
        if (!isInvite) {
            if (identity == 2) {
                top_rightBtn.setVisibility(View.GONE);
            } else {
                top_rightBtn.setVisibility(View.VISIBLE);
            }
        } else {
            top_rightBtn.setVisibility(View.GONE);
        }

        et_search = (EditText) findViewById(R.id.et_search);
        rv_people = (RecyclerView) findViewById(R.id.rv_people);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_people.setLayoutManager(linearLayoutManager);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String toString = editable.toString();
                // Clearing the query restores the full list; if the adapter does not exist yet,
                // nothing has loaded and there is nothing to restore.
                if (TextUtils.isEmpty(toString)) {
                    if (adapter != null) {
                        adapter.setOnlineUserList(onlineUserList);
                        shownList = onlineUserList;
                    }
                } else {
                    // With nothing loaded, a typed query is ignored and the current display is
                    // left as it is.
                    if (onlineUserList == null || onlineUserList.size() == 0) {
                        return;
                    }

                    //查询过滤后的list
                    searchList.clear();
                    for (int i = 0; i < onlineUserList.size(); i++) {
                        // Case-sensitive substring match on the nickname: the query "an" keeps
                        // "Dan" but not "AN".
                        if (onlineUserList.get(i).getNickname().contains(toString)) {
                            searchList.add(onlineUserList.get(i));
                        }
                    }
                    // The filter runs only at typing time; a later reload in showOnlineUserList
                    // shows the full list even while the box still has text.
                    adapter.setOnlineUserList(searchList);
                    shownList = searchList;
                }
            }
        });
        initData();
    }

    private void initData() {
        // A non-empty cached list from an earlier load is shown at once so the screen is filled
        // while the request runs; the fresh result then replaces it.
        if (PartyConstant.onlineUserListEntity != null && PartyConstant.onlineUserListEntity.getList() != null && PartyConstant.onlineUserListEntity.getList().size() > 0) {
            showOnlineUserList(PartyConstant.onlineUserListEntity);
        }
        partyRoomPeoplePresenter = new PartyRoomPeoplePresenter(this);
        partyRoomPeoplePresenter.setView(this);
        partyRoomPeoplePresenter.getOnlineUser(rid);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        LogUtil.d("onCreate initTitleBar:{}", identity);
        // The label text doubles as the mode flag: the click handler below compares it with this
        // text to tell manage mode from delete mode.
        top_rightBtn = topBarLayout.addRightTextButton("管理", R.id.ui_topbar_item_rgiht);
        top_rightBtn.setTextSize(17);
        top_rightBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        top_rightBtn.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        top_rightBtn.setTextColor(Color.parseColor("#333333"));
        // Placeholder count until showOnlineUserList sets the real one.
        top_title = topBarLayout.setTitle("所有房间成员(0人)");
        top_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        //右击管理
        top_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press enters select mode: the label becomes delete and stays disabled
                // until the adapter reports a checked member through isHasCheck.
                if (top_rightBtn.getText().toString().equals("管理")) {
                    top_rightBtn.setText("删除");
                    top_rightBtn.setTextColor(Color.parseColor("#80333333"));
                    top_rightBtn.setEnabled(false);
                    if (adapter != null) {
                        adapter.setAdmin(true);
                    }
                } else {    //删除
                    if (adapter == null) {
                        return;
                    }
                    // Uids of the checked members; an empty or null selection makes the press do
                    // nothing.
                    List<Long> deleteList = adapter.getDeleteList();
                    if (deleteList == null || deleteList.size() == 0) {
                        return;
                    }

                    // Room type 0 uses a plain confirm and always sends the blacklist flag as
                    // false. Other types show a dialog whose single checkbox sets the same flag
                    // for every selected member.
                    if (roomType == 0) {
                        CommonCenterDialog centerDialog = new CommonCenterDialog(PartyRoomPeopleActivity.this);
                        centerDialog.setContent("确定踢出这" + deleteList.size() + "个成员？");
                        centerDialog.setContentBold(true);
                        centerDialog.hasCancel(true);
                        centerDialog.setOnClickListener(new CommonCenterDialog.OnClickListener() {
                            @Override
                            public void cancelClick(CommonCenterDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void ensureClick(CommonCenterDialog dialog) {
                                dialog.dismiss();
                                deleteBeans.clear();
                                for (int i = 0; i < deleteList.size(); i++) {
                                    deleteBeans.add(new DeleteBean(deleteList.get(i), false));
                                }
                                partyRoomPeoplePresenter.kickUser(rid, deleteBeans);
                            }
                        });
                        new XPopup.Builder(PartyRoomPeopleActivity.this)
                                .popupWidth(SizeUtils.dp2px(315))
                                .popupHeight(SizeUtils.dp2px(136))
                                .asCustom(centerDialog)
                                .show();
                    } else {
                        DeleteIsBlackDialog deleteIsBlackDialog = new DeleteIsBlackDialog(PartyRoomPeopleActivity.this);
                        deleteIsBlackDialog.setTitle("确定踢出这" + deleteList.size() + "个成员？");
                        deleteIsBlackDialog.setEnsureClickListener(new DeleteIsBlackDialog.OnEnsureClickListener() {
                            @Override
                            public void ensureClick(DeleteIsBlackDialog dialog, boolean isChecked) {
                                dialog.dismiss();
                                deleteBeans.clear();
                                for (int i = 0; i < deleteList.size(); i++) {
                                    deleteBeans.add(new DeleteBean(deleteList.get(i), isChecked));
                                }
                                partyRoomPeoplePresenter.kickUser(rid, deleteBeans);
                            }
                        });
                        new XPopup.Builder(PartyRoomPeopleActivity.this)
                                .shadowBgColor(Color.parseColor("#B3000000"))
                                .asCustom(deleteIsBlackDialog)
                                .show();
                    }



                }
            }
        });
    }

    /**
     * One entry of a kick request: the uid and whether to blacklist it as well. As an inner class,
     * each instance holds a reference to the activity.
     */
    public class DeleteBean {
        private long uid;
        private boolean is_black;

        public DeleteBean(long uid, boolean is_black) {
            this.uid = uid;
            this.is_black = is_black;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public boolean isIs_black() {
            return is_black;
        }

        public void setIs_black(boolean is_black) {
            this.is_black = is_black;
        }
    }

    @Override
    public void showOnlineUserList(OnlineUserListEntity onlineUserListEntity) {
        // Stores the result as the shared cache that initData shows first on the next open.
        PartyConstant.onlineUserListEntity = onlineUserListEntity;

        onlineUserList = onlineUserListEntity.getList();
        // In invite mode, members already on a seat are removed in place, and i-- after a removal
        // rechecks the slot the next element shifted into. Example: in [A,B,C] with B on a seat, B
        // is removed at i=1, C moves to index 1, and i-- makes the loop check C next.
        if (isInvite) {
            for (int i = 0; i < onlineUserList.size(); i++) {
                long uid = onlineUserList.get(i).getUid();
                if (microUsers != null && microUsers.contains((int) uid)) {
                    onlineUserList.remove(i);
                    i--;
                }
            }
        }

        // The adapter is built on the first result only; later loads reuse it and just swap its
        // list.
        if (adapter == null) {
            adapter = new RoomPeopleAdapter(this, onlineUserList, identity);
            rv_people.setAdapter(adapter);
        }
        adapter.setOnlineUserList(onlineUserList);
        shownList = onlineUserList;
        // The listener is set again on every load. isHasCheck enables the delete button only while
        // at least one member is checked.
        adapter.setIsHasCheckListener(new RoomPeopleAdapter.IsHasCheckListener() {
            @Override
            public void isHasCheck(boolean isHas) {
                if (isHas) {
                    top_rightBtn.setTextColor(Color.parseColor("#333333"));
                    top_rightBtn.setEnabled(true);
                } else {
                    top_rightBtn.setTextColor(Color.parseColor("#80333333"));
                    top_rightBtn.setEnabled(false);
                }
            }

            //邀请上麦
            @Override
            public void itemClick(int uid) {
                if (!isInvite) {
                    return;
                }
                // The argument is used as a position in the list currently shown, not as a uid. The picked
                // uid is stored because showCheckNameExamineResult reads it once the name check
                // returns.
                inviteUid = shownList.get(uid).getUid();
                partyRoomPeoplePresenter.checkNameExamine();
            }
        });
        // Invite mode titles the pick; otherwise the title shows the loaded count, so 12 members
        // gives 所有房间成员(12人).
        if (isInvite) {
            top_title.setText("选择上麦的人");
        } else {
            top_title = topBarLayout.setTitle("所有房间成员(" + onlineUserList.size() + "人)");
        }
    }

    @Override
    public void showDeleteSuc() {
        // Leaves select mode and clears the checks before reloading, so the next press of the
        // button starts in manage mode again.
        top_rightBtn.setText("管理");
        adapter.setAdmin(false);
        adapter.cleanDeleteList();
        partyRoomPeoplePresenter.getOnlineUser(rid);
    }

    @Override
    public void showCheckNameExamineResult() {
        // index is the seat from the launching station, and inviteUid was set by the most recent
        // item click.
        partyRoomPeoplePresenter.inviteTakeSeat(rid, index, inviteUid);
    }

    @Override
    public void showInviteTakeSeatResult() {
        // Tells listeners of PartyRoomEvent on the main thread that the invite succeeded, then
        // closes this list.
        EventBus.postMain(PartyRoomEvent.class).showInviteTakeSeatSuc(rid);
        finish();
    }
}
