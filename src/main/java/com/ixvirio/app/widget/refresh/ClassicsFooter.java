/*
 * Footer of a pull-to-refresh layout that turns the layout's load states into one centered line of
 * text. Once no-more-data is set, state and finish callbacks leave that text alone until the flag
 * is cleared.
 */
package com.ixvirio.app.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvirio.app.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-up footer of the app's lists: a line of text that says what pulling up does, that more is
 * loading, or that there is no more.
 */
public class ClassicsFooter extends SimpleComponent implements RefreshFooter {

    protected final TextView mTitleText;
    /**
     * While true, the footer shows the no-more-data text and ignores both state changes and
     * finish.
     */
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mTitleText = new TextView(context);
        // Opaque grey text of size 14 (setTextSize takes sp), centered in the component.
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(14);
        mTitleText.setText(R.string.refresh_footer_pulling);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTitleText, params);
        // Minimum height of 50dp, converted to pixels and truncated.
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            // Keeps the no-more-data text from being overwritten by load states.
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(R.string.refresh_footer_pulling);
                break;
            case ReleaseToLoad:
                mTitleText.setText(R.string.refresh_footer_release);
                break;
            case Loading:
            case LoadReleased:
                mTitleText.setText(R.string.refresh_footer_loading);
                break;
            // Any other state leaves the current text as it is.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (mNoMoreData) {
            // Returning 0 lets the layout close without waiting to show a finish message.
            return 0;
        }
        mTitleText.setText(success ? R.string.refresh_footer_finish : R.string.refresh_footer_failed);
        // The returned value is the number of milliseconds the layout keeps the finished or failed
        // text before closing the footer.
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change rewrites the text, so repeated calls with the same value keep
        // whatever is showing; clearing the flag goes back to the pulling text.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? R.string.refresh_footer_nothing : R.string.refresh_footer_pulling);
            mTitleText.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
