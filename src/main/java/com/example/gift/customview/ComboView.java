/*
 * Runs a combo gift-sending panel. Once built, it starts a countdown ring and shows the count 1.
 * Each tap raises the count, sends a gift request with the new total, restarts the countdown,
 * redraws the count as digit images with a short pop animation, and posts a GiftSendEvent. If the
 * countdown runs out with no new tap, OnComboFinishListener is told. setData must be called before
 * the first tap, because the tap path reads data, name and sessionId. The sender's uid and profile
 * are read once, in initView.
 */
package com.example.gift.customview;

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

import com.bumptech.glide.Glide;
import com.example.gift.R;
import com.example.gift.event.GiftSendEvent;
import com.example.gift.model.GiftListBean;
import com.example.gift.repository.GiftRepository;
import com.example.gift.repository.api.GiftApi;
import com.example.gift.repository.datasource.GiftResource;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.Entity_V1_Profile_GetInfo;
import com.dorrotro.common.entity.GiftSendEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ComboView extends LinearLayout {
    private CountDownView countDownView;
    private ImageView iv_gift;
    private ImageView iv_num;
    /**
     * Running combo count; it starts at 1 and is drawn as soon as the view is built.
     */
    private int giftNum=1;
    private OnAnimatorListener onAnimatorListener;
    private Context context;
    /**
     * Each instance builds its own repository chain, which only sendGift uses.
     */
    private GiftRepository repository= new GiftRepository(new GiftResource(new GiftApi()));
    private int userId=0;
    private String sessionId="";
    private GiftListBean.ListBean data;
    private OnComboFinishListener comboFinishListener;
    private int giftViewType;
    private String name;
    private int uid;
    private Entity_V1_Profile_GetInfo profileGetInfo;

    /**
     * Stores the combo target; name becomes the target nickname in every event posted by addNum.
     */
    public void setData(int userId,String name, String sessionId, GiftListBean.ListBean data, int giftViewType) {
        this.userId=userId;
        this.name=name;
        this.sessionId = sessionId;
        this.data = data;
        this.giftViewType = giftViewType;
        String show_icon = data.getShow_icon();
        // The icon is loaded only when show_icon is non-empty, but the image loaded into iv_gift
        // is act_icon.
        if (!TextUtils.isEmpty(show_icon)){
            Glide.with(context).load(data.getAct_icon()).into(iv_gift);
        }
    }

    public ComboView(Context context) {
        this(context, null);
    }

    public ComboView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs exactly once per instance.
     */
    public ComboView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        this.context=context;
        initView();
    }
    private void initView(){
        LayoutInflater inflater=LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to the panel itself, so the click
        // listener set on the returned view covers the whole panel.
        View view = inflater.inflate(R.layout.layout_combo,this);
        countDownView = view.findViewById(R.id.countDownView);
        iv_gift = view.findViewById(R.id.iv_gift);
        iv_num = view.findViewById(R.id.iv_num);
        uid = AccountManager.getAccount().getUid();
        String profileJson = SPTools.getUserSP().getString("sp_wc_profile_data");
        // The parsed profile supplies avatar and basic.nickname for every event built in addNum.
        profileGetInfo = AppTools.getGson().fromJson(profileJson, Entity_V1_Profile_GetInfo.class);
        // The countdown starts at construction, so a combo that is never tapped still finishes
        // after one full countdown.
        countDownView.startCountDown();
        setNum(String.valueOf(giftNum));
        /**
         * 连击
         */
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count goes up before the request, so the first tap sends 2, the next 3, and
                // so on.
                giftNum++;
                ////网络请求，送礼物
                sendGift(giftNum);
                /////刷新页面
                addNum();
            }
        });
        // comboFinish is reached only when the ring completes. A tap restarts the ring first,
        // which keeps the combo alive.
        countDownView.setOnCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void countDownFinish() {
                ///隐藏连击视图
               if (comboFinishListener!= null){
                   LogUtil.d("finish setOnCountDownListener");
                   comboFinishListener.comboFinish();
               }
            }
        });
    }
    /**
     * 增加次数
     */
    public void addNum(){
        ////刷新倒计时
        countDownView.stopCountDown();
        // Stopping first cancels the running animator before startCountDown builds a new one.
        // Without it, the old animator would keep running and could still report a finish.
        countDownView.startCountDown();
        setNum(String.valueOf(giftNum));
        ///发送连击数据
        GiftSendEntity giftSendEntity = new GiftSendEntity();
        giftSendEntity.setAvatar(profileGetInfo.avatar);
        // Each event carries count 1 whatever giftNum is; the running total goes only into the
        // request and the displayed number.
        giftSendEntity.setCount(1);
        giftSendEntity.setIcon(data.getAct_icon());
        giftSendEntity.setNickname(profileGetInfo.basic.nickname);
        giftSendEntity.setTarget_nick(name);
        giftSendEntity.setSession_id(sessionId);
        giftSendEntity.setS_uid(uid);

        // Hands the entity to GiftSendEvent subscribers through the main-thread post.
        EventBus.postMain(GiftSendEvent.class).send(giftSendEntity);
    }
    /**
     * 增加次数
     */
    public void addNum(int num){
        // Sets the count outright instead of adding one. Unlike the tap path, no gift request is
        // sent here.
        giftNum=num;
        ////刷新倒计时
        countDownView.stopCountDown();
        countDownView.startCountDown();
        setNum(String.valueOf(giftNum));
        ///发送连击数据
        GiftSendEntity giftSendEntity = new GiftSendEntity();
        giftSendEntity.setAvatar(profileGetInfo.avatar);
        giftSendEntity.setCount(1);
        giftSendEntity.setIcon(data.getAct_icon());
        giftSendEntity.setNickname(profileGetInfo.basic.nickname);
        giftSendEntity.setTarget_nick(name);
        giftSendEntity.setSession_id(sessionId);
        giftSendEntity.setS_uid(uid);

        EventBus.postMain(GiftSendEvent.class).send(giftSendEntity);
    }


    public void setGift(String url){
        GlideApp.with(context)
                .load(url)
                .into(iv_gift);
    }
    public void setNum(String num){
        // combineImage puts an x image before the digits, so "12" becomes x, 1, 2, and
        // combineBitmap joins them into one bitmap.
        List<Bitmap> bitmaps = JointBitmapUtils.combineImage(context, num);
        Bitmap bitmap = JointBitmapUtils.combineBitmap(bitmaps);
        iv_num.setImageBitmap(bitmap);
        // Each count change gives a brief 80 ms pop.
        scaleView(iv_num,80);
    }

    public void scaleView(View view, long duration){
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes go from 1.5 times size back to normal, over the given duration at constant
        // speed.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,"scaleX",1.5f,1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,"scaleY",1.5f,1f);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleY ).with(scaleX);
        animatorSet.start();
        // Both callbacks forward to onAnimatorListener only if one is set.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
               if (onAnimatorListener!= null){
                   onAnimatorListener.onAnimationEnd();
               }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
               if (onAnimatorListener!=null){
                   onAnimatorListener.onAnimationStart( animation);
               }
            }
        });
    }

    public interface OnAnimatorListener{
        void onAnimationEnd( );
        void onAnimationStart(Animator animation );
    }

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public void setOnComboFinishListener(OnComboFinishListener comboFinishListener) {
        this.comboFinishListener = comboFinishListener;
    }
    public interface OnComboFinishListener{
        void comboFinish();
    }
    private void sendGift(int  num){
        // The request carries the cumulative count num, together with the target, gift id, session
        // and view type from setData.
        repository.obtainGiftSend(userId, data.getGift_id(), sessionId, num,giftViewType, new DefaultSubscriber<String>(){
            @Override
            public void onNext(String giftSendInfo) {
                super.onNext(giftSendInfo);
                super.onNext(giftSendInfo);
                // An empty reply is skipped, and a reply that is not valid JSON has its stack
                // trace printed, then is ignored.
                if (!StringUtils.isEmpty(giftSendInfo)) {
                    try {
                        JSONObject jsonObj = new JSONObject(giftSendInfo);
                        jsonObj.optLong("coin");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void stopCountDown(){
       // Cancelling the ring means no finish callback is delivered for the current countdown.
       if (countDownView!=null){

           countDownView.stopCountDown();
       }
    }
}
