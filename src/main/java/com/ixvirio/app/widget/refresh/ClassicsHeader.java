/*
 * Header of a pull-to-refresh layout that turns refresh states into a centered row of an arrow
 * icon and a line of text. The arrow turns to 180 degrees when a release would refresh, turns back
 * while pulling, and is hidden while refreshing. onFinish shows success or failure and asks the
 * layout to wait 500 milliseconds before closing.
 */
package com.ixvirio.app.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvirio.app.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-down header of the app's lists: an arrow that turns when a release will refresh, and a
 * line of text that says what pulling, releasing and refreshing do.
 */
public class ClassicsHeader extends SimpleComponent implements RefreshHeader {

    protected final TextView mTitleText;
    protected final ImageView mArrowView;
    /**
     * Built by the field initializer, so it already exists when the constructor body hands it to
     * mArrowView.
     */
    protected final ArrowDrawable mArrowDrawable = new ArrowDrawable();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER_VERTICAL);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        // Sizes are dp scaled by density and truncated: a 20dp square arrow, a 10dp gap before the
        // text and a 60dp minimum height.
        int arrowSize = (int) (20 * density);
        center.addView(mArrowView, new LinearLayout.LayoutParams(arrowSize, arrowSize));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(14);
        mTitleText.setText(R.string.refresh_header_pulling);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (10 * density);
        center.addView(mTitleText, textParams);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centers the whole arrow-and-text row in the component.
        params.addRule(CENTER_IN_PARENT);
        addView(center, params);
        setMinimumHeight((int) (60 * density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(R.string.refresh_header_pulling);
                mArrowView.setVisibility(View.VISIBLE);
                // animate() turns the arrow gradually instead of at once; rotation 0 is its
                // resting direction.
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(R.string.refresh_header_release);
                mArrowView.animate().rotation(180);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(R.string.refresh_header_refreshing);
                // GONE rather than INVISIBLE frees the arrow's width, so the text sits alone in
                // the centered row; the pulling states make the arrow visible again.
                mArrowView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? R.string.refresh_header_finish : R.string.refresh_header_failed);
        // The milliseconds the layout keeps this text before closing the header. Unlike the
        // footer, no flag here skips that wait.
        return 500;
    }
}
