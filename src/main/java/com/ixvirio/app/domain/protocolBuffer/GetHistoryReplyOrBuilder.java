/*
 * Read accessors for the repeated msgs field, shared by GetHistoryReply and its Builder so callers
 * can read either one.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GetHistoryReplyOrBuilder extends MessageOrBuilder {
  List<Msg> getMsgsList();

  Msg getMsgs(int index);

  int getMsgsCount();

  List<? extends MsgOrBuilder> getMsgsOrBuilderList();

  MsgOrBuilder getMsgsOrBuilder(int index);
}
