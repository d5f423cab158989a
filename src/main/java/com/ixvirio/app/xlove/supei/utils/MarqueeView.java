package com.ixvirio.app.xlove.supei.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of text that scrolls from right to left while it is shown. setTextSpeed sets the
 * scroll speed, setResetLocation(false) keeps the scroll position when the content changes.
 */
public class MarqueeView extends AppCompatTextView {

    private float textSpeed = 1f;
    private boolean resetLocation = true;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void setContent(String content) {
        if (resetLocation || !TextUtils.equals(getText(), content)) {
            setText(content);
        }
        setSelected(true);
    }

    public void setTextSpeed(float textSpeed) {
        this.textSpeed = textSpeed;
    }

    public float getTextSpeed() {
        return textSpeed;
    }

    public void setResetLocation(boolean resetLocation) {
        this.resetLocation = resetLocation;
    }

    public void stopRoll() {
        setSelected(false);
    }
}
