/*
 * Shows one game's icon, name and status line, either waiting for an invitee with a seconds
 * countdown or in play. setWaitStatus resets the countdown and starts a chain of delayed runnables
 * that decrement timeOut each second and call the countDownFinishListener on reaching zero;
 * countdownId works as a generation number, so only the latest chain keeps running. Switching to
 * the playing state sets gaming, which ends the chain at its next step and hides the counter. The
 * whole view intercepts touches, and a tap posts a GameEvent on the main thread only while gaming.
 */
package com.ixvirio.app.xlove.supei.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.event.GameEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;

public class GameStatusView extends LinearLayout{
    private Context context;
    private ImageView iv_game_icon;
    private TextView tv_gameName;
    private TextView tv_gameStatus;
    private TextView tv_second;
    private int timeOut = 0;
    /**
     * Bumped by each setWaitStatus call; each runnable captures the value current when it was
     * scheduled and does nothing once the field differs.
     */
    private int countdownId = 0;
    /**
     * Set by either setGamingStatus; it stops the countdown and enables the tap action.
     */
    private boolean gaming = false;
    private countDownFinishListener finishListener;
    private onViewClick mViewClick;

    public GameStatusView(Context context) {
        this(context, (AttributeSet)null);
    }

    public GameStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        // Inflating into this view as the root returns this view itself, so the click listener
        // below is set on the whole GameStatusView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_game_status,this);
        iv_game_icon = view.findViewById(R.id.iv_game_icon);
        tv_gameName = view.findViewById(R.id.tv_gameName);
        tv_gameStatus = view.findViewById(R.id.tv_gameStatus);
        tv_second = view.findViewById(R.id.tv_second);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gaming){
                    EventBus.postMain(GameEvent.class).showFrag();
                }
            }
        });
    }

    /**
     * A timeOut of 0 calls the finish listener immediately. Each call starts its own one-second
     * chain, and any chain already pending stops at its next tick.
     */
    public void setWaitStatus(String icon,String name,int timeOut){
        countdownId++;
        this.timeOut = timeOut;
        gaming =false;
        GlideApp.with(context)
                .asBitmap()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_game_icon);
        tv_gameName.setText(name);
        tv_gameStatus.setText("等待对方接受邀请...");
        tv_second.setVisibility(VISIBLE);
        tv_second.setText(timeOut+"s");
        // Example with timeOut 2: the label shows 2s, after one second 1s, after another 0s, and
        // the finish listener fires then, about two seconds after this call.
        setTv_second();
    }

    private void setTv_second(){
        // A tick already scheduled when gaming turns true still decrements once and updates the
        // hidden label; the chain ends here on the call that follows.
        if(gaming){
            return;
        }
        // With no listener set, the countdown simply stops at 0s.
        if(timeOut==0){
            LogUtil.d("setFinishListener---");
            if(finishListener!=null){
                LogUtil.d("setFinishListener===");
                finishListener.finish();
            }
            return;
        }
        final int id = countdownId;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The id is checked both here and in the posted runnable, since setWaitStatus may
                // run between the delay firing and the label update.
                if(id!=countdownId){
                    return;
                }
                timeOut--;
                tv_second.post(new Runnable() {
                    @Override
                    public void run() {
                        if(id!=countdownId){
                            return;
                        }
                        tv_second.setText(timeOut+"s");
                        setTv_second();
                    }
                });

            }
        },1000);

    }

    /**
     * 设置游戏开始状态
     */
    public void setGamingStatus(){
        gaming = true;
        tv_gameStatus.setText("正在游戏");
        tv_second.setVisibility(INVISIBLE);
    }
    public void setGamingStatus(String icon,String gameName){
        gaming = true;
        GlideApp.with(context)
                .asBitmap()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_game_icon);
        tv_gameStatus.setText("正在游戏");
        tv_gameName.setText(gameName);
        tv_second.setVisibility(INVISIBLE);
    }

    public void setFinishListener(countDownFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /**
     * Shrinks the given view from 1.5 times to normal size on both axes at a constant rate over
     * duration milliseconds, independent of this view's own state.
     */
    public void scaleView(View view , long duration){
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(scaleY).with(scaleX);
        animatorSet.start();
    }

    public void setOnViewClick(onViewClick viewClick){
        mViewClick = viewClick;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every touch stream keeps children from consuming taps, so clicks reach the
        // listener set in initView.
        return true;
    }

    public interface countDownFinishListener{
        public void finish();
    }

    public interface onViewClick{
        public void onClick();
    }
}
