package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.FaceReceiveViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

/**
 * 接收到的表情
 *
 */
@BindViewHolder(viewHolder = FaceReceiveViewHolder.class)
public class FaceReceiveMessage extends FaceMessage<FaceReceiveViewHolder> {

}
