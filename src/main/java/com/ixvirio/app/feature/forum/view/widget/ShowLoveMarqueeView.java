package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line ticker of the show-love page: shows the tips one after another, every three seconds.
 */
public class ShowLoveMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public ShowLoveMarqueeView(Context context) {
        this(context, null);
    }

    public ShowLoveMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /**
     * Replaces the tips and starts flipping; a null or empty list clears the ticker.
     */
    public void startWithList(List<String> tips) {
        stopFlipping();
        removeAllViews();
        if (tips == null || tips.isEmpty()) {
            return;
        }
        for (String tip : tips) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(tip);
            addView(textView);
        }
        if (tips.size() > 1) {
            startFlipping();
        }
    }

    public void onPause() {
        stopFlipping();
    }
}
