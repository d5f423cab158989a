/*
 * Plays a success celebration in a dialog: a light image spins without end, a background thread
 * fires confetti bursts from near the top centre of the display, and the whole content pops in
 * through a chained scale animation. All effects start in onStart, so they replay whenever the
 * dialog is shown again. Tapping the confetti view dismisses the dialog.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;

public class SincereAuthSuccessDialog extends UIDialog {
    private View mRootView;
    private ImageView iv_success_light;
    private KonfettiView konfettiView;
    private Animation rotateAnimation;

    public SincereAuthSuccessDialog(@NonNull Context context) {
        super(context);
        // Views are looked up on the inflated root itself, since the dialog's content is not set
        // until the end of the constructor.
        mRootView = LayoutInflater.from(context).inflate(R.layout.wc_dialog_sincere_auth_success, null);
        iv_success_light = mRootView.findViewById(R.id.iv_success_light);
        konfettiView = mRootView.findViewById(R.id.konfettiView);

        konfettiView.setOnClickListener(v -> {
            dismiss();
        });

        setContentView(mRootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setDimAmount(0.6f); // 0.0f 完全不暗 ；1.0f 全暗

        //该Animation可以是来自Animation resources的文件，或是来自Animation类的具体实现。
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置图片旋转后的状态，为true是则保持旋转后的状态
        rotateAnimation.setFillAfter(true);
        //旋转一周的时间
        rotateAnimation.setDuration(6000);
        //旋转动画重复次数
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //旋转动画变化的插值器
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The light turns around its own centre and keeps turning until the animation is cleared
        // or the view goes away.
        iv_success_light.startAnimation(rotateAnimation);

        // Eight drawables become confetti shapes; the lambda below captures them, so they must
        // stay effectively final.
        Shape.DrawableShape wc_up_1 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_1), false);
        Shape.DrawableShape wc_up_2 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_2), false);
        Shape.DrawableShape wc_up_3 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_3), false);
        Shape.DrawableShape wc_up_5 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_5), false);
        Shape.DrawableShape wc_up_6 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_6), false);
        Shape.DrawableShape wc_up_7 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_7), false);
        Shape.DrawableShape wc_up_8 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_8), false);
        Shape.DrawableShape wc_up_9 = new Shape.DrawableShape(ContextCompat.getDrawable(getContext(), R.drawable.wc_up_9), false);

        // The burst origin is half the display width across and one sixth of the height down, the
        // height divided in integer arithmetic; a 1080 x 2340 display gives (540, 390).
        Display display = getWindow().getWindowManager().getDefaultDisplay();

        // A background thread posts 5 bursts of 14 shapes each (70 in all) to the UI thread, about 1 ms apart. An
        // interrupt skips the decrement, so that burst is fired again.
        new Thread(new Runnable() {
            // Bursts left to fire; only the background thread reads or changes it.
            int loop = 5;

            @Override
            public void run() {
                while (true) {
                    try {
                        if (loop == 0) break;
                        // Each post builds a new emitter on the UI thread, spreading particles
                        // between -45 and 225 degrees with a 550 ms lifetime.
                        konfettiView.post(() -> konfettiView.build()
                                .setDirection(-45d, 225d)
                                .setAccelerationEnabled(true)
                                .setMaxAcceleration(75f)
                                .setSpeed(1f, 10f)
                                .setTimeToLive(550)
                                .addShapes(wc_up_1, wc_up_2, wc_up_3, wc_up_5, wc_up_6, wc_up_7, wc_up_8, wc_up_9)
                                .setPosition(display.getWidth() * 1.0f / 2, display.getHeight() / 6)
                                .burst(14));
                        Thread.sleep(1);
                        loop--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // Pop-in chain around the view's centre: from nothing to full size in 300 ms, down to 98%
        // in 200 ms, back to full in 100 ms, about 600 ms in all.
        ScaleAnimation animation = new ScaleAnimation(
                0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);//设置动画持续时间

        ScaleAnimation sa2 = new ScaleAnimation(
                1.0f, 0.98f, 1.0f, 0.98f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa2.setDuration(200);//设置动画持续时间

        ScaleAnimation sa3 = new ScaleAnimation(
                0.98f, 1f, 0.98f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa3.setDuration(100);//设置动画持续时间

        // Each listener starts the next stage when its own stage ends, so the three stages run one
        // after another on the root view.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.startAnimation(sa2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        sa2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootView.startAnimation(sa3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Only the first stage starts here; the listeners drive the rest.
        mRootView.startAnimation(animation);

    }
}
