/*
 * Read accessors for the two sequence counters, implemented by GetMaxRecvSeqReply and its Builder.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.MessageOrBuilder;

public interface GetMaxRecvSeqReplyOrBuilder extends MessageOrBuilder {
    long getAckSeq();

    long getReceivedSeq();
}
