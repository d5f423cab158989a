/*
 * Loads gift, tab and backpack data through GiftRepository, opens GiftDialog in an XPopup, adds a
 * ComboView after a send, and animates gift banners in four slots laid over the activity's content
 * view. Gift events arrive through the GiftViewEvent methods; each is passed to the optional
 * listener, may play on GiftAnimation, and is then placed by showGift into a slot or a waiting
 * queue. A one-second Timer hides slots idle for over two seconds, and each slide-out feeds the
 * next queued gift into the freed slot. onResume and onStop gate display work, and unregister
 * stops the timer, handler, popup and EventBus registration.
 */
package com.ixvirio.app.xlove.party.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.KeyboardUtils;
import com.ixvirio.app.xlove.party.gift.customview.ComboView;
import com.ixvirio.app.xlove.party.gift.customview.GiftAnimation;
import com.ixvirio.app.xlove.party.gift.customview.JointBitmapUtils;
import com.ixvirio.app.xlove.party.gift.event.GiftViewEvent;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.gift.model.GiftTabsBean;
import com.ixvirio.app.xlove.party.gift.model.ItemBean;
import com.ixvirio.app.xlove.party.gift.repository.GiftRepository;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.gift.repository.datasource.GiftResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftView implements GiftViewEvent {

    /**
     * Compared against GiftDialogBean.getGiftViewType(); any type other than TYPE_CHAT gets the
     * banner layer and the GiftAnimation layer, and the combo button's bottom margin depends on
     * which of the two is set.
     */
    public static int TYPE_PARTY_ROOM = 0; //群聊礼物
    public static int TYPE_CHAT = 1; //私聊礼物
    private ViewGroup mRootView;
    private GiftAnimation giftAnimation;
    private GiftDialog giftDialog;
    /**
     * Tab and gift selection saved when the dialog is dismissed and handed to the next GiftDialog,
     * so the dialog reopens on the same item.
     */
    private int giftPosition = 0, tabPosition = 0;
    private List<SVGAImageView> mSvgaList = new ArrayList<>();
    private ComboView comboView;
    private Context context;

    private GiftRepository mRepository;

    private List<GiftListBean.ListBean> listBean;//礼物列表
    private List<GiftTabsBean.listBean> tabsList;//礼物分类
    private GiftListBean giftBean;

    private GiftDialogBean dialogBean;

    /**
     * Needs an Activity context, because the cast and android.R.id.content supply the root
     * FrameLayout that the banner layer, GiftAnimation and ComboView are added to. The EventBus
     * registration made here is undone in unregister. Data loads asynchronously, so showGiftDialog
     * does nothing until the gift list has arrived.
     */
    public GiftView(Context context) {
        EventBus.register(this);
        this.context = context;
        mRootView = ((Activity) context).findViewById(android.R.id.content);
        mRootView.getGlobalVisibleRect(new Rect());
        initData();
        if (dialogBean != null && dialogBean.getGiftViewType() != TYPE_CHAT) {
            initGiftListView();//:TODO 私聊的是否需要展示动画图层
        }
    }

    /**
     * With a type other than TYPE_CHAT this builds the banner slots, starts the cleanup timer and
     * adds the full-screen GiftAnimation layer. With TYPE_CHAT nothing is added, so giftAnimation
     * stays null and the animation calls in send and receive are skipped.
     */
    public void setGiftViewType(int type) {
        if (dialogBean != null) {
            dialogBean.setGiftViewType(type);
        }
        if (type != TYPE_CHAT) {
            initGiftListView();
            giftAnimation = new GiftAnimation(context);
            mRootView.addView(giftAnimation);
        }

    }

    /**
     * Creates the repository once and, while the gift list is missing, requests the list, the tabs
     * (only if none are held) and the backpack. Each answer lands in its own
     * DefaultSubscriber.onNext, so the fields fill in later and in no fixed order; a null list
     * result leaves giftBean and listBean unset, so a later call retries.
     */
    public void initData() {
        if (mRepository == null) {
            mRepository = new GiftRepository(new GiftResource(new GiftApi()));
        }
        if (giftBean == null || listBean == null) {
            //获取礼物列表
            mRepository.obtainGiftList(new DefaultSubscriber<GiftListBean>() {
                @Override
                public void onNext(GiftListBean bean) {
                    super.onNext(bean);
                    if (bean != null) {
                        giftBean = bean;
                        listBean = giftBean.getList();
                    }
                }
            });
            // showComboView indexes tabsList by tab position, so tabs must have loaded before a
            // send can show a combo button.
            if (tabsList == null || tabsList.size() <= 0) {
                mRepository.getGiftTabs(new DefaultSubscriber<GiftTabsBean>() {
                    @Override
                    public void onNext(GiftTabsBean bean) {
                        super.onNext(bean);
                        tabsList = bean.getList();
                    }
                });
            }
            getPackageList();
        }
    }

    /**
     * Backpack expiry poll on the main looper. Message 0 compares each backpack item's end_ts with
     * the current time, both in seconds, and refetches the backpack at the first item that has
     * expired; an item whose end_ts equals the current second already counts as expired.
     * getPackageList is what sends the first message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        private final int HANDLER_TIME = 0;


        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == HANDLER_TIME) {
                long currentTime = System.currentTimeMillis() / 1000;
                for (int i = 0; i < packageListBean.size(); i++) {
                    long end_ts = packageListBean.get(i).getEnd_ts();
                    LogUtil.d("currentTime:{} end_ts:{}", currentTime, end_ts);

                    if (end_ts <= currentTime) {
                        getPackageList();
                        break;
                    }
                }
                // The repost happens whether or not a refetch started, so the loop runs until
                // getPackageList removes message 0 for an empty backpack or unregister clears the
                // handler.
                handler.sendEmptyMessageDelayed(HANDLER_TIME, 1000 * 30);
            }
            return false;
        }
    });

    /**
     * 获取背包数据
     */
    private GiftListBean giftPackageBean;
    /**
     * Read by the handler on each poll; it is set only by a backpack response, and only a
     * non-empty response starts the poll.
     */
    private List<GiftListBean.ListBean> packageListBean;

    /**
     * Fetches the backpack and keeps the expiry poll in step with it. The literal 0 here is the
     * same what-value the handler checks as HANDLER_TIME.
     */
    private void getPackageList() {
        LogUtil.d("getPackageList");
        //获取背包数据
        mRepository.obtainPackageList(new DefaultSubscriber<GiftListBean>() {
            @Override
            public void onNext(GiftListBean bean) {
                super.onNext(bean);
                if (bean != null) {
                    giftPackageBean = bean;
                    packageListBean = giftPackageBean.getList();
                    // An empty or missing list removes the pending poll; a non-empty one starts
                    // it, and hasMessages keeps a refresh from starting a second loop beside one
                    // already queued.
                    if (packageListBean == null || packageListBean.size() <= 0) {
                        handler.removeMessages(0);
                    } else {
                        if (!handler.hasMessages(0)) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                    // A dialog that is already open gets the new backpack without being rebuilt.
                    if (giftDialog != null) {
                        giftDialog.setPackageBean(giftPackageBean);
                    }
                }
            }
        });
    }

    /**
     * 打开礼物Dialog
     */
    private BasePopupView giftPop;

    /**
     * Returns without showing anything if the bean is null or the gift list is missing or empty.
     * Each call builds a new GiftDialog seeded with the saved tab and gift position plus the
     * current tabs and backpack. Chat mode shows it without a shadow and with a light status bar,
     * other modes over a half-transparent black shadow. The stored dialogBean is later read by
     * showComboView and its finish request.
     */
    public void showGiftDialog(GiftDialogBean dialogBean) {
        LogUtil.d("DefKeyboardHeight:{}", KeyboardUtils.getDefKeyboardHeight(context));

        if (dialogBean == null || listBean == null || listBean.size() <= 0) return;
        this.dialogBean = dialogBean;

        giftDialog = new GiftDialog(context, giftBean, tabPosition, giftPosition, dialogBean, tabsList, giftPackageBean);
        LogUtil.d("GiftViewType：{}", dialogBean.getGiftViewType());
        if (dialogBean.getGiftViewType() == TYPE_CHAT) {
            giftPop = new XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .hasStatusBarShadow(false)
                    .isLightStatusBar(true)
                    .asCustom(giftDialog)
                    .show();
        } else {
            giftPop = new XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .shadowBgColor(Color.parseColor("#80000000"))
                    .hasStatusBarShadow(false)
                    .asCustom(giftDialog).show();
        }

        // onDismiss saves the dialog's selection, onSendClick swaps in a new combo button, and
        // onComboClick adds to the count of the button currently held.
        giftDialog.setOnListener(new GiftDialog.OnListener() {
            @Override
            public void onDismiss() {
                giftPosition = giftDialog.getGiftPosition();
                tabPosition = giftDialog.getTabPosition();
            }

            @Override
            public void onSendClick(final String session_id, GiftListBean.ListBean listBean, GiftSendEntity entity, int index) {
                //多次点击
                if (comboView != null) {
                    comboView.stopCountDown();
                    mRootView.removeView(comboView);
                }

                // For index 1 with a total of one or less no combo button appears; the same index
                // is the tabsList position used by showComboView.
                if (index == 1 && listBean.getTotal() <= 1)
                    return;
                showComboView(session_id, listBean, entity, index);

            }

            @Override
            public void onComboClick(int index, int num) {
                if (comboView != null) {
                    comboView.addNum(index, num);
                }
            }
        });

    }

    /**
     * True between onResume and onStop. While false, receive, send and showComboView return at
     * once, so gifts arriving then are neither animated nor queued and the listener is not told.
     */
    private boolean isShow = false;

    public void onResume() {
        isShow = true;
    }

    public void onStop() {
        isShow = false;
    }

    Timer timer;

    /**
     * Stops the slot cleanup timer, destroys the popup, releases the animation layer, drops every
     * pending handler message so the backpack poll ends, and removes the EventBus registration.
     */
    public void unregister() {
        if (timer != null)
            timer.cancel();
        if (giftPop != null) {
            giftPop.onDestroy();
        }
        if (giftAnimation != null) {
            giftAnimation.release();
        }
        handler.removeCallbacksAndMessages(null);
        EventBus.unregister(this);
    }

    /**
     * Adds a ComboView over the content view for the gift just sent, carrying the tab id at
     * position in tabsList, so tabsList must hold an entry there. When its countdown finishes it
     * removes itself and reports the session with the room's rid through obtainGiftSendGiftInfo.
     */
    private void showComboView(String session_id, GiftListBean.ListBean listBean, GiftSendEntity entity, int position) {
        if (!isShow)
            return;
        //显示Combo
        comboView = new ComboView(context);
        comboView.setData(dialogBean, session_id, listBean, entity, tabsList.get(position).getTab_id(), position);

        mRootView.addView(comboView);


        comboView.setOnComboFinishListener(new ComboView.OnComboFinishListener() {
            @Override
            public void comboFinish() {
                LogUtil.d("ming OnComboFinish");
                comboView.stopCountDown();
                mRootView.removeView(comboView);
                LogUtil.d("");
                mRepository.obtainGiftSendGiftInfo(session_id, dialogBean.getRid(), new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An empty reply stops here; otherwise the JSON is parsed only to log its
                        // content field, and nothing is shown.
                        if (s.isEmpty()) return;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            LogUtil.d("comboFinish content {}", jsonObject.optString("content"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }
        });

        // The cast holds because addView on the content FrameLayout gave the view
        // FrameLayout.LayoutParams, which are edited after adding and reapplied. Example: a party
        // room places the 70dp square 10dp from the right edge and 75dp above the bottom; chat
        // puts it 115dp above the bottom.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) comboView.getLayoutParams();
        layoutParams.width = DisplayHelper.dp2px(context, 70);
        layoutParams.height = DisplayHelper.dp2px(context, 70);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        layoutParams.rightMargin = DisplayHelper.dp2px(context, 10);
        if (dialogBean.getGiftViewType() == TYPE_PARTY_ROOM) { //群聊礼物
            layoutParams.bottomMargin = DisplayHelper.dp2px(context, 75);
        }
        if (dialogBean.getGiftViewType() == TYPE_CHAT) {//私聊礼物
            LogUtil.d("getGiftViewType 432423");
            layoutParams.bottomMargin = DisplayHelper.dp2px(context, 115);
        }
        comboView.setLayoutParams(layoutParams);

    }

    private View giftListLayout;
    private List<RelativeLayout> itemViewList = new ArrayList<>();
    /**
     * Parallel to itemViewList by index: entry i is the gift shown, or last shown, in slot i. It
     * is synchronized because the Timer thread in cleanView reads it while the UI thread replaces
     * entries.
     */
    private List<ItemBean> itemDataList = Collections.synchronizedList(new ArrayList<ItemBean>());

    /**
     * Gifts waiting while no slot is free, with at most one entry per session_id because showGift
     * merges repeats; removeGiftView feeds its head into a slot that has just slid out.
     */
    private List<ItemBean> queue = Collections.synchronizedList(new ArrayList<ItemBean>());

    private NumberAnim giftNumberAnim;
    private NumberAnim2 giftNumberAnim2;

    /**
     * Inflates the banner layer and pins it 391dp above the bottom of the content view, taking the
     * root_layout inside item1 to item4 as the four slots, then creates the shared number
     * animators and starts the cleanup timer.
     */
    private void initGiftListView() {
        giftListLayout = LayoutInflater.from(context).inflate(R.layout.layout_gift_list, null);
        mRootView.addView(giftListLayout);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giftListLayout.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = DisplayHelper.dp2px(context, 391);
        giftListLayout.setLayoutParams(layoutParams);

        itemViewList.add(giftListLayout.findViewById(R.id.item1).findViewById(R.id.root_layout));
        itemViewList.add(giftListLayout.findViewById(R.id.item2).findViewById(R.id.root_layout));
        itemViewList.add(giftListLayout.findViewById(R.id.item3).findViewById(R.id.root_layout));
        itemViewList.add(giftListLayout.findViewById(R.id.item4).findViewById(R.id.root_layout));
        // One placeholder per slot view, so itemDataList and itemViewList keep the same length and
        // index the same slots.
        for (int i = 0; i < itemViewList.size(); i++) {
            itemDataList.add(new ItemBean(0, 1, "", 0, "", "", "", "", -1));
        }

        LogUtil.d("ming itemViewListSize:" + itemViewList.size());

        giftNumberAnim = new NumberAnim();
        giftNumberAnim2 = new NumberAnim2();
        cleanView();
    }


    /**
     * 发受礼物
     */

    @Override
    public void receive(GiftSendEntity entity) {
        // Event entry for an incoming gift. Only while the screen is shown, the listener is told
        // first, then the full-screen animation plays if there is a layer for it, and the banner
        // goes through showGift with a final ItemBean argument of 1, the path on which a repeat
        // from the same session overwrites the shown count.
        if (!isShow)
            return;
        LogUtil.d("giftJson receive entity:" + AppTools.getGson().toJson(entity));
        if (listener != null) {
            listener.receive(entity);
        }
        String session_id = entity.getSession_id();
        String avatar = entity.getAvatar();
        String nickname = entity.getNickname();
        String target_nick = entity.getTarget_nick();
        String icon = entity.getIcon();
        int sendCount = entity.getSendCount();

        int gift_id = entity.getGift_id();

        String lottie = entity.getLottie();

        int userId = 0;
        LogUtil.d("showSvgaAnimation userGiftSvga --- {} {} {}", AccountManager.getAccount().getUid(), userId, AccountManager.getAccount().getUid() == userId);
        // Gift id 3 plays its lottie URL through the same userGiftSvga call and other gifts play
        // svga; either is skipped when its URL is empty or there is no GiftAnimation layer.
        if (gift_id == 3) {
            if (!TextUtils.isEmpty(lottie) && giftAnimation != null)
                giftAnimation.userGiftSvga(lottie, session_id);
        } else {
            if (!TextUtils.isEmpty(entity.getSvga()) && giftAnimation != null) {
                LogUtil.d("showSvgaAnimation userGiftSvga --- 1:{}", entity.getSvga());
                giftAnimation.userGiftSvga(entity.getSvga(), session_id);
            }
        }
        showGift(new ItemBean(1, sendCount, session_id, 0, avatar, nickname, target_nick, icon, 1));
    }

    /**
     * Reloads the backpack; the response also restarts or stops the expiry poll and updates an
     * open dialog.
     */
    @Override
    public void refreshPackage() {
        getPackageList();
    }

    /**
     * Only detaches the combo view; comboView keeps its reference, so the next onSendClick still
     * stops and removes it.
     */
    @Override
    public void removeComboView() {
        if (mRootView != null && comboView != null) {
            mRootView.removeView(comboView);
        }
    }

    private OnGiftReceiveOrSendListener listener;

    /**
     * Follows the same path as receive, with the listener called before the log. The final
     * ItemBean argument is 0, so showGift adds the sent count to a matching slot or queue entry
     * instead of replacing it. Example: a slot showing 5 for a session becomes 8 after a send of
     * 3, but 3 after a receive of 3.
     */
    @Override
    public void send(GiftSendEntity entity) {
        if (!isShow)
            return;
        if(listener!=null){
            listener.send(entity);
        }
        LogUtil.d("giftJson send entity:" + AppTools.getGson().toJson(entity));
        String session_id = entity.getSession_id();
        String avatar = entity.getAvatar();
        String nickname = entity.getNickname();
        String target_nick = entity.getTarget_nick();
        String icon = entity.getIcon();
        int sendCount = entity.getSendCount();
        int gift_id = entity.getGift_id();
        String lottie = entity.getLottie();
        if (gift_id == 3) {
            if (!TextUtils.isEmpty(lottie) && giftAnimation != null)
                giftAnimation.userGiftSvga(lottie, session_id);
        } else {
            if (!TextUtils.isEmpty(entity.getSvga()) && giftAnimation != null) {
                LogUtil.d("showSvgaAnimation userGiftSvga --- 1:{}", entity.getSvga());
                giftAnimation.userGiftSvga(entity.getSvga(), session_id);
            }
        }
        showGift(new ItemBean(1, sendCount, session_id, 0, avatar, nickname, target_nick, icon, 0));
    }

    /**
     * Places one banner gift in three passes. First, a slot already holding the same session_id is
     * updated: if it had expired (type 0) the counts merge and the entry animation replays with
     * the slot's stored names and images; if it is still showing, only the number changes and
     * pops. Second, the first expired slot takes the item with a full entry animation. Third, the
     * item merges into or joins the queue.
     */
    private void showGift(ItemBean itemBean) {
        for (int i = 0; i < itemDataList.size(); i++) {
            ItemBean slotBean = itemDataList.get(i);
            if (slotBean.type == 0 && slotBean.session_id.equals(itemBean.session_id)) {

                if (itemBean.identity == 1) {
                    slotBean.count = itemBean.count;
                } else {
                    slotBean.count += itemBean.count;
                }

                // A fresh time and type 1 stop cleanView from treating the slot as idle for the
                // next two seconds.
                slotBean.time = System.currentTimeMillis();
                slotBean.type = 1;
                // The same object is stored back, so a cleanView runnable already posted for this
                // entry sees the refreshed time and leaves the slot alone.
                itemDataList.set(i, slotBean);
                RelativeLayout itemView = itemViewList.get(i);

                final ImageView iv_head = itemViewList.get(i).findViewById(R.id.iv_head);
                final TextView tv_sName = itemViewList.get(i).findViewById(R.id.tv_sendName);
                final TextView tv_rName = itemViewList.get(i).findViewById(R.id.tv_receiveName);
                final ImageView iv_gift = itemViewList.get(i).findViewById(R.id.iv_gift);
                final ImageView iv_num = itemViewList.get(i).findViewById(R.id.iv_num);
                final ImageView iv_gift_bg = itemViewList.get(i).findViewById(R.id.iv_gift_bg);
                iv_gift_bg.setImageResource(R.drawable.ic_bg_party_gift_normal);
                iv_num.setVisibility(View.INVISIBLE);
                // The stored gift URL is captured now and loaded only when the slide-in ends.
                final String giftUrl = itemDataList.get(i).giftUrl;

                LogUtil.e("ming headUrl:" + itemDataList.get(i).headUrl);
                Glide.with(context)
                        .asBitmap()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .load(itemDataList.get(i).headUrl)
                        .into(iv_head);
                tv_sName.setText(itemDataList.get(i).sName);
                tv_rName.setText(itemDataList.get(i).rName);
                iv_gift.setImageDrawable(null);
                // The number image is drawn from the merged count and stays invisible until the
                // gift image has slid in.
                iv_num.setImageBitmap(JointBitmapUtils.combineGiftBitmap(JointBitmapUtils.giftNumImage(context, String.valueOf(itemDataList.get(i).count))));
                // Ten or more switches to the large-count background; below ten the normal
                // background set above stays.
                if (slotBean.count >= 10) {
                    iv_gift_bg.setImageResource(R.drawable.ic_bg_party_gift_more);
                }
                // Entry sequence: the slot becomes visible as its slide-in starts, the gift image
                // loads and slides in when that ends, and only then does the number pop in through
                // NumberAnim. The animations are loaded per call, so each listener works on this
                // slot's views.
                final TranslateAnimation in = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.party_gift_in);
                final TranslateAnimation img_in = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.party_gift_img_in);
                itemView.startAnimation(in);

                in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        itemView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 加载动画顺播
                        Glide.with(context)
                                .load(giftUrl)
                                .into(iv_gift);
                        iv_gift.startAnimation(img_in);
                    }
                });
                img_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        giftNumberAnim.showAnimator(iv_num);
                        iv_num.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                return;
            } else if (slotBean.type == 1 && slotBean.session_id.equals(itemBean.session_id)) {
                if (itemBean.identity == 1) {
                    slotBean.count = itemBean.count;
                } else {
                    slotBean.count += itemBean.count;
                }

                ImageView iv_num = itemViewList.get(i).findViewById(R.id.iv_num);
                final ImageView iv_gift_bg = itemViewList.get(i).findViewById(R.id.iv_gift_bg);
                iv_num.setImageBitmap(JointBitmapUtils.combineGiftBitmap(JointBitmapUtils.giftNumImage(context, String.valueOf(itemDataList.get(i).count))));
                slotBean.time = itemBean.time;
                // NumberAnim2 runs the same 1.5 to 1.0 scale over 80ms instead of the 20ms used on
                // first appearance.
                giftNumberAnim2.showAnimator(iv_num);
                if (slotBean.count >= 10) {
                    iv_gift_bg.setImageResource(R.drawable.ic_bg_party_gift_more);
                }
                return;

            }

        }

        // Reached only when no slot holds this session: the first type-0 slot, whatever session it
        // last showed, is overwritten with the new item and its old count is dropped.
        for (int i = 0; i < itemDataList.size(); i++) {
            ItemBean slotBean = itemDataList.get(i);
            LogUtil.d("ming ItemBean:" + slotBean.toString());
            if (slotBean.type == 0) {
                Log.e("TAG", "addItem: 来添加数据");
                // The new item object becomes the slot's entry, so a cleanView runnable posted for
                // the old entry fails its identity check and skips this slot.
                itemDataList.set(i, itemBean);
                RelativeLayout itemView = itemViewList.get(i);

                final ImageView iv_head = itemViewList.get(i).findViewById(R.id.iv_head);
                final TextView tv_sName = itemViewList.get(i).findViewById(R.id.tv_sendName);
                final TextView tv_rName = itemViewList.get(i).findViewById(R.id.tv_receiveName);
                final ImageView iv_gift = itemViewList.get(i).findViewById(R.id.iv_gift);
                final ImageView iv_num = itemViewList.get(i).findViewById(R.id.iv_num);
                final ImageView iv_gift_bg = itemViewList.get(i).findViewById(R.id.iv_gift_bg);

                iv_gift_bg.setImageResource(R.drawable.ic_bg_party_gift_normal);
                iv_num.setVisibility(View.INVISIBLE);
                //加载圆形头像
                final String giftUrl = itemDataList.get(i).giftUrl;

                LogUtil.e("ming headUrl:" + itemDataList.get(i).headUrl);
                Glide.with(context)
                        .asBitmap()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .load(itemDataList.get(i).headUrl)
                        .into(iv_head);
                tv_sName.setText(itemDataList.get(i).sName);
                tv_rName.setText(itemDataList.get(i).rName);
                iv_gift.setImageDrawable(null);


                iv_num.setImageBitmap(JointBitmapUtils.combineGiftBitmap(JointBitmapUtils.giftNumImage(context, String.valueOf(itemDataList.get(i).count))));
                // The new item's count is the slot's count here, since the item itself was just
                // stored in the slot.
                if (itemBean.count >= 10) {
                    iv_gift_bg.setImageResource(R.drawable.ic_bg_party_gift_more);
                }
                final TranslateAnimation in = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.party_gift_in);
                final TranslateAnimation img_in = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.party_gift_img_in);
                itemView.startAnimation(in);

                in.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        itemView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 加载动画顺播
                        Glide.with(context)
                                .load(giftUrl)
                                .into(iv_gift);
                        iv_gift.startAnimation(img_in);
                    }
                });
                img_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        giftNumberAnim.showAnimator(iv_num);
                        iv_num.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                return;
            }
        }
        // A gift for a session that is already queued is merged into that entry: a received gift
        // replaces the count, a sent gift adds to it, and the time is refreshed, instead of adding
        // a second entry.
        for (ItemBean slotBean : queue) {
            if (slotBean.session_id.equals(itemBean.session_id)) {
                if (itemBean.identity == 1) {
                    slotBean.count = itemBean.count;
                } else {
                    slotBean.count += itemBean.count;
                }
                slotBean.time = System.currentTimeMillis();
                Log.e("TAG", "showGift: 更新了");
                return;
            }
        }
        // No slot and no queued entry has this session, so the item waits at the tail in arrival
        // order.
        queue.add(itemBean);

    }

    /**
     * Runs every second on the timer thread. A slot idle for more than 2000ms is handled on the UI
     * thread through giftListLayout.post. Showing slots animate out and free slots are just hidden, and both
     * end up with type 0. Free slots stay past the threshold, so they are hidden again on every
     * tick.
     */
    private void cleanView() {
        // Created by initGiftListView and cancelled in unregister.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The scan runs on the Timer thread; only the view changes and the type reset are
                // posted to the UI thread.
                for (int i = 0; i < itemDataList.size(); i++) {
                    final ItemBean itemBean = itemDataList.get(i);
                    final int index = i;
                    if ((System.currentTimeMillis() - itemBean.time) > 2000) {
                        giftListLayout.post(() -> {
                            // Rechecked on the UI thread because showGift may have replaced the
                            // slot's entry or refreshed its time after the timer thread saw it as
                            // idle; in either case the slot is left as it is.
                            if (itemDataList.get(index) != itemBean || (System.currentTimeMillis() - itemBean.time) <= 2000) {
                                return;
                            }
                            if (itemBean.type == 1) {
                                removeGiftView(index);
                            } else {
                                itemViewList.get(index).setVisibility(View.INVISIBLE);
                            }
                            // Setting type 0 at once, before the slide-out ends, lets showGift
                            // reuse the slot for the same session or for the next queued gift.
                            itemBean.type = 0;

                        });
                    }
                }

            }
        }, 0, 1000);

    }

    /**
     * Slides slot i out, hides it when the animation ends, then offers the head of the queue to
     * showGift. cleanView has already set the slot's type to 0, so the head can land in this slot;
     * if no slot is free, the head stays queued at the front.
     */
    private void removeGiftView(int i) {
        // 加载动画逆播
        //清除view
        RelativeLayout removeGiftView = itemViewList.get(i);

        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.party_gift_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeGiftView.setVisibility(View.INVISIBLE);
                Log.e("TAG", "onAnimationEnd: 展示新数据" + queue.size());
                if (!queue.isEmpty()) {
                    Log.e("TAG", "onAnimationEnd: 展示新数据" + queue.get(0).count);
                    // The head is taken off the queue before showGift and put back at the head if
                    // no slot takes it.
                    ItemBean head = queue.remove(0);
                    showGift(head);
                    // Removing the head before showGift matters: left in the queue, showGift's
                    // queue pass would find its own session there and merge the item into itself,
                    // turning a sent count of 4 into 8. If no slot was free, showGift appended the
                    // head at the tail, and this moves it back to the front.
                    if (queue.remove(head)) {
                        queue.add(0, head);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        removeGiftView.startAnimation(animation);
    }


    /**
     * One instance serves all four slots. Starting a pop first strips the listeners from the
     * previous animator and cancels and ends it, so a new pop on any slot cuts short one still
     * running on another. Each pop scales X and Y together from 1.5 to 1.0 over 20ms.
     */
    private class NumberAnim {
        private Animator lastAnimator;

        public void showAnimator(View target) {
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(target,
                    "scaleX", 1.5f, 1.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(target,
                    "scaleY", 1.5f, 1.0f);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(anim1, anim2);
            animSet.setDuration(20);
            lastAnimator = animSet;
            lastAnimator.start();
        }
    }

    /**
     * The same pop as NumberAnim over 80ms, used when a slot already on screen gets a higher
     * count; its own lastAnimator means it never cuts short a NumberAnim pop.
     */
    private class NumberAnim2 {
        private Animator lastAnimator;

        public void showAnimator(View target) {
            if (lastAnimator != null) {
                lastAnimator.removeAllListeners();
                lastAnimator.cancel();
                lastAnimator.end();
            }

            ObjectAnimator anim1 = ObjectAnimator.ofFloat(target,
                    "scaleX", 1.5f, 1.0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(target,
                    "scaleY", 1.5f, 1.0f);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(anim1, anim2);
            animSet.setDuration(80);
            lastAnimator = animSet;
            lastAnimator.start();
        }
    }

    /**
     * The listener is called from receive and send before any display work, and only while isShow
     * is true.
     */
    public void setOnGiftReceiveOrSendListener(OnGiftReceiveOrSendListener listener){
        this.listener = listener;
    }

    /**
     * Host hooks that are given each gift event's entity, one method for received gifts and one
     * for sent gifts.
     */
    public interface OnGiftReceiveOrSendListener {
         void receive(GiftSendEntity giftSendEntity);
         void send(GiftSendEntity giftSendEntity);
    }
}
