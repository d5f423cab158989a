/*
 * Shows a bottom popup where the user picks a gift from tabbed grids and sends it to one target
 * user, with a 20-second combo window for repeat sends. The constructor stores the tabs, a map
 * from tab id to gift list, and the starting tab id and gift position. show() posts message 2 so
 * the handler selects that tab and fills the grid. onCreate binds views, loads the coin balance
 * and wires the tab, send and combo clicks. Each send takes coins off locally, calls the
 * repository and notifies the listener; the first send also posts an event. The HANDLE_SEND
 * message ends the combo.
 */
package com.example.gift;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.gift.event.GiftSendEvent;
import com.example.gift.gridviewpager.GridItemClickListener;
import com.example.gift.gridviewpager.GridViewPager;
import com.example.gift.model.GiftListBean;
import com.example.gift.model.GiftTabsBean;
import com.example.gift.repository.GiftRepository;
import com.example.gift.repository.api.GiftApi;
import com.example.gift.repository.datasource.GiftResource;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.Entity_V1_Profile_GetInfo;
import com.dorrotro.common.entity.GiftSendEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftDialog extends BottomPopupView {
    private Context context;
    private RecyclerView rvTab;
    private GridViewPager gvp;

    /**
     * tabPosition holds a tab id, not a list index, with -1 meaning no tab given; map is keyed by
     * that id, beanList is the selected tab's gifts and giftPosition indexes into beanList.
     */
    private List<GiftTabsBean.listBean> tabList;
    private Map<Integer, List<GiftListBean.ListBean>> map;
    private int tabPosition;
    private List<GiftListBean.ListBean> beanList;
    private int giftPosition;
    private List<TabLayout.Tab> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private TextView tv_coin;
    private TextView tv_recharge;
    private TextView tv_send;
    private View ll_combo;
    private TextView tv_countdown;
    private ValueAnimator valueAnimator;
    private OnListener onListener;
    private Window hostWindow;
    private TextView tv_name;
    private String name;
    private View fl_name;

    private GiftRepository repository = new GiftRepository(
            new GiftResource(
                    new GiftApi()
            )
    );
    /**
     * Message code that ends the combo window; the handler is built with the looper of the thread
     * that constructs the dialog.
     */
    private int HANDLE_SEND = 0;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Combo window expired: reset back to the send button
            if (msg.what == HANDLE_SEND) {
                // Clearing num and sessionId makes the next send click open a new session starting
                // again at count 1.
                num = 0;
                sessionId = "";
                tv_send.setVisibility(View.VISIBLE);
                ll_combo.setVisibility(View.INVISIBLE);
            }
            // Select the initial tab and show its gifts
            if (msg.what == 2) {
                // A tab id that no tab has is taken as no tab given, and its gift position with it.
                boolean known = tabPosition == -1;
                for (GiftTabsBean.listBean tab : tabList) {
                    known |= tab.getTab_id() == tabPosition;
                }
                if (!known) {
                    tabPosition = -1;
                    giftPosition = 0;
                }
                // With -1 the first pass picks list index 0; otherwise the tab whose id matches.
                // The adapter gets the list index i while the map is looked up by id. An empty
                // tabList selects nothing.
                for (int i = 0; i < tabList.size(); i++) {
                    if (tabPosition == -1 && i == 0) {
                        if (tabAdapter != null) {
                            tabAdapter.setSelectedPosition(i);
                        }
                        beanList = map.get(tabList.get(i).getTab_id());
                        setDataToGVP(giftPosition);
                        break;
                    } else if (tabPosition == tabList.get(i).getTab_id()) {
                        if (tabAdapter != null) {
                            tabAdapter.setSelectedPosition(i);
                        }
                        beanList = map.get(tabPosition);
                        setDataToGVP(giftPosition);
                        break;
                    }
                }
                return false;
            }
            return false;
        }
    });
    private int giftViewType;
    private int userId = 0;
    private String uid;
    private Entity_V1_Profile_GetInfo profileGetInfo;
    private String sessionId = "";
    private int num = 0;

    /**
     * tabPosition is a tab id or -1. type is sent with each gift request and decides whether the
     * target's name is shown.
     */
    public GiftDialog(@NonNull Context context, int userId, String name, List<GiftTabsBean.listBean> tabList,
                      Map<Integer, List<GiftListBean.ListBean>> map, int tabPosition, int giftPosition,
                      int type) {
        super(context);
        this.context = context;
        this.tabList = tabList;
        this.map = map;
        this.tabPosition = tabPosition;
        this.giftPosition = giftPosition;
        this.userId = userId;
        this.name = name;
        this.giftViewType = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvTab = findViewById(R.id.rv_tab);
        tv_coin = findViewById(R.id.tv_coin);
        tv_recharge = findViewById(R.id.tv_recharge);
        tv_send = findViewById(R.id.tv_send);
        ll_combo = findViewById(R.id.ll_combo);
        tv_countdown = findViewById(R.id.tv_countdown);
        tv_name = findViewById(R.id.tv_name);
        fl_name = findViewById(R.id.fl_name);
        tv_name.setText(name);
        gvp = findViewById(R.id.gvp);
        initCoin();
        // uid prefixes each session id and is parsed back to an int as the sender id in the event.
        uid = String.valueOf(AccountManager.getAccount().getUid());
        // The stored profile JSON supplies the avatar and nickname put into each send event.
        profileGetInfo = AppTools.getGson().fromJson(SPTools.getUserSP().getString("sp_wc_profile_data"), Entity_V1_Profile_GetInfo.class);

        rvTab.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tabAdapter = new TabAdapter(context, tabList);
        tabAdapter.setClickListener(new TabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter reports a list index, which is turned into a tab id for the map
                // lookup. The gift resets to 0 and combo mode ends, because a combo belongs to one
                // gift.
                tabPosition = tabList.get(position).getTab_id();
                beanList = map.get(tabPosition);
                giftPosition = 0;
                tv_send.setVisibility(View.VISIBLE);
                ll_combo.setVisibility(View.INVISIBLE);
                setDataToGVP();
            }
        });
        rvTab.setAdapter(tabAdapter);

    }

    /**
     * Called from onCreate once views are bound; besides the balance it also shortens the name,
     * sets name visibility and wires the recharge, send and combo clicks.
     */
    private void initCoin() {
        // The balance arrives asynchronously, so tv_coin stays empty until then; optLong gives 0
        // when the response has no coin key.
        repository.obtainUserCoin(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (!StringUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        long coin = object.optLong("coin");
                        tv_coin.setText(String.valueOf(coin));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        String fullName = tv_name.getText().toString();
        String shortName = fullName;
        // Names over 8 characters become the first 6 plus "...", e.g. a 10-character name shows as
        // 9 characters; names of 7 or 8 stay whole.
        if (shortName.length() > 8) {
            shortName = shortName.substring(0, 6) + "...";
            tv_name.setText(shortName);
        }
        // The target's name is shown only for TYPE_VIDEO_MATCH.
        if (giftViewType != GiftView.TYPE_VIDEO_MATCH)
            fl_name.setVisibility(View.INVISIBLE);

        tv_recharge.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.Wucai.createRechargeCoinActivityStation().start(context);
                    }
                });

        tv_send.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text means the balance has not loaded yet; returning here keeps
                        // parseInt from throwing on an empty string.
                        if (TextUtils.isEmpty(tv_coin.getText().toString()))
                            return;
                        GiftListBean.ListBean bean = beanList.get(giftPosition);
                        int needCoin = Integer.parseInt(bean.getCoin());
                        int coin = Integer.parseInt(tv_coin.getText().toString());

                        // The balance check is local. Example: balance 100 and a 30-coin gift show
                        // 70 at once, and the coin value from the send response later replaces it.
                        if (needCoin > coin) {
                            return;
                        }
                        tv_coin.setText(String.valueOf((coin - needCoin)));
                        // The session id is uid followed by the current millis, e.g. uid "42" at
                        // 1000 gives "421000". Every combo tap reuses it until the window closes.
                        sessionId = uid + System.currentTimeMillis();
                        num = 1;
                        sendGift(num);
                        tv_send.setVisibility(View.INVISIBLE);
                        ll_combo.setVisibility(View.VISIBLE);
                        setAnimator();
                        onListener.onSendClick(sessionId, bean);

                        // The 20-second timer matches the animator length, so the countdown hits 0
                        // about when the combo resets to the send button.
                        handler.removeMessages(HANDLE_SEND);
                        handler.sendEmptyMessageDelayed(HANDLE_SEND, 20 * 1000);
                        // Only the first send of a session posts this event on the main thread,
                        // with count 1.
                        GiftSendEntity entity = new GiftSendEntity();
                        entity.setAvatar(profileGetInfo.avatar);
                        entity.setCount(num);
                        entity.setIcon(bean.getAct_icon());
                        entity.setNickname(profileGetInfo.basic.nickname);
                        entity.setTarget_nick(name);
                        entity.setSession_id(sessionId);
                        entity.setS_uid(Integer.parseInt(uid));
                        EventBus.postMain(GiftSendEvent.class).send(entity);
                    }
                });
        ll_combo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same balance check as a first send, but num keeps growing and sendGift
                        // gets the running total, so the third tap sends count 3 under the same
                        // session id.
                        GiftListBean.ListBean bean = beanList.get(giftPosition);
                        int needCoin = Integer.parseInt(bean.getCoin());
                        int coin = Integer.parseInt(tv_coin.getText().toString());

                        if (needCoin > coin) {
                            return;
                        }

                        tv_coin.setText(String.valueOf((coin - needCoin)));
                        num = num + 1;
                        sendGift(num);
                        setAnimator();
                        onListener.onComboClick(num);
                        // Each combo tap restarts the full 20-second window.
                        if (handler.hasMessages(HANDLE_SEND)) {
                            handler.removeMessages(HANDLE_SEND);
                        }
                        handler.sendEmptyMessageDelayed(HANDLE_SEND, 20 * 1000);
                    }
                });
    }

    /**
     * Grids show 10 gifts per page. A grid click stores the reported position as the beanList
     * index and leaves combo mode, so the next send starts a new session. initialPosition restores
     * a chosen gift.
     */
    public void setDataToGVP(int initialPosition) {
        gvp.setPageSize(10)
                .setGridItemClickListener(new GridItemClickListener() {
                    @Override
                    public void click(int page, int position) {
                        giftPosition = position;
                        tv_send.setVisibility(View.VISIBLE);
                        ll_combo.setVisibility(View.INVISIBLE);
                    }
                })
                .init(beanList, initialPosition);
    }

    /**
     * Same grid setup starting at gift 0; used after the user switches tabs.
     */
    public void setDataToGVP() {
        gvp.setPageSize(10)
                .setGridItemClickListener(new GridItemClickListener() {
                    @Override
                    public void click(int page, int position) {
                        giftPosition = position;
                        tv_send.setVisibility(View.VISIBLE);
                        ll_combo.setVisibility(View.INVISIBLE);
                    }
                })
                .init(beanList, 0);
    }

    /**
     * Returns a tab id or -1, not a list index.
     */
    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Index into the current tab's gift list.
     */
    public int getGiftPosition() {
        return giftPosition;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        LogUtil.d("onDismiss");
        // Dropping pending messages stops a queued combo reset or initial selection from touching
        // views after dismissal.
        handler.removeCallbacksAndMessages(null);
        onListener.onDismiss();
    }

    /**
     * Counts 199 down to 0 at a steady rate over 20 seconds. Each tap cancels the running animator
     * and starts a new one, so the countdown restarts at 199.
     */
    private void setAnimator() {
        if (valueAnimator != null)
            valueAnimator.cancel();
        valueAnimator = ObjectAnimator.ofInt(199, 0);
        valueAnimator.setDuration(20 * 1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            tv_countdown.setText(String.valueOf(value));
        });
        valueAnimator.start();
    }

    @Override
    public BasePopupView show() {
        BasePopupView view = super.show();
        // Tab and gift selection goes through the handler with code 2, so it runs after
        // super.show() has returned.
        handler.sendEmptyMessage(2);
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * onSendClick fires on the first send of a session, onComboClick on each later tap with the
     * running count, onDismiss when the popup closes.
     */
    public interface OnListener {
        void onSendClick(String sessionId, GiftListBean.ListBean bean);

        void onComboClick(int num);

        void onDismiss();
    }

    /**
     * The gift id is read from beanList at giftPosition when the call is made, and sessionId comes
     * from the field. The coin value in the response replaces the balance shown.
     */
    private void sendGift(int count) {
        repository.obtainGiftSend(
                userId,
                beanList.get(giftPosition).getGift_id(),
                sessionId,
                count,
                giftViewType,
                new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        super.onNext(s);
                        if (!StringUtils.isEmpty(s)) {
                            try {
                                JSONObject object = new JSONObject(s);
                                long coin = object.optLong("coin");
                                tv_coin.setText(String.valueOf(coin));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }
}
