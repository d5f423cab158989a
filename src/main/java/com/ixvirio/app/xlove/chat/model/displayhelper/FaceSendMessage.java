package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.FaceSendViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

/**
 * 发送的表情
 *
 */
@BindViewHolder(viewHolder = FaceSendViewHolder.class)
public class FaceSendMessage extends FaceMessage<FaceSendViewHolder> {

}
