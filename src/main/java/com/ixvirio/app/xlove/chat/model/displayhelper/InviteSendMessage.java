package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.InviteSendViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

/**
 * 发送的邀约消息
 *
 */
@BindViewHolder(viewHolder = InviteSendViewHolder.class)
public class InviteSendMessage extends InviteMessage<InviteSendViewHolder> {
}
