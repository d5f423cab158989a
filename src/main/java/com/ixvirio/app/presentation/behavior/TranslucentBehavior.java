/*
 * Fades the Toolbar's background according to where a sibling TextView sits in the
 * CoordinatorLayout. layoutDependsOn makes every TextView a dependency, and CoordinatorLayout then
 * calls onDependentViewChanged whenever one moves. That method turns the dependency's Y into a
 * 0–255 alpha over a distance of twice the toolbar's bottom edge.
 */
package com.ixvirio.app.presentation.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixvirio.app.R;
import com.ixvirio.app.feature.skinlib.SkinManager;

/**
 * Home页头部toobar透明度变化行为
 */

public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    /**
     * Fade distance in pixels, measured lazily; 0 means it has not been measured yet.
     */
    private int mToolbarHeight = 0;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof TextView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Measured on the first callback, because the toolbar has been laid out by then and
        // getBottom returns its real value.
        if (mToolbarHeight == 0) {
            mToolbarHeight = child.getBottom()*2;
        }
        //设置透明度
        float dependencyY = dependency.getY();
        // Example: bottom 100 gives a fade distance of 200, so Y 50 gives 0.25, which becomes
        // alpha 63 after the int cast truncates 63.75.
        float translucentPercentage = dependencyY / mToolbarHeight;
        if (translucentPercentage >= 1) {
            translucentPercentage = 1;
        }
        float maxValue = 255f;
        float translucentValue = translucentPercentage*maxValue;

        // The background is re-set on every callback, so a skin change takes effect at the next
        // scroll.
        int defaultColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.bg_title_bar);
        if (SkinManager.getInstance().isDefaultSkin()) {
            child.setBackgroundResource(R.drawable.xea_top_bar_bg);
        } else {
            child.setBackgroundColor(defaultColor);
        }
        // The cast truncates, so full opacity (255) is reached only when the percentage is clamped
        // to 1.
        child.getBackground().setAlpha((int) translucentValue);
        return true;
    }
}
