/*
 * Banner indicator that adds nothing to BaseIndicator; its constructors pass their arguments
 * straight through, so it can be built from code or XML.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class CustomIndicator extends BaseIndicator {

    public CustomIndicator(Context context) {
        super(context);
    }

    public CustomIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
