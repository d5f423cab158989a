/*
 * Shows an incoming game invitation as a bottom popup with the inviter's avatar, the game's icon
 * and name, and a seconds counter that closes the popup when it runs out. The counter runs on the
 * handler: onCreate sends the first message, and each message either dismisses at zero or
 * decrements, redraws and reschedules itself one second later. Refuse and accept both close the
 * popup before calling the matching BtnClickListener method, and the dismiss override clears the
 * handler queue so no tick outlives any close.
 */
package com.ixvirio.app.xlove.supei.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.entity.GameInviteEntity;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;

public class GameInviteDialog extends BottomPopupView{
    /**
     * Seconds left, seeded from entity.getTimeout() and decremented only by the handler.
     */
    private int timeOut = 0;
    private ImageView iv_head;
    private TextView tv_second;
    private ImageView iv_game_icon;
    private TextView tv_gameName;
    private TextView tv_refuse;
    private TextView tv_accept;
    private BtnClickListener btnClickListener;
    private GameInviteEntity entity;
    private Context context;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what==0){
                // Example with a timeout of 3: the first message arrives at once and shows 2s,
                // then 1s and 0s follow a second apart, and the next tick dismisses, about three
                // seconds in all. Reaching zero closes the popup without calling either listener
                // method.
                if(timeOut==0){
                   dismiss();
                }else{
                    timeOut--;
                    tv_second.setText(timeOut+"s");
                    handler.sendEmptyMessageDelayed(0,1000);
                }
            }
            return false;
        }
    });
    public GameInviteDialog(@NonNull Context context, GameInviteEntity entity, BtnClickListener btnClickListener) {
        super(context);
        this.context = context;
        this.entity = entity;
        this.timeOut = entity.getTimeout();
        this.btnClickListener = btnClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_game_invite;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_head = findViewById(R.id.iv_head);
        tv_second = findViewById(R.id.tv_second);
        iv_game_icon =findViewById(R.id.iv_game_icon);
        tv_gameName = findViewById(R.id.tv_gameName);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_accept = findViewById(R.id.tv_accept);
        GlideApp.with(context)
                .asBitmap()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(entity.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        GlideApp.with(context)
                .asBitmap()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(entity.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_game_icon);
        tv_gameName.setText(entity.getName());
        tv_second.setText(entity.getTimeout()+"s");
        // Starts the countdown right away, so the label set just above is replaced at once by a
        // value one second lower.
        handler.sendEmptyMessage(0);

        tv_refuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first also stops the countdown through the dismiss override before the
                // listener runs.
                dismiss();
                btnClickListener.onRefuseClick();
            }
        });
        tv_accept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                btnClickListener.onAcceptClick();
            }
        });

    }

    @Override
    public void dismiss() {
        // Dropping every pending message is what ends the countdown chain; without it, a queued
        // tick could call dismiss again or update a closed view.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }


    public interface BtnClickListener{
        public void onAcceptClick();
        public void onRefuseClick();
    }
}
