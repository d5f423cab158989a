/*
 * Binds sent text rows to TextSendViewHolder, reusing TextMessage's binding unchanged.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import com.ixvirio.app.xlove.chat.viewholders.TextSendViewHolder;
import com.ixvirio.recycleradapter.BindViewHolder;

@BindViewHolder(viewHolder = TextSendViewHolder.class)
public class TextSendMessage extends TextMessage<TextSendViewHolder> {

}
