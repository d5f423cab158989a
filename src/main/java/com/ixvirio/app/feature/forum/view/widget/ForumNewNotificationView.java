/*
 * Shows a count of new notifications in an inflated layout and sends clicks to its body view
 * instead of the outer layout.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.forum.R;

public class ForumNewNotificationView extends RelativeLayout {
    private TextView mTextCount;
    private View mViewBody;

    /**
     * Counts above this are shown as a prefix string followed by 9999 instead of the real number.
     */
    private final int mMaxCount = 9999;

    public ForumNewNotificationView(Context context) {
        super(context);
        initViews(context);
    }

    public ForumNewNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ForumNewNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ForumNewNotificationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_forum_new_notification, this);
        mTextCount = (TextView) root.findViewById(R.id.txt_count);
        mViewBody = root.findViewById(R.id.ll_body);
    }

    public void setNewCount(int count) {
        LogUtil.d("count = {}", count);
        // Example: 12000 is above 9999, so the text is the forum_notification_more string followed
        // by 9999. A count of exactly 9999 shows as 9999, and negative counts are shown as they
        // are.
        mTextCount.setText(count > mMaxCount ? getResources().getString(R.string.forum_notification_more) + String.valueOf(mMaxCount) : String.valueOf(count));
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Overridden so the listener lands on the body view; the outer RelativeLayout does not
        // receive a listener through this method, so taps outside the body are not reported.
        mViewBody.setOnClickListener(onClickListener);
    }
}
