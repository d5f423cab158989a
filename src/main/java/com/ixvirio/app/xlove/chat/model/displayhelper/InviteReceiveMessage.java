package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.InviteReceiveViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

/**
 * 接收到的邀约消息
 *
 */
@BindViewHolder(viewHolder = InviteReceiveViewHolder.class)
public class InviteReceiveMessage extends InviteMessage<InviteReceiveViewHolder> {
}
