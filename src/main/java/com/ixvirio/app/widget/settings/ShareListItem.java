/*
 * Builds a settings row for a share account in code rather than by inflation: an icon on the left,
 * a title beside it and a bind button on the right. The two-argument constructor reads the
 * ShareListItem styled attributes. It adds each child view and then applies the matching
 * attribute, so each setter runs only after its view exists. The position attribute picks the
 * pressed-state background and whether a divider is drawn along the bottom. setIsBind changes the
 * button's label and colors, and setOnButtonClickListener attaches its handler.
 */
package com.ixvirio.app.widget.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

/**
 * 用于`设置>分享设置`的列表自定义样式类
 *
 */
@SuppressLint("NewApi")
public class ShareListItem extends RelativeLayout {

    /**
     * These are the values of the sharePosition attribute passed to setBackgroundWithPosition. TOP
     * is the fallback when the attribute holds no int.
     */
    public final static int TOP = 0;
    public final static int CENTER = 1;
    public final static int BOTTOM = 2;

    /**
     * Fixed view ids let the title's RIGHT_OF rule point at the icon.
     */
    private int ID_ICON = 1;
    private int ID_TITLE = 2;
    private int ID_BUTTON = 3;

    private ImageView iconImageView;

    private TextView titleTextView;

    private Button bindButton;

    /**
     * This constructor builds no child views, and the setters need the views the two-argument
     * constructor creates.
     */
    public ShareListItem(Context context) {
        super(context);
    }

    public ShareListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The finally block recycles the TypedArray even if building a child throws.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ShareListItem);
        try {
            LayoutParams layoutParams;
            //图标
            this.iconImageView = new ImageView(getContext());
            this.iconImageView.setId(ID_ICON);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // In the layout editor fixed pixel values are used. Each is 1.5 times the runtime dp
            // value, for example 16dp becomes 24.
            if(isInEditMode()) {
                layoutParams.leftMargin = 24;
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(16);
            }
            layoutParams.addRule(CENTER_VERTICAL);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            this.addView(this.iconImageView, layoutParams);
            if (attributeArray.hasValue(R.styleable.ShareListItem_shareIcon)) {
                this.setIcon(attributeArray.getDrawable(R.styleable.ShareListItem_shareIcon));
            }

            //绑定按钮
            this.bindButton = new Button(getContext());
            this.bindButton.setId(ID_BUTTON);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // At runtime the button is 64dp by 30dp with an 8dp right margin. The editor values
            // 96, 45 and 12 follow the same 1.5 ratio.
            if(isInEditMode()) {
                layoutParams.rightMargin = 12;
                layoutParams.height = 45;
                layoutParams.width = 96;
            } else {
                layoutParams.rightMargin = ScreenUtils.dip2px(8);
                layoutParams.height = ScreenUtils.dip2px(30);
                layoutParams.width = ScreenUtils.dip2px(64);
            }
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            layoutParams.addRule(CENTER_VERTICAL);
            bindButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            this.addView(this.bindButton, layoutParams);
            // The bind state is applied only when the attribute is present. Without it the button
            // keeps its default text and background until setIsBind is called.
            if (attributeArray.hasValue(R.styleable.ShareListItem_shareIsBind)) {
                this.setIsBind(attributeArray.getBoolean(R.styleable.ShareListItem_shareIsBind, false));
            }

            //标题
            this.titleTextView = new TextView(getContext());
            this.titleTextView.setId(ID_TITLE);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The title sits right of the icon, whose id was set above, while the button is pinned
            // to the parent's right edge.
            layoutParams.addRule(RIGHT_OF, this.iconImageView.getId());
            layoutParams.addRule(CENTER_VERTICAL);
            if(isInEditMode()) {
                layoutParams.leftMargin = 12;
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(8);
            }
            this.titleTextView.setTextColor(0xFF222222);
            this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The title is exactly one line tall, so a long title cannot grow the row.
            this.titleTextView.setLines(1);
            this.addView(this.titleTextView, layoutParams);
            if (attributeArray.hasValue(R.styleable.ShareListItem_shareTitle)) {
                this.setTitle(attributeArray.getString(R.styleable.ShareListItem_shareTitle));
            }
            if (attributeArray.hasValue(R.styleable.ShareListItem_sharePosition)) {
                // 设置分隔线
                setBackgroundWithPosition(attributeArray.getInt(R.styleable.ShareListItem_sharePosition, TOP));
            }
        } finally {
            attributeArray.recycle();
        }

        // The row itself does not take clicks; click handling goes only to the button through
        // setOnButtonClickListener.
        setClickable(false);

        // This applies only when layout params are already attached: the row height becomes 52dp,
        // or 78px in the editor.
        if(this.getLayoutParams() != null) {
            if(isInEditMode()) {
                this.getLayoutParams().height = 78;
            } else {
                this.getLayoutParams().height = ScreenUtils.dip2px(52);
            }
        }
    }

    /**
     * The drawable is set as the icon view's background. API 16 and up uses setBackground, and
     * older versions use setBackgroundDrawable.
     */
    public void setIcon(Drawable icon) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.iconImageView.setBackground(icon);
        } else {
            this.iconImageView.setBackgroundDrawable(icon);
        }
    }

    public void setTitle(String title) {
        this.titleTextView.setText(title);
    }

    /**
     * true shows the unbind text and drawable in 0xFFB2B2B2, and false shows the bind text and
     * drawable in 0xFFF45595. The Boolean is unboxed, so it must not be null.
     */
    public void setIsBind(Boolean isBind) {
        if(isBind) {
            this.bindButton.setText(R.string.setting_share_unbind);
            this.bindButton.setBackgroundResource(R.drawable.widget_setting_unbind);
            this.bindButton.setTextColor(0xFFB2B2B2);
        } else {
            this.bindButton.setText(R.string.setting_share_bind);
            this.bindButton.setBackgroundResource(R.drawable.widget_setting_bind);
            this.bindButton.setTextColor(0xFFF45595);
        }
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        bindButton.setOnClickListener(listener);
    }

    /**
     * Disabling also switches to the unbind background. Enabling leaves the background as it is,
     * so a later setIsBind is needed to bring back the bind look.
     */
    public void setButtonEnable(boolean enable) {
        if (enable) {
            bindButton.setEnabled(true);
        } else {
            bindButton.setBackgroundResource(R.drawable.widget_setting_unbind);
            bindButton.setEnabled(false);
        }
    }

    /**
     * 根据不同的项目位置设置背景(按下效果, 分隔线)
     *
     * @param position 项目位置(见类前面的分组常量声明)
     */
    private void setBackgroundWithPosition(int position) {
        // The selector background is set for every position, including BOTTOM.
        this.setBackgroundResource(R.drawable.widget_list_item_bg_selector);

        // TOP and CENTER both add a 1px line along the bottom, inset 16dp (24px in the editor) to
        // match the icon's left margin. BOTTOM and any other value draw no line.
        if (position == TOP) {
            ImageView lineImageView = new ImageView(getContext());
            lineImageView.setBackgroundColor(getResources().getColor(R.color.setting_divider));
            LayoutParams layoutParams;
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            if(isInEditMode()) {
                layoutParams.leftMargin = 24;
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(16);
            }

            this.addView(lineImageView, layoutParams);
        } else if (position == CENTER) {
            ImageView lineImageView = new ImageView(getContext());
            lineImageView.setBackgroundColor(getResources().getColor(R.color.setting_divider));
            LayoutParams layoutParams;
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);

            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            if(isInEditMode()) {
                layoutParams.leftMargin = 24;
            } else {
                layoutParams.leftMargin = ScreenUtils.dip2px(16);
            }

            this.addView(lineImageView, layoutParams);
        }
    }
}
