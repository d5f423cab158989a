/*
 * Binds one forum event into a full-width list row with a square-cornered banner of fixed height.
 * The same model also supplies the time range, the join count and a title prefixed with an ended
 * or ongoing status badge. Whether the event has ended is judged from device seconds plus the
 * offset given to setServerAdjust, so that offset should be set before render. A tap on the root
 * layout passes the most recently rendered model to the listener.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.common.tools.ImageTools;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.ForumEventModel;
import com.ixvirio.app.feature.forum.view.widget.ForumImageView;
import com.ixvirio.app.feature.forum.view.widget.RoundedBackgroundSpan;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.utils.extras.TimeUtils;

public class EventItemViewHolderNew extends ForumListItemBaseViewHolder implements View.OnClickListener {

    private ForumImageView mIvEvent;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvJoinCount;

    private EventItemListener mListener;

    private ForumEventModel mForumEventModel;

    /**
     * Seconds added to the device clock in render; the default of zero uses device time as is.
     */
    private long mServerAdjust = 0;  //服务器时间差


    public EventItemViewHolderNew(View itemView) {
        super(itemView);

        mIvEvent = (ForumImageView) itemView.findViewById(R.id.iv_event);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        mTvJoinCount = (TextView) itemView.findViewById(R.id.tv_join_count);

        itemView.findViewById(R.id.ll_root).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The model is null until the first render with a non-null item, and the listener receives
        // it as is.
        if (mListener != null) {
            mListener.eventClick(mForumEventModel);
        }
    }

    public void render(ForumEventModel item, boolean bReLayout) {
        // With a null item nothing is rebound, so the row keeps the previous item's content and
        // click model.
        if (item != null) {

            mForumEventModel = item;

            //活动图片
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvEvent.getLayoutParams();
            // The banner spans the whole screen width at a fixed 135dp height, whatever the
            // banner's own proportions, e.g. 1080 x 405px at density 3.
            lp.width = ScreenUtils.getScreenWidth(mIvEvent.getContext());

            lp.height = ScreenUtils.dip2px(mIvEvent.getContext(), 135f);

            // The URL is built from the width and height just set, so the sizing must come first.
            String url = ImageTools.getImageUrl(item.getBanner().getUrl(), lp.width, lp.height);
            // Corners are set to zero before showImage, so the image loads with square corners.
            mIvEvent.setCornerRadius(0);
            mIvEvent.showImage(url, bReLayout);

            //活动时间
            mTvTime.setText(TimeUtils.getFormatTime2(item.getStartTs()) + " - " + TimeUtils.getFormatTime2(item.getEndTs()));

            //活动参与人数
            mTvJoinCount.setText(String.format(mTvJoinCount.getContext().getResources().getString(R.string.forum_event_item_join), item.getTotalCount()));

            long now = System.currentTimeMillis() / 1000 + mServerAdjust;
            String tag;
            String title = item.getTitle();
            // now and endTs are both seconds; equality still counts as ongoing, because the
            // comparison is strict.
            if (now > item.getEndTs()) {
                title = mTvTitle.getContext().getString(R.string.forum_event_item_status_end) + title;
                tag = title;
                setTitle(mTvTitle.getContext(),R.color.color_bg_ad,tag);
            } else {
                title = mTvTitle.getContext().getString(R.string.forum_event_item_status_ing) + title;
                tag = title;
                setTitle(mTvTitle.getContext(),R.color.event_list_red_color_new,tag);

            }
        }
    }

    private void setTitle(Context context, int backgroundColor, String tag) {
        SpannableString spans = new SpannableString(tag);
        // The rounded badge covers indices 0 to 3, where render placed the status prefix; a text
        // shorter than three characters makes setSpan throw.
        spans.setSpan(new RoundedBackgroundSpan(context,
                backgroundColor,  R.color.white, ScreenUtils.sp2px(context, 11f), ScreenUtils.dip2px(context, 2f)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(spans);
    }

    public void setServerAdjust(long serverAdjust) {
        mServerAdjust = serverAdjust;
    }

    public void setListener(EventItemListener listener) {
        mListener = listener;
    }

    public interface EventItemListener {
        void eventClick(ForumEventModel item);
    }
}
