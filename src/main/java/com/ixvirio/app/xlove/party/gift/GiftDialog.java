/*
 * Shows a bottom popup gift panel for a party room, where the user picks a tab, a gift from an
 * eight-per-page grid, a count and a recipient, and then sends the gift. Tab id 1 is the package
 * tab and any other tab pays in coins. A send checks package stock or the coin balance shown in
 * the panel, deducts coins locally, calls the repository, notifies the host through OnListener,
 * posts a GiftViewEvent and dismisses the panel. After a send, tapping the combo view repeats the
 * same gift and count under one session id with a rising click count. A 20-second handler message
 * and a matching countdown animator end the combo. The tab and gift positions passed to the
 * constructor are restored by a handler message queued from show().
 */
package com.ixvirio.app.xlove.party.gift;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.chat.event.PayEvent;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.dialog.RechargeNewDialogUtil;
import com.ixvirio.app.xlove.party.event.RestComboEvent;
import com.ixvirio.app.xlove.party.gift.adapter.GiftSendNumAdapter;
import com.ixvirio.app.xlove.party.gift.adapter.TabAdapter;
import com.ixvirio.app.xlove.party.gift.event.GiftViewEvent;
import com.ixvirio.app.xlove.party.gift.gridviewpager.GridItemClickListener;
import com.ixvirio.app.xlove.party.gift.gridviewpager.GridViewPager;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.gift.model.GiftTabsBean;
import com.ixvirio.app.xlove.party.gift.repository.GiftRepository;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.gift.repository.datasource.GiftResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with EventBus in initView and unregistered in onDestroy; RestCombo and paySuccess are
 * the callbacks it acts on.
 */
public class GiftDialog extends BottomPopupView implements RestComboEvent, PayEvent {
    /**
     * One repository chain per dialog, used both for the coin balance request and for each gift
     * send.
     */
    private GiftRepository repository = new GiftRepository(new GiftResource(new GiftApi()));

    private OnListener onListener;
    private RecyclerView rvSendCount, rvTab;
    private View ll_combo, empty_view;
    private GiftSendNumAdapter sendCountAdapter;
    private TabAdapter tabAdapter;
    /**
     * Holds the counts offered for the selected coin gift. sendCountAdapter holds this same list
     * instance, so it is cleared and refilled in place rather than replaced.
     */
    private List<Integer> sendCounts;
    /**
     * gridViewPager is what the builder calls on gvp return; it stays null until the first
     * setDataToGVP, which is why callers null-check it before resetData.
     */
    private GridViewPager gridViewPager;
    private GridViewPager gvp;
    private FrameLayout fl_cyst;
    private TextView tv_coin, tv_send, tv_countdown, tv_sendNumTmp, tv_sendTarget, tv_sendTargetMicro, tv_sendTargetAll, tv_receiveNickname;
    private ImageView iv_recharge;
    private ShapedImageView iv_receiveAvatar, iv_giftBanner;
    private List<GiftListBean.ListBean> packageBeanList;
    private Context context;

    /**
     * sendCount is the per-recipient count of the current send and starts at 1. clickCount is the
     * combo index: 1 on the first send, incremented by each combo tap, and reset to 0 when the
     * combo times out.
     */
    private int sendCount = 1, clickCount;
    private String bannerJump;
    /**
     * Gift list of the tab now shown; it is re-read from dataMap whenever the tab changes or the
     * package list is replaced.
     */
    private List<GiftListBean.ListBean> beanList;
    private int giftPosition = 0;
    private int tabPosition = 0;
    /**
     * Keys of dataMap that double as tab ids, so the tab id from tabsList looks up its list
     * directly; a tab id other than 0 or 1 finds no entry.
     */
    private final int TAB_GIFT = 0;
    private final int TAB_PACKAGE = 1;
    private GiftListBean giftBean;
    private List<GiftTabsBean.listBean> tabsList;
    private Map<Integer, GiftListBean> dataMap;

    /**
     * Message codes for handler: HANDLE_SEND ends a combo after its delay, and HANDLE_SHOW_GIFT
     * restores the selection after show().
     */
    private int HANDLE_SEND = 0;
    private int HANDLE_SHOW_GIFT = 1;
    /**
     * Total items in the current send, which is sendCount times the number of recipients, e.g. 5
     * per person to 3 on-mic users gives 15.
     */
    private int allCount;

    private GiftDialogBean dialogBean;
    /**
     * Recipient picker, built lazily on first use and released in onDismiss.
     */
    private PopupWindow targetPopWindow;

    /**
     * Drives the combo countdown text; replaced on each send or combo tap.
     */
    private ValueAnimator valueAnimator;

    /**
     * Created with the no-looper constructor, so messages run on the looper of the thread that
     * builds the dialog.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Combo timeout: clears the session and click count and brings back the plain send
            // button, so the next tap starts a new session.
            if (msg.what == HANDLE_SEND) {
                clickCount = 0;
                sessionId = "";
                tv_send.setVisibility(View.VISIBLE);
                ll_combo.setVisibility(View.INVISIBLE);
            }
            // Re-derives beanList from the saved tab before rebuilding the grid, so the grid and
            // the tab strip agree on the same tab.
            if (msg.what == HANDLE_SHOW_GIFT) {
                LogUtil.d("tabPosition:{} giftPosition:{}", tabPosition, giftPosition);
                if (tabAdapter != null)
                    tabAdapter.setSelectedPosition(tabPosition); // 显示上次选中的分类
                beanList = dataMap.get(tabsList.get(tabPosition).getTab_id()).getList();
                dealTabChangeUI(tabsList.get(tabPosition).getTab_id());
                // 预选中礼物
                setDataToGVP(giftPosition);
            }
            return false;
        }
    });

    /**
     * Groups a first send and its combo taps; cleared when the combo times out.
     */
    private String sessionId = "";
    /**
     * Captured once when the dialog is built; it is concatenated into sessionId and parsed back to
     * an int for the send entity.
     */
    private String uid = String.valueOf(AccountManager.getAccount().getUid());
    private GiftListBean packageBean;

    /**
     * 礼物面板对话框
     *
     * @param bean           礼物列表
     * @param tabsList       选项卡列表
     * @param packageBean    我的礼物列表
     */
    public GiftDialog(@NonNull Context context, GiftListBean bean, int tabPosition, int giftPosition, GiftDialogBean dialogBean, List<GiftTabsBean.listBean> tabsList, GiftListBean packageBean) {
        // Builds the lookup map before choosing beanList, so tabsList must be non-null,
        // tabPosition must be within it, and the bean for that tab's id must be non-null.
        super(context);
        this.context = context;
        this.giftBean = bean;
        this.dialogBean = dialogBean;
        this.tabsList = tabsList;
        this.packageBean = packageBean;
        this.tabPosition = tabPosition;
        this.giftPosition = giftPosition;
        dataMap = new HashMap<>();
        dataMap.put(TAB_GIFT, bean);
        dataMap.put(TAB_PACKAGE, packageBean);
        // beanList is chosen from the tab id at tabPosition, not from the tab position itself.
        beanList = dataMap.get(tabsList.get(this.tabPosition).getTab_id()).getList();
    }

    /**
     * 在这里返回你的弹窗布局
     *
     * @return
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_gift;
    }

    /**
     * 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // initView runs before bindListen because the listeners bound there use views found in
        // initView.
        initView();
        bindListen();
    }

    private void initView() {
        tv_coin = findViewById(R.id.tv_coin);
        iv_recharge = findViewById(R.id.iv_recharge);
        tv_send = findViewById(R.id.tv_send);
        ll_combo = findViewById(R.id.ll_combo);
        tv_countdown = findViewById(R.id.tv_countdown);
        fl_cyst = findViewById(R.id.fl_cyst);
        gvp = findViewById(R.id.gvp);
        empty_view = (LinearLayout) findViewById(R.id.empty_view);
        tv_sendNumTmp = findViewById(R.id.tv_sendNumTmp);
        rvTab = findViewById(R.id.rv_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        tv_sendTarget = findViewById(R.id.tv_sendTarget);
        iv_receiveAvatar = findViewById(R.id.iv_receiveAvatar);
        tv_receiveNickname = findViewById(R.id.tv_receiveNickname);
        iv_giftBanner = findViewById(R.id.iv_giftItemBanner);
        // rvSendCount is only found in initSendCounts at the end of this method. dealTabChangeUI
        // uses it, so it may only run later, from a tab click or the show message.
        setTabs();
        updateSendTarget();
        initCoin();
        showGiftBanner(giftPosition);
        initSendCounts();
        // Paired with the unregister in onDestroy.
        EventBus.register(this);
    }

    private void setTabs() {
        // With no tabs there is no adapter, which is why the show handler null-checks tabAdapter.
        if (tabsList != null && tabsList.size() > 0) {
            tabAdapter = new TabAdapter(context, tabsList);
            tabAdapter.setClickListener(new TabAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tab switch always restarts at the first gift: it resets the grid,
                    // preselects index 0 and loads that gift's banner.
                    tabPosition = position;
                    beanList = dataMap.get(tabsList.get(tabPosition).getTab_id()).getList();
                    giftPosition = 0;
                    dealTabChangeUI(tabsList.get(tabPosition).getTab_id());
                    if (gridViewPager != null)
                        gridViewPager.resetData();
                    setDataToGVP(0);
                    showGiftBanner(0);
                }
            });
            rvTab.setAdapter(tabAdapter);
        }
    }

    /**
     * The package tab hides the count picker, since package sends always use a count of 1. An
     * empty package shows the empty view on a grey background.
     */
    private void dealTabChangeUI(int tabId) {
        //1背包
        if (tabId == 1) {
            tv_sendNumTmp.setVisibility(View.GONE);
            rvSendCount.setVisibility(View.GONE);
            // This also resets giftPosition on the package tab. So when the show message restores
            // the package tab, the first package gift is preselected whatever position was saved.
            giftPosition = 0;
            if (beanList != null && beanList.size() > 0) {
                fl_cyst.setBackground(null);
                empty_view.setVisibility(View.GONE);
            } else {
                empty_view.setVisibility(View.VISIBLE);
                fl_cyst.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
        } else {
            fl_cyst.setBackground(null);
            tv_sendNumTmp.setVisibility(View.VISIBLE);
            rvSendCount.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * Must run before any call to dealTabChangeUI or updateSendCounts, because both use
     * rvSendCount.
     */
    private void initSendCounts() {
        rvSendCount = findViewById(R.id.rv_sendCounts);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSendCount.setLayoutManager(manager);
        sendCounts = new ArrayList<>();
        sendCountAdapter = new GiftSendNumAdapter(sendCounts);
        // Picking a count ends the visible combo, so the next tap goes through the full send path
        // with the new count.
        sendCountAdapter.setClickListener(position -> {
            sendCount = sendCounts.get(position);
            tv_send.setVisibility(View.VISIBLE);
            ll_combo.setVisibility(View.INVISIBLE);
        });
        rvSendCount.setAdapter(sendCountAdapter);
        updateSendCounts();
    }

    /**
     * Disables sending when no gift is at giftPosition or the gift has no count options. Otherwise
     * it loads that gift's counts and makes its default the current count.
     */
    private void updateSendCounts() {
        if (beanList == null || beanList.size() <= 0
                || beanList.size() <= giftPosition
                || beanList.get(giftPosition) == null
        ) {
            // 不存在礼物时，隐藏份数列表
            rvSendCount.setVisibility(View.GONE);
            tv_send.setEnabled(false);
            return;
        }
        GiftListBean.ListBean.ExtraInfo extraInfo = beanList.get(giftPosition).getExtra_info();
        // 服务端未配置可赠送份数时，隐藏份数列表
        if (extraInfo == null || extraInfo.getCounts() == null || extraInfo.getCounts().size() <= 0) {
            rvSendCount.setVisibility(View.GONE);
            tv_send.setEnabled(false);
            return;
        }
        rvSendCount.setVisibility(View.VISIBLE);
        tv_send.setEnabled(true);
        // 设置默认份数
        if (extraInfo.getDefault_cnt() <= 0) {
            // A missing or non-positive default is written back into the gift's extra info as 1,
            // so later calls see 1 as well.
            extraInfo.setDefault_cnt(1);
        }
        // 更新份数列表
        sendCounts.clear();
        sendCounts.addAll(extraInfo.getCounts());
        sendCountAdapter.updateDefault(sendCounts, extraInfo.getDefault_cnt());
        sendCountAdapter.notifyDataSetChanged();
        // 当前份数恢复成默认份数
        sendCount = extraInfo.getDefault_cnt();
    }

    private void updateSendTarget() {
        // 1: 麦上全员, 2: 房间全员
        if (dialogBean.getSendType() == 1 || dialogBean.getSendType() == 2) {
            // 显示对应文案
            iv_receiveAvatar.setVisibility(View.GONE);
            tv_receiveNickname.setVisibility(View.GONE);
            // The group label is also stored as the target nickname, which the send entity later
            // carries as target_nick.
            tv_sendTarget.setVisibility(View.VISIBLE);
            if (dialogBean.getSendType() == 1) {
                tv_sendTarget.setText("麦上全员");
                dialogBean.setTargetNickname("麦上全员");
            } else {
                tv_sendTarget.setText("房间全员");
                dialogBean.setTargetNickname("房间全员");
            }
            return;
        }
        iv_receiveAvatar.setVisibility(View.VISIBLE);
        tv_receiveNickname.setVisibility(View.VISIBLE);
        tv_sendTarget.setVisibility(View.GONE);
        // 显示对应头像与昵称
        tv_receiveNickname.setText(dialogBean.getTargetNickname());
        // For a single recipient, the avatar is loaded from the target avatar URI and the nickname
        // is shown.
        GlideApp.with(context)
                .load(new GlideUriBuilder(dialogBean.getTargetAvatar()).build())
                .into(iv_receiveAvatar);
    }

    /**
     * Asynchronous: the balance text stays empty or stale until the reply arrives. optInt yields 0
     * when the key is missing, and an empty reply leaves the text unchanged. Also called from
     * show() and paySuccess().
     */
    private void initCoin() {
        repository.obtainUserCoin(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (!StringUtils.isEmpty(s)) {
                    try {
                        JSONObject obj = new JSONObject(s);
                        int coin = obj.optInt("coin");
                        // The shared PartyConstant.goldHave is kept in step with the displayed
                        // balance.
                        PartyConstant.goldHave = coin;
                        tv_coin.setText(String.valueOf(coin));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void bindListen() {
        findViewById(R.id.v_giftExplain).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftBean == null || giftBean.getIntroduce().isEmpty())
                    return;
                BasePopupView explainDialog = new XPopup.Builder(getContext()).asCustom(new GiftExplainDialog(getContext(), giftBean.getIntroduce()));
                explainDialog.show();
            }
        });

        iv_recharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeNewDialogUtil.showRechargeDialog();
            }
        });
        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first send of a session: it validates stock or coins, opens a session,
                // sends, notifies the host and then dismisses the panel.
                if (beanList == null || beanList.size() <= 0) {
                    return;
                }
                GiftListBean.ListBean bean = beanList.get(giftPosition);
                // Package tab: the count is forced to 1 and stock is checked against the total for
                // all recipients. E.g. with total 4, send type 1 and onMicNum 5, allCount is 5 and
                // the toast is shown.
                if (tabsList.get(tabPosition).getTab_id() == 1) {
                    //背包礼物
                    sendCount = 1;
                    //微团队送麦上人数
                    if (dialogBean.getSendType() == 2) {
                        // The recipient count used here is also copied into the matching ...Send
                        // field of PartyConstant.
                        PartyConstant.roomOnlineNumSend = PartyConstant.roomOnlineNum;
                        allCount = sendCount * PartyConstant.roomOnlineNum;
                    } else if (dialogBean.getSendType() == 1) {
                        PartyConstant.onMicNumSend = PartyConstant.onMicNum;
                        allCount = sendCount * PartyConstant.onMicNum;
                    } else {
                        allCount = sendCount;
                    }
                    if (bean.getTotal() < allCount) {
                        ToastUtils.showShort("数量不足哦");
                        return;
                    }
                } else {
                    // Returns until initCoin has filled the balance text, since the text is parsed
                    // as an int below.
                    if (TextUtils.isEmpty(tv_coin.getText().toString())) {
                        return;
                    }
                    sendCount = sendCountAdapter.getSelectCount();
                    // Coin cost is unit price times count times recipients. E.g. price 10, count
                    // 5, send type 1 and onMicNum 3 gives 150 coins and allCount 15; with a
                    // balance of 100 the toast is shown.
                    int price = bean.getPrice() * sendCount;
                    //微团队送麦上人数
                    if (dialogBean.getSendType() == 2) {
                        price = price * PartyConstant.roomOnlineNum;
                        PartyConstant.roomOnlineNumSend = PartyConstant.roomOnlineNum;
                        allCount = sendCount * PartyConstant.roomOnlineNum;
                    } else if (dialogBean.getSendType() == 1) {
                        price = price * PartyConstant.onMicNum;
                        PartyConstant.onMicNumSend = PartyConstant.onMicNum;
                        allCount = sendCount * PartyConstant.onMicNum;
                    } else {
                        allCount = sendCount;
                    }
                    int goldHave = Integer.parseInt(tv_coin.getText().toString());
                    if (price > goldHave) {
                        ToastUtils.showShort("金币不足哦");
                        return;
                    }
                    LogUtil.d("Price:{} sendCount:{} roomOnlineNum:{} roomOnlineNumSend:{} onMicNum:{} onMicNumSend:{}",
                            bean.getPrice(), sendCount, PartyConstant.roomOnlineNum, PartyConstant.roomOnlineNumSend, PartyConstant.onMicNum, PartyConstant.onMicNumSend
                    );
                    // Coins are deducted locally before the server replies, both in the label and
                    // in the shared PartyConstant.goldHave.
                    goldHave -= price;
                    PartyConstant.goldHave = goldHave;
                    tv_coin.setText(String.valueOf(goldHave));
                }
                clickCount = 1;
                // Starts a new session: for example uid 42 and a clock of 1000 ms give sessionId
                // "421000".
                sessionId = uid + System.currentTimeMillis();
                // sendGift reads the tab, giftPosition and sessionId fields at call time, so they
                // must be set before this line.
                sendGift(sendCount, clickCount);
                tv_send.setVisibility(View.INVISIBLE);
                ll_combo.setVisibility(View.VISIBLE);
                setAnimator();
                GiftSendEntity sendEntity = new GiftSendEntity();
                sendEntity.setAvatar(AccountManager.getAccount().getMeta().getAvatar());
                sendEntity.setSendCount(sendCount);
                sendEntity.setClickCount(clickCount);
                sendEntity.setIcon(bean.getIcon());
                sendEntity.setNickname(AccountManager.getAccount().getMeta().getNickname());
                sendEntity.setTarget_nick(dialogBean.getTargetNickname());
                sendEntity.setSession_id(sessionId);
                sendEntity.setS_uid(Integer.parseInt(uid));
                sendEntity.setGift_id(bean.getGift_id());
                if (bean.getExtra_info() != null) {
                    sendEntity.setSvga(bean.getExtra_info().getSvga());
                    sendEntity.setLottie(bean.getExtra_info().getLottie());
                }

                // 点击的是背包的礼物, 数量不足，则先不显示
                boolean isPass = (tabsList.get(tabPosition).getTab_id() != 1) || (bean.getTotal() - allCount) >= allCount;
                if (isPass) {
                    onListener.onSendClick(sessionId, bean, sendEntity, tabsList.get(tabPosition).getTab_id());
                }

                // 20秒后结束连击
                handler.removeMessages(HANDLE_SEND);
                handler.sendEmptyMessageDelayed(HANDLE_SEND, 20 * 1000);
                // The same entity object passed to the host with the per-recipient count now has
                // its count replaced by the total for all recipients before the event is posted.
                sendEntity.setSendCount(allCount);
                EventBus.postMain(GiftViewEvent.class).send(sendEntity);

                // The panel closes after each first send; the combo state in this object is kept
                // for the next show.
                dismiss();
            }
        });
        ll_combo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the gift, count and session of the last send. Only coin gifts are
                // charged in coins; package gifts cost nothing.
                GiftListBean.ListBean bean = beanList.get(giftPosition);
                // With price 0 on the package tab, the deduction below leaves the balance
                // unchanged.
                int price = tabsList.get(tabPosition).getTab_id() == 1 ? 0 : bean.getPrice() * sendCount;
                //微团队送麦上人数
                int allCount = sendCount;
                if (dialogBean.getSendType() == 2) {
                    price = price * PartyConstant.roomOnlineNum;
                    PartyConstant.roomOnlineNumSend = PartyConstant.roomOnlineNum;
                    allCount = sendCount * PartyConstant.roomOnlineNum;
                } else if (dialogBean.getSendType() == 1) {
                    price = price * PartyConstant.onMicNum;
                    PartyConstant.onMicNumSend = PartyConstant.onMicNum;
                    allCount = sendCount * PartyConstant.onMicNum;
                }
                // Parses the balance text, so the label must hold a number by this point; it does
                // after a first coin send.
                int goldHave = Integer.parseInt(tv_coin.getText().toString());
                if (price > goldHave) {
                    ToastUtils.showShort("金币不足哦");
                    return;
                }
                LogUtil.d("Price:{} sendCount:{} roomOnlineNum:{} roomOnlineNumSend:{} onMicNum:{} onMicNumSend:{}",
                        bean.getPrice(), sendCount, PartyConstant.roomOnlineNum, PartyConstant.roomOnlineNumSend, PartyConstant.onMicNum, PartyConstant.onMicNumSend
                );
                goldHave -= price;
                PartyConstant.goldHave = goldHave;
                tv_coin.setText(String.valueOf(goldHave));
                // Reuses the sessionId of the first send with the next click index, e.g. the
                // second tap sends clickCount 2.
                clickCount++;
                sendGift(sendCount, clickCount);
                setAnimator();
                // The host receives the total for all recipients and the click index.
                onListener.onComboClick(allCount, clickCount);
                // 20秒后结束连击
                if (handler.hasMessages(HANDLE_SEND))
                    handler.removeMessages(HANDLE_SEND);
                handler.sendEmptyMessageDelayed(HANDLE_SEND, 20 * 1000);
            }
        });
        tv_sendTarget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target label toggles the picker: a tap while it shows closes it, and any
                // other tap opens it.
                if (targetPopWindow != null && targetPopWindow.isShowing()) {
                    targetPopWindow.dismiss();
                } else {
                    showSendTargetDialog();
                }
            }
        });
        iv_giftBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bannerJump is reset to empty in showGiftBanner, so gifts without a banner make
                // this tap do nothing. Router exceptions are caught and only printed.
                if (bannerJump.isEmpty())
                    return;
                try {
                    Router.createStationWithUri(bannerJump).start(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showSendTargetDialog() {
        if (targetPopWindow == null) {
            // Built once and reused until onDismiss clears targetPopWindow.
            View contentView = LayoutInflater.from(Utils.getApp()).inflate(R.layout.dialog_party_gift_send_select, null);
            tv_sendTargetMicro = contentView.findViewById(R.id.tv_sendTargetMicro);
            tv_sendTargetMicro.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogBean != null) {
                        // Choosing the on-mic group keeps any running combo on screen.
                        dialogBean.setSendType(1);
                        updateSendTarget();
                        targetPopWindow.dismiss();
                    }
                }
            });
            tv_sendTargetAll = contentView.findViewById(R.id.tv_sendTargetAll);
            tv_sendTargetAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogBean != null) {
                        // Choosing the whole room brings back the send button, so the next tap
                        // starts a new session rather than a combo.
                        tv_send.setVisibility(View.VISIBLE);
                        ll_combo.setVisibility(View.INVISIBLE);
                        dialogBean.setSendType(2);
                        updateSendTarget();
                        targetPopWindow.dismiss();
                    }
                }
            });
            // Fixed 82 × 73 dp window that does not take focus and is not closed by outside
            // touches; it is shown 5 dp below the target label.
            targetPopWindow = new PopupWindow(contentView, SizeUtils.dp2px(82), SizeUtils.dp2px(73));
            targetPopWindow.setFocusable(false);
            targetPopWindow.setOutsideTouchable(false);
        }
        targetPopWindow.showAsDropDown(tv_sendTarget, 0, SizeUtils.dp2px(5));
    }

    /**
     * Hides and clears the banner and its jump target first, so a gift without a banner leaves no
     * old image or link behind.
     */
    public void showGiftBanner(int position) {
        iv_giftBanner.setVisibility(View.INVISIBLE);
        iv_giftBanner.setImageDrawable(null);
        bannerJump = "";
        if (beanList == null || beanList.size() <= 0 || position < 0 || position >= beanList.size() || beanList.get(position).getExtra_info() == null || beanList.get(position).getExtra_info().getBanner().isEmpty()) {
            return;
        }
        iv_giftBanner.setVisibility(View.VISIBLE);
        bannerJump = beanList.get(position).getExtra_info().getBan_jump();
        GlideApp.with(context)
                .load(new GlideUriBuilder(beanList.get(position).getExtra_info().getBanner()).build())
                .into(iv_giftBanner);
    }

    public void setDataToGVP(int position) {
        // The grid shows eight gifts per page and preselects position. The position it reports on
        // click is used directly as the index into beanList.
        gridViewPager = gvp.setPageSize(8).setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int row, int position) {
                giftPosition = position;
                // Selecting a gift ends the visible combo and resets the click count to 1.
                clickCount = 1;
                tv_send.setVisibility(View.VISIBLE);
                ll_combo.setVisibility(View.INVISIBLE);
                showGiftBanner(position);
                // Only tab id 0 reloads the count options; the package tab keeps the picker
                // hidden.
                if (tabsList.get(tabPosition).getTab_id() == 0)
                    updateSendCounts();
            }
        }).init(beanList, position);
    }

    /**
     * Read back the current selection, the same values the constructor accepts.
     */
    public int getTabPosition() {
        return tabPosition;
    }

    public int getGiftPosition() {
        return giftPosition;
    }

    @Override
    public void RestCombo(int clickCount) {
        this.clickCount = clickCount;
        setAnimator();
        if (handler.hasMessages(HANDLE_SEND))
            handler.removeMessages(HANDLE_SEND);
        handler.sendEmptyMessageDelayed(HANDLE_SEND, 20 * 1000);
    }

    @Override
    public void paySuccess() {
        initCoin();
    }

    @Override
    public void payFail() {

    }

    @Override
    public void payCancel() {

    }

    /**
     * Host callbacks. Send and dismiss call them without a null check, so setOnListener must be
     * called before the panel is used.
     */
    public interface OnListener {
        void onSendClick(String sessionId, GiftListBean.ListBean bean, GiftSendEntity sendEntity, int tab_id);

        void onComboClick(int allCount, int clickCount);

        void onDismiss();
    }

    public void setOnListener(OnListener listener) {
        this.onListener = listener;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        LogUtil.d("onDismiss");
        // The picker is closed and dropped, so the next showSendTargetDialog builds a fresh one.
        if (targetPopWindow != null)
            targetPopWindow.dismiss();
        targetPopWindow = null;
        onListener.onDismiss();
    }

    private void setAnimator() {
        // Cancels the previous countdown, so only one updates tv_countdown at a time.
        if (valueAnimator != null) valueAnimator.cancel();
        // Counts from 199 down to 0 linearly over 20 seconds, about 10 steps a second, in step
        // with the HANDLE_SEND delay.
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
        // The restore is queued as a message rather than run inline, so it happens on the
        // handler's next turn after the popup starts showing. The package list refresh and the
        // balance reload are requested at the same time.
        handler.sendEmptyMessage(HANDLE_SHOW_GIFT);
        EventBus.postMain(GiftViewEvent.class).refreshPackage();
        initCoin();
        return view;
    }

    /**
     * 点击连击送礼物，只需赠送的数量和连击次数
     *
     * @param count      份数
     * @param clickCount 连击数
     */
    private void sendGift(int count, int clickCount) {
        // Sends the gift at giftPosition on the current tab, with the current target, room and
        // sessionId. The reply body is ignored.
        repository.obtainGiftSend(dialogBean.getRid(), dialogBean.getSendType(), dialogBean.getTargetId(), tabsList.get(tabPosition).getTab_id(), beanList.get(giftPosition).getGift_id(), sessionId, count, clickCount, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors that are not business errors show a generic network tip; business errors
                // are read by their code.
                if (!(e instanceof BizException)) {
                    TipDialogTools.showError(context, "网络不给力，请稍后再试");
                    return;
                }
                BizException exception = (BizException) e;
                BizErrorData bizErrorBean = exception.getErrorBean();
                int code = bizErrorBean.getCode();
                bizErrorBean.getMessage();
                // 数量不足
                if (code == 663937) {
                    // This code also removes the combo view through GiftViewEvent.
                    EventBus.postMain(GiftViewEvent.class).removeComboView();
                }
            }
        });
    }

    /**
     * Replaces the package entry in dataMap. The grid is rebuilt from the first gift only when the
     * package tab is showing; otherwise the new list is used on the next switch to that tab.
     */
    public void setPackageBean(GiftListBean packageBean) {
        this.packageBean = packageBean;
        dataMap.put(TAB_PACKAGE, packageBean);
        if (tabsList.get(tabPosition).getTab_id() == 1) {
            beanList = packageBean.getList();
            dealTabChangeUI(tabsList.get(tabPosition).getTab_id());
            if (gridViewPager != null)
                gridViewPager.resetData();
            setDataToGVP(0);
        }
    }
}
