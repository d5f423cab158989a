/*
 * Shows a centered popup for a gift tied to a LoverDoEntity. It shows the gift name, coin amount
 * and intimacy value, both users' round avatars, the gift icon, and a live countdown of the
 * entity's remaining time. onCreate fills all the views and starts a one-second CountDownTimer
 * that rewrites the time text, and onDismiss cancels the timer so ticks stop once the popup is
 * gone. The close icon dismisses and then calls the ValueCallback with null, which is the only
 * path in this class that reports back to the caller.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

import java.util.Locale;

public class LoveGiftDialog extends CenterPopupView {

    /**
     * Created and started in onCreate and cancelled in onDismiss; stays null if the popup is never
     * created.
     */
    private CountDownTimer mTimer;
    private LoverDoEntity mLoverDoEntity;
    /**
     * A raw ValueCallback that is only ever called with null, so it signals closing rather than
     * carrying a value.
     */
    private ValueCallback mValueCallback;

    public LoveGiftDialog(@NonNull Context context, LoverDoEntity loverDoEntity, ValueCallback valueCallback) {
        super(context);
        mLoverDoEntity = loverDoEntity;
        mValueCallback = valueCallback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_lover_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView img_me = findViewById(R.id.img_me);
        ImageView img_other = findViewById(R.id.img_other);
        ImageView img_gift = findViewById(R.id.img_gift);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_coin = findViewById(R.id.tv_coin);
        TextView tv_love_coin = findViewById(R.id.tv_love_coin);
        TextView tv_time = findViewById(R.id.tv_time);
        ImageView imgClose = findViewById(R.id.img_close);


        tv_title.setText(mLoverDoEntity.getGift_name());
        tv_coin.setText(mLoverDoEntity.getCoin());
        // The intimacy value is wrapped in full-width parentheses, so 20 shows as （20）.
        tv_love_coin.setText("（" + mLoverDoEntity.getIntimate() + "）");
        // Both avatar loads ask ImageTools for a URL sized to 56 dp square, crop to a circle, and
        // show the gift icon drawable while loading or on error.
        GlideApp.with(img_other.getContext())
                .load(new GlideUriBuilder(ImageTools.getImageUrl(mLoverDoEntity.getTargeAvatar(), SizeUtils.dp2px(56), SizeUtils.dp2px(56)))
                        .build())
                .circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon)
                .into(img_other);
        // The local user's avatar comes from the cached profile, not from the entity.
        GlideApp.with(img_me.getContext())
                .load(new GlideUriBuilder(ImageTools.getImageUrl(WCProfileDataHelper.getProfileData().avatar, SizeUtils.dp2px(56), SizeUtils.dp2px(56)))
                        .build())
                .circleCrop()
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon)
                .into(img_me);
        // preload() has no view target, so the icon reaches img_gift only through onResourceReady.
        // Returning false from both callbacks leaves Glide's own handling unchanged.
        GlideApp.with(img_gift.getContext())
                .load(new GlideUriBuilder(mLoverDoEntity.getIcon()).build())
                .error(R.drawable.wc_chat_gift_icon)
                .placeholder(R.drawable.wc_chat_gift_icon)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        img_gift.setImageDrawable(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .preloadOptions()
                .preload();
        tv_time.setVisibility(View.VISIBLE);
        // getLeft_ts() is read as seconds, so 3725 gives a 3,725,000 ms timer that ticks every
        // second.
        mTimer = new CountDownTimer(mLoverDoEntity.getLeft_ts() * 1000L, 1 * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped at 24, while minutes and seconds take the remainder within
                // their unit. With 3,725,000 ms left, hour is 1, minute is 62 % 60 = 2 and second
                // is 3725 % 60 = 5, shown as 01:02:05.
                long hour = millisUntilFinished / (1000 * 60 * 60);
                long minute = (millisUntilFinished / (1000 * 60)) % 60;
                long second = (millisUntilFinished / 1000) % 60;
                tv_time.setText(String.format(Locale.ENGLISH,
                        "%1$s:%2$s:%3$s",
                        hour < 10 ? "0" + hour : String.valueOf(hour),
                        minute < 10 ? "0" + minute : String.valueOf(minute),
                        second < 10 ? "0" + second : String.valueOf(second)
                ));
            }

            @Override
            public void onFinish() {
                // Hides the countdown when time runs out; the other views stay visible.
                this.cancel();
                tv_time.setVisibility(View.GONE);
            }
        };
        mTimer.start();
        imgClose.setOnClickListener(view -> {
            dismiss();
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops further onTick updates to the hidden popup.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
