/*
 * Shows a topic's detail screen as a RecyclerView. Position 0 renders the topic content, and every
 * later position renders a reply-and-like list. Both holder types receive the context, the shared
 * listener and the model at their position. The reply holder also gets topicPublishUid, which only
 * reaches rows bound after setTopicPublishUid is called.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailModel;

import java.util.List;

public class DynamicDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_REPLY_LIKE = 1;

    private DynamicDetailListener listener;
    private Context mContext;
    /**
     * Held as passed in and read at bind time. Its size is the item count, so the owner must
     * notify the adapter after changing it.
     */
    private List<DynamicDetailModel> dataList;
    /**
     * Stays 0 until setTopicPublishUid is called.
     */
    private long topicPublishUid;

    public void setListener(DynamicDetailListener listener) {
        this.listener = listener;
    }

    public DynamicDetailsAdapter(Context context, DynamicDetailListener listener, List<DynamicDetailModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    public void setTopicPublishUid(long topicPublishUid) {
        this.topicPublishUid = topicPublishUid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOPIC) {
            View topicContent = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_topic_content, parent, false);
            return new DynamicTopicContentHolder(topicContent);
        }
        // Any view type other than TYPE_TOPIC gets the reply-and-like holder.
        View replyAndLikeList = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_reply_and_like_list, parent, false);
        return new DynamicReplyAndLikeListHolder(replyAndLikeList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DynamicTopicContentHolder) {
            ((DynamicTopicContentHolder) holder).render(mContext, listener, dataList.get(position));
        }
        if (holder instanceof DynamicReplyAndLikeListHolder) {
            ((DynamicReplyAndLikeListHolder) holder).render(mContext, listener, dataList.get(position),topicPublishUid);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        LogUtil.d("getItemViewType: position {}", position);
        // Example: position 0 gives TYPE_TOPIC, while positions 1 and 2 give TYPE_REPLY_LIKE. The
        // position is logged on every call.
        if (position <= 0) {
            return TYPE_TOPIC;
        }
        return TYPE_REPLY_LIKE;
    }
}
