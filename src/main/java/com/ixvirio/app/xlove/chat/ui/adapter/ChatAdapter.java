/*
 * Binds chat messages into a load-more RecyclerView adapter. Each message after the first is
 * linked to the message before it. For non-male profiles, two values in the user's shared
 * preferences (flid_last and flid_click) decide whether an incoming type-1 message shows a love
 * marker. Each holder gets the adapter's click listener when it is created. updateItem finds a
 * message by id and either replaces it in place with a partial payload from getChangePayload, or
 * removes it and appends the new message at the end.
 */
package com.ixvirio.app.xlove.chat.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.BaseViewHolder;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.recycleradapter.AbsViewHolder;
import com.ixvirio.recycleradapter.ItemTypeManager;
import com.ixvirio.recycleradapter.loadmore.LoadMoreRegisterRecyclerViewAdapter;

import java.util.List;

public class ChatAdapter extends LoadMoreRegisterRecyclerViewAdapter<MessageModel> {

    /**
     * Passed to each BaseViewHolder when the holder is created, so a holder built earlier keeps
     * the listener it was given then.
     */
    private ChatAdapter.OnMsgItemClickListener mMsgItemClickListener;

    public ChatAdapter(Activity activity, ItemTypeManager<MessageModel> manager, RecyclerView recyclerView) {
        this(activity, manager, recyclerView, null);
    }

    public ChatAdapter(Activity activity, ItemTypeManager<MessageModel> manager, RecyclerView recyclerView, List<MessageModel> dataList) {
        super(activity, manager, recyclerView, dataList);

    }

    public boolean isRefresh;//点赞标志位

    /**
     * Position 0 is left as it is; each later position gets its predecessor attached and its love
     * flag set before the base bind runs.
     */
    @Override
    public void onBindViewHolder(AbsViewHolder.RecyclerViewViewHolder holder, int position, List<Object> payloads) {
        if (position > 0) {
            // Adapter positions go through getDataIndexByAdapterPos before lookup, so the
            // predecessor is found by data index rather than by raw position.
            final MessageModel preMessageModel = getDataByIndex(getDataIndexByAdapterPos(position - 1));
            final MessageModel currentMessageModel = getDataByIndex(getDataIndexByAdapterPos(position));
            currentMessageModel.setPreMessageModel(preMessageModel);
            if (preMessageModel != null && currentMessageModel != null) {
                LogUtil.d("\nwcchat 上一条信息时间={} seq={} 内容={}\n 当前信息时间={} seq={} 内容={} 类型:{}", preMessageModel.getMessageObject().getDate(),
                        preMessageModel.getMessageObject().getSeq(),
                        preMessageModel.getMessageObject().getContent(),
                        currentMessageModel.getMessageObject().getDate(),
                        currentMessageModel.getMessageObject().getSeq(),
                        currentMessageModel.getMessageObject().getContent(),
                        currentMessageModel.getMessageObject().getMsgType());
            }
            if (!WCProfileDataHelper.isMale()) {
                LogUtil.d("karma 消息位置={} 消息个数={}", position, getItemCount());
                // Only the adapter's bottom row is treated as the newest message.
                if (position == getItemCount() - 1) {//当前列表最后一条消息
                    // Only incoming messages of type 1 take part; other messages keep whatever
                    // love flag they already had.
                    if (currentMessageModel.getMessageObject().getMsgType() == 1 && !currentMessageModel.isMine()) {
                        LogUtil.d("karma 是最后一条消息 seq={} 记录的seq={} 点击状态={}", currentMessageModel.getMessageObject().getSeq(), SPTools.getUserSP().getLong("flid_last"), SPTools.getUserSP().getLong("flid_click"));
                        // The marker is hidden only when flid_click holds -1 and flid_last equals
                        // this seq. An absent flid_click reads as 0. For example, with
                        // flid_last=42 and flid_click=-1, seq 42 is hidden, while seq 43 is shown
                        // and flid_click becomes 1.
                        if (-1L == SPTools.getUserSP().getLong("flid_click", 0) && currentMessageModel.getMessageObject().getSeq() == SPTools.getUserSP().getLong("flid_last")) {
                            currentMessageModel.setShowLove(false);
                        } else {
                            currentMessageModel.setShowLove(true);
                            SPTools.getUserSP().put("flid_click", 1L);
                            // The full refresh is posted to the main handler instead of being
                            // called inside the bind pass, where RecyclerView rejects data-change
                            // notifications. It runs once, and then the flag is cleared.
                            if (isRefresh) {
                                AppTools.mainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatAdapter.this.notifyDataSetChanged();
                                        isRefresh = false;
                                    }
                                });
                            }
                        }
                        // Written on every bind of the last incoming type-1 message, so flid_last
                        // follows the seq of the newest such message that has been bound.
                        SPTools.getUserSP().put("flid_last", currentMessageModel.getMessageObject().getSeq());
                    }
                } else {//当前列表不是最后一条消息
                    if (currentMessageModel.getMessageObject().getMsgType() == 1 && !currentMessageModel.isMine()) {
                        LogUtil.d("karma 不是最后一条消息 seq={} 记录的seq={} 点击状态={}", currentMessageModel.getMessageObject().getSeq(), SPTools.getUserSP().getLong("flid_last"), SPTools.getUserSP().getLong("flid_click"));
                        // An older incoming message shows the marker only if it is the one
                        // recorded in flid_last and its click state is not -1; this branch never
                        // writes flid_last.
                        if (currentMessageModel.getMessageObject().getSeq() != SPTools.getUserSP().getLong("flid_last")) {
                            currentMessageModel.setShowLove(false);
                        } else {
                            if (SPTools.getUserSP().getLong("flid_click", 0) != -1L) {
                                currentMessageModel.setShowLove(true);
                                SPTools.getUserSP().put("flid_click", 1L);
                            }
                        }
                    }
                }
            } else {
                // Male profiles get the marker cleared on every bound message after the first.
                currentMessageModel.setShowLove(false);
            }
        }
        // Runs last so that the holder's bind sees the predecessor and love flag set above.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public AbsViewHolder.RecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbsViewHolder.RecyclerViewViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        if (viewHolder.absViewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder.absViewHolder).setMsgItemClickListener(mMsgItemClickListener);
        }

        return viewHolder;
    }

    /**
     * Searches from newest to oldest for the first message with the same id. The match is replaced
     * in place if the new seq is lower, the new type is 7 or 3, the new send state is 3, or the
     * match is the last item; otherwise it is moved to the end. When no id matches, nothing
     * changes.
     */
    public void updateItem(MessageModel newMessageModel) {
        if (dataList == null) {
            return;
        }
        int removePos = -1;
        LogUtil.d("更新消息列表01: {}", dataList.size());
        LogUtil.d("更新消息 newMessageModel id:{} seq:{} {}",newMessageModel.getMessageObject().getId(),newMessageModel.getMessageObject().getSeq(),newMessageModel.getMessageObject().getContent() );
        for (int i = dataList.size() - 1; i >= 0; i--) {
            MessageModel oldMessageModel = getDataByIndex(i);
            LogUtil.d("更新消息 oldMessageModel id:{} seq:{} {}",oldMessageModel.getMessageObject().getId(),oldMessageModel.getMessageObject().getSeq(),oldMessageModel.getMessageObject().getContent() );
            if (oldMessageModel.getMessageObject().getId() == newMessageModel.getMessageObject().getId()) {
                if (newMessageModel.getMessageObject().getSeq() < oldMessageModel.getMessageObject().getSeq() || newMessageModel.getMessageObject().getMsgType() == 7 || newMessageModel.getMessageObject().getMsgType() == 3
                        || newMessageModel.getMessageObject().getSendState() == 3 || i == dataList.size() - 1) {
                    dataList.set(i, newMessageModel);
                    //局部更新
                    Bundle changePayload = getChangePayload(oldMessageModel, newMessageModel);
                    // Change animations are turned off before notifying so the replaced row is not
                    // animated as a change. The cast expects the RecyclerView's animator to be a
                    // SimpleItemAnimator.
                    SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
                    itemAnimator.setSupportsChangeAnimations(false);
                    if (changePayload != null) {
                        notifyItemChanged(getAdapterPosByDataIndex(i), changePayload);
                    } else {
                        notifyItemChanged(getAdapterPosByDataIndex(i));
                    }
                    return;
                } else {
                    LogUtil.d("更新消息 移除：{}", i);
                    removePos = i;
                    break;
                }
            }
        }
        LogUtil.d("更新消息 removePos:{}", removePos);
        // Example: five items with a match at data index 1 that has a higher seq and send state
        // not 3. It is removed and the new model is appended at index 4. endPos was taken before
        // removal, so the move and range change span indices 1 to 4, which is four rows if
        // positions map one to one.
        if (removePos != -1) {
            int startPos = getAdapterPosByDataIndex(removePos);
            int endPos = getAdapterPosByDataIndex(dataList.size() - 1);
            LogUtil.d("更新消息 from={} to={}", startPos, endPos);
            dataList.remove(removePos);
            dataList.add(newMessageModel);
            notifyItemMoved(startPos, endPos);
            notifyItemRangeChanged(startPos, endPos - startPos + 1);
            LogUtil.d("更新消息列表02: {}", dataList.size());
        }
    }


    /**
     * Needs to be set before holders are created, since onCreateViewHolder is the only place that
     * hands it out.
     */
    public void setMsgItemClickListener(ChatAdapter.OnMsgItemClickListener msgItemClickListener) {
        mMsgItemClickListener = msgItemClickListener;
    }

    public interface OnMsgItemClickListener {
        void onAvatarClicked(View view, MessageModel data, int position);

        void onMessageClicked(View view, MessageModel data, int position);

        void onMessageLongClicked(View view, MessageModel data, int position);
    }

    /**
     * Returns null when the message types differ or neither the send state nor the read state
     * changed, so the caller falls back to a plain notifyItemChanged with no payload.
     */
    @Nullable
    public Bundle getChangePayload(MessageModel oldItem, MessageModel newItem) {
        Bundle diffBundle = new Bundle();
        if (oldItem.getMessageObject().getMsgType() == newItem.getMessageObject().getMsgType()) {
            if (oldItem.getMessageObject().getSendState() != newItem.getMessageObject().getSendState()) {
                diffBundle.putInt("key_send_state", newItem.getMessageObject().getSendState());
            }
            if (oldItem.getMessageObject().getReadState() != newItem.getMessageObject().getReadState()) {
                diffBundle.putInt("key_send_state", newItem.getMessageObject().getReadState());
            }
        }
        if (diffBundle.isEmpty()) return null;
        return diffBundle;
    }
}
