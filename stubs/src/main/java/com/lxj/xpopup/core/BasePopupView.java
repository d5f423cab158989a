// Stand-in for the XPopup library (com.lxj.xpopup): a popup is a View laid over the activity's
// content (android.R.id.content) with a shadow behind its content; the subclasses place the content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private FrameLayout implContainer;
    private boolean created;
    private boolean showing;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's content; 0 when the content is built in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code, for the popups of this library that have no layout file. */
    protected View createImplView() {
        return null;
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    public int getAnimationDuration() {
        return XPopup.getAnimationDuration();
    }

    /** Where the content sits in the full-screen popup. */
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Moves the content once the popup is laid out (attach popups follow their anchor). */
    protected void placeContent(View container) {
    }

    /**
     * Null here gives no animation to CenterPopupView, AttachPopupView and PositionPopupView, none
     * of which override this, whereas XPopup scales a centre popup in by default.
     */
    protected PopupAnimation getDefaultAnimation() {
        return null;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null) return this;
        if (!created) {
            implContainer = new SizeLimitFrame(getContext());
            int layoutId = getImplLayoutId();
            View impl = layoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(layoutId, implContainer, false)
                    : createImplView();
            if (impl != null) implContainer.addView(impl);
            addView(implContainer, getContainerLayoutParams());
            created = true;
            onCreate();
        }
        showing = true;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        beforeShow();
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        // The popup becomes a child of the activity's content view here even when isViewMode is
        // false, where XPopup would instead put it in a dialog window of its own.
        if (getParent() != root) {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        requestFocus();
        post(() -> placeContent(implContainer));
        animateShow(root.getHeight());
        if (popupInfo.autoOpenSoftInput) openSoftInput(implContainer);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        animateDismiss();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        handler.postDelayed(() -> {
            if (showing) return;
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
            onDismiss();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
            if (popupInfo.isDestroyOnDismiss) destroy();
        }, getAnimationDuration());
    }

    public void toggle() {
        if (showing) dismiss();
        else show();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public void destroy() {
        showing = false;
        handler.removeCallbacksAndMessages(null);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDestroy();
        popupInfo.atView = null;
        popupInfo.xPopupCallback = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isInContent(event) && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return !popupInfo.isClickThrough;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isInContent(MotionEvent event) {
        if (implContainer == null) return false;
        float x = event.getX() - implContainer.getX();
        float y = event.getY() - implContainer.getY();
        return x >= 0 && y >= 0 && x < implContainer.getWidth() && y < implContainer.getHeight();
    }

    private PopupAnimation animation() {
        return popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
    }

    private void animateShow(int rootHeight) {
        View target = implContainer;
        PopupAnimator custom = popupInfo.customAnimator;
        if (custom != null) {
            if (custom.targetView == null) custom.targetView = target;
            custom.animationDuration = getAnimationDuration();
            custom.initAnimator();
            custom.animateShow();
            return;
        }
        PopupAnimation animation = animation();
        if (animation == null || animation == PopupAnimation.NoAnimation) return;
        float from = animation == PopupAnimation.TranslateAlphaFromTop ? -rootHeight : rootHeight;
        target.setTranslationY(from);
        if (animation != PopupAnimation.TranslateFromBottom) target.setAlpha(0f);
        target.animate().translationY(0f).alpha(1f).setDuration(getAnimationDuration()).start();
    }

    private void animateDismiss() {
        View target = implContainer;
        PopupAnimator custom = popupInfo.customAnimator;
        if (custom != null) {
            custom.animateDismiss();
            return;
        }
        PopupAnimation animation = animation();
        if (animation == null || animation == PopupAnimation.NoAnimation || getParent() == null) return;
        int height = ((View) getParent()).getHeight();
        float to = animation == PopupAnimation.TranslateAlphaFromTop ? -height : height;
        target.animate().translationY(to)
                .alpha(animation == PopupAnimation.TranslateFromBottom ? 1f : 0f)
                .setDuration(getAnimationDuration()).start();
    }

    private static void openSoftInput(ViewGroup group) {
        EditText editText = findEditText(group);
        if (editText == null) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content within the popup's width and height limits. */
    private class SizeLimitFrame extends FrameLayout {
        SizeLimitFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                    limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
        }

        private int limit(int spec, int exact, int max) {
            if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            if (max <= 0) return spec;
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
