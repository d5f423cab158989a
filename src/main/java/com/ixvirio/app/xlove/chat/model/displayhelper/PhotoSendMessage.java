package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.PhotoSendViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

/**
 * 发送的图片
 *
 */
@BindViewHolder(viewHolder = PhotoSendViewHolder.class)
public class PhotoSendMessage extends PhotoMessage<PhotoSendViewHolder> {


}
