package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.PhotoReceiveViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

/**
 * 接收的图片
 *
 */
@BindViewHolder(viewHolder = PhotoReceiveViewHolder.class)
public class PhotoReceiveMessage extends PhotoMessage<PhotoReceiveViewHolder> {


}
