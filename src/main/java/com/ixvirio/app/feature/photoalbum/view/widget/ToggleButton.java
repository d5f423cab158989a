/*
 * Two-segment toggle control with left and right halves inflated from a layout. A status string
 * records the active side. A click on the inactive half switches the visuals through setStatus and
 * then tells the registered listener. A click on the half that is already active does nothing.
 * Calling setStatus directly changes the visuals without telling the listener.
 */
package com.ixvirio.app.feature.photoalbum.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvirio.app.feature.photoalbum.R;
import com.ixvirio.app.feature.skinlib.SkinManager;

/**
 * 单击的按钮组
 */
public class ToggleButton extends LinearLayout {
    /**
     * The only two values setStatus acts on.
     */
    public static final String STATUS_LEFT = "left";
    public static final String STATUS_RIGHT = "right";
    private OnToggleListener mOnToggleListener;
    /**
     * Starts on the left, matching the selected flags that initView sets.
     */
    private String status = STATUS_LEFT;
    private RelativeLayout mLeft;
    private RelativeLayout mRight;
    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private LinearLayout mLebg;

    /**
     * Ignores taps on the side that is already active, so the listener only hears real changes.
     */
    private OnClickListener mLeftListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (STATUS_LEFT.equals(status)) {
                return;
            }

            // The visuals and status change before the listener is called.
            setStatus(STATUS_LEFT);

            if (mOnToggleListener != null) {
                mOnToggleListener.onLeftPressed();
            }

        }
    };

    private OnClickListener mRightListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (STATUS_RIGHT.equals(status)) {
                return;
            }

            setStatus(STATUS_RIGHT);

            if (mOnToggleListener != null) {
                mOnToggleListener.onRightPressed();
            }

        }
    };

    /**
     * Every constructor inflates the layout into this view before initView, because initView looks
     * its children up among the inflated views.
     */
    public ToggleButton(Context context) {
        super(context);
        inflate(context, R.layout.view_toggle_button, this);
        initView();
    }

    public ToggleButton(Context context, AttributeSet atts) {
        super(context, atts);
        inflate(context, R.layout.view_toggle_button, this);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_toggle_button, this);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.view_toggle_button, this);
        initView();
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.mOnToggleListener = listener;
    }

    /**
     * Swaps the pressed and normal backgrounds, sets the selected state of both halves' text and
     * icon, and records the side. Any other string leaves everything unchanged.
     */
    public void setStatus(String status) {
        if (STATUS_LEFT.equals(status)) {
            Drawable leftDarwable = this.getContext().getResources()
                    .getDrawable(R.drawable.toggle_left_pressed);
            Drawable rightDrawable = this.getContext().getResources()
                    .getDrawable(R.drawable.toggle_right_normal);
            mLeft.setBackgroundDrawable(leftDarwable);
            mRight.setBackgroundDrawable(rightDrawable);
            mTvLeft.setSelected(true);
            mIvLeft.setSelected(true);
            mTvRight.setSelected(false);
            mIvRight.setSelected(false);
            this.status = STATUS_LEFT;
        } else if (STATUS_RIGHT.equals(status)) {
            Drawable leftDarwable = this.getContext().getResources()
                    .getDrawable(R.drawable.toggle_left_normal);
            Drawable rightDrawable = this.getContext().getResources()
                    .getDrawable(R.drawable.toggle_right_pressed);
            mLeft.setBackgroundDrawable(leftDarwable);
            mRight.setBackgroundDrawable(rightDrawable);
            mTvLeft.setSelected(false);
            mIvLeft.setSelected(false);
            mTvRight.setSelected(true);
            mIvRight.setSelected(true);
            this.status = STATUS_RIGHT;
        }
    }

    /**
     * Looks up the children, picks the background by skin, wires both click listeners and marks
     * the left side as selected. The half backgrounds are only set once setStatus is called.
     */
    private void initView() {
        mLeft = (RelativeLayout) findViewById(R.id.view_left);
        mRight = (RelativeLayout) findViewById(R.id.view_right);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mLebg = (LinearLayout) findViewById(R.id.le_bg);
        // The default skin uses the black background; any other skin uses the regular one.
        if (SkinManager.getInstance().isDefaultSkin()) {
            mLebg.setBackgroundResource(R.drawable.toggle_bg_black);

        } else {
            mLebg.setBackgroundResource(R.drawable.toggle_bg);
        }

        mLeft.setOnClickListener(mLeftListener);
        mRight.setOnClickListener(mRightListener);
        mTvLeft.setSelected(true);
        mIvLeft.setSelected(true);
        mTvRight.setSelected(false);
        mIvRight.setSelected(false);
    }

    public void setButtonText(String left, String right) {
        mTvLeft.setText(left);
        mTvRight.setText(right);
    }

    public void setButtonImage(int leftId, int rightId) {
        mIvLeft.setImageResource(leftId);
        mIvRight.setImageResource(rightId);
    }

    /**
     * Called only from the click listeners, and only when the active side changes.
     */
    public interface OnToggleListener {
        void onLeftPressed();

        void onRightPressed();
    }
}
