/*
 * Shows its image cropped to the largest circle that fits centred in the view. The drawable is
 * centre-cropped and the view is clipped to an oval outline, which is rebuilt from the current
 * width and height whenever the framework asks for it.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image cut to a circle (avatars).
 */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The diameter is the shorter side, centred along the longer one. For example, a
                // 120×80 view gives size 80, left 20 and top 0, so the oval spans 20..100 across
                // and 0..80 down.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without clipping the outline only shapes shadows and borders of elevation; with it the
        // image itself is drawn round.
        setClipToOutline(true);
    }
}
