/*
 * Shows a combo button that re-sends the same gift on each tap. Each tap checks the package stock
 * or the local gold balance, starts the gift request, restarts the countdown ring, redraws the tap
 * count and posts a GiftViewEvent with a filled GiftSendEntity. setData must run before the first
 * tap, because the click path reads data and dialogBean. The countdown's finish is passed to the
 * OnComboFinishListener. Recipient counts and the gold balance live in shared static PartyConstant
 * fields, which this class reads and writes.
 */
package com.ixvirio.app.xlove.party.gift.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.event.RestComboEvent;
import com.ixvirio.app.xlove.party.gift.event.GiftViewEvent;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.gift.repository.GiftRepository;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.gift.repository.datasource.GiftResource;

public class ComboView extends LinearLayout {
    private CountDownView countDownView;
    private ImageView iv_gift, iv_num;
    private OnAnimatorListener onAnimatorListener;
    private Context context;
    private GiftListBean.ListBean data;
    /**
     * Gifts per send for each recipient; package-tab taps reset it to 1.
     */
    private int sendCount = 1;
    /**
     * Combo tap count shown in iv_num and sent with each request.
     */
    private int clickCount = 1;
    private final int TAB_GIFT = 0;
    private final int TAB_PACKAGE = 1;
    private int tabId;//礼物的tab，礼物0，包裹1
    private int tabPosition;//礼物的tab的位置
    private GiftRepository repository;
    private String sessionId;
    private int uid;
    private GiftDialogBean dialogBean;
    /**
     * Gifts in one send across all recipients, set by countAll or the gift-tab click branch.
     */
    private int allCount;
    /**
     * Package stock left, set only in setData and lowered after each successful send.
     */
    private int total;

    public ComboView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        repository = new GiftRepository(new GiftResource(new GiftApi()));
        sessionId = "";
        // Read once here and copied into every posted GiftSendEntity.
        uid = AccountManager.getAccount().getUid();
        this.context = context;
        initView();
    }

    /**
     * Supplies the gift, the target and the starting counts for the combo that an earlier send
     * opened.
     */
    public void setData(GiftDialogBean dialogBean, String sessionId, GiftListBean.ListBean data, GiftSendEntity entity, int tabId, int tabPosition) {
        this.sessionId = sessionId;
        this.data = data;
        this.dialogBean = dialogBean;
        sendCount = entity.getSendCount();
        clickCount = entity.getClickCount();
        this.tabId = tabId;
        this.tabPosition = tabPosition;
        if (!TextUtils.isEmpty(data.getIcon())) {
            GlideApp.with(context).load(data.getIcon()).into(iv_gift);
        }
        setNum(String.valueOf(clickCount));
        // Only the package tab tracks stock. For example, total 10, sendCount 2, sendType 1 and
        // onMicNum 3 give allCount 6, so total becomes 4.
        if (tabId == TAB_PACKAGE) {
            countAll();
            total = data.getTotal() - allCount;
        }
    }

    /**
     * sendType 2 multiplies by the room online count and 1 by the on-mic count; any other value
     * counts a single target. Example: sendCount 1 with roomOnlineNum 5 gives 5. The count used is
     * also stored in the matching *Send field.
     */
    private void countAll() {
        if (dialogBean.getSendType() == 2) {
            PartyConstant.roomOnlineNumSend = PartyConstant.roomOnlineNum;
            allCount = sendCount * PartyConstant.roomOnlineNum;
        } else if (dialogBean.getSendType() == 1) {
            PartyConstant.onMicNumSend = PartyConstant.onMicNum;
            allCount = sendCount * PartyConstant.onMicNum;
        } else {
            allCount = sendCount;
        }
    }

    public ComboView(Context context) {
        this(context, null);
    }

    public ComboView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly to ComboView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_party_gift_combo, this);
        countDownView = view.findViewById(R.id.countDownView);
        iv_gift = view.findViewById(R.id.iv_gift);
        iv_num = view.findViewById(R.id.iv_num);
        // The ring starts at creation, before setData, so the combo window is already running when
        // the view appears.
        countDownView.startCountDown();
        setNum(String.valueOf(clickCount));

        // The whole inflated view is the tap target.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                if (tabId == TAB_PACKAGE) {//包裹赠送每次就赠送1个
                    sendCount = 1;
                    countAll();
                    LogUtil.d("total:{} allCount:{}", total, allCount);
                    // Stock is checked against the full multi-recipient amount; with total 4 and
                    // allCount 6 the tap shows a toast and sends nothing.
                    if (total < allCount) {
                        ToastUtils.showShort("数量不足哦");
                        return;
                    }
                } else {
                    // Gift-tab cost is price times sendCount times the number of recipients.
                    // Example: price 10, sendCount 1 and onMicNum 3 cost 30.
                    int money = data.getPrice() * sendCount;

                    if (dialogBean.getSendType() == 2) {
                        money = money * PartyConstant.roomOnlineNum;
                        PartyConstant.roomOnlineNumSend = PartyConstant.roomOnlineNum;
                        allCount = sendCount * PartyConstant.roomOnlineNum;
                    } else if (dialogBean.getSendType() == 1) {
                        money = money * PartyConstant.onMicNum;
                        PartyConstant.onMicNumSend = PartyConstant.onMicNum;
                        allCount = sendCount * PartyConstant.onMicNum;
                    } else {
                        allCount = sendCount;
                    }

                    // The check uses the locally cached balance, so a rejected tap makes no
                    // request and does not refresh the combo.
                    if (money > PartyConstant.goldHave) {
                        ToastUtils.showShort("金币不足哦");
                        return;
                    } else {
                        // The local gold balance is deducted before the request is made; sendGift
                        // restores it if the request fails.
                        PartyConstant.goldHave -= money;
                    }
                }
                // The request is asynchronous, so addNum updates the UI right away, before the
                // server answers.
                sendGift(sendCount, clickCount);
                // allCount is passed, so the posted entity carries the total across all recipients
                // rather than the per-recipient count.
                addNum(allCount);
            }
        });
        countDownView.setOnCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void countDownFinish() {
                if (comboFinishListener != null) {
                    LogUtil.d("finish setOnCountDownListener");
                    comboFinishListener.comboFinish();
                }
            }
        });
    }

    /**
     * Stopping before starting replaces the running ring with a fresh full one; the cancelled run
     * never reaches 100, so it does not report finish. The parameter hides the sendCount field and
     * is only written into the entity.
     */
    public void addNum(int sendCount) {
        countDownView.stopCountDown();
        countDownView.startCountDown();
        // Unlike the two-argument overload, this one also posts the new tap count through
        // RestComboEvent.
        EventBus.postMain(RestComboEvent.class).RestCombo(clickCount);
        LogUtil.d("comboView sendCount:{}", this.sendCount);
        setNum(String.valueOf(clickCount));
        GiftSendEntity entity = new GiftSendEntity();
        // Avatar and nickname come from the account's couple info, not from the gift data.
        entity.setAvatar(AccountManager.getAccount().getCoupleInfo().getAvatar());
        entity.setSendCount(sendCount);
        entity.setClickCount(clickCount);
        entity.setIcon(data.getIcon());
        entity.setNickname(AccountManager.getAccount().getCoupleInfo().getNickname());
        entity.setTarget_nick(dialogBean.getTargetNickname());
        entity.setSession_id(sessionId);
        entity.setS_uid(uid);
        entity.setSvga(data.getExtra_info().getSvga());
        entity.setGift_id(data.getGift_id());
        entity.setLottie(data.getExtra_info().getLottie());
        EventBus.postMain(GiftViewEvent.class).send(entity);
    }

    /**
     * Takes counts decided elsewhere and overwrites the fields. It makes no request and posts no
     * RestComboEvent; it only restarts the ring, redraws the count and posts the entity.
     */
    public void addNum(int sendCountArg, int clickCountArg) {
        sendCount = sendCountArg;
        clickCount = clickCountArg;
        LogUtil.d("sendCountArg:{} clickCountArg:{}", sendCountArg, clickCountArg);
        countDownView.stopCountDown();
        countDownView.startCountDown();
        setNum(String.valueOf(clickCount));
        GiftSendEntity entity = new GiftSendEntity();
        entity.setAvatar(AccountManager.getAccount().getCoupleInfo().getAvatar());
        entity.setSendCount(sendCount);
        entity.setClickCount(clickCount);
        entity.setIcon(data.getIcon());
        entity.setNickname(AccountManager.getAccount().getCoupleInfo().getNickname());
        entity.setTarget_nick(dialogBean.getTargetNickname());
        entity.setSession_id(sessionId);
        entity.setS_uid(uid);
        entity.setSvga(data.getExtra_info().getSvga());
        entity.setGift_id(data.getGift_id());
        entity.setLottie(data.getExtra_info().getLottie());
        EventBus.postMain(GiftViewEvent.class).send(entity);
    }

    public void setGift(String url) {
        GlideApp.with(context).load(url).into(iv_gift);
    }

    /**
     * The number is drawn as a bitmap composed by JointBitmapUtils and then given an 80 ms pop.
     */
    public void setNum(String num) {
        Bitmap bitmap = JointBitmapUtils.combineBitmap(JointBitmapUtils.combineImage(context, num));
        iv_num.setImageBitmap(bitmap);
        scaleView(iv_num, 80);
    }

    /**
     * Scales the view from 1.5x down to 1x on both axes together and passes start and end on to
     * onAnimatorListener.
     */
    public void scaleView(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1);
        set.setDuration(duration);
        set.setInterpolator(new LinearInterpolator());
        set.play(scaleY).with(scaleX);

        // The listener is attached before start(), so it sees every callback.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimatorListener != null) {
                    onAnimatorListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (onAnimatorListener != null) {
                    onAnimatorListener.onAnimationStart(animation);
                }
            }
        });
        set.start();
    }

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public interface OnAnimatorListener {
        void onAnimationEnd();

        void onAnimationStart(Animator animation);
    }


    /**
     * Set from outside; it is called only when the countdown completes without being cancelled.
     */
    private OnComboFinishListener comboFinishListener;

    public interface OnComboFinishListener {
        void comboFinish();
    }

    public void setOnComboFinishListener(OnComboFinishListener comboFinishListener) {
        this.comboFinishListener = comboFinishListener;
    }

    /**
     * 赠送礼物
     */
    private void sendGift(int sendCount, int clickCount) {
        // Taken when the request starts. It matches the gold deducted in the click handler,
        // because price times allCount equals price times sendCount times recipients. It is 0 on
        // the package tab, so the refund leaves gold unchanged there.
        final int cost = tabId == TAB_GIFT ? data.getPrice() * allCount : 0;
        repository.obtainGiftSend(dialogBean.getRid(), dialogBean.getSendType(), dialogBean.getTargetId(),
                tabId, data.getGift_id(), sessionId, sendCount, clickCount
                , new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // Uses allCount as it stands when the response arrives; when remaining
                        // stock comes to exactly zero, removal of the combo view is requested.
                        total -= allCount;
                        if (total == 0) {
                            EventBus.postMain(GiftViewEvent.class).removeComboView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure refunds the gold deducted before the request.
                        PartyConstant.goldHave += cost;
                        // Errors without a business error body show a generic network dialog and
                        // stop here.
                        if (!(e instanceof BizException)) {
                            TipDialogTools.showError(context, "网络不给力，请稍后再试");
                            return;
                        }
                        BizErrorData errorBean = ((BizException) e).getErrorBean();
                        int code = errorBean.getCode();
                        errorBean.getMessage();
                        // Only this server code closes the combo; other business errors only get
                        // the refund.
                        if (code == 663937) {
                            EventBus.postMain(GiftViewEvent.class).removeComboView();
                        }
                    }
                });
    }

    /**
     * A cancelled ring never reaches 100, so stopping this way does not trigger comboFinish.
     */
    public void stopCountDown() {
        if (countDownView != null) {
            countDownView.stopCountDown();
        }
    }
}
