/*
 * Bottom popup that shows a room's guard ranking in three tabs (daily, weekly, all-time) and the
 * current user's own place in it, plus a second panel with the rules text. onCreate binds the
 * views and then initData asks the presenter for every tab's list. Each answer comes back through
 * showGuardRankList, which caches it by tab index in rankListEntityListMap and redraws only if
 * that tab is selected. Tab clicks redraw from this cache through tabClickData without a new
 * request. Reopening through show() fetches again and resets the dialog to the first tab and the
 * ranking panel.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.adapter.GuardGradeAdapter;
import com.ixvirio.app.xlove.party.adapter.GuardTabAdapter;
import com.ixvirio.app.xlove.party.entity.PartyRoomGuardRankListEntity;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.presenter.PartyRoomGuardRankPresenter;
import com.ixvirio.app.xlove.party.view.PartyRoomGuardRankView;
import com.ixvirio.app.xlove.party.view.TabSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间守护Dialog
 *
 */
public class GuardDialog extends BottomPopupView implements PartyRoomGuardRankView {
    private RecyclerView rv_tab;
    private GuardTabAdapter guardTabAdapter;
    private View rl_guard;
    private View ll_myInfo;
    private View ll_view_line;
    private View ll_empty;
    private RecyclerView rv_grade;
    private GuardGradeAdapter gradeAdapter;
    private TextView tv_grade;
    private ImageView iv_grade;
    private ShapedImageView iv_myAvatar;
    private TextView tv_myName;
    private TextView tv_guardianValue;
    private View rl_guard_explain;
    private TextView tv_guard_explain;
    private FrameLayout fv_leftBack;
    private ImageView iv_go_guard_explain;
    private RoomInfoEntity.RoomInfo roomInfo;
    private PartyRoomGuardRankPresenter guardRankPresenter;
    /**
     * Cache of the latest response per tab, keyed by the zero-based tab index. It is written by
     * showGuardRankList and read by tabClickData, so a tab whose response has not arrived yet has
     * no entry.
     */
    private Map<Integer, PartyRoomGuardRankListEntity> rankListEntityListMap = new HashMap<>();
    /**
     * On the first show the fields are not bound yet, so the initial load is left to onCreate.
     * Later shows use the views that onCreate already found.
     */
    private boolean firstShow = true;

    public GuardDialog(@NonNull Context context, RoomInfoEntity.RoomInfo roomInfo) {
        super(context);
        this.roomInfo = roomInfo;
    }

    @Override
    public BasePopupView show() {
        // On a reopen, every tab is fetched again and the cached tab 0 is drawn at once. If the
        // cache is stale, the fresh response redraws the tab when it arrives. The explanation
        // panel is also closed so the dialog opens on the ranking.
        if (!firstShow) {
            initData();
            if (guardTabAdapter != null) {
                tabClickData(0);
                guardTabAdapter.setSelectedPosition(0);
            }
            rl_guard.setVisibility(VISIBLE);
            rl_guard_explain.setVisibility(GONE);
        }
        firstShow = false;
        return super.show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_guard;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    /**
     * Only stores the room. The new owner uid and rid are used the next time initData runs, which
     * is on a later show().
     */
    public void updateRoomInfo(RoomInfoEntity.RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    private void initView() {
        //主界面
        rl_guard = findViewById(R.id.rl_guard);
        ll_myInfo = findViewById(R.id.ll_myInfo);
        ll_view_line = findViewById(R.id.ll_view_line);
        ll_empty = findViewById(R.id.ll_empty);
        iv_go_guard_explain = findViewById(R.id.iv_go_guard_explain);
        rv_tab = findViewById(R.id.rv_tab);
        rv_grade = findViewById(R.id.rv_grade);
        rv_grade.addItemDecoration(new CommonDecoration("#D8D8D8", 0.5f));
        tv_grade = findViewById(R.id.tv_grade);
        iv_grade = findViewById(R.id.iv_grade);
        iv_myAvatar = findViewById(R.id.iv_myAvatar);
        tv_myName = findViewById(R.id.tv_myName);
        tv_guardianValue = findViewById(R.id.tv_guardianValue);

        iv_myAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when PartyCommon.isFastClick() reports a rapid repeat, so the
                // home page is not opened twice.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(AccountManager.getAccount().getUid())
                        .start(getContext());
            }
        });

        // Horizontal scrolling is disabled, so the fixed tab strip cannot be dragged.
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // The position of a label is the tab index. Index i is requested as type i + 1 and cached
        // under key i, so the weekly tab is index 1, request type 2, map key 1.
        List<String> tabList = new ArrayList<>();
        tabList.add("日榜");
        tabList.add("周榜");
        tabList.add("总榜");
        guardTabAdapter = new GuardTabAdapter(getContext(), tabList);
        rv_tab.setLayoutManager(tabLayoutManager);
        rv_tab.addItemDecoration(new TabSpacesItemDecoration(48, tabList.size()));
        rv_tab.setAdapter(guardTabAdapter);
        guardTabAdapter.setSelectedPosition(0);
        guardTabAdapter.setClickListener(new GuardTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Draws from the cache first and then moves the highlight. No request is made, so
                // a tab without a response shows the empty state.
                tabClickData(position);
                guardTabAdapter.setSelectedPosition(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        gradeAdapter = new GuardGradeAdapter(getContext(), new ArrayList<>());
        rv_grade.setLayoutManager(linearLayoutManager);
        rv_grade.setAdapter(gradeAdapter);
        //规则详情
        rl_guard_explain = findViewById(R.id.rl_guard_explain);
        fv_leftBack = findViewById(R.id.fv_leftBack);
        tv_guard_explain = findViewById(R.id.tv_guard_explain);
        tv_guard_explain.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The rules text comes from the room config and is parsed as HTML. If there is no config
        // or the description is empty, the text from the layout stays.
        RoomConfigEntity roomConfigEntity = PartyCommon.getRoomConfig();
        if (roomConfigEntity != null) {
            if (!roomConfigEntity.getGuardDesc().isEmpty()) {
                tv_guard_explain.setText(Html.fromHtml(roomConfigEntity.getGuardDesc()));
            }
        }
        initOnClick();
    }

    /**
     * Draws the selected tab from the cache. It fills the rank list, or shows the empty view when
     * there is no entry or the list is empty, and then fills the user's own row from user_info.
     */
    private void tabClickData(int position) {
        if (rankListEntityListMap == null) {
            ll_empty.setVisibility(VISIBLE);
            gradeAdapter.setDataList(new ArrayList<>());
        } else {
            PartyRoomGuardRankListEntity listEntity = rankListEntityListMap.get(position);
            if (listEntity == null || listEntity.getRank_list() == null || listEntity.getRank_list().size() <= 0) {
                ll_empty.setVisibility(VISIBLE);
                gradeAdapter.setDataList(new ArrayList<>());
            } else {
                ll_empty.setVisibility(GONE);
                gradeAdapter.setDataList(listEntity.getRank_list());
            }
            //我的数据处理
            if (listEntity != null && listEntity.getUser_info() != null) {
                LogUtil.d("guard My_rank:{}", listEntity.getMy_rank());
                // A positive my_rank means the user is ranked. Ranks 1 to 3 show a medal image,
                // and any other rank shows the number, so my_rank 7 shows "7" at 16sp. Zero or a
                // negative value shows the not-ranked label at 12sp instead.
                if (listEntity.getMy_rank() > 0) {
                    ll_myInfo.setVisibility(VISIBLE);
                    ll_view_line.setVisibility(VISIBLE);
                    if (listEntity.getMy_rank() == 1) {
                        tv_grade.setVisibility(GONE);
                        iv_grade.setVisibility(VISIBLE);
                        iv_grade.setImageResource(R.drawable.ic_party_grade_one);
                    } else if (listEntity.getMy_rank() == 2) {
                        tv_grade.setVisibility(GONE);
                        iv_grade.setVisibility(VISIBLE);
                        iv_grade.setImageResource(R.drawable.ic_party_grade_two);
                    } else if (listEntity.getMy_rank() == 3) {
                        tv_grade.setVisibility(GONE);
                        iv_grade.setVisibility(VISIBLE);
                        iv_grade.setImageResource(R.drawable.ic_party_grade_three);
                    } else {
                        tv_grade.setVisibility(VISIBLE);
                        iv_grade.setVisibility(GONE);
                        tv_grade.setText(String.valueOf(listEntity.getMy_rank()));
                    }
                    tv_grade.setTextSize(16);
                } else {//未上榜
                    iv_grade.setVisibility(GONE);
                    tv_grade.setVisibility(VISIBLE);
                    tv_grade.setText("未上榜");
                    tv_grade.setTextSize(12);
                }
                GlideApp.with(this)
                        .load(new GlideUriBuilder(listEntity.getUser_info().getAvatar()).build())
                        .circleCrop(SizeUtils.dp2px(39))
                        .into(iv_myAvatar);
                tv_myName.setText(listEntity.getUser_info().getNickname());
                if (listEntity.getUser_info().isIs_vip()) {
                    tv_myName.setTextColor(Color.parseColor("#F35B2C"));
                }
                tv_guardianValue.setText("守护值：" + listEntity.getUser_info().getGuard_val());
            } else {
                ll_myInfo.setVisibility(GONE);
                ll_view_line.setVisibility(GONE);
            }
        }
    }

    private void initData() {
        // Sets the starting visibility of the own row: shown for visitors and hidden for the room
        // owner. When a response arrives, tabClickData may change it again.
        if (!PartyConstant.isRoomOwner(roomInfo.getOwnerUid())) {
            ll_myInfo.setVisibility(VISIBLE);
            ll_view_line.setVisibility(VISIBLE);
        } else {
            ll_myInfo.setVisibility(GONE);
            ll_view_line.setVisibility(GONE);
        }
        // A new presenter is created and attached on every call, which happens once from onCreate
        // and once per reopen.
        guardRankPresenter = new PartyRoomGuardRankPresenter(getContext());
        guardRankPresenter.setView(this);
        // Uses the tab adapter's size, so initView must have built guardTabAdapter first. With
        // three tabs this sends requests for types 1, 2 and 3.
        int size = guardTabAdapter.getDataList().size();
        for (int i = 0; i < size; i++) {
            guardRankPresenter.getGuardRankList(roomInfo.getRid(), i + 1, false);
        }
    }

    private void initOnClick() {
        // The two panels share the dialog. The info icon swaps to the rules and the back button
        // swaps back.
        iv_go_guard_explain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_guard.setVisibility(GONE);
                rl_guard_explain.setVisibility(VISIBLE);
            }
        });
        fv_leftBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_guard.setVisibility(VISIBLE);
                rl_guard_explain.setVisibility(GONE);
            }
        });
    }

    @Override
    public void showGuardRankList(PartyRoomGuardRankListEntity listEntity, int type) {
        // The presenter reports the one-based request type, so 1 is subtracted to get the tab
        // index used as the cache key. For example, type 3 is stored under key 2.
        int rankType = type - 1;
        rankListEntityListMap.remove(rankType);
        if (listEntity.getRank_list() != null && listEntity.getRank_list().size() > 0) {
            listEntity.setRank_list(listEntity.getRank_list());
        }
        rankListEntityListMap.put(rankType, listEntity);
        // Answers for tabs that are not selected are only cached and are drawn later when their
        // tab is clicked.
        if (rankType == guardTabAdapter.getSelectedPosition()) {
            tabClickData(rankType);
        }
    }

}
