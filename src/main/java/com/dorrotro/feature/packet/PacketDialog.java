/*
 * Shows a red-packet dialog that is centered and cannot be cancelled by back or outside touch,
 * whose content view scales and fades in on show and out on dismiss. The real dismiss runs only
 * after the exit animation ends, and dismiss calls made while it runs are dropped. The nested
 * builders inflate a layout, bind views through initContentView and initOpenLayout, and wire
 * clicks. For the openable packet, tapping the open image fades it, starts a frame animation and
 * notifies the listener after 500 ms. A later openPacket call then stops that animation, swaps the
 * closed layout for the open one and animates the amount in.
 */
package com.dorrotro.feature.packet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;

public class PacketDialog extends UIDialog {

    private ConstraintLayout packetLayout, openLayout;
    private TextView tvOpenTitle, tvAmount;
    private Button btnAction;
    private ImageView ivOpen;
    private ImageView ivCoin;
    private View contentView;
    private View btnClose;

    public PacketDialog(Context context) {
        super(context);
    }

    /**
     * Shared by the show and dismiss animations, in milliseconds.
     */
    private static final int mAnimationDuration = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Set only by the exit animation, between its start and end callbacks.
     */
    private boolean isAnimating = false;

    /**
     * 重写dialog的显示动画
     */
    private void animateShow() {
        // Without a bound content view the dialog simply appears with no animation.
        if (contentView == null) {
            return;
        }
        // Pivot 0.5/0.5 relative to the view makes it grow out of its own center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Keeps the final scale and alpha after the animation ends instead of snapping back.
        animationSet.setFillAfter(true);
        contentView.startAnimation(animationSet);
    }

    /**
     * 重写dismiss，先执行动画然后再执行dismiss
     */
    private void animateDismiss() {
        // With no content view there is nothing to animate, so the dialog closes at once.
        if (contentView == null) {
            super.dismiss();
            return;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Holds the view at zero scale and alpha until the posted dismiss actually removes the
        // window.
        animationSet.setFillAfter(true);
        //防止动画过程中再次点击
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // The real dismiss is posted to the view's queue instead of being run inside the
                // animation callback; any exception it throws is printed and swallowed.
                contentView.post(() -> {
                    try {
                        // Calls the parent dismiss directly; calling this class's dismiss would
                        // start the exit animation again.
                        PacketDialog.super.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        // The window is shown first so the content view is attached before its animation starts.
        super.show();
        animateShow();
    }

    @Override
    public void dismiss() {
        // A dismiss during the exit animation is ignored, so repeated taps do not restart it.
        if (isAnimating) {
            return;
        }
        animateDismiss();
    }

    /**
     * Only explicit dismiss calls, such as the close or action buttons, can close the dialog.
     */
    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builders call this after setContentView; without it both show and dismiss skip their
     * animations.
     */
    protected void initContentView() {
        contentView = findViewById(R.id.fl_content);
    }

    /**
     * Needs a layout that contains all these ids. Builders that never call it leave these fields
     * unset, so openPacket and stopOpen cannot be used with them.
     */
    protected void initOpenLayout() {
        packetLayout = findViewById(R.id.cl_packet);
        openLayout = findViewById(R.id.cl_open);
        ivCoin = findViewById(R.id.iv_coin);
        tvOpenTitle = findViewById(R.id.tv_open_title);
        tvAmount = findViewById(R.id.tv_amount);
        btnAction = findViewById(R.id.btn_action);
        ivOpen = findViewById(R.id.iv_open);
        btnClose = findViewById(R.id.iv_close);

        // Goes through the animated dismiss, not an immediate close.
        btnAction.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void openPacket(String amountTitle, long amount) {
        // Divides by 1000 and formats to two decimals with the default locale: 1500 becomes
        // "1.50", and 12340 becomes "12.34".
        openPacket(amountTitle, String.format("%.2f", amount / 1000f));
    }

    public void openPacket(String amountTitle, String amount) {
        // An empty title keeps whatever text the layout already has; the amount is always set.
        if (!StringUtils.isEmpty(amountTitle)) {
            tvOpenTitle.setText(amountTitle);
        }
        tvAmount.setText(amount);
        openPacket();
    }

    public void stopOpen() {
        // The cast requires the open image to currently hold the frame animation, which
        // CanOpenPacketBuilder puts there on the open tap.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivOpen.getDrawable();
        animationDrawable.stop();
        ivOpen.setImageResource(R.drawable.icon_packet_open);
        // Brings back the close button that was hidden when opening began.
        btnClose.setVisibility(View.VISIBLE);
    }

    public void openPacket() {
        stopOpen();
        final int translationY = SizeUtils.dp2px(100);
        // Runs the reveal over 500 ms, with the value going from 0 to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            tvOpenTitle.setAlpha(value);
            tvAmount.setAlpha(value);
            btnAction.setAlpha(value);
            // The coin rises from 100dp below its place to rest: with a 300 px offset, a value of
            // 0.25 gives 225 px and a value of 1 gives 0.
            float translation = (1 - value) * translationY;
            ivCoin.setTranslationY(translation);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                tvOpenTitle.setAlpha(0f);
                tvAmount.setAlpha(0f);
                btnAction.setAlpha(0f);
                ivCoin.setTranslationY(translationY);
                // The layout swap happens at the start, so the open layout appears already at zero
                // alpha.
                packetLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Snaps to the exact final values in case the last update frame stopped short of
                // 1.
                tvOpenTitle.setAlpha(1f);
                tvAmount.setAlpha(1f);
                btnAction.setAlpha(1f);
                ivCoin.setTranslationY(0f);
            }
        });
        valueAnimator.start();
    }

    /**
     * 红包打开弹窗
     */
    public static class CanOpenPacketBuilder extends PacketDialogBuilder<CanOpenPacketBuilder> {

        private ImageView ivUser, ivLover;
        private ImageView ivCheers, ivOpen;
        private TextView tvTitle, tvSupplement, tvSurpriseTitle, tvExplain, tvNote;
        private View btnClose;
        /**
         * setType must be called before create, because initViews switches on this string.
         */
        private String type;

        public CanOpenPacketBuilder(Context context) {
            super(context);
        }

        /**
         * Any string is accepted; values that match no packet type fall through to the confess
         * branch in initViews.
         */
        public CanOpenPacketBuilder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Maps 1 to confess, 2 to invite and 3 to forum; any other number falls back to confess.
         */
        public CanOpenPacketBuilder setType(int type) {
            switch (type) {
                case 1:
                    this.type = PACKET_TYPE_CONFESS;
                    break;
                case 2:
                    this.type = PACKET_TYPE_INVITATION;
                    break;
                case 3:
                    this.type = PACKET_TYPE_FORUM;
                    break;
                default:
                    this.type = PACKET_TYPE_CONFESS;
                    break;
            }
            return this;
        }

        @Override
        public int getContentLayoutRes() {
            return R.layout.dialog_packet;
        }

        @Override
        protected void initViews(PacketDialog dialog) {
            // Binds the animated content view first, then the open-state views used later by
            // openPacket.
            dialog.initContentView();

            btnClose = dialog.findViewById(R.id.iv_close);
            tvTitle = dialog.findViewById(R.id.tv_title);
            tvSupplement = dialog.findViewById(R.id.tv_supplement);
            tvSurpriseTitle = dialog.findViewById(R.id.tv_surprise_title);
            tvExplain = dialog.findViewById(R.id.tv_explain);
            tvNote = dialog.findViewById(R.id.tv_note);
            ivCheers = dialog.findViewById(R.id.iv_cheers);
            ivOpen = dialog.findViewById(R.id.iv_open);
            ivUser = dialog.findViewById(R.id.iv_user_avatar);
            ivLover = dialog.findViewById(R.id.iv_lover_avatar);
            dialog.initOpenLayout();

            // The same title goes to both title views, because the forum type hides the normal
            // title and shows the surprise title in its place.
            if (!StringUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvSurpriseTitle.setText(title);
            }
            if (!StringUtils.isEmpty(supplement)) {
                tvSupplement.setText(supplement);
            } else {
                // INVISIBLE keeps the supplement's space, while an empty note below is removed
                // with GONE.
                tvSupplement.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(explain)) {
                tvExplain.setText(explain);
            }
            if (!StringUtils.isEmpty(note)) {
                tvNote.setText(note);
            } else {
                tvNote.setVisibility(View.GONE);
            }

            switch (type) {
                case PACKET_TYPE_INVITATION:
                    ivUser.setVisibility(View.GONE);
                    ivLover.setVisibility(View.GONE);
                    ivCheers.setVisibility(View.VISIBLE);
                    break;
                case PACKET_TYPE_FORUM:
                    ivUser.setVisibility(View.GONE);
                    ivLover.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.INVISIBLE);
                    ivCheers.setVisibility(View.VISIBLE);
                    tvSurpriseTitle.setVisibility(View.VISIBLE);
                    ivCheers.setImageResource(R.drawable.icon_packet_surprise);
                    break;
                // Confess packets load both avatars with the same rounded crop; the other types
                // hide the avatars and show the cheers image.
                default:// PACKET_TYPE_CONFESS
                    GlideApp.with(ivUser.getContext())
                            .load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl()).build())
                            .defaultOptions(ImageTools.getAvatarFormatUrl())
                            .roundedCrop(SizeUtils.dp2px(50), SizeUtils.dp2px(2))
                            .into(ivUser);
                    GlideApp.with(ivLover.getContext())
                            .load(new GlideUriBuilder(ImageTools.getLoverAvatarFormatUrl()).build())
                            .defaultOptions(ImageTools.getLoverAvatarFormatUrl())
                            .roundedCrop(SizeUtils.dp2px(50), SizeUtils.dp2px(2))
                            .into(ivLover);
                    break;
            }

            // A 120 ms fade to half opacity acts as the press cue before the frame animation takes
            // over.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ivOpen, "alpha", 1f, 0.5f);
            animator.setDuration(120);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Replaces the static image with the frame animation and restores full
                    // opacity; the animation keeps running until stopOpen replaces it.
                    ivOpen.setImageResource(R.drawable.anim_packet_open);
                    ivOpen.setAlpha(1f);
                    ((AnimationDrawable) ivOpen.getDrawable()).start();
                    // The listener is called 500 ms after the frame animation starts, with the
                    // dialog as its argument.
                    ivOpen.postDelayed(() -> {
                        if (listener != null) {
                            listener.onAction(mDialog);
                        }
                    }, 500);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The close button stays hidden while opening runs, until stopOpen shows it
                    // again.
                    btnClose.setVisibility(View.GONE);
                }
            });

            btnClose.setOnClickListener(v -> mDialog.dismiss());
            ivOpen.setOnClickListener(v -> {
                // Taps are ignored while the fade runs, and again once the frame animation is
                // installed, so opening can only be triggered once.
                if (animator.isRunning()) {
                    return;
                }
                if (ivOpen.getDrawable() instanceof AnimationDrawable) {
                    return;
                }
                animator.start();
            });
        }
    }

    /**
     * 绑卡成功
     */
    public static class OpenBankSuccessPacketBuilder extends PacketDialogBuilder<OpenBankSuccessPacketBuilder> {

        private ImageView ivUser, ivLover;
        private TextView tvTitle, tvExplain, tvAmount;
        private Button btnAction;
        private View btnClose;

        public OpenBankSuccessPacketBuilder(Context context) {
            super(context);
        }

        @Override
        protected int getContentLayoutRes() {
            return R.layout.dialog_open_bank_success;
        }

        @Override
        protected void initViews(PacketDialog dialog) {
            // Only the content view is bound; initOpenLayout is not called for this layout.
            dialog.initContentView();
            tvTitle = dialog.findViewById(R.id.tv_title);
            tvExplain = dialog.findViewById(R.id.tv_explain);
            tvAmount = dialog.findViewById(R.id.tv_amount);
            btnAction = dialog.findViewById(R.id.btn_action);
            btnClose = dialog.findViewById(R.id.iv_close);
            ivUser = dialog.findViewById(R.id.iv_user_avatar);
            ivLover = dialog.findViewById(R.id.iv_lover_avatar);

            // Unlike the openable packet, these texts are set even when empty, replacing the
            // layout's text.
            tvTitle.setText(title);
            tvExplain.setText(explain);
            tvAmount.setText(amount);
            GlideApp.with(ivUser.getContext())
                    .load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl()).build())
                    .roundedCrop(SizeUtils.dp2px(50), SizeUtils.dp2px(2))
                    .defaultOptions(ImageTools.getAvatarFormatUrl())
                    .into(ivUser);
            GlideApp.with(ivLover.getContext())
                    .load(new GlideUriBuilder(ImageTools.getLoverAvatarFormatUrl()).build())
                    .roundedCrop(SizeUtils.dp2px(50), SizeUtils.dp2px(2))
                    .defaultOptions(ImageTools.getLoverAvatarFormatUrl())
                    .into(ivLover);
            btnClose.setOnClickListener(v -> mDialog.dismiss());
            // The action button does not dismiss by itself; closing after the action is left to
            // the listener.
            btnAction.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAction(dialog);
                }
            });
        }
    }
}
